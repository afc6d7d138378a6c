package app.core.main.setting;

import cn.synenia.jkf.setting.SettingActivity;

import app.core.main.common.connection.FlagListener;

/**
 * Only holds the settings activity for the connection gate. It adds no behaviour of its own.
 */
public final class ConnectionGateImpl implements FlagListener.ConnectionGate {
    public final SettingActivity activity;

    public ConnectionGateImpl(SettingActivity activity) {
        this.activity = activity;
    }
}
