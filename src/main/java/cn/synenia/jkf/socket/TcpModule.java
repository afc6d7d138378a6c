/*
 * Connects a native socket library to the app's Java screens. The constructor gets a native handle
 * that every native call takes. Native code reports each incoming message by calling
 * onJniMessageReceived with a session handle, a numeric type and a payload. That method switches
 * on the type, decodes small integer or string payloads, and forwards the result to whichever
 * listener fields the setters have filled, often handing work to an activity's UI thread or
 * finishing that activity. Audio and video frames use per-session ByteBuffers from bufferManager:
 * bindJniBuffer passes them to native code, sendVideoData and sendAudioData fill them, and types
 * 8194 and 8195 read them on receipt.
 */
package cn.synenia.jkf.socket;

import AdSdk.log.core.AdLog;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.common.core.helper.AppListTask;
import app.common.core.helper.ControllerModeTask;
import app.common.core.helper.ControllerVolumeTask;
import app.common.core.helper.model.AppListInfo;
import app.common.core.media.MediaPlayManager;
import app.core.core.controller.CommonUtils;
import app.core.net.socket.BufferPool;
import app.core.net.socket.ConnectionGate;
import app.core.net.socket.EventMarker;
import app.core.net.socket.Marker;
import app.core.net.socket.MediaListener;
import app.core.net.socket.Options;
import app.core.net.socket.PlaybackCallback;
import app.core.net.socket.Session;
import app.core.net.socket.SocketClient;
import app.core.net.socket.SocketListener;
import app.core.net.socket.StatusListener;
import app.core.net.socket.Tag;
import app.share.core.encoder.EncoderController;
import app.share.core.encoder.VideoEncoder;
import app.common.core.ui.task.ScreenshotGameModeTask;
import app.common.core.ui.task.ScreenshotPlayFileTask;
import app.common.core.ui.task.WirelessTalkUnsupportedTask;
import app.common.core.util.play.FilePlayCallback;
import app.common.core.util.play.FilePlayHelper;
import app.common.core.util.prefs.AppPreferences;
import screen.mirror.mirror.media.camera.CameraPreview;

import cn.synenia.jkf.controller.ControllerActivity;
import cn.synenia.jkf.controller.RemoteInputActivity;
import cn.synenia.jkf.fileshare.FilePlayMessageContent;
import cn.synenia.jkf.multimedia.BaseMultimediaActivity;
import cn.synenia.jkf.screenshare.phone.MyApplication;
import cn.synenia.jkf.screenshare.phone.ScreenshotActivity;
import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;
import cn.synenia.jkf.utils.JsonHelper;

import mirror.core.link.protocol.packet.ScreenInfo;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

public class TcpModule {

    /**
     * Native handle from nativeInit. It is the first argument of every native call, and destroy
     * sets it to 0.
     */
    private long ptr;
    /**
     * Holds the last non-empty name given to sendClientInfo. It stays null until one is supplied,
     * so an earlier sendClientInfo(session, null) sends a null name.
     */
    private String clientName;
    /**
     * Holds the per-session audio and video buffer maps and the pool of spare buffers. The code
     * that changes the maps on disconnect or destroy locks on this object.
     */
    private BufferPool bufferManager = new BufferPool();
    private PlaybackCallback multimediaProcessor;
    private MediaListener tvScreenProcessor;
    private EventMarker remoteInputProcessor;
    private Marker screenshotProcessor;
    private SocketListener messageProcessor;
    private Options controllerProcessor;
    private Session baseMultimediaProcessor;
    private Tag wirelessTalkProcessor;
    private StatusListener speakerControlProcessor;
    private ConnectionGate fileShareProcessor;

    static {
        // Loads the native library in the static initializer, so the native methods are linked
        // before the constructor calls nativeInit. If the library can't be found, class
        // initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("socket-lib");
    }

    public TcpModule() {
        ptr = nativeInit();
    }

    // 设置文件分享监听器
    public void setFileShareProcessor(ConnectionGate fileShareProcessor) {
        this.fileShareProcessor = fileShareProcessor;
    }

    /**
     * onJniMessageReceived casts this to ScreenshotActivity.ScreenshotListener and uses its this$0
     * activity. Any other Marker implementation makes the screenshot-related message types throw
     * ClassCastException.
     */
    public void setScreenshotProcessor(Marker screenshotProcessor) {
        this.screenshotProcessor = screenshotProcessor;
    }

    /**
     * Cast to BaseMultimediaActivity.MultimediaListener on disconnect and on type 8200, so only
     * that implementation fits.
     */
    public void setBaseMultimediaProcessor(Session baseMultimediaProcessor) {
        this.baseMultimediaProcessor = baseMultimediaProcessor;
    }

