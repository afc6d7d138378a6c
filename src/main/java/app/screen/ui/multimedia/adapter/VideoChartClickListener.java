/*
 * Passes a click on a video chart item to the chart adapter's click callback, with the video bean
 * and position fixed at construction.
 */
package app.screen.ui.multimedia.adapter;

import android.view.View;

import cn.synenia.jkf.multimedia.adapter.VideoChartAdapter;
import cn.synenia.jkf.multimedia.bean.VideoBean;

import app.media.core.ui.listener.callback.BeanClickCallback;

public final class VideoChartClickListener implements View.OnClickListener {
        public final VideoChartAdapter.VideoListViewHolder holder;
        public final VideoBean video;
        public final int position;

        public VideoChartClickListener(VideoChartAdapter.VideoListViewHolder holder, VideoBean video, int position) {
            this.holder = holder;
            this.video = video;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            VideoChartAdapter.VideoListViewHolder holder = this.holder;
            VideoBean video = this.video;
            int position = this.position;

            // The callback is looked up at click time, so one set after binding takes effect; if
            // none is set the click is ignored.
            BeanClickCallback clickCallback = holder.outer.clickCallback;
            if (clickCallback != null){
                clickCallback.onItemClick(video, position);
            }
        }
    }
