/*
 * Binds AirMouseFragment's touchpad, touch point and center views from the inflated layout and
 * sets them back to null on unbind, which BaseFragment.onDestroyView calls. Code that runs later
 * must therefore null-check them, as initView does.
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

public class AirMouseFragment_ViewBinding implements Unbinder {
  public AirMouseFragment target;

  @UiThread
  public AirMouseFragment_ViewBinding(AirMouseFragment target, View source) {
    this.target = target;

    target.mouseTouchpadView = Utils.findRequiredViewAsType(source, R.id.mouseTouchpadView, "field 'mouseTouchpadView'", MouseTouchpadView.class);
    target.touchPoint = Utils.findRequiredViewAsType(source, R.id.touchPoint, "field 'touchPoint'", ImageView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirMouseFragment target = this.target;
    // unbind works once per binding; calling it again throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mouseTouchpadView = null;
    target.touchPoint = null;
    target.center = null;
  }
}