    /**
     * Cast to ControllerActivity.ControllerListener for the mode, app-list and volume types and
     * when screens are closed, so only that implementation fits.
     */
    public void setControllerProcessor(Options controllerProcessor) {
        this.controllerProcessor = controllerProcessor;
    }
    
// 设置语音对话监听器
    public void setWirelessTalkProcessor(Tag wirelessTalkProcessor) {
        this.wirelessTalkProcessor = wirelessTalkProcessor;
    }


    /**
     * Must be set first: while it is null, onJniMessageReceived drops every message type,
     * including those meant for the other listeners.
     */
    public void setMessageProcessor(SocketListener messageProcessor) {
        this.messageProcessor = messageProcessor;
    }

    public SocketListener getMessageProcessor() {
        return messageProcessor;
    }

    /**
     * Its onStart is called for type 8450, on disconnect (type 2) and from notifyInterrupt.
     */
    public void setMultimediaProcessor(PlaybackCallback multimediaProcessor) {
        this.multimediaProcessor = multimediaProcessor;
    }

    /**
     * Its onStart is called for types 2, 9 and 8199, and for type 13 when the state is 0. When it
     * is set, types 8193 and 8203 go to it instead of to messageProcessor.
     */
    public void setTvScreenProcessor(MediaListener tvScreenProcessor) {
        this.tvScreenProcessor = tvScreenProcessor;
    }

    /**
     * Cast to RemoteInputActivity.InputProcessor when screens are closed on types 2 and 13, so
     * only that implementation fits.
     */
    public void setRemoteInputProcessor(EventMarker remoteInputProcessor) {
        this.remoteInputProcessor = remoteInputProcessor;
    }

    public void setSpeakerControlProcessor(StatusListener speakerControlProcessor) {
        this.speakerControlProcessor = speakerControlProcessor;
    }

