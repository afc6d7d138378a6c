/*
 * Binds the views of one connected-user row to the fields of a ConnectedListHolder and later
 * releases them. The constructor looks up each view in the row by id and stores it in the matching
 * holder field. unbind drops the link to the holder, nulls every field and may run only once.
 */
package cn.synenia.jkf.connectedmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.synenia.jkf.R;

public class ConnectedListAdapter$ConnectedListHolder_ViewBinding implements Unbinder {
  public ConnectedListAdapter.ConnectedListHolder target;

  /**
   * Every lookup is required: a missing id or a view of another type ends in an exception whose
   * message uses the given field description. The row layout must therefore hold all seven ids
   * with these view types.
   */
  @UiThread
  public ConnectedListAdapter$ConnectedListHolder_ViewBinding(
      ConnectedListAdapter.ConnectedListHolder target, View source) {
    this.target = target;

    target.textNumber = Utils.findRequiredViewAsType(source, R.id.textNumber, "field 'textNumber'",
        TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.imageLock = Utils.findRequiredViewAsType(source, R.id.imageLock, "field 'imageLock'", ImageView.class);
    target.imageSpeaker = Utils.findRequiredViewAsType(source, R.id.imageSpeaker, "field 'imageSpeaker'", ImageView.class);
    target.imageCast = Utils.findRequiredViewAsType(source, R.id.imageCast, "field 'imageCast'", ImageView.class);
    target.imageReverseCast = Utils.findRequiredViewAsType(source, R.id.imageReverseCast, "field 'imageReverseCast'", ImageView.class);
    target.imageDisconnect = Utils.findRequiredViewAsType(source, R.id.imageDisconnect, "field 'imageDisconnect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectedListAdapter.ConnectedListHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of succeeding
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNumber = null;
    target.textName = null;
    target.imageLock = null;
    target.imageSpeaker = null;
    target.imageCast = null;
    target.imageReverseCast = null;
    target.imageDisconnect = null;
  }
}
