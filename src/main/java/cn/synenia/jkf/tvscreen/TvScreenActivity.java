/*
 * Shows a mirrored video stream full screen and sends touch, annotation and control input back
 * over the shared SocketClient session. onCreate registers StreamListener as the session's
 * processor; its onEvent waits for a valid surface, then starts a VideoDecoder under playbackLock,
 * and onVideo feeds it frames once an SPS frame opens the stream. onStop stops the decoder under
 * the same lock and sets stopped, so a later onEvent builds a new decoder only after onStart
 * clears that flag. The touch, zoom and annotation buttons pick the surface's touch listener
 * through setAnnotationMode, and touches go out as SendFourIntsTask jobs on the shared executor.
 */
package cn.synenia.jkf.tvscreen;

import AdSdk.log.core.AdLog;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.ScreenshotActivity;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.core.net.socket.MediaListener;
import app.core.net.socket.SocketClient;
import mirror.sdk.screen.tasks.SendDeviceInfoTask;
import mirror.sdk.screen.tasks.ShowTipDialogTask;
import mirror.sdk.screen.tasks.RecordStopTimeTask;
import mirror.sdk.screen.tasks.SendPayloadTask;
import mirror.sdk.screen.tasks.SendIntTask2;
import mirror.sdk.screen.tasks.SendFourIntsTask;
import mirror.sdk.screen.tasks.SendStopPayloadTask;
import mirror.sdk.screen.tasks.AudioStartDelayTask;
import mirror.sdk.screen.tasks.ZoomTouchListener;
import mirror.screen.cast.receiver.VideoDecoder;
import mirror.screen.cast.receiver.AnnotationOverlay;
import mirror.screen.cast.receiver.TvHideToolsTask;
import screen.mirror.core.player.TvControlsRunnable;
import screen.common.common.util.ResourceIds;
import screen.common.common.util.ThreadPoolManager;
import lib.core.common.device.list.adapter.DeviceInfo.ClientConfig;
import app.core.core.controller.CommonUtils;

/**
 * 大屏显示模块
 */