    /**
     * data is cast to a String or byte[] depending on the type. dataLen2 is the payload length
     * used by the buffer-based and parsed types, and dataLen is never read. The return value is 0
     * on every path.
     */
    public long onJniMessageReceived(long session, int type, Object data, long dataLen, int dataLen2) {
        if (messageProcessor == null) {
            return 0;
        }
        // Every type except 8194, 8195 and 8196 is logged in hex, so type 8206 appears as "200e".
        if (type != 8195 && type != 8196 && type != 8194) {
            AdLog.tag("tcp").d("onJniMessageReceived->type: " + Integer.toHexString(type));
        }
        switch (type) {
            case 1:
                // A new client is first labelled with the kshare_Starter edition and id 1, then
                // reported connected with the String payload. Clearing commonConfig drops any
                // ScreenInfo from an earlier type-17 echo.
                messageProcessor.onClientEdition(session, "kshare_Starter");
                AdLog.tag("tcp").d("MSG_NEW_CLIENT: kshare_Starter");
                messageProcessor.onIdEvent(session, 1);
                messageProcessor.onClientConnected(session, (String) data);
                MyApplication.commonConfig = null;//重置共享状态
                break;
            case 2: {
                // The connect-state flag is simply whether a payload came with the message. After
                // that, the session's buffers are returned to the pool and every open screen is
                // told to stop or finish.
                messageProcessor.onConnectState(session, data != null);
                //服务端断开连接，清除对应的buffer
                synchronized (bufferManager) {
                    ByteBuffer buffer = bufferManager.audioBuffers.get(session);
                    if (buffer != null) {
                        bufferManager.audioBuffers.remove(session);
                        bufferManager.bufferPool.add(buffer);
                    }
                }
                synchronized (bufferManager) {
                    ByteBuffer buffer = bufferManager.videoBuffers.get(session);
                    if (buffer != null) {
                        bufferManager.videoBuffers.remove(session);
                        bufferManager.bufferPool.add(buffer);
                    }
                }
                if (tvScreenProcessor != null) {
                    tvScreenProcessor.onStart();
                }

                if (multimediaProcessor != null) {
                    multimediaProcessor.onStart();
                }

                // Screens are closed by finishing the activity held in each listener's this$0.
                // Only the multimedia screen is first checked with isDestroyed and isFinishing.
                if (screenshotProcessor != null) {
                    ((ScreenshotActivity.ScreenshotListener) screenshotProcessor).this$0.finish();
                }

                if (wirelessTalkProcessor != null) {
                    ((WirelessTalkActivity.TalkProcessor) wirelessTalkProcessor).this$0.finish();
                }

                if (remoteInputProcessor != null) {
                    ((RemoteInputActivity.InputProcessor) remoteInputProcessor).this$0.finish();
                }

                if (controllerProcessor != null) {
                    ((ControllerActivity.ControllerListener) controllerProcessor).this$0.finish();
                }

                if (baseMultimediaProcessor != null) {
                    BaseMultimediaActivity.MultimediaListener multimediaListener = (BaseMultimediaActivity.MultimediaListener) baseMultimediaProcessor;
                    if (!multimediaListener.this$0.isDestroyed() && !multimediaListener.this$0.isFinishing()) {
                        multimediaListener.this$0.finish();
                    }
                }
                // Reset here as on a new client, so later readers of commonConfig see null until
                // another type-17 echo arrives.
                MyApplication.commonConfig = null;
                break;
            }
            case 3:
                messageProcessor.onNamedEvent(session, (String) data);
                break;
            case 4:
                // new String(byte[]) uses the platform default charset, which is UTF-8 on Android.
                // Type 20481 names UTF-8 explicitly instead.
                messageProcessor.onTextEvent(new String((byte[]) data));
                break;
            case 5:
                // Types 5, 28677, 36864, 36867, 36881 and 4103 to 4105 decode with
                // readInt32BigEndian, while the others use readInt32. Moving a type to the other
                // helper changes the value it reports.
                messageProcessor.onVersionCode(CommonUtils.readInt32BigEndian((byte[]) data));
                break;
            case 6:
                // hasInt guards both the cast and the read. A missing, non-byte[] or short payload
                // skips the event instead of reporting a value.
                if (hasInt(data, 0)) {
                    messageProcessor.onIntEvent(CommonUtils.readInt32(((byte[]) data), 0));
                }
                break;
            case 9:
                if (tvScreenProcessor != null) {
                    tvScreenProcessor.onStart();
                }
                break;
            case 10:
                if (tvScreenProcessor != null) {
                    byte[] bytes = (byte[]) data;
                    // Payloads shorter than 4 bytes still produce a callback, with code 0.
                    if (bytes.length < 4) {
                        tvScreenProcessor.onCode(0);
                    } else {
                        tvScreenProcessor.onCode(CommonUtils.readInt32(bytes, 0));
                    }
                }
                break;
            case 8206: {
                // Five ints are requested. values[0] acts as a gate and values[1] to values[4] are
                // the reported numbers. If the helper returns null or values[0] is below 16, as
                // with {12, 1, 2, 3, 4}, the listener gets (0, 0, 0, 0). With {16, 1, 2, 3, 4} it
                // gets (1, 2, 3, 4).
                int[] values = CommonUtils.toIntArray(data, dataLen2, 5);
                if (values == null || values[0] < 16) {
                    values = new int[]{0, 0, 0, 0, 0};
                }
                messageProcessor.onRectChanged(values[1], values[2], values[3], values[4]);

                // After the rectangle changes, an active wireless-talk camera restarts its video
                // encoder. Any null link in the chain from activity to encoder just skips the
                // restart.
                if (wirelessTalkProcessor != null) {
                    CameraPreview talkSession = ((WirelessTalkActivity.TalkProcessor) wirelessTalkProcessor).this$0.cameraController;
                    if (talkSession != null) {
                        EncoderController streamClient = talkSession.encoderController;
                        if (streamClient != null) {
                            VideoEncoder decoder = streamClient.encoder;
                            if (decoder != null) {
                                decoder.restart();
                            }
                        }
                    }
                }
                break;
            }
            case 8207:
                // Passing null reuses the clientName stored by an earlier sendClientInfo call.
                sendClientInfo(session, null);
                break;
            case 8457:
                AdLog.tag("tcp").d("onJniMessageReceived: MSG_FILE_SHARE_SUCCESS_PLAYFILE");
                if (fileShareProcessor != null) {
                    fileShareProcessor.onBegin();
                }
                break;
            case 8458:
                AdLog.tag("tcp").d("onJniMessageReceived: MSG_FILE_SHARE_FAIL_PLAYFILE");
                if (fileShareProcessor != null) {
                    fileShareProcessor.onFinish();
                }
                break;
            case 20481:
                if (screenshotProcessor != null) {
                    ScreenshotActivity.ScreenshotListener screenshotListener = (ScreenshotActivity.ScreenshotListener) screenshotProcessor;
                    // The play-file task goes to runOnUiThread before the payload is parsed, so it
                    // is issued even when the JSON is invalid. In that case the progress view is
                    // hidden (visibility 8 is View.GONE) and no request is made.
                    screenshotListener.this$0.runOnUiThread(new ScreenshotPlayFileTask(screenshotListener));
                    FilePlayMessageContent content = JsonHelper.fromJson(new String((byte[]) data, StandardCharsets.UTF_8),
                            FilePlayMessageContent.class);
                    if (content == null) {
                        screenshotListener.this$0.flProgress.setVisibility(8);
                        break;
                    }
                    ScreenshotActivity activity = screenshotListener.this$0;
                    // A new FilePlayHelper replaces any earlier one on the activity and reports
                    // through the activity's playListener.
                    FilePlayHelper filePlayHelper = new FilePlayHelper(activity);
                    activity.filePlayHelper = filePlayHelper;
                    filePlayHelper.listener = activity.playListener;
                    String url = content.getUrl();
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // Timeouts are 6000 ms to connect, 10000 ms to read and 6000 ms to write.
                    clientBuilder.connectTimeout(6000L, unit);
                    clientBuilder.readTimeout(10000L, unit);
                    clientBuilder.writeTimeout(6000L, unit);
                    OkHttpClient httpClient = clientBuilder.build();
                    Retrofit.Builder restBuilder = new Retrofit.Builder();
                    restBuilder.baseUrl("http://empty");
                    restBuilder.client(httpClient);
                    // the remote address keeps only the port part of the received url
                    restBuilder.build()
                            .create(FilePlayHelper.Api.class)
                            .request(filePlayHelper.getBaseUrl() + url.substring(url.lastIndexOf(":")))
                            .enqueue(new FilePlayCallback(filePlayHelper));
                }
                break;
            case 20482:
                if (screenshotProcessor != null) {
                    ScreenshotActivity.ScreenshotListener screenshotListener = (ScreenshotActivity.ScreenshotListener) screenshotProcessor;
                    screenshotListener.this$0.runOnUiThread(new ScreenshotGameModeTask(screenshotListener));
                    // Entering game mode also turns off the mirror-music preference and stops
                    // playback, but only when that preference was on.
                    if (AppPreferences.getInstance(screenshotListener.this$0.getApplicationContext()).isMirrorMusicOn()) {
                        AppPreferences.getInstance(screenshotListener.this$0.getApplicationContext()).setMirrorMusicOn(false);
                        MediaPlayManager.getInstance(screenshotListener.this$0.getApplicationContext()).stop();//停止音乐播放
                    }
                }
                break;
            case 8193:
            case 8203: {
                // Needs 8 bytes: two ints, at offsets 0 and 4. Exactly one listener gets them:
                // messageProcessor.onFrame when no TV-screen listener is set, otherwise that
                // listener's onEvent.
                if (!hasInt(data, 4)) {
                    break;
                }
                if (tvScreenProcessor == null) {
                    byte[] bytes = (byte[]) data;
                    messageProcessor.onFrame(session, CommonUtils.readInt32(bytes, 0), CommonUtils.readInt32(bytes, 4));
                }
                if (tvScreenProcessor != null) {
                    byte[] bytes = (byte[]) data;
                    tvScreenProcessor.onEvent(session, CommonUtils.readInt32(bytes, 0), CommonUtils.readInt32(bytes, 4));
                }
                break;
            }
            case 8449:
            case 8460:
                if (messageProcessor != null) {
                    // The details are reported with session 0 rather than the message's session.
                    messageProcessor.onTerminalDetail(0L, data);
                }
                break;
            case 37126:
                // Type 37126 reports the end of audio and then still delivers the buffered audio
                // frame below.
                messageProcessor.onAudioEnd();
                // falls through into the audio buffer handling
            case 8195: {
                // The frame bytes come from the session's audio buffer, not from data; only
                // dataLen2 is used. The lookup passes false, unlike the true used by bindJniBuffer
                // and sendAudioData. A null buffer or a length outside 0..capacity drops the
                // frame: with capacity 100, a length of 80 sets the limit to 80, while 120 is
                // ignored.
                ByteBuffer buffer = bufferManager.getAudioBuffer(session, false);
                if (buffer == null || dataLen2 < 0 || dataLen2 > buffer.capacity()) {
                    break;
                }
                buffer.position(0);
                buffer.limit(dataLen2);
                if (tvScreenProcessor != null) {
                    tvScreenProcessor.onAudio(session, buffer, dataLen2);
                }
                break;
            }
            case 8455:
                if (multimediaProcessor != null) {
                    multimediaProcessor.onCompletion();
                }
                break;
            case 16396:
                if (controllerProcessor != null && hasInt(data, 0)) {
                    // The mode is read in this callback and applied by ControllerModeTask through
                    // the activity's runOnUiThread.
                    int mode = CommonUtils.readInt32((byte[]) data, 0);
                    ControllerActivity.ControllerListener controllerListener = (ControllerActivity.ControllerListener) controllerProcessor;
                    controllerListener.this$0.runOnUiThread(new ControllerModeTask(controllerListener, mode));
                }
                break;
            case 16398:
                if (controllerProcessor != null) {
                    String appListJson = new String((byte[]) data);
                    ControllerActivity.ControllerListener controllerListener = (ControllerActivity.ControllerListener) controllerProcessor;
                    AdLog.tag("applist").log("onAppList: " + appListJson);
                    AppListInfo appListInfo = JsonHelper.fromJson(appListJson, AppListInfo.class);
                    // The app list is stored on the activity before the UI task is issued, and the
                    // task also gets the raw JSON. An unparsable payload changes nothing.
                    if (appListInfo != null) {
                        ControllerActivity activity = controllerListener.this$0;
                        activity.appList = appListInfo.apps;
                        activity.runOnUiThread(new AppListTask(controllerListener, appListJson));
                    }
                }
                break;
            case 16404:
                if (controllerProcessor != null && hasInt(data, 0)) {
                    int volume = CommonUtils.readInt32((byte[]) data, 0);
                    ControllerActivity.ControllerListener controllerListener = (ControllerActivity.ControllerListener) controllerProcessor;
                    controllerListener.this$0.runOnUiThread(new ControllerVolumeTask(controllerListener, volume));
                }
                break;
            case 24579:
                AdLog.tag("tcp").d("onJniMessageReceived: MSG_WIRELESS_TALK_NOT_SUPPORT");
                if (wirelessTalkProcessor != null) {
                    WirelessTalkActivity.TalkProcessor talkListener = (WirelessTalkActivity.TalkProcessor) wirelessTalkProcessor;
                    talkListener.this$0.runOnUiThread(new WirelessTalkUnsupportedTask(talkListener));
                    // Same as type 20482, but for the talk-music preference.
                    if (AppPreferences.getInstance(talkListener.this$0.getApplicationContext()).isTalkMusicOn()) {
                        AppPreferences.getInstance(talkListener.this$0.getApplicationContext()).setTalkMusicOn(false);

                        MediaPlayManager.getInstance(talkListener.this$0.getApplicationContext()).stop();//停止音乐播放
                    }
                }
                break;
            case 28677:
                messageProcessor.onCodeEvent(CommonUtils.readInt32BigEndian((byte[]) data));
                break;
            case 28712:
                // The name is written into the shared SocketClient config before onPause is
                // called.
                SocketClient.getInstance().config.name = new String((byte[]) data);
                messageProcessor.onPause();
                break;
            case 36864: {
                //判断版本号
                int version = CommonUtils.readInt32BigEndian((byte[]) data);
                String clientEditionInfo = "";
                // Versions 2, 3, 4, 6, 7 and 8 map to fixed edition names. Any other value, such
                // as 1 or 5, falls to the default name.
                switch (version) {
                    case 2:
                        clientEditionInfo = "kshare_TL";
                        break;
                    case 3:
                        clientEditionInfo = "kshare_TB";
                        break;
                    case 4:
                        clientEditionInfo = "kshare_TP";
                        break;
                    case 6:
                        clientEditionInfo = "kshareTrialMode";
                        break;
                    case 7:
                        clientEditionInfo = "kshare_Starter";
                        break;
                    case 8:
                        clientEditionInfo = "display_1";
                        break;
                    default:
                        clientEditionInfo = "kshare_co_screeener";
                        break;
                }
                AdLog.tag("tcp").d("MSG_KSHARE_VERSION: " + clientEditionInfo);
                messageProcessor.onClientEdition(session, clientEditionInfo);
                break;
            }
            case 36865:
                messageProcessor.onTag(new String((byte[]) data));
                break;
            case 36867: {
                // The flag is true only when the big-endian int is exactly 1; both 0 and 2 give
                // false. The raw bytes and their length are forwarded with it.
                boolean aesSwitch = CommonUtils.readInt32BigEndian((byte[]) data) == 1;
                AdLog.tag("tcp").d("MSG_AES_SWITCH: " + aesSwitch);
                messageProcessor.onBytesFlag((byte[]) data, dataLen2, aesSwitch);
                break;
            }
            case 36870:
                messageProcessor.onRequestPin(data);
                break;
            case 36875:
                messageProcessor.onDataIn((byte[]) data);
                break;
            case 36880:
                messageProcessor.onNotify();
                break;
            case 36881:
                if (speakerControlProcessor != null) {
                    // Muted only when the value is exactly 1; any other value unmutes.
                    speakerControlProcessor.onMute(CommonUtils.readInt32BigEndian((byte[]) data) == 1);
                }
                break;
            case 36884:
                if (speakerControlProcessor != null) {
                    speakerControlProcessor.onSpeakerReset();
                }
                break;
            case 37121:
                if (hasInt(data, 0)) {
                    messageProcessor.onIdEvent(session, CommonUtils.readInt32((byte[]) data, 0));
                }
                break;
            case 37125:
                messageProcessor.onStop();
                break;
            case 40960:
                // onAppIcon is skipped for a null payload, but onDataIn is called either way.
                if (data != null) {
                    messageProcessor.onAppIcon((byte[]) data);
                }
                messageProcessor.onDataIn((byte[]) data);
                break;
            case 12: {
                byte[] bytes = (byte[]) data;
                // Needs at least 4 bytes; shorter payloads report nothing.
                if (bytes != null && bytes.length >= 4) {
                    messageProcessor.onCodeChanged(CommonUtils.readInt32(bytes, 0));
                }
                break;
            }
            case 13: {
                if (tvScreenProcessor != null) {
                    // A payload under 4 bytes counts as state 0. State 0 calls onStart on the
                    // TV-screen listener. Any other state, such as 1, calls
                    // onSpeakerChanged(false), the counterpart of the true sent for type 4101.
                    // Then the remote-input, controller, talk and screenshot screens are finished
                    // and the speaker listener is closed.
                    int state;
                    byte[] bytes;
                    if (data != null && (bytes = (byte[]) data).length >= 4) {
                        state = CommonUtils.readInt32(bytes, 0);
                    } else {
                        state = 0;
                    }
                    if (state == 0) {
                        tvScreenProcessor.onStart();
                    } else {
                        tvScreenProcessor.onSpeakerChanged(false);
                    }
                }
                if (remoteInputProcessor != null) {
                    ((RemoteInputActivity.InputProcessor) remoteInputProcessor).this$0.finish();
                }
                if (controllerProcessor != null) {
                    ((ControllerActivity.ControllerListener) controllerProcessor).this$0.finish();
                }
                if (speakerControlProcessor != null) {
                    speakerControlProcessor.onClose();
                }
                if (wirelessTalkProcessor != null) {
                    WirelessTalkActivity.TalkProcessor talkListener = (WirelessTalkActivity.TalkProcessor) wirelessTalkProcessor;
                    if (!talkListener.this$0.isDestroyed() && !talkListener.this$0.isFinishing()) {
                        talkListener.this$0.finish();
                    }
                }
                if (screenshotProcessor != null) {
                    ((ScreenshotActivity.ScreenshotListener) screenshotProcessor).this$0.finish();
                }
                break;
            }
            case 14:
                messageProcessor.onPrepared();
                break;
            case 15:
                messageProcessor.onResume();
                break;
            case 16:
                messageProcessor.onConfirmRequest(data, dataLen2);
                break;
            case 17: {
                ScreenInfo echoInfo = new ScreenInfo();
                echoInfo.parse((byte[]) data, dataLen2);
                AdLog.tag("echo").d("min: " + echoInfo.appVersion);
                // An appVersion of 103 or more triggers onLowPerformance. 102, the versionCode
                // this class sends in sendClientInfo, does not. Either way, the parsed info
                // becomes MyApplication.commonConfig before onEchoReceived.
                if (echoInfo.appVersion > 102) {
                    if (messageProcessor != null) {
                        messageProcessor.onLowPerformance();
                    }
                }
                MyApplication.commonConfig = echoInfo;
                messageProcessor.onEchoReceived();
                break;
            }
            case 4101:
                if (speakerControlProcessor != null) {
                    speakerControlProcessor.onOpen();
                }
                // Pairs with type 13, which sends false to the same callback.
                if (tvScreenProcessor != null) {
                    tvScreenProcessor.onSpeakerChanged(true);
                }
                break;
            case 4102:
                if (speakerControlProcessor != null) {
                    speakerControlProcessor.onInfo(new String((byte[]) data));
                }
                break;
            case 4103:
                if (speakerControlProcessor != null) {
                    speakerControlProcessor.onLevel(CommonUtils.readInt32BigEndian((byte[]) data));
                }
                break;
            case 4104:
                AdLog.tag("tcp").d("onJniMessageReceived: MSG_WIRELESS_TALK_CHANGE ");
                if (speakerControlProcessor != null) {
                    speakerControlProcessor.onWirelessTalkChanged(CommonUtils.readInt32BigEndian((byte[]) data));
                }
                break;
            case 4105:
                if (speakerControlProcessor != null) {
                    speakerControlProcessor.onState(CommonUtils.readInt32BigEndian((byte[]) data));
                }
                break;
            case 8194: {
                // Same lookup and length rule as the audio frame path, using the session's video
                // buffer.
                ByteBuffer buffer = bufferManager.getVideoBuffer(session, false);
                if (buffer != null && dataLen2 >= 0 && dataLen2 <= buffer.capacity()) {
                    buffer.position(0);
                    buffer.limit(dataLen2);
                    if (tvScreenProcessor != null) {
                        tvScreenProcessor.onVideo(session, buffer, dataLen2);
                    }
                }
                break;
            }
            case 8199:
                if (tvScreenProcessor != null) {
                    tvScreenProcessor.onStart();
                    Log.d("mirror", "MSG_MIRROR_STOP: ");
                }
                break;
            case 8200: {
                // Finishes the multimedia and talk screens that are still alive, then reports the
                // size with the same gate as type 8206: a null array or values[0] below 16 gives
                // (0, 0, 0, 0).
                if (baseMultimediaProcessor != null) {
                    BaseMultimediaActivity.MultimediaListener multimediaListener = (BaseMultimediaActivity.MultimediaListener) baseMultimediaProcessor;
                    if (!multimediaListener.this$0.isDestroyed() && !multimediaListener.this$0.isFinishing()) {
                        multimediaListener.this$0.finish();
                    }
                }
                if (wirelessTalkProcessor != null) {
                    WirelessTalkActivity.TalkProcessor talkListener = (WirelessTalkActivity.TalkProcessor) wirelessTalkProcessor;
                    if (!talkListener.this$0.isDestroyed() && !talkListener.this$0.isFinishing()) {
                        talkListener.this$0.finish();
                    }
                }
                int[] values = CommonUtils.toIntArray(data, dataLen2, 5);
                if (values == null || values[0] < 16) {
                    values = new int[]{0, 0, 0, 0, 0};
                }
                messageProcessor.onSizeChanged(values[1], values[2], values[3], values[4]);
                break;
            }
            case 8201:
                // Uses the public notifyInterrupt, which callers can also invoke directly.
                notifyInterrupt();
                break;
            case 8450:
                if (multimediaProcessor != null) {
                    multimediaProcessor.onStart();
                }
                break;
            case 8451:
                // Position, progress and volume each need a 4-byte payload; shorter ones are
                // ignored.
                if (multimediaProcessor != null && hasInt(data, 0)) {
                    multimediaProcessor.onPosition(CommonUtils.readInt32((byte[]) data, 0));
                }
                break;
            case 8452:
                if (multimediaProcessor != null && hasInt(data, 0)) {
                    multimediaProcessor.onProgress(CommonUtils.readInt32((byte[]) data, 0));
                }
                break;
            case 8453:
                if (multimediaProcessor != null && hasInt(data, 0)) {
                    multimediaProcessor.onVolume(CommonUtils.readInt32((byte[]) data, 0));
                }
                break;
            default:
                break;
        }
        return 0;
    }

