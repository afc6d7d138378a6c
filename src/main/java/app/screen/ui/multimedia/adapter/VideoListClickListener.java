/*
 * Forwards a click on a video list row to the list adapter's click callback, along with its video
 * and the position fixed at construction.
 */
package app.screen.ui.multimedia.adapter;

import android.view.View;

import cn.synenia.jkf.multimedia.adapter.VideoListAdapter;
import cn.synenia.jkf.multimedia.bean.VideoBean;

import app.media.core.ui.listener.callback.BeanClickCallback;

public final class VideoListClickListener implements View.OnClickListener {
    public final VideoListAdapter.VideoListViewHolder holder;
    public final VideoBean video;
    public final int position;

    public VideoListClickListener(VideoListAdapter.VideoListViewHolder holder, VideoBean video, int position) {
        this.holder = holder;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        VideoListAdapter.VideoListViewHolder holder = this.holder;
        VideoBean video = this.video;
        int position = this.position;
        // Fetching the callback on each click lets it change after binding; with no callback set
        // nothing happens.
        BeanClickCallback clickCallback = holder.outer.clickCallback;
        if (clickCallback != null) {
            clickCallback.onItemClick(video, position);
        }
    }
}
