/*
 * Click handler for one audio list row. It holds the row's view holder, bean and position, all
 * captured when the listener was built. On click it passes that bean and position to the adapter's
 * callback, if one is set. The callback is read at click time, so setting or clearing it after the
 * listener is built still takes effect.
 */
package app.screen.ui.multimedia.adapter;

import android.view.View;

import cn.synenia.jkf.multimedia.adapter.AudioListAdapter;
import cn.synenia.jkf.multimedia.bean.AudioBean;
import app.media.core.ui.listener.callback.BeanClickCallback;

public final class AudioItemClickListener implements View.OnClickListener {
    public final AudioListAdapter.AudioListViewHolder viewHolder;
    public final AudioBean bean;
    public final int position;
    @Override
    public final void onClick(View v) {
        AudioListAdapter.AudioListViewHolder viewHolder = this.viewHolder;
        AudioBean bean = this.bean;
        int position = this.position;

        BeanClickCallback callback = viewHolder.adapter.callback;
        if (callback != null) {
            callback.onItemClick(bean, position);
        }
    }
    public AudioItemClickListener(AudioListAdapter.AudioListViewHolder viewHolder, AudioBean bean, int position) {
        this.viewHolder = viewHolder;
        this.bean = bean;
        this.position = position;
    }
}
