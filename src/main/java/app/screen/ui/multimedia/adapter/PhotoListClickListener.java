/*
 * Passes a click on a photo list row to the list adapter's click callback, together with the photo
 * and position fixed at construction.
 */
package app.screen.ui.multimedia.adapter;

import android.view.View;

import cn.synenia.jkf.multimedia.adapter.PhotoListAdapter;
import cn.synenia.jkf.multimedia.bean.PhotoBean;

import app.media.core.ui.listener.callback.BeanClickCallback;

public final class PhotoListClickListener implements View.OnClickListener {
    public final PhotoListAdapter.PhotoListViewHolder holder;
    public final PhotoBean photo;
    public final int position;

    public PhotoListClickListener(PhotoListAdapter.PhotoListViewHolder holder, PhotoBean photo, int position) {
        this.holder = holder;
        this.photo = photo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PhotoListAdapter.PhotoListViewHolder holder = this.holder;
        PhotoBean photo = this.photo;
        int position = this.position;

        // Reading the callback on each click picks up later changes to it; a null callback makes
        // the click a no-op.
        BeanClickCallback clickCallback = holder.outer.clickCallback;
        if (clickCallback != null) {
            clickCallback.onItemClick(photo, position);
        }
    }
}
