/*
 * Shows a remote playback screen for one audio or video item and drives playback by queuing 4-byte
 * command payloads through a shared thread pool. onCreate reads the type, item and position from
 * the intent, binds views, registers PlaybackListener with the socket client module, then calls
 * startServerAsync. Incoming callbacks update volume and seek-bar state on the UI thread, while
 * start or completion notifications close the screen. The shared seeking flag stops incoming
 * progress from moving the seek bar while the user drags. A rotation swaps layouts and rebinds
 * views; onDestroy sends command 8450 and unregisters the listener and receiver.
 */
package cn.synenia.jkf.multimedia.play;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.synenia.jkf.R;
import cn.synenia.jkf.broadcast.VolumeBroadcastReceiver;
import cn.synenia.jkf.multimedia.bean.AudioBean;
import cn.synenia.jkf.multimedia.bean.BaseBean;
import cn.synenia.jkf.multimedia.bean.VideoBean;
import cn.synenia.jkf.widget.MarqueeTextView;

import app.share.client.AdSdk.FileShareManager;
import screen.app.media.scanner.task.MediaScanner;
import screen.app.core.multimedia.play.BufferPushTask;
import screen.app.core.multimedia.play.AnimateImageTask;
import screen.app.core.multimedia.play.PlayStateUpdater;
import screen.app.core.multimedia.play.SeekBarUpdater;
import app.core.net.socket.PlaybackCallback;
import app.core.net.socket.SocketClient;
import screen.common.common.util.NetworkUtils;
import screen.common.common.util.ThreadPoolManager;
import app.screen.Placeholder.module.settings.SettingsManager;
import app.core.core.controller.CommonUtils;

/**
 * 音视频播放
 */
public class AudioVideoPlayActivity extends AppCompatActivity {

    /**
     * mediaType comes from the intent and is 3000 for video or 3001 for audio. position is passed
     * unchanged to startServerAsync. duration becomes the seek bar maximum.
     */
    public int mediaType, position, duration;
    public ObjectAnimator forwardAnimator, reverseAnimator;
    /**
     * seeking is true only between onStartTrackingTouch and onStopTrackingTouch. playing changes
     * only through the play/pause click and restores the checked state after a layout swap.
     */
    public boolean seeking = false, playing = false;
    /**
     * Counts forward rotation steps of the audio image; animatePlayingImage keeps it between 0 and
     * 1.
     */
    public int currentRotation = 0;
    public FileShareManager playbackNotifier;
    public ThreadPoolManager commandChannel;
    public SocketClient playerManager;
    public BaseBean mediaItem;
    public MediaScanner playbackHelper;
    @BindView(R.id.clVideo)
    public ConstraintLayout clVideo;
    @BindView(R.id.clAudio)
    public ConstraintLayout clAudio;
    @BindView(R.id.contentView)
    public ConstraintLayout contentView;
    @BindView(R.id.textTitle)
    public TextView textTitle;
    @BindView(R.id.textNameVi)
    public MarqueeTextView textNameVi;
    @BindView(R.id.textPlayingVi)
    public TextView textPlayingVi;
    @BindView(R.id.checkLoopVi)
    public CheckBox checkLoopVi;
    @BindView(R.id.checkPlayPauseVi)
    public CheckBox checkPlayPauseVi;
    @BindView(R.id.sbScheduleVi)
    public SeekBar sbScheduleVi;
    @BindView(R.id.textCurrentTimeVi)
    public TextView textCurrentTimeVi;
    @BindView(R.id.textTotalTimeVi)
    public TextView textTotalTimeVi;
    @BindView(R.id.textNameAu)
    public MarqueeTextView textNameAu;
    @BindView(R.id.textPlayingAu)
    public TextView textPlayingAu;
    @BindView(R.id.checkLoopAu)
    public CheckBox checkLoopAu;
    @BindView(R.id.checkPlayPauseAu)
    public CheckBox checkPlayPauseAu;
    @BindView(R.id.sbScheduleAu)
    public SeekBar sbScheduleAu;
    @BindView(R.id.textCurrentTimeAu)
    public TextView textCurrentTimeAu;
    @BindView(R.id.textTotalTimeAu)
    public TextView textTotalTimeAu;
    @BindView(R.id.playingImage)
    public ImageView playingImage;

    public SettingsManager appConfig;
    public BroadcastReceiver volumeReceiver;

    /**
     * Set as the socket module's multimedia processor in onCreate and cleared in onDestroy.
     */
    public PlaybackCallback playbackListener = new PlaybackListener();

    public class PlaybackListener implements PlaybackCallback {
        public final AudioVideoPlayActivity this$0 = AudioVideoPlayActivity.this;