    /**
     * True only for a byte[] that holds a whole int at offset. For offset 4 the array needs at
     * least 8 bytes, so a 7-byte array fails, as do null and non-array payloads.
     */
    private static boolean hasInt(Object data, int offset) {
        return data instanceof byte[] && ((byte[]) data).length >= offset + 4;
    }

    public boolean startServer(int port) {
        return nativeStartServer(ptr, port);
    }

    public boolean stopListen() {
        return nativeStopListen(ptr);
    }

    public boolean stopServer() {
        return nativeStopServer(ptr);
    }

    /**
     * Returns a session handle from native code. That handle is what disconnect, sendData,
     * bindJniBuffer and the other per-session calls take.
     */
    public long connect(String ip, int port) {
        return nativeConnect(ptr, ip, port);
    }

    public boolean disconnect(long session) {
        return nativeDisconnect(ptr, session);
    }

    public int sendData(long session, int type, byte[] arr, int offset, int len) {
        return nativeSend(ptr, session, type, arr, offset, len);
    }

    public int sendString(long session, int type, String data) {
        // TextUtils.isEmpty is true for both null and "", so both send a null array with length 0.
        // Other strings are sent as UTF-8 bytes, so "é" gives 2 bytes.
        if (TextUtils.isEmpty(data)) {
            return sendData(session, type, null, 0, 0);
        }
        byte[] buffer = data.getBytes(StandardCharsets.UTF_8);
        return sendData(session, type, buffer, 0, buffer.length);
    }

