/*
 * Connects a VideoListViewHolder's view fields to the views of an inflated row, and later clears
 * them. The constructor looks up each required view by id and casts it to the field's type. unbind
 * may run only once, since a second call finds target null and throws.
 */
package cn.synenia.jkf.multimedia.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;

public class VideoListAdapter$VideoListViewHolder_ViewBinding implements Unbinder {
  public VideoListAdapter.VideoListViewHolder target;

  @UiThread
  public VideoListAdapter$VideoListViewHolder_ViewBinding(VideoListAdapter.VideoListViewHolder target,
      View source) {
    this.target = target;

    // If an id is missing from source, the lookup throws, and the quoted field name appears in the
    // message.
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.btnScreen = Utils.findRequiredViewAsType(source, R.id.btn_screen, "field 'btnScreen'", Button.class);
    target.imageVideo = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'imageVideo'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textDuration = Utils.findRequiredViewAsType(source, R.id.text_duration, "field 'textDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.VideoListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.textDate = null;
    target.btnScreen = null;
    target.imageVideo = null;
    target.textName = null;
    target.textDuration = null;
  }
}
