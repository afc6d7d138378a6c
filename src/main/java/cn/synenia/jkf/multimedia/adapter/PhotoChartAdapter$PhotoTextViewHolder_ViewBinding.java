/*
 * Fills the date text field of a date header holder from its row view, and clears it again on
 * unbind. A second unbind throws, because the stored holder is dropped first.
 */
package cn.synenia.jkf.multimedia.adapter;

import cn.synenia.jkf.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhotoChartAdapter$PhotoTextViewHolder_ViewBinding implements Unbinder {
  public PhotoChartAdapter.PhotoTextViewHolder target;

  @UiThread
  public PhotoChartAdapter$PhotoTextViewHolder_ViewBinding(
      PhotoChartAdapter.PhotoTextViewHolder target, View source) {
    this.target = target;

    // The lookup fails at once if the header row has no such id or it is not a text view.
    target.dateText = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'dateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoChartAdapter.PhotoTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateText = null;
  }
}
