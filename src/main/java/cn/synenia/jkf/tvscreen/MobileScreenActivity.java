/*
 * Shows a phone screen mirrored over a socket session: it decodes the video onto a SurfaceView,
 * plays the audio, and sends touch, annotation and key commands back to the device. The inner
 * MobileScreenCallback receives media from the socket module. Audio is copied into the shared
 * AudioFeeder. Video is dropped until an SPS unit arrives and then queued into the VideoDecoder. A
 * resolution event waits for a valid surface before the decoder is started. Touches become tasks
 * on the shared thread pool, and in annotation mode they are also drawn on an overlay. The decoder
 * is created in onEvent and stopped in onStop, both under the static frameLock, and the
 * SurfaceHolder callbacks supply the holder that sizing and decoder start depend on.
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
import android.util.Log;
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
import mirror.sdk.screen.tasks.SendIntsTask;
import mirror.sdk.screen.tasks.SendDeviceIdsTask;
import mirror.sdk.screen.tasks.SendEmptyCommandTask;
import mirror.sdk.screen.tasks.SendDataTask;
import mirror.sdk.screen.tasks.SendIntTask;
import mirror.sdk.screen.tasks.DelayedStartTask;
import mirror.sdk.screen.tasks.SendStopCommandTask;
import mirror.sdk.screen.tasks.StartStreamTask;
import mirror.sdk.screen.tasks.RecordStartTimeTask;
import mirror.sdk.screen.tasks.AudioFeeder;
import mirror.sdk.screen.tasks.ZoomTouchListener;
import mirror.screen.cast.receiver.DecoderCore;
import mirror.screen.cast.receiver.VideoDecoder;
import mirror.screen.cast.receiver.ShowToolsTask;
import mirror.screen.cast.receiver.HideToolsTask;
import mirror.screen.cast.receiver.AnnotationOverlay;
import screen.mirror.core.player.TipDialogRunnable;
import screen.common.common.util.ThreadPoolManager;
import app.core.core.controller.CommonUtils;
import lib.core.common.device.list.adapter.DeviceInfo;

/**
 * Implementing SurfaceHolder.Callback means mSurfaceHolder is set only between surfaceCreated and
 * surfaceDestroyed; onEvent polls for that window before it starts decoding.
 */
