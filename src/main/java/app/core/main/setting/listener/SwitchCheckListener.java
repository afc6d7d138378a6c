/*
 * Writes a settings switch's new state to the adapter's shared preferences, under a key chosen by
 * the row's id.
 */
package app.core.main.setting.listener;

import android.widget.CompoundButton;

import cn.synenia.jkf.setting.adapter.SettingAdapter;

import app.base.core.data.setting.item.SettingItem;

/**
 * Persists a switch according to info.id. Ids other than 3001 to 3003 are ignored.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingAdapter.SwitchViewHolder holder;
    public final SettingItem info;

    public SwitchCheckListener(SettingAdapter.SwitchViewHolder holder, SettingItem info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (info.id) {
            case 3001:
                // This switch is written on every change, with no comparison and no listener
                // notification.
                holder.adapter.settings.prefs.edit()
                        .putBoolean("acceptInvitationManually", isChecked).apply();
                break;
            case 3002:
                // The write and notification are skipped when the stored state already matches.
                // For example, if true is stored and isChecked is true, nothing happens, so
                // listeners hear about a key only when its value actually flips.
                if (isChecked != holder.adapter.settings.isTvLogSwitch()) {
                    holder.adapter.settings.prefs.edit()
                            .putBoolean("tv_log_switch", isChecked).apply();
                    // Called after apply(), whose in-memory update is immediate, so listeners
                    // reading the preference get the new value.
                    holder.adapter.settings.notifyListeners("tv_log_switch");
                }
                break;
            case 3003:
                // same handling for wireless annotation switch
                if (isChecked != holder.adapter.settings.isTvWirelessAnnotationSwitch()) {
                    holder.adapter.settings.prefs.edit()
                            .putBoolean("tv_wireless_annotation_switch", isChecked).apply();
                    holder.adapter.settings.notifyListeners("tv_wireless_annotation_switch");
                }
                break;
        }
    }
}