        @Override
        public void onVolume(final int volume) {
            // runOnUiThread runs the update immediately when already on the main thread, otherwise
            // posts it there.
            runOnUiThread(new PlayStateUpdater(this, volume));
        }

        @Override
        public void onProgress(final int progress) {
            // While the user drags, incoming progress is dropped so the thumb does not jump back
            // under the finger.
            if (!seeking) {
                runOnUiThread(new SeekBarUpdater(this, progress));
            }
        }

        @Override
        public void onStart() {
            // Both the start and the completion notification close this screen.
            finish();
        }

        @Override
        public void onCompletion() {
            finish();
        }
    }

    /**
     * Hands the command id, payload and length to a BufferPushTask run by commandChannel. The
     * payload may be null, as in onDestroy; every shown caller passes length 0.
     */
    public final void sendCommand(int command, byte[] data, int length) {
        commandChannel.execute(new BufferPushTask(this, data, command, length));
    }

    /**
     * Runs from onCreate and again after each orientation change, because setContentView replaces
     * the views and their listeners and texts. mediaItem, playbackHelper and appConfig must
     * already be set.
     */
    public final void initPlaybackViews() {
        // 设置两个SeekBar的监听器
        sbScheduleAu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires both for user drags and for programmatic updates from SeekBarUpdater, so
                // the time label follows either source.
                textCurrentTimeAu.setText(playbackHelper.formatDuration(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Packs the chosen position as one 32-bit int at offset 0 of a 4-byte buffer and
                // sends it as command 8452.
                byte[] progressData = new byte[4];
                CommonUtils.writeInt32(progress, progressData, 0);
                commandChannel.execute(new BufferPushTask(AudioVideoPlayActivity.this, progressData, 8452, 0));
                // Cleared after queuing the seek so later progress callbacks move the bar again.
                seeking = false;
            }
        });

