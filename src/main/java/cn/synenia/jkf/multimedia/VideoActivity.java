/*
 * Lists the videos returned by mediaQuery.loadVideos in a RecyclerView, or shows a placeholder
 * image and text when there are none. Tapping an item starts AudioVideoPlayActivity with the bean
 * and its position. Taps closer than 500 ms apart are ignored, and onResume restarts that window,
 * so a tap right after returning to this screen is dropped too.
 */
package cn.synenia.jkf.multimedia;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.synenia.jkf.multimedia.adapter.VideoListAdapter;
import cn.synenia.jkf.multimedia.bean.BaseBean;
import cn.synenia.jkf.multimedia.bean.VideoBean;
import cn.synenia.jkf.multimedia.play.AudioVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import app.media.core.ui.listener.callback.BeanClickCallback;

public class VideoActivity extends BaseMultimediaActivity {

    @BindView(R.id.rv_video_list)
    public RecyclerView rvVideoList;
    @BindView(R.id.image_no_video)
    public ImageView imageNoVideo;
    @BindView(R.id.text_no_video)
    public TextView textNoVideo;


    public List<VideoBean> videoList = new ArrayList<>();
    /**
     * Time of the last accepted tap or of the last resume, in milliseconds since the epoch.
     */
    public long lastClickTime = 0;

    public BeanClickCallback itemClickListener = new BeanClickCallback() {
        @Override
        public <E extends BaseBean> void onItemClick(E e, int position) {
            long curClickTime = System.currentTimeMillis();
            // Example: with the last tap accepted at 10000, a tap at 10300 gives 300 < 500 and is
            // ignored; a tap at 10600 passes and resets the mark.
            if ((curClickTime - lastClickTime) < 500) {
                return;
            } else {
                lastClickTime = System.currentTimeMillis();
            }
            // Items that are not VideoBean still reset the debounce time but open nothing.
            if (e instanceof VideoBean){
                Intent intent = new Intent(VideoActivity.this, AudioVideoPlayActivity.class);
                intent.putExtra("intent_type", 3000);
                intent.putExtra("intent_audios_videos", e);
                intent.putExtra("intent_position", position);
                startActivity(intent);
            }
        }
    };

    @Override
    public int getRootViewId() {
        return R.id.video_root_layout;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_video_list);
        // Must follow setContentView so the bound views exist in the activity's layout.
        ButterKnife.bind(this);

        videoList = mediaQuery.loadVideos(this);
        // The same list goes to fileShareManager whether or not it is empty.
        fileShareManager.setFiles(videoList);

        // With no videos the adapter is never attached, so the RecyclerView stays empty behind the
        // placeholder.
        if (videoList.size() == 0) {
            imageNoVideo.setVisibility(View.VISIBLE);
            textNoVideo.setVisibility(View.VISIBLE);
        } else {
            VideoListAdapter adapter = new VideoListAdapter(this,videoList);
            //设置item点击监听
            adapter.clickCallback = itemClickListener;

            LinearLayoutManager llm = new LinearLayoutManager(this);
            rvVideoList.setLayoutManager(llm);
            rvVideoList.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        lastClickTime = System.currentTimeMillis();
        super.onResume();
    }

    @OnClick({R.id.image_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_exit:
                finish();
                break;
        }
    }
}
