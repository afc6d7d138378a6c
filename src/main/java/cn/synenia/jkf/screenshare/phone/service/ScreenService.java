package cn.synenia.jkf.screenshare.phone.service;

import AdSdk.log.core.AdLog;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import java.nio.ByteBuffer;

import app.core.core.controller.CommonUtils;
import app.core.net.socket.SocketClient;
import app.screen.share.encoder.ScreenStreamer;

/**
 * Mirrors the phone's screen to the connected receiver: a foreground service holding the
 * MediaProjection and the H.264 encoder (screenEncoder). It sends the video size as 8193
 * (width, height, 0, 0, 1), then every encoded buffer as 8194 through TcpModule's media buffer,
 * and 8199 when mirroring stops.
 */
public class ScreenService extends Service implements ScreenStreamer.FrameListener {

    public class ScreenBinder extends Binder {
        public final ScreenService this$0 = ScreenService.this;
    }

    public final ScreenBinder binder = new ScreenBinder();
    public ScreenStreamer screenEncoder;
    /** True while mirroring is paused: frames and size updates are held back. */
    public volatile boolean streaming;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Starts mirroring with the result of the screen-capture request. */
    public void start(int resultCode, Intent data) {
        Notification notification = buildNotification();
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(1, notification);
        }
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        MediaProjection projection = manager.getMediaProjection(resultCode, data);
        SocketClient client = SocketClient.getInstance();
        client.module.bindJniBuffer(client.handle, true, false);
        streaming = false;
        screenEncoder = new ScreenStreamer(this, projection, this);
        sendVideoSize();
        screenEncoder.start();
    }

    public void sendVideoSize() {
        byte[] size = new byte[20];
        CommonUtils.writeInt32(screenEncoder.getVideoSize().width, size, 0);
        CommonUtils.writeInt32(screenEncoder.getVideoSize().height, size, 4);
        CommonUtils.writeInt32(0, size, 8);
        CommonUtils.writeInt32(0, size, 12);
        CommonUtils.writeInt32(1, size, 16);
        SocketClient.getInstance().sendData(8193, size, 0, 20);
    }

    public void pause(boolean paused) {
        streaming = paused;
        if (screenEncoder != null) {
            screenEncoder.setPaused(paused);
        }
    }

    public void stop() {
        if (screenEncoder != null) {
            screenEncoder.stop(true);
            screenEncoder = null;
        }
        streaming = false;
        stopForeground(true);
    }

    @Override
    public void onFrame(ByteBuffer buffer, int length) {
        SocketClient.getInstance().sendVideo(buffer);
    }

    @Override
    public void onStreamEnd() {
        AdLog.tag("screen").info("mirroring stopped");
        SocketClient.getInstance().sendData(8199, new byte[0], 0, 0);
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    public Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel("screen", "Screen mirroring", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "screen");
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(android.R.drawable.ic_menu_share)
                .setContentTitle(getString(cn.synenia.jkf.screenshare.phone.R.string.str_start_screen))
                .build();
    }
}
