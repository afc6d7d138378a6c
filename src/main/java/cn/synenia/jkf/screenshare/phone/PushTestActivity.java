/*
 * Test screen for pushing the phone's screen to a computer over TCP. The start button asks for
 * screen-capture consent. The result builds a ScreenStreamer fed into frameListener, resolves
 * host:port from the text field or the "ipsend" setting, and connects on a background thread. Each
 * encoded frame goes to the connected client and, while recording, into an .h264 file.
 * PushListener keeps clientId current, with 0 meaning no client. The remaining buttons send fixed
 * packets, and timerHandler redraws an elapsed-time label by rescheduling itself.
 */
package cn.synenia.jkf.screenshare.phone;

import AdSdk.log.core.AdLog;


import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.synenia.jkf.fileshare.FilePlayMessageContent;
import cn.synenia.jkf.socket.TcpModule;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import screen.share.app.ui.task.PushStopTask;
import screen.share.app.ui.task.ConnectTask2;
import com.google.gson.Gson;
import screen.share.app.common.http.HttpFileServer;
import app.screen.share.encoder.ScreenStreamer;
import app.core.core.controller.CommonUtils;
import app.share.client.AdSdk.FileShareHandler;
import app.core.net.socket.SocketListener;
import androidx.core.app.ActivityCompat;
import android.os.Handler;
import android.os.Looper;

/**
 * 推流测试手机端
 */
