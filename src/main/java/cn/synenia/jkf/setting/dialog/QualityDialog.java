/*
 * Lets the user pick a quality level that SettingsManager stores as an int. onCreate reads the
 * level and checks the matching radio button, and OK writes the checked button's level back and
 * hands its label to the listener. The radio fields are null until ButterKnife.bind runs in
 * onCreate. The caller sets the public listener field; if it is left null, OK only dismisses and
 * saves nothing.
 */
package cn.synenia.jkf.setting.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDialog;

import app.screen.Placeholder.module.settings.SettingsManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.synenia.jkf.R;

public class QualityDialog extends AppCompatDialog {
    @BindView(R.id.radio_1080p)
    public RadioButton radio1080p;
    @BindView(R.id.radio_auto)
    public RadioButton radioAuto;
    @BindView(R.id.radio_720p)
    public RadioButton radio720p;
    @BindView(R.id.radio_2k)
    public RadioButton radio2k;
    @BindView(R.id.radio_quality)
    public RadioGroup radioQuality;

    public SettingsManager settings;
    public QualityChangeListener listener;

    /**
     * Called on OK with the chosen level's label, for example "720P" or "2K", after the new level
     * has been stored.
     */
    public interface QualityChangeListener {
        void update(String res);
    }

    public QualityDialog(Context context) {
        super(context);
        settings = SettingsManager.getInstance(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qulity);
        ButterKnife.bind(this);

        // stored levels: 1 auto, 2 1080P, 3 720P, 4 2K
        int level = settings.getQuality();
        // Any stored value outside 1 to 4, such as 0 or 7, falls to the default, so one button is
        // always checked when the dialog opens.
        switch (level) {
            case 1:
                radioAuto.setChecked(true);
                break;
            case 3:
                radio720p.setChecked(true);
                break;
            case 4:
                radio2k.setChecked(true);
                break;
            case 2:
                radio1080p.setChecked(true);
                break;
            default:
                radioAuto.setChecked(true);
                break;
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                if (listener != null) {
                    // If no button were checked, getCheckedRadioButtonId would return -1, no case
                    // would match, nothing would be saved and the listener would receive this
                    // empty string.
                    String res = "";
                    switch (radioQuality.getCheckedRadioButtonId()) {
                        case R.id.radio_auto:
                            settings.setQuality(1);
                            res = "自动";
                            break;
                        case R.id.radio_720p:
                            settings.setQuality(3);
                            res = "720P";
                            break;
                        case R.id.radio_2k:
                            settings.setQuality(4);
                            res = "2K";
                            break;
                        case R.id.radio_1080p:
                            settings.setQuality(2);
                            res = "1080P";
                            break;
                    }

                    listener.update(res);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // The background is replaced after super.show() so that the window exists; the transparent
        // drawable lets only the layout's own background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
