/*
 * Fills MouseSensitivityDialog's SeekBar field from the dialog's view and clears it again on
 * unbind. The constructor fails when a required view id is missing or has another type.
 */
package cn.synenia.jkf.controller.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;

public class MouseSensitivityDialog_ViewBinding implements Unbinder {
  public MouseSensitivityDialog target;

  @UiThread
  public MouseSensitivityDialog_ViewBinding(MouseSensitivityDialog target, View source) {
    this.target = target;

    target.mouseSensitivity = Utils.findRequiredViewAsType(source, R.id.mouse_sensitivity, "field 'mouseSensitivity'", SeekBar.class);
    TextView titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MouseSensitivityDialog target = this.target;
    // A second unbind throws instead of passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mouseSensitivity = null;
  }
}