public class MobileScreenActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    @BindView(R.id.surfaceView)
    public SurfaceView tvScreenSurface;
    //工具按钮组
    @BindView(R.id.group_tools)
    public Group groupTools;
    @BindView(R.id.CV_layoutTool)
    public FrameLayout surfaceContainer;
    @BindView(R.id.btn_hide)
    public ImageButton btnHide;
    @BindView(R.id.btn_touch)
    public ImageButton btnTouch;
    @BindView(R.id.btn_zoom)
    public ImageButton btnZoom;
    @BindView(R.id.btn_annotation)
    public ImageButton btnAnnotation;

    /**
     * Guards creating, starting, stopping and clearing videoDecoder. onEvent on the media thread
     * and onStop on the UI thread both take it. It is static, so every instance of this activity
     * shares one lock.
     */
    public static final Lock frameLock = new ReentrantLock();
    /**
     * Set to wall-clock time in onCreate.
     */
    public static long startTimeMillis = 0;

    //移动端画面尺寸
    public int videoWidth = 1280;
    /**
     * Defaults until onEvent stores the device's reported size; updateFitSize and layoutTvSurface
     * take their aspect ratio from this pair.
     */
    public int videoHeight = 720;
    //视频宽度针对视频窗口进行适配
    public int fitWidth, fitHeight;

    public ThreadPoolManager workQueue;
    public VideoDecoder videoDecoder;
    public AudioFeeder audioFeeder;
    public SocketClient socketClient;
    public AnnotationOverlay annotationOverlay;

    /**
     * Null until surfaceCreated and again after surfaceDestroyed; onEvent, updateFitSize and
     * layoutTvSurface each check it before use.
     */
    public SurfaceHolder mSurfaceHolder;
    /**
     * Stays false until a frame passes the SPS check in onVideo; onEvent clears it on every
     * decoder start, so a restarted decoder is again fed from an SPS frame onward.
     */
    public boolean spsReceived;
    //是否有控制权限
    public boolean uinputEnabled = false;
    //是否在注释模式
    public boolean annotationMode = false;
    //是否离开此页面
    public boolean leaving = false;
    //是否暂停中
    public boolean stopped = false;
    //是否有权限
    public boolean speakerEnabled = false;

    /**
     * Its pending callbacks and messages are all removed at the start of every button click.
     */
    public Handler handler = new Handler();
    /**
     * Taken from the launching intent's "width" and "height" extras; onStart queues
     * StartStreamTask only when both are non-zero.
     */
    public int intentWidth = 0;
    public int intentHeight = 0;

    //视频、音频处理监听器
    public MobileScreenCallback mirrorListener = new MobileScreenCallback();

    /** The stream processor TcpModule calls (named form of the anonymous listener). */
    public class MobileScreenCallback implements MediaListener {
        /**
         * onCode hands the callback itself to TipDialogRunnable, and this field is the path from
         * the callback back to the enclosing activity.
         */
        public final MobileScreenActivity activity = MobileScreenActivity.this;

        @Override
        public void onAudio(long pts, ByteBuffer buffer, int size) {
            Log.d("dev2", "onMirrorAudioFrame: ");
            if (audioFeeder != null) {
                // Copies size bytes from the buffer's current position into a new array for the
                // feeder. clear() then resets position to 0 and limit to capacity.
                byte[] audio = new byte[size];
                buffer.get(audio);
                buffer.clear();
                audioFeeder.feedFrame(audio, 0, size);
            }
        }

        @Override
        public void onVideo(long pts, ByteBuffer buffer, int size) {
            Log.d("dev2", "onMirrorVideoFrame: ");
            if (!spsReceived) {
                // Reads from position 0 and rewinds afterwards, so the decoder below still gets
                // the buffer at position 0 once the check passes.
                buffer.position(0);
                byte[] data = new byte[size];
                buffer.get(data);
                buffer.position(0);
                // Until some frame passes CommonUtils.isSpsNalUnit, every frame is logged and
                // dropped. After one passes, the check is skipped until onEvent resets the flag.
                if (!CommonUtils.isSpsNalUnit(data, size)) {
                    AdLog.tag("decoder").log("no sps");
                    return;
                }
                spsReceived = true;
            }
            // Reads the field once into a local, so a decoder that onStop sets to null after the
            // check is not dereferenced here.
            VideoDecoder decoder = videoDecoder;
            if (decoder != null) decoder.queueFrame(buffer, 0L, size);
        }

        @Override
        public void onEvent(long type, int width, int height) {
            Log.d("dev3", "onMirrorVideoResolution: width:" + width + "height" + height);
            videoWidth = width;
            videoHeight = height;
            //等待surface可用后启动解码
            do {
                if (mSurfaceHolder != null && mSurfaceHolder.getSurface().isValid()) {
                    if (mSurfaceHolder == null || !mSurfaceHolder.getSurface().isValid()) {
                        return;
                    }
                    // The resize is posted to the UI thread, and the 200 ms sleep that follows
                    // gives it time to run before the decoder starts at the new size.
                    runOnUiThread(MobileScreenActivity.this::updateFitSize);
                    SystemClock.sleep(200L);
                    // If the session handle dropped to 0 while waiting, the method returns without
                    // starting a decoder.
                    if (socketClient.handle != 0) {
                        frameLock.lock();
                        try {
                            // Checked under the lock, so an onStop that has already torn down the
                            // decoder is not undone by a late resolution event.
                            if (stopped) {
                                return;
                            }
                            // The decoder is created only once per start/stop cycle and bound to
                            // the current surface; on later events only its size is updated before
                            // it is started again.
                            if (videoDecoder == null) {
                                videoDecoder = new VideoDecoder();
                                videoDecoder.surface = mSurfaceHolder.getSurface();
                            }
                            videoDecoder.width = videoWidth;
                            videoDecoder.height = videoHeight;
                            spsReceived = false;
                            videoDecoder.startDecoder();
                            // Re-reads the handle, since it can become 0 while the decoder starts;
                            // the module is told the player is ready only for a live handle.
                            long handle = socketClient.handle;
                            if (handle != 0L) {
                                socketClient.module.setMediaPlayerReady(handle, true);
                            }
                            return;
                        } finally {
                            frameLock.unlock();
                        }
                    }
                    return;
                }
                // Surface not valid yet: wait 10 ms. The loop ends when the session handle becomes
                // 0.
                SystemClock.sleep(10L);
            } while (socketClient.handle != 0);
        }

        @Override
        public void onCode(int code) {
            // The tip dialog for the code is posted to run on the UI thread.
            runOnUiThread(new TipDialogRunnable(this, code));
        }

        @Override
        public void onStart() {
            // leaving is set by the screenshot button and by onDestroy, and in those cases this
            // callback does not finish the activity.
            if (!leaving) finish();
        }

        @Override
        public void onSpeakerChanged(boolean enabled) {
            // The tool buttons need both speakerEnabled and uinputEnabled, so any change to either
            // flag re-runs updateInputState.
            speakerEnabled = enabled;
            updateInputState(MobileScreenActivity.this);
        }
    }
    //surface onTouch事件
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returns true in every branch, so the surface consumes all touches; without speaker
            // permission they are swallowed and nothing is sent.
            if (!speakerEnabled) {
                return true;
            }
            // Down and up events concern only the pointer at actionIndex. Move and cancel loop
            // over every pointer, because one ACTION_MOVE carries the positions of all pointers.
            final int actionIndex = event.getActionIndex();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // When the selected button disagrees with annotationMode, setAnnotationMode is
                    // called with the mode unchanged. That re-sends the mode, re-picks the surface
                    // listener and shows or hides the overlay.
                    if (annotationMode) {
                        if (!btnAnnotation.isSelected()) {
                            //如果不是注释按钮
                            setAnnotationMode(true);
                        }
                    } else if (!btnTouch.isSelected()) {
                        //点击按钮不是触摸模式
                        setAnnotationMode(false);
                    }
                    // Each touch phase sends one of two codes, picked by annotationMode. Up and
                    // cancel share the same pair.
                    int actionDown = annotationMode ? 28674 : 16392;
                    if (annotationMode) {
                        annotationOverlay.touchDown((int) event.getX(actionIndex), (int) event.getY(actionIndex), event.getPointerId(actionIndex));
                    }
                    // Coordinates are view-local pixels truncated to int. Both the pointer index
                    // and the stable pointer id are sent.
                    sendTouchEvent(MobileScreenActivity.this, actionDown, (int) event.getX(actionIndex), (int) event.getY(actionIndex), actionIndex, event.getPointerId(actionIndex));
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    int actionMove = annotationMode ? 28675 : 16393;
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        if (annotationMode) {
                            annotationOverlay.touchMove((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                        }
                        sendTouchEvent(MobileScreenActivity.this, actionMove, (int) event.getX(i), (int) event.getY(i), i, event.getPointerId(i));
                    }
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP: {
                    int actionUp = annotationMode ? 28676 : 16394;
                    if (annotationMode) {
                        annotationOverlay.touchUp(event.getPointerId(actionIndex));
                    }
                    sendTouchEvent(MobileScreenActivity.this, actionUp, (int) event.getX(actionIndex), (int) event.getY(actionIndex), actionIndex, event.getPointerId(actionIndex));
                }
                break;
                case MotionEvent.ACTION_CANCEL: {
                    int actionCancel = annotationMode ? 28676 : 16394;
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        if (annotationMode) {
                            annotationOverlay.touchUp(event.getPointerId(i));
                        }
                        // A cancel sends 0,0 as the position for each pointer that is still down.
                        sendTouchEvent(MobileScreenActivity.this, actionCancel, 0, 0, i, event.getPointerId(i));
                    }
                }
                break;
            }
            return true;
        }
    };
    //注册广播接收是否有控制权限。
    public BroadcastReceiver uinputReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the one action is handled. Its boolean extra replaces uinputEnabled, and tool
            // visibility is then recomputed.
            switch (intent.getAction()) {
                case "kgzn.action.uinput_change":
                    uinputEnabled = intent.getBooleanExtra("intent_uinput", false);
                    updateInputState(MobileScreenActivity.this);
                    break;
            }
        }
    };

    /**
     * Queues the send on the shared pool instead of running it on the calling thread. SendIntsTask
     * takes the action as its last argument.
     */
    public static void sendTouchEvent(MobileScreenActivity activity, int action, int x, int y, int index, int pointId) {
        activity.workQueue.execute(new SendIntsTask(activity, x, y, index, pointId, action));
    }

    //两种情况同时满足时显示按钮组
    public static void updateInputState(MobileScreenActivity activity) {
        if (activity.speakerEnabled && activity.uinputEnabled) {
            activity.runOnUiThread(new ShowToolsTask(activity));
            activity.workQueue.execute(new SendDeviceIdsTask(activity));
        } else {
            activity.runOnUiThread(new HideToolsTask(activity));
        }
    }

    /**
     * Fits the video aspect ratio inside the screen. Example: 1280x720 video (1.78) on a 1080x2340
     * screen (0.46) is wider than the screen, so targetW=1080 and targetH=(int)(1080/1.78)=607. On
     * a 2340x1080 screen (2.17) the else branch gives targetW=(int)(1080*1.78)=1920 and
     * targetH=1080.
     */
    public void updateFitSize() {
        int targetW, targetH;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        //手机屏幕宽高
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        //源数据的大小，和当前屏幕来进行比较,一个宽大，一个高大
        float scaleWidth = videoWidth / (float) videoHeight;
        float scale = screenWidth / (float) screenHeight;
        if (scaleWidth > scale) {
            targetW = screenWidth;//视频比屏幕更宽时按屏幕宽度适配。
            targetH = (int) (screenWidth / scaleWidth);
        } else {
            targetW = (int) (screenHeight * scaleWidth);
            targetH = screenHeight;
        }
        // These fields are set even when there is no surface, but the holder and the overlay are
        // resized only when a surface exists.
        fitWidth = targetW;
        fitHeight = targetH;
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setFixedSize(targetW, targetH);
            annotationOverlay.width = targetW;
            annotationOverlay.height = targetH;
            // Hiding and then showing again rebuilds an overlay that is visible at its new width
            // and height.
            if (this.annotationMode) {
                annotationOverlay.hide();
                annotationOverlay.show();
            }
        }
        // With control permission, the device ids are sent again after each resize.
        if (this.uinputEnabled) workQueue.execute(new SendDeviceIdsTask(this));
    }

    //设置显示界面的大小
    public final void layoutTvSurface() {
        //surface的宽和高
        int targetW, targetH;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        //手机屏幕宽高
        int scrW = displayMetrics.widthPixels;
        int scrH = displayMetrics.heightPixels;

        //源数据的大小，和当前屏幕来进行比较,一个宽大，一个高大
        float scaleWidth = videoWidth / (float) videoHeight;
        float scale = scrW / (float) scrH;
        if (scaleWidth > scale) {
            targetW = scrW;//视频比屏幕更宽时按屏幕宽度适配。
            targetH = (int) (scrW / scaleWidth);
        } else {
            targetW = (int) (scrH * scaleWidth);
            targetH = scrH;
        }

        AdLog.tag("layout").log("targetW: " + targetW + ", targetH: " + targetH + ", mSurfaceHolder: " + mSurfaceHolder + ", tvScreenSurface: " + tvScreenSurface);
        //赋值
        if (mSurfaceHolder != null) {
            //设置surfaceView的布局位置、大小，与surfaceHolder位置内容一样，不是根据手机的大小，而是根据视频源的大小
            tvScreenSurface.layout(0, 0, targetW, targetH);
            mSurfaceHolder.setFixedSize(targetW, targetH);
            annotationOverlay.width = targetW;
            annotationOverlay.height = targetH;
        }
    }

    /**
     * Hidden tools leave no way out of annotation mode, so hiding them returns to touch.
     */
    public void setToolsVisible(boolean visible) {
        // Showing the tools changes nothing here; only the hide path acts.
        if (!visible) {
            setAnnotationMode(false);
        }
    }

    //设置标注模式
    public final void setAnnotationMode(boolean mode) {
        if (btnZoom.isSelected()) {
            tvScreenSurface.setOnTouchListener(new ZoomTouchListener(surfaceContainer));
        } else {
            tvScreenSurface.setOnTouchListener(touchListener);
        }
        annotationMode = mode;
        byte[] bytes = new byte[4];
        CommonUtils.writeInt32(mode ? 1 : 0, bytes, 0);
        workQueue.execute(new SendDataTask(this, bytes));
        if (mode) {
            annotationOverlay.show();
        } else {
            annotationOverlay.hide();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_screen);
        ButterKnife.bind(this);

        //创建活动全屏，
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setAttributes(params);

        Intent intent = getIntent();
        this.uinputEnabled = intent.getBooleanExtra("intent_uinput", false);
        this.speakerEnabled = intent.getBooleanExtra("intent_speaker", false);

        workQueue = ThreadPoolManager.getInstance();
        socketClient = SocketClient.getInstance();
        socketClient.config.isTvScreen = true;
        socketClient.module.setTvScreenProcessor(mirrorListener);
        // The device's 8194/8195 payloads arrive through the session's bound media buffers.
        socketClient.bindBuffers(true, true);

        //标注层
        this.annotationOverlay = AnnotationOverlay.getInstance(this);
        // The overlay is a shared instance; if an earlier window manager was set on it, the
        // overlay is hidden before it is pointed at this activity's window manager.
        if (annotationOverlay.windowManager != null) {
            annotationOverlay.hide();
        }
        annotationOverlay.windowManager = getWindowManager();
        // The tool group and the hide button appear only when the intent granted both control and
        // speaker permission.
        if (!uinputEnabled || !speakerEnabled) {
            groupTools.setVisibility(View.GONE);
            btnHide.setVisibility(View.GONE);
        }
        btnTouch.setSelected(true);
        btnZoom.setSelected(false);
        btnAnnotation.setSelected(false);

        SurfaceHolder surfaceHolder = tvScreenSurface.getHolder();
        surfaceHolder.addCallback(this);
        tvScreenSurface.setOnTouchListener(touchListener);

        startTimeMillis = System.currentTimeMillis();

        intentWidth = getIntent().getIntExtra("width",0);
        intentHeight = getIntent().getIntExtra("height",0);

        // Double-checked locking on the class creates the shared AudioFeeder at most once, and
        // this activity then keeps a reference to it.
        if (audioFeeder == null) {
            if (AudioFeeder.instance == null) {
                synchronized (AudioFeeder.class) {
                    if (AudioFeeder.instance == null) {
                        AudioFeeder.instance = new AudioFeeder();
                    }
                }
            }
            audioFeeder = AudioFeeder.instance;
        }
    }

    @Override
    public void onDestroy() {
        socketClient.module.setTvScreenProcessor(null);
        DeviceInfo.ClientConfig config = socketClient.config;
        if (config != null) {
            config.isTvScreen = false;
        }
        leaving = true;
        DecoderCore decoderCore = DecoderCore.getInstance();
        synchronized (decoderCore.lock) {
            if (decoderCore.callback != null) {
                decoderCore.callback = null;
            }
        }
        decoderCore.release();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        btnTouch.setSelected(true);
        btnZoom.setSelected(false);
        btnAnnotation.setSelected(false);
        this.layoutTvSurface();
        this.setAnnotationMode(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        //布局不受屏幕边界限制
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.stopped = false;
        this.workQueue.execute(new DelayedStartTask(this));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("kgzn.action.uinput_change");
        registerReceiver(this.uinputReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        // Restores the listener that matches the selected button, since zoom mode replaces the
        // surface's touch listener.
        if (this.btnZoom.isSelected()) {
            this.tvScreenSurface.setOnTouchListener(new ZoomTouchListener(this.surfaceContainer));
        } else {
            this.tvScreenSurface.setOnTouchListener(this.touchListener);
        }
        if (intentWidth != 0 && intentHeight != 0) {
            workQueue.execute(new StartStreamTask(this));
        }
    }

    @Override
    public void onStop() {
        this.stopped = true;
        // A zero size and a hidden overlay keep it from drawing while the activity is stopped.
        this.annotationOverlay.width = 0;
        this.annotationOverlay.height = 0;
        this.annotationOverlay.hide();
        this.workQueue.execute(new RecordStartTimeTask(this));
        frameLock.lock();
        try {
            if (this.videoDecoder != null) {
                this.videoDecoder.stopDecoder();
                this.videoDecoder = null;
            }
        } finally {
            frameLock.unlock();
        }
        unregisterReceiver(this.uinputReceiver);
        super.onStop();
    }

    @OnClick({R.id.btn_touch, R.id.btn_zoom, R.id.btn_annotation, R.id.btn_screenshot, R.id.btn_close, R.id.btn_hide, R.id.btn_tool_menu, R.id.btn_tool_return, R.id.btn_tool_home})
    public void onViewClicked(View view) {
        ValueAnimator ofFloat = null;
        handler.removeCallbacksAndMessages(null);
        switch (view.getId()) {
            case R.id.btn_tool_home:
                this.workQueue.execute(new SendIntTask(this, 63238));
                return;
            case R.id.btn_tool_menu:
                this.annotationOverlay.clear();
                this.workQueue.execute(new SendEmptyCommandTask(this));
                return;
            case R.id.btn_tool_return:
                this.workQueue.execute(new SendIntTask(this, 63236));
                return;
            case R.id.btn_close: {
                this.socketClient.module.setTvScreenProcessor(null);
                DeviceInfo.ClientConfig config = this.socketClient.config;
                if (config != null) {
                    config.isTvScreen = false;
                }
                this.workQueue.execute(new SendStopCommandTask(this));
                finish();
                return;
            }
            case R.id.btn_annotation: {
                // The surface is re-laid out before annotation mode starts, so the overlay takes
                // the current fitted size.
                this.layoutTvSurface();
                this.btnTouch.setSelected(false);
                this.btnZoom.setSelected(false);
                this.btnAnnotation.setSelected(true);
                this.setAnnotationMode(true);
            }
            break;
            case R.id.btn_zoom: {
                this.btnTouch.setSelected(false);
                this.btnZoom.setSelected(true);
                this.btnAnnotation.setSelected(false);
                // btnZoom is selected first, so setAnnotationMode installs a ZoomTouchListener on
                // the container rather than the normal touch listener.
                this.setAnnotationMode(false);
                break;
            }
            case R.id.btn_touch:
                this.layoutTvSurface();
                this.btnTouch.setSelected(true);
                this.btnZoom.setSelected(false);
                this.btnAnnotation.setSelected(false);
                this.setAnnotationMode(false);
                break;
            case R.id.btn_screenshot:
                // leaving is set before the new activity starts, so the media callback's onStart
                // does not finish this one.
                leaving = true;
                startActivity(new Intent(this, ScreenshotActivity.class));
                break;
            case R.id.btn_hide: {
                // Hiding the group spins btnHide from 0 to 180 degrees, and showing it spins the
                // button back.
                if (groupTools.getVisibility() == View.VISIBLE) {
                    groupTools.setVisibility(View.GONE);
                    ofFloat = ValueAnimator.ofFloat(0, 180
                    );
                } else if (groupTools.getVisibility() == View.GONE) {
                    groupTools.setVisibility(View.VISIBLE);
                    ofFloat = ValueAnimator.ofFloat(180, 0);
                }
                ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        btnHide.setRotation((Float) animation.getAnimatedValue());
                    }
                });
                ofFloat.start();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (btnAnnotation.isSelected()) {
                setAnnotationMode(true);
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            this.annotationOverlay.hide();
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        mSurfaceHolder = surfaceHolder;
        layoutTvSurface();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
        mSurfaceHolder = null;
    }
}
