/*
 * Checks that a FirstDeviceAdapter's view holds a screen-mirror ImageView and a search-device
 * TextView, throwing during construction if either is missing or of another type. No view is
 * stored on the target, so unbind only drops the target reference.
 */
package cn.synenia.jkf.screenshare.phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;

public class FirstDeviceAdapter_ViewBinding implements Unbinder {
  public FirstDeviceAdapter target;

  @UiThread
  public FirstDeviceAdapter_ViewBinding(FirstDeviceAdapter target, View source) {
    this.target = target;

    // The views are only looked up to verify that they exist
    Utils.findRequiredViewAsType(source, R.id.iv_app_bar_screen_mirror, "field 'imageView'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_app_bar_search_device, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
