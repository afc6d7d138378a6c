/*
 * Shows a list of VideoBean items in a RecyclerView, one item_video_list row per entry.
 * onCreateViewHolder hands off to createViewHolder, whose holder binds its views through
 * ButterKnife. onBindViewHolder then fills a holder from the entry at its position: a
 * rounded-corner thumbnail that Glide loads from the video file, the name, the display duration, a
 * click listener on the screen button and a date header. The list is stored, not copied, so
 * getItemCount and the date comparisons see whatever the caller's list holds when the RecyclerView
 * asks.
 */
package cn.synenia.jkf.multimedia.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.synenia.jkf.R;
import cn.synenia.jkf.multimedia.bean.VideoBean;

import java.io.File;
import java.util.List;

import app.screen.ui.multimedia.adapter.RoundCornerTransformation;
import app.screen.ui.multimedia.adapter.VideoListClickListener;
import app.media.core.ui.listener.callback.BeanClickCallback;
import screen.app.media.scanner.task.MediaScanner;
import screen.common.common.util.ResourceIds;

public class VideoListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<VideoBean> videoList;
    public BeanClickCallback clickCallback;

    public VideoListAdapter(Context context, List<VideoBean> videoList) {
        this.context = context;
        this.videoList = videoList;
        MediaScanner.getInstance(context);
    }

    @Override
    public int getItemCount() {
        // videoList must be set before the RecyclerView asks for a count; an empty list gives zero
        // rows.
        return videoList.size();
    }

    @NonNull
    public VideoListViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row layout params from parent but
        // leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false);
        return new VideoListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 绑定视图
        VideoListViewHolder viewHolder = (VideoListViewHolder) holder;
        VideoBean videoBean = videoList.get(position);
        String videoPath = videoBean.getPath();
        File videoFile = new File(videoPath);
        int[] resourceIds = ResourceIds.ids;
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(Uri.fromFile(videoFile));
        request.thumbnail(0.1f);
        float cornerScale = RoundCornerTransformation.radius;
        Context itemContext = context;
        // The image is rounded by a RoundCornerTransformation built with 20, applied before the
        // drawable is set into imageVideo; a new load into a recycled view replaces the earlier
        // one.
        request.transform(new RoundCornerTransformation(20))
                .into(viewHolder.imageVideo);
        viewHolder.textName.setText(videoBean.getName());
        viewHolder.textDuration.setText(videoBean.getShowDuration());

        // A new listener is made on every bind, so a recycled row's button carries this row's bean
        // and position rather than an older one.
        viewHolder.btnScreen.setOnClickListener(new VideoListClickListener(viewHolder, videoBean, position));

        // the date header is shown only on the first video of each day
        if (position == 0
            || !videoList.get(position).getTime().equals(videoList.get(position - 1).getTime())) {
            // For times "A", "A", "B" at positions 0 to 2, rows 0 and 2 show the header and row 1
            // hides it. GONE frees the space, and both branches are needed because recycled
            // holders keep their old visibility.
            viewHolder.textDate.setVisibility(View.VISIBLE);
            viewHolder.textDate.setText(videoList.get(position).getTime());
        } else {
            viewHolder.textDate.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public class VideoListViewHolder extends RecyclerView.ViewHolder {
        public final VideoListAdapter outer = VideoListAdapter.this;
        @BindView(R.id.image_video)
        public ImageView imageVideo;
        @BindView(R.id.text_name)
        public TextView textName;
        @BindView(R.id.text_duration)
        public TextView textDuration;
        @BindView(R.id.text_date)
        public TextView textDate;
        @BindView(R.id.btn_screen)
        public Button btnScreen;

        public VideoListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
