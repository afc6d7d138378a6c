package screen.share.app.ui;

import cn.synenia.jkf.setting.SettingActivity;

import screen.share.app.features.update.AppUpdater;

/**
 * Only holds the settings activity for the app updater, which asks it for the install permission.
 * It adds no behaviour of its own.
 */
public final class UpdateHost implements AppUpdater.Host {
    public final SettingActivity activity;

    public UpdateHost(SettingActivity activity) {
        this.activity = activity;
    }
}
