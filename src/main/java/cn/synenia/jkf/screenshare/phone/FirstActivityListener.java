/*
 * Receives screen-share events for a FirstActivity and applies them to it. Retry and stop requests
 * both send the same command through the share manager. A device list arrives as a JSON string, is
 * decoded into a List and handed to the UI thread. Each settings callback turns an int flag into a
 * boolean and updates the stored setting and the settings view only on change.
 */
package cn.synenia.jkf.screenshare.phone;

import cn.synenia.jkf.utils.CodecUtils;
import java.util.List;

public final class FirstActivityListener implements ScreenShareHolder.Listener {
    public final FirstActivity activity;

    public FirstActivityListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override // cn.synenia.jkf.screenshare.phone.ScreenShareHolder.Listener
    public void onRetryRequested() {
        boolean active = FirstActivity.active;
        // Same command as onStopRequested, with null and 0 as the remaining arguments.
        this.activity.shareManager.sendCommand(12, null, 0);
    }

    @Override // cn.synenia.jkf.screenshare.phone.ScreenShareHolder.Listener
    public void onStopRequested() {
        boolean active = FirstActivity.active;
        this.activity.shareManager.sendCommand(12, null, 0);
    }

    @Override // cn.synenia.jkf.screenshare.phone.ScreenShareHolder.Listener
    public void onDeviceListReceived(String str) {
        // The element type comes from the generic type that FirstActivity$14$1 captures and
        // returns through getType.
        List list = (List) CodecUtils.fromJson(str, new FirstActivity$14$1().getType());
        DeviceListUiRunnable task = new DeviceListUiRunnable(this, list, 2);
        FirstActivity firstActivity = this.activity;
        // runOnUiThread makes the DeviceListUiRunnable run on the activity's UI thread.
        firstActivity.runOnUiThread(task);
    }

    @Override // cn.synenia.jkf.screenshare.phone.ScreenShareHolder.Listener
    public void onMirrorSplitTypeChanged(int i) {
        boolean z = true;
        // Only 1 means enabled, so 0, 2 or -1 all give false.
        if (i != 1) {
            z = false;
        }
        FirstActivity firstActivity = this.activity;
        // Writing and refreshing happen only when the stored value differs, so a repeated flag
        // changes nothing.
        if (z != firstActivity.settings.getBoolean("mirrorSplitType")) {
            firstActivity.settings.putBoolean("mirrorSplitType", z);
            firstActivity.settingsView.refresh();
        }
    }

    @Override // cn.synenia.jkf.screenshare.phone.ScreenShareHolder.Listener
    public void onWirelessPhotographChanged(int i) {
        boolean z = true;
        if (i != 1) {
            z = false;
        }
        FirstActivity firstActivity = this.activity;
        if (z != firstActivity.settings.getBoolean("wirelessPhotograph")) {
            firstActivity.settings.putBoolean("wirelessPhotograph", z);
            firstActivity.settingsView.refresh();
        }
    }

    @Override // cn.synenia.jkf.screenshare.phone.ScreenShareHolder.Listener
    public void onWirelessTalkChanged(int i) {
        boolean z = true;
        if (i != 1) {
            z = false;
        }
        FirstActivity firstActivity = this.activity;
        if (z != firstActivity.settings.getBoolean("wirelessTalk")) {
            firstActivity.settings.putBoolean("wirelessTalk", z);
            firstActivity.settingsView.refresh();
        }
    }
}
