package cn.synenia.jkf.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import app.remote.client.volume.VolumeSendTask;
import screen.common.common.util.ThreadPoolManager;

/**
 * Registered for "android.media.VOLUME_CHANGED_ACTION" while media plays on the TV: each change of
 * the phone's music volume is sent to the TV as a percentage (VolumeSendTask, 16397).
 */
public class VolumeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            ThreadPoolManager.getInstance().execute(new VolumeSendTask(this, volume, maxVolume));
        }
    }
}
