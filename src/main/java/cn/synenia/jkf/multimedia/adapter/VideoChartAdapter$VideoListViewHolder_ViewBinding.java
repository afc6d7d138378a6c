/*
 * Binds three views of a video row, the thumbnail, the duration label and the screen image button,
 * into a VideoListViewHolder and nulls them on unbind. A fourth id, btn_screen, is only checked,
 * so the row layout must still contain it as a TextView.
 */
package cn.synenia.jkf.multimedia.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.synenia.jkf.multimedia.R;

public class VideoChartAdapter$VideoListViewHolder_ViewBinding implements Unbinder {
  public VideoChartAdapter.VideoListViewHolder target;

  @UiThread
  public VideoChartAdapter$VideoListViewHolder_ViewBinding(VideoChartAdapter.VideoListViewHolder target,
      View source) {
    this.target = target;

    // the view must exist even though no field keeps it
    Utils.findRequiredViewAsType(source, R.id.btn_screen, "field 'btnScreen'", TextView.class);
    // Each required lookup throws IllegalStateException naming the field if its id is absent or
    // the view is of another class.
    target.imgBtnScreen = Utils.findRequiredViewAsType(source, R.id.imgBtn_screen, "field 'imgBtnScreen'", ImageButton.class);
    target.imageVideo = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'imageVideo'", ImageView.class);
    target.textDuration = Utils.findRequiredViewAsType(source, R.id.text_duration, "field 'textDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChartAdapter.VideoListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // btnScreen is left out here since no field ever received it.
    target.imgBtnScreen = null;
    target.imageVideo = null;
    target.textDuration = null;
  }
}
