package app.core.main.setting.listener;

import cn.synenia.jkf.setting.adapter.SettingAdapter;
import cn.synenia.jkf.utils.dialog.EditDialog;

import app.screen.Placeholder.module.settings.SettingsManager;
import screen.common.common.util.ThreadPoolManager;

/**
 * settingsHolder supplies the settings manager and infoHolder shows the text. They may be
 * different rows.
 */
public final class InfoUpdateListener implements EditDialog.UpdateListener {
    public final SettingAdapter.InfoViewHolder settingsHolder;
    public final SettingAdapter.InfoViewHolder infoHolder;

    public InfoUpdateListener(SettingAdapter.InfoViewHolder settingsHolder,
                              SettingAdapter.InfoViewHolder infoHolder) {
        this.settingsHolder = settingsHolder;
        this.infoHolder = infoHolder;
    }

    @Override
    public void update(String value) {
        // The value goes unchecked to the store, the text view and the background task alike.
        SettingsManager settings = settingsHolder.adapter.settings;
        // save value as the device name
        settings.putString(settings.deviceNameKey, value);
        // update on-screen value
        infoHolder.textSettingInfo.setText(value);
        // hand the new value to the thread pool
        ThreadPoolManager.getInstance().execute(new InfoUpdateRunnable(value));
    }
}
