/*
 * Click handler for one file list row. It keeps the view holder, file bean and position given to
 * its constructor. A click forwards the bean and position to the adapter's callback, or does
 * nothing when that callback is null. The adapter field is looked up on each click, not cached at
 * construction.
 */
package app.screen.ui.multimedia.adapter;

import android.view.View;

import cn.synenia.jkf.multimedia.adapter.FileListAdapter;
import cn.synenia.jkf.multimedia.bean.FileBean;
import app.media.core.ui.listener.callback.BeanClickCallback;

public final class FileItemClickListener implements View.OnClickListener {
    public final FileListAdapter.FileListViewHolder viewHolder;
    public final FileBean bean;
    public final int position;
    @Override
    public final void onClick(View it) {
        FileListAdapter.FileListViewHolder viewHolder = this.viewHolder;
        FileBean bean = this.bean;
        int position = this.position;

        BeanClickCallback callback = viewHolder.adapter.callback;
        if (callback != null) {
            callback.onItemClick(bean, position);
        }
    }
    public FileItemClickListener(FileListAdapter.FileListViewHolder viewHolder, FileBean bean, int position) {
        this.viewHolder = viewHolder;
        this.bean = bean;
        this.position = position;
    }
}
