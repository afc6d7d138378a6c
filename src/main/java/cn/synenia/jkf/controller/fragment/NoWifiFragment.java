/*
 * Shows a no-Wi-Fi screen whose button, wired through onViewClicked, opens the system Wi-Fi
 * settings; the view needs no further setup.
 */
package cn.synenia.jkf.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import cn.synenia.jkf.R;

public class NoWifiFragment extends BaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_no_wifi;
    }

    @Override
    public void initView(View view) {
    }

    @OnClick(R.id.btn_no_wifi)
    public void onViewClicked() {
        // Starts the activity from this fragment, so the fragment must be attached to a host when
        // the button is pressed.
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
