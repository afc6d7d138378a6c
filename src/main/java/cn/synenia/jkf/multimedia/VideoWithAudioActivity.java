/*
 * Shows the videos and audio files returned by mediaQuery in two tabs and opens any item in a
 * player activity. initView loads both lists, offers them to fileShareManager and opens the video
 * tab. showTab and the order toggle in onViewClicked then build RecyclerView adapters from those
 * lists. Videos are grouped under time headers, which buildChartList inserts in loaded order and
 * the toggle's reverse loop inserts in the opposite order; each of these lists is cached in a
 * field after its first non-empty build. Every adapter reports clicks to itemClickListener, which
 * debounces them and starts the player with the item's index across videos and then audio.
 */
package cn.synenia.jkf.multimedia;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.synenia.jkf.multimedia.adapter.AudioListAdapter;
import cn.synenia.jkf.multimedia.adapter.SpaceItemDecoration;
import cn.synenia.jkf.multimedia.adapter.VideoChartAdapter;
import cn.synenia.jkf.multimedia.bean.AudioBean;
import cn.synenia.jkf.multimedia.bean.BaseBean;
import cn.synenia.jkf.multimedia.bean.VideoBean;
import cn.synenia.jkf.multimedia.play.AudioVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import app.screen.ui.multimedia.VideoSpanLookup;
import app.media.core.ui.listener.callback.BeanClickCallback;
import screen.common.common.util.ResourceIds;
import screen.common.common.util.NetworkUtils;
import screen.common.common.util.PermissionRequester;
import app.screen.Placeholder.module.settings.SettingsManager;

public class VideoWithAudioActivity extends BaseMultimediaActivity {
    /**
     * Created in initView; onRequestPermissionsResult hands it every permission result.
     */
    public PermissionRequester permissionHelper;
    /**
     * Persists whether media permission was granted; initView reads it to decide whether to ask
     * again.
     */
    public SettingsManager settingsManager;
    /**
     * Replaced each time showTab or the order toggle fills the video grid; the span lookup built
     * in showTab reads this field when sizing items.
     */
    public VideoChartAdapter videoAdapter;
    public AudioListAdapter audioAdapter;

    @BindView(R2.id.rv_videoList)
    public RecyclerView rvVideoList;

    @BindView(R2.id.rv_audioList)
    public RecyclerView rvAudioList;

    @BindView(R2.id.title_audio)
    public TextView titleAudio;

    @BindView(R2.id.title_video)
    public TextView titleVideo;

    @BindView(R2.id.cont_vide)
    public ConstraintLayout contVide;
    @BindView(R2.id.cont_audio)
    public ConstraintLayout contAudio;

    @BindView(R2.id.cont_empty)
    public ConstraintLayout contEmpty;

    @BindView(R2.id.time_reverse)
    public ImageButton timeReverse;

    @BindView(R2.id.play_video_tips)
    public TextView playVideoTips;

    /**
     * Filled in initView; both chart lists are built from it, and the player's position index
     * counts from it.
     */
    public List<VideoBean> videoList = new ArrayList<>();
    public List<AudioBean> audioList = new ArrayList<>();
    /**
     * Forward list with header beans; once it is non-empty, buildChartList returns it unchanged,
     * so later changes to videoList are not reflected.
     */
    public List<VideoBean> videoChartList = new ArrayList<>();
    /**
     * Reversed list with header beans, cached in the same way by the order toggle.
     */
    public List<VideoBean> reversedVideoList = new ArrayList<>();
    /**
     * Time in milliseconds of the last accepted click or of the last onResume.
     */
    public long lastClickTime = 0;
    public BeanClickCallback itemClickListener = new BeanClickCallback() {
        @Override
        public <E extends BaseBean> void onItemClick(E e, int position) {
            // A click within 500 ms of the last accepted one is ignored, e.g. clicks at 1000 and
            // 1300 ms start only one player.
            if (System.currentTimeMillis() - lastClickTime < 500) return;
            lastClickTime = System.currentTimeMillis();
            if (e instanceof VideoBean) {
                Intent intent = new Intent(VideoWithAudioActivity.this, AudioVideoPlayActivity.class);
                intent.putExtra("intent_type", 3000);
                intent.putExtra("intent_audios_videos", e);
                // The player receives the clicked bean plus its index in videoList, so positions 0
                // to n-1 belong to videos.
                intent.putExtra("intent_position", videoList.indexOf(e));
                startActivity(intent);
            } else if (e instanceof AudioBean) {
                Intent intent = new Intent(VideoWithAudioActivity.this, AudioVideoPlayActivity.class);
                intent.putExtra("intent_type", 3001);
                intent.putExtra("intent_audios_videos", e);
                // Audio positions follow the videos: with 5 videos, the audio at index 2 of
                // audioList is sent as position 7.
                int offset = videoList.size();
                intent.putExtra("intent_position", offset + audioList.indexOf(e));
                startActivity(intent);
            }
        }
    };