    public void notifyInterrupt() {
        // Reports the failed connection first. messageProcessor is used here without a check, so
        // it has to be set before type 8201 arrives or this method is called.
        messageProcessor.onConnectFailed();
        if (multimediaProcessor != null) {
            multimediaProcessor.onStart();
        }

        // Only when the talk screen's camera button has visibility 8 does it send type 8199 with
        // no payload through SocketClient and post message 1. Removing any pending message 1 first
        // leaves a single copy queued.
        if (wirelessTalkProcessor != null) {
            WirelessTalkActivity.TalkProcessor talkListener = (WirelessTalkActivity.TalkProcessor) wirelessTalkProcessor;
            if (talkListener.this$0.btnCamera.getVisibility() == 8) {
                SocketClient.getInstance().sendData(8199, null, 0, 0);
                WirelessTalkActivity activity = talkListener.this$0;
                activity.handler.removeMessages(1);
                activity.handler.sendEmptyMessageDelayed(1, 0);
            }
        }
    }


    public int sendVideoData(long session, ByteBuffer data) {
        // Copies data into the session's video buffer, then calls nativeSend with a null array and
        // the copied byte count as len. The call itself carries only the length.
        ByteBuffer buffer = bufferManager.getVideoBuffer(session, true);
        try {
            // clear resets the position to 0, so the length sent is exactly the bytes put. If data
            // has more remaining bytes than the buffer holds, put throws before copying anything;
            // the error is logged and nativeSend still runs with len 0.
            buffer.clear();
       buffer.put(data);
        } catch (Exception e) {
            AdLog.error("An unexpected error occurred ", e);
            e.printStackTrace();
        }
        return nativeSend(ptr, session, 8194, null, 0, buffer.position());
    }