public class PushTestActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches to recognise the screen-capture consent result.
     */
    private static final int REQUEST_MEDIA_PROJECTION = 777;
    public static final int DEFAULT_FLAGS = 0;

    @BindView(R.id.btn_start)
    public Button btnStart;
    @BindView(R.id.btn_stop)
    public Button btnStop;

    @BindView(R.id.et_ip)
    public EditText etIp;
    public SharedPreferences prefs;
    @BindView(R.id.tv_timer)
    public TextView tvTimer;
    public MediaProjectionManager projectionManager;
    public ScreenStreamer screenCapture;
    public File recordFile;
    public FileOutputStream recordStream;
    public HttpFileServer httpServer;
    public TcpModule tcpModule = new TcpModule();
    /**
     * Id of the connected computer, set in onClientConnected and reset to 0 in onConnectState;
     * frames and resolution packets are sent using this value.
     */
    public long clientId;
    public FileShareHandler urlProvider;
    public Handler timerHandler;

    public long startTime;

    /**
     * 手机屏幕捕获、发送
     */
    public ScreenStreamer.FrameListener frameListener = new ScreenStreamer.FrameListener() {

        @Override
        public void onStreamEnd() {

        }

        /**
         * 手机发起
         */
        @Override
        public void onFrame(ByteBuffer buffer, int length) {
            // Frames are only sent while a client id is known; recording below happens whether or
            // not a client is connected.
            if (clientId != 0) {
                tcpModule.sendVideoData(clientId, buffer);
            }
            if (recordStream != null) {
                AdLog.tag("HttpServer").info("save to file size=" + length);
                // flip sets the limit to the current position and rewinds to 0, so the channel
                // write covers exactly the bytes before the position the buffer has at this point.
                buffer.flip();
                try {
                    recordStream.getChannel().write(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 电脑发起 接收电脑端的消息
     */
    public SocketListener messageProcessor = new PushListener();

    public class PushListener implements SocketListener {
        public final PushTestActivity this$0 = PushTestActivity.this;

        @Override
        public void onConnectState(long clientId, boolean forStreamEnd) {
            // Any connection-state callback clears the id first so frames stop being sent, then UI
            // cleanup runs on the main thread through PushStopTask.
            PushTestActivity.this.clientId = 0;
            PushTestActivity.this.runOnUiThread(new PushStopTask(this));
        }

        @Override
        public void onClientConnected(long clientId, String remoteIp) {
            PushTestActivity.this.clientId = clientId;
            //监听电脑发过来的消息
            tcpModule.bindJniBuffer(clientId, true, false);
            AdLog.tag("HttpServer").info("New Clinet " + clientId + " --> IP=" + remoteIp);
            tcpModule.sendClientInfo(clientId, "TestPush推流测试");

            //数据   向电脑发送分辨率
            byte[] rawData = new byte[8];
            CommonUtils.writeInt32(screenCapture.getVideoSize().width, rawData, 0);
            CommonUtils.writeInt32(screenCapture.getVideoSize().height, rawData, 4);
            tcpModule.sendData(clientId, 0x2001, rawData, 0, 8);
        }

        @Override
        public void onNamedEvent(long clientId, String deviceName) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_push);
        ButterKnife.bind(this);
        prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.SYSTEM_ALERT_WINDOW}, 1);
        tcpModule.setMessageProcessor(messageProcessor);
        // Every message posted to this main-looper handler, whatever its what value, redraws the
        // timer through handleMessage2.
        timerHandler = new Handler(Looper.getMainLooper(), msg -> {
            handleMessage2(msg);
            return true;
        });
    }

    @OnClick(R.id.btn_start)
    public void onButtonStart() {
        // Only asks for consent when no streamer exists, so repeated taps while capturing do
        // nothing.
        if (screenCapture == null) {
            projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
        }
    }

    @SuppressLint("SdCardPath")
    @OnClick(R.id.btn_record_test)
    public void onButtonRecordTest() {
        // Toggle. The first tap opens a file such as screenrecorder_84213.h264 and starts capture,
        // and the next tap stops both. If opening fails, recordStream stays null, so frames are
        // streamed but not saved, and the next tap still takes the stop branch.
        if (recordFile == null) {
            recordFile = new File(Environment.getExternalStorageDirectory(),
                    "screenrecorder_" + SystemClock.uptimeMillis() + ".h264");
            try {
                recordStream = new FileOutputStream(recordFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            findViewById(R.id.btn_start);
            onButtonStart();
        } else {
            findViewById(R.id.btn_stop);
            stopRecording();
        }
    }

    /** Stops capture and closes the record file, if one is open. */
    public void stopRecording() {
        // Capture is stopped before the stream is closed, so frames are no longer being produced
        // when the file closes.
        onButtonStop();
        if (recordStream != null) {
            try {
                recordStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        recordStream = null;
        recordFile = null;
    }

    @OnClick(R.id.btn_stop)
    public void onButtonStop() {
        if (screenCapture != null) {
            // Clearing the reference lets onButtonStart request a new projection later.
            screenCapture.stop(true);
            screenCapture = null;
        }
        btnStart.setEnabled(true);
        btnStop.setEnabled(false);

        // Removes every pending message, which ends the self-rescheduling timer loop in
        // handleMessage2.
        timerHandler.removeCallbacksAndMessages(null);

        if (clientId != 0) {
            tcpModule.disconnect(clientId);
        }
    }

    @OnClick(R.id.btn_vert_res)
    public void onButtonVertRes() {
        //数据包
        byte[] rawData = new byte[8];
        // Sends a fixed 720 by 1280 size with the same code used for the real capture size,
        // regardless of what is being captured.
        CommonUtils.writeInt32(720, rawData, 0);
        CommonUtils.writeInt32(1280, rawData, 4);
        tcpModule.sendData(clientId, 0x2001, rawData, 0, 8);
    }

    @OnClick(R.id.btn_h_orz_res)
    public void onButtonHOrzRes() {
        byte[] rawData = new byte[8];
        CommonUtils.writeInt32(1280, rawData, 0);
        CommonUtils.writeInt32(720, rawData, 4);
        tcpModule.sendData(clientId, 0x2001, rawData, 0, 8);
    }

    @OnClick(R.id.btn_mouse_move)
    public void onButtonMouseMove() {
        byte[] rawData = new byte[8];
        CommonUtils.writeInt32(100, rawData, 0);
        CommonUtils.writeInt32(100, rawData, 4);
        // Sends the pair 100, 100 under code 0x4003, addressed to the current clientId.
        tcpModule.sendData(clientId, 0x4003, rawData, 0, 8);
    }

    @OnClick(R.id.btn_file_server)
    public void onButtonFileShare() {
        //向电脑端发送指定文件地址
        if (tcpModule == null || urlProvider == null) {
            return;
        }
        // The message is JSON with file id 1 and the base URL from urlProvider, sent as a string
        // under code 0x2101.
        FilePlayMessageContent content = new FilePlayMessageContent();
        content.setFileId(1);
        content.setUrl(urlProvider.getBaseUrl(this));
        String text = new Gson().toJson(content);
        tcpModule.sendString(clientId, 0x2101
                , text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any other result, including a cancelled consent dialog, goes to the superclass and
        // leaves the buttons unchanged.
        if (requestCode == REQUEST_MEDIA_PROJECTION && resultCode == Activity.RESULT_OK) {
            btnStart.setEnabled(false);
            btnStop.setEnabled(true);

            MediaProjection mediaProjection = projectionManager.getMediaProjection(resultCode, data);
            screenCapture = new ScreenStreamer(this, mediaProjection
                    , frameListener);

            String ipAndPort = etIp.getEditableText().toString();
            String[] parts = null;
            if (!TextUtils.isEmpty(ipAndPort)) {
                parts = ipAndPort.split(":");
            }
            //连接电脑
            int port = 6666;
            if (parts == null || parts.length != 2) {
                // No fixed address: the last host:port used (setting "ipsend").
                parts = prefs.getString("ipsend", "127.0.0.1:6666").split(":");
            }
            String ip = parts[0];
            try {
                // A non-numeric port such as "host:abc", or a saved value with no colon, throws
                // here; the error is logged and port keeps 6666.
                port = Integer.parseInt(parts[1]);
            } catch (Exception e) {
                AdLog.error("An unexpected error occurred ", e);
            }
            // The normalised host:port is saved and shown, so the next start reuses it if the
            // field is left empty or malformed.
            ipAndPort = ip + ":" + port;

            prefs.edit().putString("ipsend", ipAndPort).apply();
            etIp.setText(ipAndPort);

            // The connection is made off the UI thread; onClientConnected then reports the client
            // and sends the capture size.
            new Thread(new ConnectTask2(this, ip, port)).start();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only while capturing: the streamer is told the new orientation, and its resulting size
        // is resent to the computer.
        if (tcpModule != null && screenCapture != null && screenCapture.getVideoSize() != null) {
            screenCapture.setRotation(newConfig.orientation);
            byte[] rawData = new byte[8];
            CommonUtils.writeInt32(screenCapture.getVideoSize().width, rawData, 0);
            CommonUtils.writeInt32(screenCapture.getVideoSize().height, rawData, 4);
            tcpModule.sendData(clientId, 0x2001, rawData, 0, 8);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen stops capture, closes any record file, clears the timer and
        // disconnects a connected client.
        stopRecording();
        super.onDestroy();
    }

    public void handleMessage2(Message msg) {
        // Example: 3723045 ms gives second 3723 and millisecond 45, so hour 1, min 2, second 3,
        // and the label reads "1:2:3.045"; 5007 ms reads "5.007".
        long elapsedTime = SystemClock.uptimeMillis() - startTime;
        long second = elapsedTime / 1000;
        long millisecond = elapsedTime % 1000;
        long hour = second / (60 * 60);
        long min = (second - hour * 60 * 60) / 60;
        second = (second - hour * 60 * 60 - min * 60);
        StringBuilder builder = new StringBuilder();
        if (hour > 0) {
            builder.append(hour).append(":");
        }
        if (hour > 0 || min > 0) {
            builder.append(min).append(":");
        }
        builder.append(second).append(".");
        // Pads milliseconds to three digits, for example 7 becomes "007" and 45 becomes "045";
        // minutes and seconds are not padded.
        if (millisecond < 100) {
            builder.append('0');
        }
        if (millisecond < 10) {
            builder.append('0');
        }
        builder.append(millisecond);
        tvTimer.setText(builder.toString());
        // Reschedules itself 1 ms later, so the label keeps updating until
        // removeCallbacksAndMessages clears the queue.
        timerHandler.sendEmptyMessageDelayed(1, 1);
    }
}
