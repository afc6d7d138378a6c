/*
 * Takes the value picked in the quality dialog, writes it into the info row's text, and then sends
 * it out as a broadcast.
 */
package app.core.main.setting.listener;

import android.content.Intent;

import cn.synenia.jkf.setting.adapter.SettingAdapter;
import cn.synenia.jkf.setting.dialog.QualityDialog;

public final class QualityCallback implements QualityDialog.QualityChangeListener {

    public final SettingAdapter.InfoViewHolder settingsHolder;
    public final SettingAdapter.InfoViewHolder infoHolder;

    public QualityCallback(SettingAdapter.InfoViewHolder settingsHolder,
                           SettingAdapter.InfoViewHolder infoHolder) {
        this.settingsHolder = settingsHolder;
        this.infoHolder = infoHolder;
    }

    @Override
    public void update(String value) {
        // update UI
        infoHolder.textSettingInfo.setText(value);

        // broadcast the chosen value to the settings screen
        SettingAdapter adapter = settingsHolder.adapter;
        // The intent names only an action with the value under extra_message, and no package or
        // component, so any receiver registered for that action gets it.
        adapter.context.sendBroadcast(
                new Intent("cn.synenia.SETTING_MAIN")
                        .putExtra("extra_message", value)
        );
    }
}
