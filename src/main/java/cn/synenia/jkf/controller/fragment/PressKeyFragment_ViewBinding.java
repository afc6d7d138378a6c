/*
 * Connects seven PressKeyFragment button views, found under the given root by id, to the single
 * onViewClicked handler. It passes the clicked view so the fragment can switch on its id. Each
 * view is kept in its own field so unbind can detach the listeners and drop the references, and
 * unbind throws if the binding was already cleared.
 */
package cn.synenia.jkf.controller.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;

public class PressKeyFragment_ViewBinding implements Unbinder {
  public PressKeyFragment target;

  public View viewExitUpStart;

  public View viewBkvDown;

  public View viewBkvLeft;

  public View viewBkvOk;

  public View viewIvMenu;

  public View viewIvVolumeAdd;

  public View viewIvVolumeMinus;

  @UiThread
  public PressKeyFragment_ViewBinding(final PressKeyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is absent from the inflated layout, so the portrait and
    // landscape layouts must both contain all seven ids.
    view = Utils.findRequiredView(source, R.id.exit_up_start, "method 'onViewClicked'");
    viewExitUpStart = view;
    // Each button gets its own debouncing listener, and rapid repeat clicks are dropped, so one
    // tap yields one vibration and one key message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, which the fragment's switch uses to pick the key code.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bkv_down, "method 'onViewClicked'");
    viewBkvDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bkv_left, "method 'onViewClicked'");
    viewBkvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bkv_ok, "method 'onViewClicked'");
    viewBkvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onViewClicked'");
    viewIvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volume_add, "method 'onViewClicked'");
    viewIvVolumeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volume_minus, "method 'onViewClicked'");
    viewIvVolumeMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the listeners are removed, so a repeated call throws at the check
    // above without touching the views.
    target = null;

    viewExitUpStart.setOnClickListener(null);
    viewExitUpStart = null;
    viewBkvDown.setOnClickListener(null);
    viewBkvDown = null;
    viewBkvLeft.setOnClickListener(null);
    viewBkvLeft = null;
    viewBkvOk.setOnClickListener(null);
    viewBkvOk = null;
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewIvVolumeAdd.setOnClickListener(null);
    viewIvVolumeAdd = null;
    viewIvVolumeMinus.setOnClickListener(null);
    viewIvVolumeMinus = null;
  }
}
