/*
 * Shows the service agreement or the privacy policy from a bundled HTML asset in a WebView. The
 * choice comes from the integer extra "intent_copyright_type", which SettingActivity sets to 0 or
 * 1, and from the current locale. onCreate sets up the layout, view binding and status bar, then
 * loads the chosen file once.
 */
package cn.synenia.jkf.setting;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.synenia.jkf.R;

import screen.common.common.util.NetworkUtils;
import app.core.core.controller.CommonUtils;

public class CopyrightActivity extends AppCompatActivity {

    @BindView(R.id.web_copyright)
    public WebView webCopyright;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright);

        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        CommonUtils.applyWindowInsets(this);

        NetworkUtils.setStatusBarColorLight(this, R.color.white);

        Intent intentData = getIntent();
        if (intentData != null) {
            int selectedCopyright = intentData.getIntExtra("intent_copyright_type", -1);
            String copyrightFile = null;
            // 0：服务协议，1：隐私政策
            switch (selectedCopyright) {
                case 0:
                    if (CommonUtils.isChineseLocale(this)) {
                        copyrightFile = "server_agreement.html";
                    } else {
                        copyrightFile = "server_agreement_en.html";
                    }
                    break;
                case 1:
                    if (CommonUtils.isChineseLocale(this)) {
                        copyrightFile = "privacy_policy.html";
                    } else {
                        copyrightFile = "privacy_policy_en.html";
                    }
                    break;
            }

            if (copyrightFile != null) {
                webCopyright.loadUrl("file:///android_asset/" + copyrightFile);
            }
        }
    }
}
