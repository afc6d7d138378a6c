/*
 * Broadcast receiver tied to a MainActivity that handles two actions. For the settings action, it
 * only acts while the activity is mirroring and the screen service's encoder has a video size. It
 * then reapplies the encoder's rotation and, unless the service is streaming, sends a 20-byte
 * quality update through the shared socket client. For a location-providers change, it asks the
 * activity to refresh its GPS state.
 */
package screen.share.app.ui.task;

import AdSdk.log.core.AdLog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.service.ScreenService;

import app.screen.share.encoder.ScreenStreamer;
import app.core.net.socket.SocketClient;
import app.core.core.controller.CommonUtils;

public class SettingsReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public SettingsReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() is called on the intent directly, so each intent delivered here is expected
        // to carry an action.
        if (intent.getAction().equals("cn.synenia.SETTING_MAIN")) {
            // The settings broadcast is ignored unless activity.mirroring is true; the message is
            // then logged whether or not an update goes out.
            if (activity.mirroring) {
                String message = intent.getStringExtra("extra_message");
                if (activity.screenService.this$0.screenEncoder != null && activity.screenService.this$0.screenEncoder.getVideoSize() != null) {
                    MainActivity activity = this.activity;
                    ScreenService service = activity.screenService.this$0;
                    ScreenStreamer screenStreamer = service.screenEncoder;
                    // Passes the streamer's current rotation back to setRotation, so the rotation
                    // value itself stays the same.
                    screenStreamer.setRotation(screenStreamer.getRotation());
                    ScreenStreamer screenStreamer2 = service.screenEncoder;
                    // The encoder is read again and re-checked for null and a video size; the
                    // update is skipped while service.streaming is true.
                    if (screenStreamer2 != null && screenStreamer2.getVideoSize() != null && !service.streaming) {
                        AdLog.tag("jdoe").info("updateQuality: width=" + service.screenEncoder.getVideoSize().width + "  height=" + service.screenEncoder.getVideoSize().height);
                        // 20-byte update: width, height, 0, 0, 1
                        byte[] updateDataRes = new byte[20];
                        // Each value fills 4 bytes at offsets 0, 4, 8, 12 and 16; for example, a
                        // 1280x720 size writes 1280 at offset 0 and 720 at offset 4.
                        CommonUtils.writeInt32(service.screenEncoder.getVideoSize().width, updateDataRes, 0);
                        CommonUtils.writeInt32(service.screenEncoder.getVideoSize().height, updateDataRes, 4);
                        CommonUtils.writeInt32(0, updateDataRes, 8);
                        CommonUtils.writeInt32(0, updateDataRes, 12);
                        CommonUtils.writeInt32(1, updateDataRes, 16);
                        // Sends all 20 bytes, starting at offset 0, with type 8193 through the
                        // single SocketClient instance.
                        SocketClient.getInstance().sendData(8193, updateDataRes, 0, 20);
                    }
                }
                AdLog.tag("jdoe").info("Received message: " + message);
            }
        } else if (intent.getAction().equals("android.location.PROVIDERS_CHANGED")) {
            // The static flag is only read into a local; notifyGpsState is what responds to the
            // provider change.
            boolean flag = MainActivity.flag;
            this.activity.notifyGpsState();
        }
    }
}
