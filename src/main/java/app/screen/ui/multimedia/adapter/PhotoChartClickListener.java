/*
 * Passes a click on a photo chart cell to the adapter's click callback, with the photo and
 * position captured when the listener was made.
 */
package app.screen.ui.multimedia.adapter;

import android.view.View;

import cn.synenia.jkf.multimedia.adapter.PhotoChartAdapter;
import cn.synenia.jkf.multimedia.bean.PhotoBean;

import app.media.core.ui.listener.callback.BeanClickCallback;

public final class PhotoChartClickListener implements View.OnClickListener {
    public final PhotoChartAdapter.PhotoChartViewHolder holder;
    public final PhotoBean photo;
    public final int position;

    public PhotoChartClickListener(PhotoChartAdapter.PhotoChartViewHolder holder, PhotoBean photo, int position) {
        this.holder = holder;
        this.photo = photo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PhotoChartAdapter.PhotoChartViewHolder holder = this.holder;
        PhotoBean photo = this.photo;
        int position = this.position;

        // The callback is read from the adapter at click time, so one set after binding is still
        // used; when it is null the click does nothing.
        BeanClickCallback clickCallback = holder.outer.clickCallback;
        if (clickCallback != null){
            clickCallback.onItemClick(photo, position);
        }
    }
}