    @Override
    public int getRootViewId() {
        return R.id.root_video_audio;
    }

    @Override
    public void initView() {
        // ButterKnife.bind must come after setContentView so the views it looks up exist; every
        // later step relies on the bound fields.
        setContentView(R.layout.activity_video_with_audio);
        ButterKnife.bind(this);
        permissionHelper = new PermissionRequester(this);
        settingsManager = SettingsManager.getInstance(getApplicationContext());
        // Permissions are requested until the result handler records them as granted.
        if (!settingsManager.hasMediaPermission()) {
            permissionHelper.requestMediaPermission();
        }
        NetworkUtils.setStatusBarColorLight(this, R.color.white);

        // Both lists must be loaded before showTab, which reads their sizes.
        videoList = mediaQuery.loadVideos(this);
        audioList = mediaQuery.loadAudios(this);
        fileShareManager.setFiles(videoList);
        // audio files are added to the share server one by one
        if (fileShareManager.handler != null) {
            for (BaseBean bean : audioList) {
                fileShareManager.handler.index.addFile(bean.getPath(), bean.getName());
            }
        }

        showTab(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Setting the adapter again makes the grid discard and rebind its item views under the new
        // configuration; this happens only while the video tab shows a non-empty grid.
        if (titleVideo.isSelected() && videoList.size() != 0) {
            rvVideoList.setAdapter(videoAdapter);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stores true only if every requested permission was granted, so a partial grant makes
        // initView ask again the next time it runs.
        settingsManager.setMediaPermission(PermissionRequester.allGranted(grantResults));
    }

    @Override
    public void onResume() {
        // With the click time reset here, list clicks within 500 ms of resuming are dropped by the
        // debounce in itemClickListener.
        lastClickTime = System.currentTimeMillis();
        super.onResume();

    }

    @OnClick({R2.id.image_exit, R2.id.title_video, R2.id.title_audio, R2.id.view_type, R2.id.time_reverse})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.image_exit) {
            finish();
        } else if (id == R.id.title_video) {
            showTab(true);
        } else if (id == R.id.title_audio) {
            showTab(false);
        } else if (id == R.id.time_reverse) {
            // Selected means the grid currently shows reversed order; this branch returns to the
            // forward list from buildChartList.
            if (timeReverse.isSelected()) {//正序
                timeReverse.setSelected(false);
                List<VideoBean> list = buildChartList();
                videoAdapter = new VideoChartAdapter(this, list);
                videoAdapter.clickCallback = itemClickListener;
                GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
                layoutManager.setSpanSizeLookup(new VideoSpanLookup(this, layoutManager));
                rvVideoList.setLayoutManager(layoutManager);
                // The decoration is added only once; adding it on every rebuild would stack the
                // 14-unit spacing.
                if (rvVideoList.getItemDecorationCount() == 0) {
                    rvVideoList.addItemDecoration(new SpaceItemDecoration(14));
                }
                rvVideoList.setAdapter(videoAdapter);
            } else {// 倒序
                timeReverse.setSelected(true);
                List<VideoBean> list;
                // Reuses the cached reversed list once it has entries.
                if (reversedVideoList != null && reversedVideoList.size() > 0) {
                    list = reversedVideoList;
                } else {
                    reversedVideoList = new ArrayList<>();
                    // Walks videoList from the end, placing a header before the last video and
                    // before each video whose time differs from the one after it; times A, A, B
                    // give [header B, v2, header A, v1, v0].
                    for (int i = videoList.size(); --i >= 0; ) {
                        VideoBean bean = videoList.get(i);
                        if (i == videoList.size() - 1) {
                            VideoBean t = new VideoBean();
                            t.setLastTime(bean.getLastTime());
                            t.setTime(bean.getTime());
                            reversedVideoList.add(t);
                        } else if (!bean.getTime().equals(videoList.get(i + 1).getTime())) {
                            //其他情况
                            VideoBean t = new VideoBean();
                            t.setLastTime(bean.getLastTime());
                            t.setTime(bean.getTime());
                            reversedVideoList.add(t);
                        }
                        reversedVideoList.add(bean);
                    }
                    list = reversedVideoList;
                }
                videoAdapter = new VideoChartAdapter(this, list);
                videoAdapter.clickCallback = itemClickListener;
                GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
                // Both orders use VideoSpanLookup in the toggle and the inline lookup in showTab.
                layoutManager.setSpanSizeLookup(new VideoSpanLookup(this, layoutManager));
                rvVideoList.setLayoutManager(layoutManager);

                if (rvVideoList.getItemDecorationCount() == 0) {
                    rvVideoList.addItemDecoration(new SpaceItemDecoration(14));
                }
                rvVideoList.setAdapter(videoAdapter);
            }
        }
    }

