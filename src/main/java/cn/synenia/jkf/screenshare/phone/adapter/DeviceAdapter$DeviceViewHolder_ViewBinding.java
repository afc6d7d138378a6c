/*
 * Puts a device row's name text and selection icon onto a DeviceAdapter.DeviceViewHolder by
 * looking them up in the row view, and clears them again on unbind. The constructor fills the
 * fields, and unbind may then succeed once, because a second call finds target already null and
 * throws.
 */
package cn.synenia.jkf.screenshare.phone.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;
import cn.synenia.jkf.widget.LimitMarqueeTextView;

public class DeviceAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
  public DeviceAdapter.DeviceViewHolder target;

  @UiThread
  public DeviceAdapter$DeviceViewHolder_ViewBinding(DeviceAdapter.DeviceViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.textDeviceName = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'textDeviceName'", LimitMarqueeTextView.class);
    target.imageSelect = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'imageSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAdapter.DeviceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the view fields is what makes a repeated unbind fail the null check
    // above.
    this.target = null;

    target.textDeviceName = null;
    target.imageSelect = null;
  }
}
