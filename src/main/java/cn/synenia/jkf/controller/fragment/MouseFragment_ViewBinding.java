/*
 * Attaches MouseFragment's touchpad and touch-point fields to views found under the given root and
 * nulls them on unbind. Each lookup throws if its id is missing or the view has the wrong type,
 * and a second unbind throws IllegalStateException.
 */
package cn.synenia.jkf.controller.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;
import cn.synenia.jkf.widget.MouseTouchpadView;

public class MouseFragment_ViewBinding implements Unbinder {
  public MouseFragment target;

  @UiThread
  public MouseFragment_ViewBinding(MouseFragment target, View source) {
    this.target = target;

    target.mouseTouchpadView = Utils.findRequiredViewAsType(source, R.id.mouseTouchpadView, "field 'mouseTouchpadView'", MouseTouchpadView.class);
    target.touchPoint = Utils.findRequiredViewAsType(source, R.id.touch_point, "field 'touchPoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MouseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above instead of touching the
    // fragment again.
    this.target = null;

    target.mouseTouchpadView = null;
    target.touchPoint = null;
  }
}
