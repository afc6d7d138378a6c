/*
 * Binds the single date label of a video date-title row and clears it on unbind, which can run
 * once only because a second call finds target null and throws.
 */
package cn.synenia.jkf.multimedia.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.synenia.jkf.multimedia.R;

public class VideoChartAdapter$VideoListTextViewHolder_ViewBinding implements Unbinder {
  public VideoChartAdapter.VideoListTextViewHolder target;

  @UiThread
  public VideoChartAdapter$VideoListTextViewHolder_ViewBinding(VideoChartAdapter.VideoListTextViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the title layout has no text_date view or that view is not a
    // TextView.
    target.dateText = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'dateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChartAdapter.VideoListTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateText = null;
  }
}