    /**
     * Shows the video tab when isVideo is true and the audio tab otherwise, rebuilding that tab's
     * adapter from its loaded list; an empty list hides the tab's container and shows contEmpty
     * instead.
     */
    public final void showTab(boolean isVideo) {
        titleAudio.setSelected(!isVideo);
        titleVideo.setSelected(isVideo);
        contAudio.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        contVide.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // The order toggle appears only on the video tab and only when ResourceIds.isTablet() is
        // false.
        timeReverse.setVisibility(isVideo && !ResourceIds.isTablet() ? View.VISIBLE : View.GONE);
        if (isVideo) {
            contEmpty.setVisibility(videoList.size() == 0 ? View.VISIBLE : View.GONE);
            playVideoTips.setVisibility(videoList.size() == 0 ? View.GONE : View.VISIBLE);
            if (videoList.size() != 0) {
                // Entering the video tab always resets to forward order, matching the list built
                // below.
                timeReverse.setSelected(false);
                List<VideoBean> list = buildChartList();
                videoAdapter = new VideoChartAdapter(this, list);
                videoAdapter.clickCallback = itemClickListener;
                GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
                // Header rows take all 4 spans, while video items and any position past
                // videoChartList.size() take one span each.
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // view type 1 is a time header spanning the whole row
                        return (position < videoChartList.size()) && (videoAdapter.getItemViewType(position) == 1) ? layoutManager.getSpanCount() : 1;
                    }
                });
                rvVideoList.setLayoutManager(layoutManager);
                if (rvVideoList.getItemDecorationCount() == 0) {
                    rvVideoList.addItemDecoration(new SpaceItemDecoration(14));
                }
                rvVideoList.setAdapter(videoAdapter);
            } else {
                // Also hides the toggle made visible above, since an empty grid has nothing to
                // reorder.
                timeReverse.setVisibility(View.GONE);
                contVide.setVisibility(View.GONE);
            }
        } else {
            contEmpty.setVisibility(audioList.size() == 0 ? View.VISIBLE : View.GONE);
            playVideoTips.setVisibility(audioList.size() == 0 ? View.GONE : View.VISIBLE);
            if (audioList.size() != 0) {
                // A new adapter is created on every switch to this tab; audio has no header rows,
                // so a plain vertical list is used.
                audioAdapter = new AudioListAdapter(this, audioList);
                audioAdapter.callback = itemClickListener;
                rvAudioList.setLayoutManager(new LinearLayoutManager(this));
                rvAudioList.setAdapter(audioAdapter);
            } else {
                contAudio.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the forward video list with header beans inserted, each carrying only the time and
     * lastTime of the video it precedes. A header goes before the first video and before each
     * video whose time differs from the previous one, so times A, A, B give [header A, v0, v1,
     * header B, v2]. An empty videoList gives an empty list, which is rebuilt on the next call
     * because the cache check needs entries.
     */
    public final List<VideoBean> buildChartList() {
        if (videoChartList != null && videoChartList.size() > 0) return videoChartList;
        videoChartList = new ArrayList<>();
        for (int i = 0; i < videoList.size(); i++) {
            VideoBean bean = videoList.get(i);
            if (i == 0) {// 第一个
                VideoBean t = new VideoBean();
                t.setLastTime(bean.getLastTime());
                t.setTime(bean.getTime());
                videoChartList.add(t);
            } else if (!bean.getTime().equals(videoList.get(i - 1).getTime())) {
                //其他情况
                VideoBean t = new VideoBean();
                t.setLastTime(bean.getLastTime());
                t.setTime(bean.getTime());
                videoChartList.add(t);
            }
            videoChartList.add(bean);
        }
        return videoChartList;
    }
}