    public int sendAudioData(long session, ByteBuffer data) {
        // Same steps as sendVideoData, with the session's audio buffer and type 8195.
        ByteBuffer buffer = bufferManager.getAudioBuffer(session, true);
        try {
            buffer.clear();
       buffer.put(data);
        } catch (Exception e) {
            AdLog.error("An unexpected error occurred ", e);
            e.printStackTrace();
        }
        return nativeSend(ptr, session, 8195, null, 0, buffer.position());
    }

    public boolean bindJniBuffer(long session, boolean bindVideo, boolean bindAudio) {
        ByteBuffer videoBuffer = null;
        ByteBuffer audioBuffer = null;
        if (bindVideo) {
            videoBuffer = bufferManager.getVideoBuffer(session, true);
        }
        if (bindAudio) {
            audioBuffer = bufferManager.getAudioBuffer(session, true);
        }
        // Each requested kind gets its session buffer, and a kind not requested is passed as null
        // with capacity 0. The bound buffers are declared with capacities 2097152 for video and
        // 32768 for audio.
        return nativeBindMediaBuffer(ptr, session, videoBuffer, videoBuffer != null ? 2097152 : 0, audioBuffer, audioBuffer != null ? 32768 : 0);
    }

    public void setUdpSupport(long session, boolean isAES, boolean isAudio, boolean isScreen) {
        nativeSetUdpSupport(ptr, session, isAES, isAudio, isScreen);
    }

