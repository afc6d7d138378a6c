/*
 * Gives each grid position its column span for the video list, asking videoAdapter for the item
 * type; full-row items get the whole span count.
 */
package app.screen.ui.multimedia;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.synenia.jkf.multimedia.VideoWithAudioActivity;

public class VideoSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final VideoWithAudioActivity activity;
    public final GridLayoutManager layoutManager;

    public VideoSpanLookup(VideoWithAudioActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // items of view type 1 take the whole row
        if (position < activity.videoChartList.size() &&
                activity.videoAdapter.getItemViewType(position) == 1) {
            return layoutManager.getSpanCount();
        }
        // The size bound comes from videoChartList, and positions at or beyond it get one column
        // without the adapter being asked.
        return 1;
    }
}
