/*
 * Fills the five view fields of a photo row holder from its inflated item view and clears them
 * again on unbind. The constructor resolves each id inside the given source view, so the row
 * layout must contain all five. unbind nulls the fields and refuses a second call, because by then
 * target is already null.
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

import cn.synenia.jkf.multimedia.R;

public class PhotoListAdapter$PhotoListViewHolder_ViewBinding implements Unbinder {
  public PhotoListAdapter.PhotoListViewHolder target;

  @UiThread
  public PhotoListAdapter$PhotoListViewHolder_ViewBinding(PhotoListAdapter.PhotoListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, citing the quoted field, when the id is missing
    // from source or the view found is not of the given class.
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.btnScreen = Utils.findRequiredViewAsType(source, R.id.btn_screen, "field 'btnScreen'", Button.class);
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textSize = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'textSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoListAdapter.PhotoListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDate = null;
    target.btnScreen = null;
    target.imagePhoto = null;
    target.textName = null;
    target.textSize = null;
  }
}
