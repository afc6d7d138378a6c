/*
 * Fills the photo image field of a photo row holder from its row view, and clears it again on
 * unbind. A second unbind is refused because the stored holder is dropped first.
 */
package cn.synenia.jkf.multimedia.adapter;

import cn.synenia.jkf.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhotoChartAdapter$PhotoChartViewHolder_ViewBinding implements Unbinder {
  public PhotoChartAdapter.PhotoChartViewHolder target;

  @UiThread
  public PhotoChartAdapter$PhotoChartViewHolder_ViewBinding(
      PhotoChartAdapter.PhotoChartViewHolder target, View source) {
    this.target = target;

    // The lookup fails at once if the row has no such id or it is not an image view.
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoChartAdapter.PhotoChartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePhoto = null;
  }
}
