/*
 * Lets the user set the mouse sensitivity with a SeekBar. onCreate shows the value stored in
 * SettingsManager, and the value is written back only when a drag ends, so each drag stores one
 * value rather than one per step. AirMouseFragment reads getMouseSensitivity again on every
 * gyroscope event.
 */
package cn.synenia.jkf.controller.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.synenia.jkf.R;

import app.screen.Placeholder.module.settings.SettingsManager;

public class MouseSensitivityDialog extends AppCompatDialog  implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.mouse_sensitivity)
    public SeekBar mouseSensitivity;
    public SettingsManager sensitivityManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mouse_sensitivity);
        // Binding must come after setContentView because the views are looked up in the layout
        // just set; mouseSensitivity is null until this runs.
        ButterKnife.bind(this);
        sensitivityManager = SettingsManager.getInstance(getContext());
        mouseSensitivity.setProgress(sensitivityManager.getMouseSensitivity());
        mouseSensitivity.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        sensitivityManager.putInt2(sensitivityManager.mouseSensitivityKey, mouseSensitivity.getProgress());
    }

    protected MouseSensitivityDialog(Context context) {
        super(context);
    }
}
