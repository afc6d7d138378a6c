/*
 * Touch listener that drives the activity's handler: a press cancels pending message 7, posts a
 * TalkCommandTask and sets capturing when microphone permission is held; a release or cancel
 * schedules message 7.
 */
package screen.share.app.ui.task;

import android.view.MotionEvent;
import android.view.View;

import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;

import java.util.Objects;

import app.screen.Placeholder.module.settings.SettingsManager;

public final class TalkTouchListener implements View.OnTouchListener {
    public final WirelessTalkActivity activity;

    public TalkTouchListener(WirelessTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        WirelessTalkActivity wirelessTalkActivity = this.activity;
        Objects.requireNonNull(wirelessTalkActivity);
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN, 1 and 3 are ACTION_UP and ACTION_CANCEL; any other action, such
        // as a move, changes nothing.
        if (action != 0) {
            if (action == 1 || action == 3) {
                wirelessTalkActivity.handler.sendEmptyMessageDelayed(7, 700);
            }
        } else {
            // Dropping message 7 first means a press within 700 ms of a release cancels the
            // delayed message from that release.
            wirelessTalkActivity.handler.removeMessages(7);
            wirelessTalkActivity.handler.post(new TalkCommandTask(wirelessTalkActivity));
            if (SettingsManager.getInstance(wirelessTalkActivity.getApplicationContext()).hasMicrophonePermission()) {
                wirelessTalkActivity.capturing = true;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