    public void destroy() {
        // Native resources are released first. The maps and pool are then emptied under the same
        // lock used on disconnect, and ptr is zeroed so later calls pass 0 instead of the released
        // handle.
        nativeDestroy(ptr);
        synchronized (bufferManager) {
            bufferManager.audioBuffers.clear();
            bufferManager.videoBuffers.clear();
            bufferManager.bufferPool.clear();
        }
        ptr = 0;
    }

    public void setMediaPlayerReady(long mediaPlayer, boolean isVideo) {
        setMediaDecoderReady(ptr, mediaPlayer, isVideo);
    }


    public void sendClientInfo(long session, String valName) {
        // A null or empty valName keeps the stored clientName. The native call always sends
        // Build.VERSION.BASE_OS as the version name and 102 as the version code.
        if (!TextUtils.isEmpty(valName)) {
            clientName = valName;
        }
        nativeSendClientInfo(ptr, session, Build.VERSION.BASE_OS, 102, clientName);
    }

    // native method
    private native long nativeInit();

    private native int nativeSetUdpSupport(long nativeTcpModuleInterface, long session, boolean isAES, boolean isAudio, boolean isScreen);

    private native boolean nativeStartServer(long nativeTcpModuleInterface, int port);

    private native boolean nativeStopListen(long nativeTcpModuleInterface);

    private native boolean nativeStopServer(long nativeTcpModuleInterface);

    private native long nativeConnect(long nativeTcpModuleInterface, String ip, int port);

    private native boolean nativeDisconnect(long nativeTcpModuleInterface, long session);

    private native int nativeSend(long nativeTcpModuleInterface, long session, int type, byte[] data, int offset, int len);

    private native void nativeDestroy(long nativeTcpModuleInterface);

    private native boolean nativeBindMediaBuffer(long nativeTcpModuleInterface, long session, Object producerBuffer, int capacity1, Object consumerBuffer, int capacity2);

    private native void setMediaDecoderReady(long nativeTcpModuleInterface, long mediaPlayer, boolean isAudioPlayer);

    private native void nativeSendClientInfo(long nativeTcpModuleInterface, long session, String versionName, int versionCode, String clientName);
}
