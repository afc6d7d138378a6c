/*
 * Shows videos in a RecyclerView where the list itself mixes date-title entries and video entries.
 * getItemViewType marks an entry as a video row (0) when it has a display duration and as a title
 * row (1) otherwise. onCreateViewHolder then inflates the matching layout and onBindViewHolder
 * fills it. Video rows load the file through Glide, show the duration and attach a screen
 * listener; title rows show the entry's time.
 */
package cn.synenia.jkf.multimedia.adapter;

import cn.synenia.jkf.R;
import com.bumptech.glide.Glide;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.synenia.jkf.multimedia.R2;
import cn.synenia.jkf.multimedia.bean.VideoBean;

import java.io.File;
import java.util.List;

import app.screen.ui.multimedia.adapter.RoundCornerTransformation;
import app.screen.ui.multimedia.adapter.VideoChartClickListener;
import app.media.core.ui.listener.callback.BeanClickCallback;

public class VideoChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * The order of entries and the placement of title entries are up to the caller; the adapter
     * renders them in list order.
     */
    public List<VideoBean> videos;
    public BeanClickCallback clickCallback;

    public VideoChartAdapter(Context context, List<VideoBean> videos) {
        this.context = context;
        this.videos = videos;
    }



    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For entries [title with no duration, video "01:20", video "00:45"] the types are 1, 0,
        // 0.
        if (videos.get(position).getShowDuration() !=null){
            return 0;
        }else {
            return 1;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only yields 0 or 1, so one of the first two cases is taken.
        switch (viewType){
            case 0:
                return inflateViewHolder(parent);
            case 1:
                return inflateTextViewHolder(parent);
            default:
                return null;
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the entry so that the cast in each case matches the
        // holder created for that type.
        int viewType = getItemViewType(position);
        switch (viewType){
            case 0:
                VideoListViewHolder videoListViewHolder = (VideoListViewHolder)holder;
                VideoBean videoBean = videos.get(position);

                // video thumbnail
                String videoPath = videoBean.getPath();
                File file = new File(videoPath);
                // The path is loaded as a file URI, with a tenth-size preview first and rounded
                // corners, as in the photo list.
                Glide.with(context).load(Uri.fromFile(file)).thumbnail(0.1f)
                        .transform(new RoundCornerTransformation(20))
                        .into(videoListViewHolder.imageVideo);

                // video time
                videoListViewHolder.textDuration.setText(videoBean.getShowDuration());

                // screen button click
                videoListViewHolder.imgBtnScreen.setOnClickListener(new VideoChartClickListener(videoListViewHolder, videoBean, position));
                // Without this break, control would fall into case 1 and cast the video holder to
                // VideoListTextViewHolder, throwing ClassCastException.
                break;

            case 1:
                VideoListTextViewHolder videoListTextViewHolder = (VideoListTextViewHolder)holder;

                // date title
                videoListTextViewHolder.bindData(videos.get(position));
        }

    }


    public class VideoListViewHolder extends RecyclerView.ViewHolder {
        public final VideoChartAdapter outer = VideoChartAdapter.this;
        @BindView(R2.id.imgBtn_screen)
        public ImageButton imgBtnScreen;
        @BindView(R2.id.image_video)
        public ImageView imageVideo;
        @BindView(R.id.text_duration)
        public TextView textDuration;


        public VideoListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public class VideoListTextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.text_date)
        public TextView dateText;


        public VideoListTextViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        // bind date title
        private void bindData(VideoBean videoBean) {
            // The title text is the entry's time; by the view-type rule, this entry's duration is
            // null.
            dateText.setText(videoBean.getTime());
        }
    }


    // create view holder
    @NonNull
    private RecyclerView.ViewHolder inflateViewHolder(@NonNull ViewGroup dateBand) {
        // Both inflaters pass attachToRoot false because RecyclerView attaches rows itself; the
        // dateBand parameter is just the RecyclerView parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_chart, dateBand, false);
        return new VideoListViewHolder(view);
    }

    @NonNull
    private RecyclerView.ViewHolder inflateTextViewHolder(@NonNull ViewGroup dateBand) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_chart_text, dateBand, false);
        return new VideoListTextViewHolder(view);
    }

}
