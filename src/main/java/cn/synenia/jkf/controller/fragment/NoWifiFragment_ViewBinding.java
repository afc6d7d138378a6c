/*
 * Wires the btn_no_wifi view under the given root to NoWifiFragment.onViewClicked. It keeps that
 * view so unbind can remove the listener, because the fragment itself holds no reference to the
 * button.
 */
package cn.synenia.jkf.controller.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;

public class NoWifiFragment_ViewBinding implements Unbinder {
  public NoWifiFragment target;

  public View viewBtnNoWifi;

  @UiThread
  public NoWifiFragment_ViewBinding(final NoWifiFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_no_wifi, "method 'onViewClicked'");
    viewBtnNoWifi = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap opens the settings screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnNoWifi.setOnClickListener(null);
    viewBtnNoWifi = null;
  }
}