public class TvScreenActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    @BindView(R.id.tv_screen_surface)
    public SurfaceView tvScreenSurface;
    @BindView(R.id.group_tools)
    public Group groupTools;
    @BindView(R.id.btn_hide)
    public ImageButton btnHide;
    @BindView(R.id.btn_touch)
    public ImageButton btnTouch;
    @BindView(R.id.btn_zoom)
    public ImageButton btnZoom;
    @BindView(R.id.btn_annotation)
    public ImageButton btnAnnotation;
    @BindView(R.id.surface_container)
    public FrameLayout surfaceContainer;

    /**
     * Letterboxed display size from updateViewSize; layoutSurface computes the same size but never
     * writes these fields.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * Defaults used until the first onEvent reports the real stream size.
     */
    public int streamWidth = 1280;
    public int streamHeight = 720;

    /**
     * socket操作类
     */
    public SocketClient screenShareClient;
    /**
     * 是否支持键鼠操作
     */
    public boolean uinputEnabled = false;
    /**
     * true 标注模式; false 触摸事件
     */
    public boolean annotationMode = false;

    /**
     * 标注
     */
    public AnnotationOverlay annotationOverlay;
    /**
     * 视频解码
     */
    public VideoDecoder decoder;
    /**
     * Null until surfaceCreated and again after surfaceDestroyed; onEvent polls it before building
     * a decoder.
     */
    public SurfaceHolder surfaceHolder;
    /**
     * 跳过finish的地方
     */
    public boolean skipFinish = false;
    /**
     * 是否跳转到其它页面
     */
    public boolean stopped = false;
    /**
     * Touch input is dropped while this is false, and the tool controls are shown only while it
     * and uinputEnabled are both true.
     */
    public boolean speakerEnabled = false;

    /**
     * Static, so it is shared by every instance; it orders decoder creation in onEvent against
     * decoder shutdown in onStop.
     */
    public static final Lock playbackLock = new ReentrantLock();

    public static long createdAtMillis = 0;

    /**
     * Its pending callbacks and messages are removed at the start of every tool button click.
     */
    public Handler handler = new Handler();

    public ThreadPoolManager executor;

    /**
     * Time of the last resend request, so bad opening frames ask for a resend at most once per
     * 5000 ms.
     */
    public long lastResendTime;
    // 视频第一帧
    public boolean streamStarted;
    /**
     * SPS frames already dropped while waiting for the stream to start; reset on each onEvent.
     */
    public int spsCount;
    /** True until AudioStartDelayTask has waited out the start delay. */
    public boolean startDelayPending = true;

    /**
     * socket流模块作为TvScreen处理器的回调接口
     */
    public StreamListener mProcessorCallback = new StreamListener();

    /** The TV screen processor TcpModule calls (named form of the anonymous listener). */
    public class StreamListener implements MediaListener {
        /**
         * Gives tasks built from the listener, such as ShowTipDialogTask, a reference to the
         * enclosing activity.
         */
        public final TvScreenActivity activity = TvScreenActivity.this;

        @Override
        public void onStart() {
            // skipFinish is set by onDestroy and by the screenshot button and cleared in
            // onRestart.
            if (!skipFinish) {
                finish();
            }
        }

        @Override
        public void onEvent(long ts, final int width, final int height) {
            streamWidth = width;
            streamHeight = height;
            try {
                // Polls every 10 ms until the surface is valid, and gives up if the session handle
                // drops to 0 while waiting.
                while (surfaceHolder == null || !surfaceHolder.getSurface().isValid()) {
                    SystemClock.sleep(10);
                    if (screenShareClient.handle == 0) {
                        return;
                    }
                }
                if (surfaceHolder == null || (!surfaceHolder.getSurface().isValid())) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sizing runs on the UI thread; the 200 ms sleep lets it apply the new fixed size
            // before the decoder binds to the surface.
            runOnUiThread(TvScreenActivity.this::updateViewSize);
            SystemClock.sleep(200);
            if (screenShareClient.handle == 0) {
                return;
            }
            playbackLock.lock();
            try {
                // onStop sets stopped and drops the decoder under this lock, so this check keeps a
                // late onEvent from restarting playback on a stopped screen.
                if (stopped) {
                    return;
                }
                // A decoder is created and bound to the surface only once per start; later size
                // changes reuse it with new dimensions.
                if (decoder == null) {
                    decoder = new VideoDecoder();
                    decoder.surface = surfaceHolder.getSurface();
                }
                decoder.width = streamWidth;
                decoder.height = streamHeight;
                // Clearing these makes onVideo wait for a fresh SPS frame after every restart.
                streamStarted = false;
                spsCount = 0;
                decoder.startDecoder();

                // Read once into a local so the check and the call use the same handle.
                long handle = screenShareClient.handle;
                if (handle != 0) {
                    screenShareClient.module.setMediaPlayerReady(handle, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                playbackLock.unlock();
            }
        }

        @Override
        public void onVideo(long ts, ByteBuffer byteBuffer, int length) {
            // Only frames before the stream starts are copied and checked; once streamStarted is
            // true, every frame goes straight to the decoder.
            if (!streamStarted) {
                byteBuffer.position(0);
                byte[] array = new byte[length];
                byteBuffer.get(array);
                // Rewinds to 0 so queueFrame below still sees the whole frame after the copy.
                byteBuffer.position(0);

                if(!CommonUtils.isSpsNalUnit(array, length)) {
                    AdLog.tag("dev1").log("bad data, need resend! length: "+length);
                    // Non-SPS opening frames are dropped; within 5000 ms of the last request none
                    // is sent, otherwise code 18 is sent and the time recorded.
                    if(System.currentTimeMillis() - lastResendTime < 5000){
                        AdLog.tag("dev1").log("resend wait!");
                        return;
                    }
                    lastResendTime = System.currentTimeMillis();
                    screenShareClient.sendData(18, null, 0, 0);
                    return;
                }

                if(ResourceIds.isSpsEnabled()){
                    // With the SPS option on, the first SPS frame is dropped and the second starts
                    // the stream: spsCount goes 0 to 1 on the first, and on the second
                    // streamStarted becomes true and that frame is queued.
                    if (spsCount < 1) {
                        spsCount++;
                        return;
                    }else{
                        AdLog.tag("dev2").log("spsTimes: "+spsCount);
                        streamStarted = true;
                    }
                }else{
                    streamStarted = true;
                }
            }
            // Read into a local because onStop may set the field to null from another thread.
            VideoDecoder decoderVar = decoder;
            if (decoderVar != null) {
                decoderVar.queueFrame(byteBuffer, 0L, length);
            }
        }

        @Override
        public void onAudio(long ts, ByteBuffer byteBuffer, int length) {
        }

        @Override
        public void onCode(final int code) {
            runOnUiThread(new ShowTipDialogTask(this, code));
        }

        @Override
        public void onSpeakerChanged(boolean speakerOpen) {
            speakerEnabled = speakerOpen;
            // Shows or hides the tools, and sends device info, from the new speaker flag.
            updateInputState(TvScreenActivity.this);
        }
    }

    /**
     * 按视频宽高比计算显示尺寸
     */
    public void updateViewSize() {
        // Fits the stream inside the display while keeping its aspect ratio.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        m.getDefaultDisplay().getMetrics(metrics);

        int sw = metrics.widthPixels;
        int sh = metrics.heightPixels;
        float vw = streamWidth;
        float vh = streamHeight;

        float w = sw;
        float h = sh;
        float ratio = vw / vh;
        // A stream wider than the display fills the width, for example 1920x800 on 1920x1080 gives
        // ratio 2.4, above 1.78, and 1920x800. Otherwise it fills the height, for example 720x1280
        // gives 0.5625 × 1080 = 607, so 607x1080.
        if (ratio > w / h) {
            viewWidth = sw;
            viewHeight = (int) (w / ratio);
        } else {
            viewWidth = (int) (ratio * h);
            viewHeight = sh;
        }

        if (surfaceHolder != null) {
            surfaceHolder.setFixedSize(viewWidth, viewHeight);
            // Keeps the annotation overlay the same size as the video area.
            annotationOverlay.width = viewWidth;
            annotationOverlay.height = viewHeight;

            if (annotationMode) {
                // Hide then show rebuilds a visible overlay at the new size.
                annotationOverlay.hide();
                annotationOverlay.show();
            }
        }
        if (uinputEnabled) {
            // Device info is re-sent after a size change only when uinput is on.
            executor.execute(new SendDeviceInfoTask(this));
        }
    }

    /**
     * Repeats updateViewSize's fit but also lays the SurfaceView out at that size. It leaves
     * viewWidth and viewHeight unchanged and sends no device info.
     */
    public final void layoutSurface() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        m.getDefaultDisplay().getMetrics(metrics);

        int sw = metrics.widthPixels;
        int sh = metrics.heightPixels;
        float vw = streamWidth;
        float vh = streamHeight;

        int targetW = sw;
        int targetH = sh;
        float w = sw;
        float h = sh;
        float ratio = vw / vh;
        if (ratio > w / h) {
            targetH = (int) (w / ratio);
        } else {
            targetW = (int) (ratio * h);
        }
        AdLog.tag("dev1").log("targetW: " + targetW + ", targetH: " + targetH
                + ", mSurfaceHolder: " + surfaceHolder
                + ", tvScreenSurface: " + tvScreenSurface);
        if (surfaceHolder != null) {
            tvScreenSurface.layout(0, 0, targetW, targetH);
            surfaceHolder.setFixedSize(targetW, targetH);
            annotationOverlay.width = targetW;
            annotationOverlay.height = targetH;
        }
    }

    @Override
    public void finish() {
        // Detaches the listener from the session before closing, so stream callbacks stop reaching
        // this activity.
        screenShareClient.module.setTvScreenProcessor(null);
        ClientConfig config = screenShareClient.config;
        if (config != null) config.isTvScreen = false;
        super.finish();
    }

    /**
     * Hidden tools leave no way out of annotation mode, so hiding them returns to touch.
     */
    public void setToolsVisible(boolean visible) {
        if (!visible) {
            setAnnotationMode(false);
        }
    }

    /**
     * 设置标注模式
     */
    public final void setAnnotationMode(boolean isAnnotation) {
        // The listener is re-picked here because btn_zoom selects itself and then calls this
        // method, which swaps in the zoom listener.
        if (btnZoom.isSelected()) {
            tvScreenSurface.setOnTouchListener(new ZoomTouchListener(surfaceContainer));
        } else {
            tvScreenSurface.setOnTouchListener(touchListener);
        }

        annotationMode = isAnnotation;
        // Sends the new mode to the peer as a 4-byte integer, 1 for annotation and 0 for touch, on
        // the executor.
        byte[] buffer = new byte[4];
        CommonUtils.writeInt32(isAnnotation ? 1 : 0, buffer, 0);
        executor.execute(new SendPayloadTask(this, buffer));

        if (isAnnotation) {
            annotationOverlay.show();
        } else {
            annotationOverlay.hide();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_screen);
        ButterKnife.bind(this);
        CommonUtils.applyWindowInsets(this);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        // 设置屏幕不息屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setAttributes(lp);

        Intent intent = getIntent();
        // Both extras default to false, which hides the tool buttons below.
        uinputEnabled = intent.getBooleanExtra("intent_uinput", false);
        speakerEnabled = intent.getBooleanExtra("intent_speaker", false);

        executor = ThreadPoolManager.getInstance();
        screenShareClient = SocketClient.getInstance();
        // Marks the shared session as showing on the TV screen and routes its stream callbacks to
        // mProcessorCallback; finish and the back button undo both.
        screenShareClient.config.isTvScreen = true;
        screenShareClient.module.setTvScreenProcessor(mProcessorCallback);
        // The TV's 8194/8195 payloads arrive through the session's bound media buffers.
        screenShareClient.bindBuffers(true, true);
        // The overlay is shared by instances, so a window manager left by an earlier instance is
        // hidden before this activity's own manager replaces it.
        annotationOverlay = AnnotationOverlay.getInstance(TvScreenActivity.this);
        if (annotationOverlay.windowManager != null) {
            annotationOverlay.hide();
        }
        annotationOverlay.windowManager = getWindowManager();

        // The tools stay visible only when both uinput and the speaker are enabled.
        if (!uinputEnabled || !speakerEnabled) {
            groupTools.setVisibility(View.GONE);
            btnHide.setVisibility(View.GONE);
        }

        // Starts in plain touch mode.
        btnTouch.setSelected(true);
        btnZoom.setSelected(false);
        btnAnnotation.setSelected(false);
        tvScreenSurface.getHolder().addCallback(this);
        tvScreenSurface.setOnTouchListener(touchListener);

        // Static, so it holds the creation time of the latest instance.
        createdAtMillis = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        // Keeps a stream onStart arriving after destruction from calling finish again.
        skipFinish = true;
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back, for example from ScreenshotActivity, re-enables finish on stream onStart
        // and resets to touch mode with a fresh layout.
        skipFinish = false;
        btnTouch.setSelected(true);
        btnZoom.setSelected(false);
        btnAnnotation.setSelected(false);
        layoutSurface();
        setAnnotationMode(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The zoom listener is rebuilt on resume if zoom mode was active.
        if (btnZoom.isSelected()) {
            tvScreenSurface.setOnTouchListener(new ZoomTouchListener(surfaceContainer));
        } else {
            tvScreenSurface.setOnTouchListener(touchListener);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lets onEvent start a decoder again after a previous onStop.
        stopped = false;
        // Runs on the executor; the task clears startDelayPending once its start delay has passed.
        executor.execute(new AudioStartDelayTask(this));

        IntentFilter filter = new IntentFilter();
        filter.addAction("kgzn.action.uinput_change");
        // Registered here and unregistered in onStop, so uinput changes are only heard while the
        // activity is started.
        registerReceiver(uinputReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        stopped = true;

        // A zero-sized hidden overlay stays out of the way while stopped; onWindowFocusChanged or
        // a size update shows it again.
        annotationOverlay.width = 0;
        annotationOverlay.height = 0;
        annotationOverlay.hide();

        executor.execute(new RecordStopTimeTask(this));

        // Taken so that stopping cannot interleave with onEvent creating or starting the decoder;
        // setting decoder to null makes the next onEvent build a new one.
        playbackLock.lock();
        try {
            if (decoder != null) {
                decoder.stopDecoder();
                decoder = null;
            }
        } finally {
            playbackLock.unlock();
        }

        unregisterReceiver(uinputReceiver);
        super.onStop();
    }

    @OnClick({R.id.btn_back, R.id.btn_hide, R.id.btn_next, R.id.btn_prev, R.id.btn_touch,
            R.id.btn_zoom, R.id.btn_annotation, R.id.btn_clear, R.id.btn_screenshot})
    public void onViewClicked(View view) {
        handler.removeCallbacksAndMessages(null);
        switch (view.getId()) {
            // 返回
            case R.id.btn_back:
                screenShareClient.module.setTvScreenProcessor(null);
                ClientConfig config = screenShareClient.config;
                if (config != null) config.isTvScreen = false;
                finish();
                break;
            case R.id.btn_hide:
                ValueAnimator valueAnimator = null;
                // Toggles the tool group and turns the hide button 180 degrees to show the state.
                if (groupTools.getVisibility() == View.VISIBLE) {
                    groupTools.setVisibility(View.GONE);
                    valueAnimator = ValueAnimator.ofFloat(0, 180);
                } else if (groupTools.getVisibility() == View.GONE) {
                    groupTools.setVisibility(View.VISIBLE);
                    valueAnimator = ValueAnimator.ofFloat(180, 0);
                }
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        btnHide.setRotation((float) animation.getAnimatedValue());
                    }
                });
                valueAnimator.start();
                break;
            case R.id.btn_next:
                // Next and previous send fixed integer codes through SendIntTask2.
                executor.execute(new SendIntTask2(this, 63236));
                break;
            case R.id.btn_prev:
                executor.execute(new SendIntTask2(this, 63238));
                break;
            case R.id.btn_touch:
                // Touch and annotation modes re-lay the surface first, since zoom mode may have
                // moved or scaled it.
                layoutSurface();
                btnTouch.setSelected(true);
                btnZoom.setSelected(false);
                btnAnnotation.setSelected(false);
                setAnnotationMode(false);
                break;
            case R.id.btn_zoom:
                btnTouch.setSelected(false);
                btnZoom.setSelected(true);
                btnAnnotation.setSelected(false);
                // Selecting btnZoom before this call makes setAnnotationMode install the
                // ZoomTouchListener.
                setAnnotationMode(false);
                break;
            case R.id.btn_annotation:
                layoutSurface();
                btnTouch.setSelected(false);
                btnZoom.setSelected(false);
                btnAnnotation.setSelected(true);
                setAnnotationMode(true);
                break;
            case R.id.btn_clear:
                annotationOverlay.clear();
                // Clears local strokes and tells the peer to clear with a stop payload.
                executor.execute(new SendStopPayloadTask(this));
                break;
            case R.id.btn_screenshot:
                // Stops the stream's onStart from finishing this screen while ScreenshotActivity
                // is on top.
                skipFinish = true;
                startActivity(new Intent(this, ScreenshotActivity.class));
                break;
            default:
                break;
        }
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Events are consumed but not sent while the speaker is off.
            if (!speakerEnabled) return true;

            int actionIndex = event.getActionIndex();

            int actionCode;
            int actionIndex1;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_DOWN:
                    // When the mode flag and the button selection disagree, the current mode is
                    // re-sent before the touch goes out.
                    if (annotationMode) {
                        if (!btnAnnotation.isSelected()) {
                            setAnnotationMode(true);
                        }
                    } else {
                        if (!btnTouch.isSelected()) {
                            setAnnotationMode(false);
                        }
                    }

                    // Each action has one code for annotation and one for touch, sent as the type
                    // field of the touch message.
                    actionCode = annotationMode ? 28674 : 16392;

                    actionIndex1 = actionIndex;
                    if (annotationMode) {
                        annotationOverlay.touchDown((int)event.getX(actionIndex1), (int)event.getY(actionIndex1), event.getPointerId(actionIndex1));
                    }
                    sendTouchEvent(TvScreenActivity.this, actionCode, (int)event.getX(actionIndex1), (int)event.getY(actionIndex1),
                            actionIndex1, event.getPointerId(actionIndex1));
                    break;
                case MotionEvent.ACTION_CANCEL:
                    actionCode = annotationMode ? 28676 : 16394;

                    // A cancel is sent as an up, at 0,0, for every pointer still down.
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        if (annotationMode) {
                            annotationOverlay.touchUp(event.getPointerId(i));
                        }
                        sendTouchEvent(TvScreenActivity.this, actionCode, 0, 0, i, event.getPointerId(i));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    actionCode = annotationMode ? 28675 : 16393;

                    // Move events carry all active pointers, so each one is sent and drawn.
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        if (annotationMode) {
                            annotationOverlay.touchMove((int)event.getX(i), (int)event.getY(i), event.getPointerId(i));
                        }
                        sendTouchEvent(TvScreenActivity.this, actionCode,(int) event.getX(i),(int) event.getY(i),
                                i, event.getPointerId(i));
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    // Only the pointer that lifted is released; the rest stay down.
                    actionCode = annotationMode ? 28676 : 16394;
                    int pointerId = event.getPointerId(actionIndex);
                    if (annotationMode) {
                        annotationOverlay.touchUp(pointerId);
                    }
                    sendTouchEvent(TvScreenActivity.this, actionCode,(int) event.getX(actionIndex),(int) event.getY(actionIndex), actionIndex, pointerId);
                    break;
                default:
                    break;
            }
            // Always consumes the event, so nothing beneath the surface gets touches.
            return true;
        }
    };

    public BroadcastReceiver uinputReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "kgzn.action.uinput_change":
                    // A missing extra reads as false, which hides the tools.
                    uinputEnabled = intent.getBooleanExtra("intent_uinput", false);
                    updateInputState(TvScreenActivity.this);
                    break;
            }
        }
    };

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceHolder = holder;
        // Sizes the surface as soon as it exists, using the defaults or the last reported stream
        // size.
        layoutSurface();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceHolder = null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus re-shows the overlay when annotation is selected and reapplies sticky
        // immersive full screen; losing focus hides the overlay.
        if (hasFocus) {
            if (btnAnnotation.isSelected()) {
                setAnnotationMode(true);
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            annotationOverlay.hide();
        }
    }

    /**
     * Argument order for the task is x, y, pointer index, pointer id, then type.
     */
    public static void sendTouchEvent(TvScreenActivity screenActivity, int type, int x, int y, int index, int pointerId) {
        screenActivity.executor.execute(new SendFourIntsTask(screenActivity, x, y, index,
                pointerId, type));
    }

    public static void updateInputState(TvScreenActivity screenActivity) {
        // Both flags must be on to show the controls and send device info; otherwise
        // TvHideToolsTask runs on the UI thread.
        if (screenActivity.speakerEnabled && screenActivity.uinputEnabled) {
            screenActivity.runOnUiThread(new TvControlsRunnable(screenActivity));
            screenActivity.executor.execute(new SendDeviceInfoTask(screenActivity));
        } else {
            screenActivity.runOnUiThread(new TvHideToolsTask(screenActivity));
        }
    }

}