        // Same seek handling as the audio bar, wired to the video controls.
        sbScheduleVi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textCurrentTimeVi.setText(playbackHelper.formatDuration(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                byte[] progressData = new byte[4];
                CommonUtils.writeInt32(progress, progressData, 0);
                commandChannel.execute(new BufferPushTask(AudioVideoPlayActivity.this, progressData, 8452, 0));
                seeking = false;
            }
        });

        // If mediaType is neither 3000 nor 3001, the title stays empty and neither panel is
        // reconfigured.
        String title = "";
        switch (mediaType) {
            case 3000: // 视频
                textNameVi.setText(mediaItem.getName());
                title = getString(R.string.str_video_playing_title);
                clAudio.setVisibility(View.GONE);
                clVideo.setVisibility(View.VISIBLE);
                // The cast requires the item to be a VideoBean whenever the type is 3000; a
                // mismatch throws ClassCastException.
                VideoBean videoItem = (VideoBean) mediaItem;
                textTotalTimeVi.setText(videoItem.getShowDuration());
                // The seek bar works in the bean's duration units, so progress sent by command
                // 8452 and text from formatDuration use those same units.
                duration = videoItem.getDuration();
                sbScheduleVi.setMax(duration);
                break;

            case 3001: // 音频
                textNameAu.setText(mediaItem.getName());
                title = getString(R.string.str_audio_playing_title);
                clAudio.setVisibility(View.VISIBLE);
                clVideo.setVisibility(View.GONE);
                playingImage.setVisibility(View.VISIBLE);
                AudioBean audioItem = (AudioBean) mediaItem;
                textTotalTimeAu.setText(audioItem.getShowDuration());
                duration = audioItem.getDuration();
                sbScheduleAu.setMax(duration);
                break;
        }
        // After a layout swap the new ImageView starts unrotated, so the counter is reset to 0 and
        // a forward step can run again. The checkboxes and both labels are then restored to the
        // playing state.
        if (playing) {
            currentRotation = 0; // 重置旋转角度
            new Handler(Looper.getMainLooper()).postDelayed(new AnimateImageTask(AudioVideoPlayActivity.this), 100);
            checkPlayPauseAu.setChecked(true);
            checkPlayPauseVi.setChecked(true);
            textPlayingAu.setText(getString(R.string.str_pause));
            textPlayingVi.setText(getString(R.string.str_pause));
        }
        textTitle.setText(title);

        // Only audio gets a background here, picked to match the current orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            if (mediaType == 3001) {
                contentView.setBackgroundResource(R.drawable.bg_audio_play);
            }
        } else {
            if (mediaType == 3001) {
                contentView.setBackgroundResource(R.drawable.bg_audio_play_land);
            }
        }
        // Before layout, getWidth() returns 0, so the pivot X is -250 or -200 at this point.
        // animatePlayingImage recomputes both pivots from the width before every rotation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏时的旋转中心
            playingImage.setPivotX(playingImage.getWidth() - 250);
            playingImage.setPivotY(250);
        } else {
            // 横屏时的旋转中心
            playingImage.setPivotX(playingImage.getWidth() - 200);
            playingImage.setPivotY(200);
        }
        //是否支持循环播放
        if (appConfig.getFunctionsList().get("isSupportLoopAudioVideo") == null || Boolean.FALSE.equals(appConfig.getFunctionsList().get("isSupportLoopAudioVideo"))) {
            checkLoopVi.setVisibility(View.GONE);
            checkLoopAu.setVisibility(View.GONE);
        } else {
            checkLoopVi.setVisibility(View.VISIBLE);
            checkLoopAu.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 正反旋转音频图标
     */
    public final void animatePlayingImage(boolean isForward) {
        // Forward turns the image -30 degrees once and reverse turns it +30 back, with
        // currentRotation allowing only one step each way. Example: rotation 0, play gives 0 →
        // -30, pause gives -30 → 0, and a second play press does nothing. Ending the opposite
        // animator first snaps getRotation() to its final value, so the new animation starts from
        // a settled angle.
        if (isForward) {
            // 之前的反向动画仍在运行时先结束它
            if (reverseAnimator != null && reverseAnimator.isRunning()) {
                reverseAnimator.end(); // 立即结束之前的动画
            }

            // 已经正向旋转过，不再继续旋转
            if (currentRotation >= 1) {
                return;
            }

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏时的旋转中心
                playingImage.setPivotX(playingImage.getWidth() * 0.72f);
                playingImage.setPivotY(playingImage.getWidth() * 0.28f);
            } else {
                // 横屏时的旋转中心
                playingImage.setPivotX(playingImage.getWidth() * 0.79f);
                playingImage.setPivotY(playingImage.getWidth() * 0.21f);
            }

            // 更新旋转计数
            currentRotation++;

            forwardAnimator = ObjectAnimator.ofFloat(playingImage, "rotation", playingImage.getRotation(), playingImage.getRotation() + -30); // 旋转-30度
            forwardAnimator.setDuration(300); // 设置动画持续时间
            forwardAnimator.start(); // 启动动画
        } else {
            // 之前的正向动画仍在运行时先结束它
            if (forwardAnimator != null && forwardAnimator.isRunning()) {
                forwardAnimator.end(); // 立即结束之前的动画
            }

            // 已经回到初始位置，不再继续旋转
            if (currentRotation <= 0) {
                return;
            }

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏时的旋转中心
                playingImage.setPivotX(playingImage.getWidth() * 0.72f);
                playingImage.setPivotY(playingImage.getWidth() * 0.28f);
            } else {
                // 横屏时的旋转中心
                playingImage.setPivotX(playingImage.getWidth() * 0.79f);
                playingImage.setPivotY(playingImage.getWidth() * 0.21f);
            }

            // 更新旋转计数
            currentRotation--;

            // 反旋转
            reverseAnimator = ObjectAnimator.ofFloat(playingImage, "rotation", playingImage.getRotation(), playingImage.getRotation() + 30); // 旋转30度
            reverseAnimator.setDuration(300); // 设置动画持续时间
            reverseAnimator.start(); // 启动动画
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // setContentView replaces the whole hierarchy, so ButterKnife.bind must run again before
        // initPlaybackViews touches the fields. For ORIENTATION_UNDEFINED the old layout stays,
        // but views are still rebound and reinitialized.
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_UNDEFINED:
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                setContentView(R.layout.activity_audio_video_play_land); // 横屏布局
                // 布局延伸到状态栏下
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏透明
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                setContentView(R.layout.activity_audio_video_play); // 竖屏布局
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                NetworkUtils.setStatusBarColorLight(this, R.color.screenshot_status_bar);
                break;
        }
        ButterKnife.bind(this);
        initPlaybackViews();
    }

    /**
     * on create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is read from the application context's resources to pick the initial
        // layout.
        if (this.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_audio_video_play_land); // 横屏布局
            // 布局延伸到状态栏下
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏透明
        } else {
            setContentView(R.layout.activity_audio_video_play); // 竖屏布局
            NetworkUtils.setStatusBarColorLight(this, R.color.screenshot_status_bar);
        }
        CommonUtils.applyWindowInsets(this);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Missing extras fall back to video (3000) and position 0.
        mediaType = intent.getIntExtra("intent_type", 3000);
        mediaItem = (BaseBean) intent.getParcelableExtra("intent_audios_videos");
        position = intent.getIntExtra("intent_position", 0);

        appConfig = SettingsManager.getInstance(this.getApplicationContext());
        playbackHelper = MediaScanner.getInstance(this);
        playbackNotifier = FileShareManager.getInstance(this);
        commandChannel = ThreadPoolManager.getInstance();
        playerManager = SocketClient.getInstance();
        // The listener is registered before startServerAsync is called.
        playerManager.module.setMultimediaProcessor(playbackListener);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        volumeReceiver = new VolumeBroadcastReceiver();
        // RECEIVER_EXPORTED lets the system's volume-change broadcast reach this receiver.
        registerReceiver(volumeReceiver, filter, Context.RECEIVER_EXPORTED);

        int play = position;
        // playing is still false here, so the play state, labels and animation are left at their
        // defaults.
        initPlaybackViews();

        // For any type other than 3000 or 3001, no playback is started.
        switch (mediaType) {
            case 3000: // 视频
                VideoBean videoItem = (VideoBean) mediaItem;
                playbackNotifier.startServerAsync(this, play, videoItem.getName(), mediaType);
                break;
            case 3001: // 音频
                AudioBean audioItem = (AudioBean) mediaItem;
                playbackNotifier.startServerAsync(this, play, audioItem.getName(), mediaType);
                break;
        }
    }

    /**
     * on destroy
     */
    @Override
    public void onDestroy() {
        // 停止播放
        sendCommand(8450, null, 0);

        // 解除mediaProcessor的引用
        playerManager.module.setMultimediaProcessor(null);
        // Pairs with registerReceiver in onCreate. Clearing the processor before it keeps the
        // module from calling back into a finished activity.
        unregisterReceiver(volumeReceiver);
        super.onDestroy();
    }

    /**
     * view events Clicked
     */
    @OnClick({R.id.btnLoginBack, R.id.playPreviousVi, R.id.playPreviousAu, R.id.playNextAu, R.id.playNextVi, R.id.imageReturn, R.id.checkPlayPauseAu, R.id.checkPlayPauseVi, R.id.checkLoopAu, R.id.checkLoopVi})
    public void onViewClicked(View view) {
        byte[] data;
        // The ids are matched against the views registered in the @OnClick list.
        switch (view.getId()) {
            case R.id.playPreviousVi:
            case R.id.playPreviousAu:
                //上一个
                data = new byte[4];
                // Previous and next share command 8454, with payload 0 for previous and 1 for
                // next.
                CommonUtils.writeInt32(0, data, 0);
                sendCommand(8454, data, 0);
                break;
            case R.id.playNextVi:
            case R.id.playNextAu:
                //下一个
                data = new byte[4];
                CommonUtils.writeInt32(1, data, 0);
                sendCommand(8454, data, 0);
                break;
            case R.id.checkPlayPauseVi:
            case R.id.checkPlayPauseAu:
                //播放 暂停
                boolean btPlay = false;
                data = new byte[4];
                // A CheckBox has already toggled when the click handler runs, so isChecked() is
                // the new state. Only the box of the current media type counts; && binds tighter
                // than ||. Both labels are set so the hidden panel stays consistent after a
                // rotation.
                if (checkPlayPauseAu.isChecked() && mediaType == 3001 || checkPlayPauseVi.isChecked() && mediaType == 3000) {
                    playing = true;
                    btPlay = true;
                    textPlayingAu.setText(getString(R.string.str_pause));
                    textPlayingVi.setText(getString(R.string.str_pause));
                } else {
                    playing = false;
                    textPlayingAu.setText(getString(R.string.str_playing));
                    textPlayingVi.setText(getString(R.string.str_playing));
                }
                // Command 8453 carries 1 for play and 0 for pause. The image rotation applies only
                // to audio.
                if (btPlay) {
                    CommonUtils.writeInt32(1, data, 0);
                    if (mediaType == 3001) {
                        animatePlayingImage(true);
                    }
                } else {
                    CommonUtils.writeInt32(0, data, 0);
                    if (mediaType == 3001) {
                        animatePlayingImage(false);
                    }
                }
                sendCommand(8453, data, 0);
                break;
            case R.id.checkLoopVi:
            case R.id.checkLoopAu:
                int flag1;
                int loop = 0;
                // The loop flag is read from the checkbox of the current type and sent as 1 or 0
                // with command 40961.
                if (mediaType == 3001) {
                    flag1 = checkLoopAu.isChecked() ? 1 : 0;
                } else {
                    flag1 = checkLoopVi.isChecked() ? 1 : 0;
                }
                if (flag1 == 0) {
                    loop = 0;
                } else {
                    loop = 1;
                }
                byte[] loopData = new byte[4];
                CommonUtils.writeInt32(loop, loopData, 0);
                //循环播放
                sendCommand(40961, loopData, 0);
                break;
            case R.id.imageReturn:
            case R.id.btnLoginBack:
                // Closing the screen leads to onDestroy, which sends the stop command.
                finish();
                break;
            default:
                break;
        }
    }

}
