/*
 * Wires SettingActivity's views. The constructor fills rvSettingList and attaches debouncing click
 * listeners that forward clicks on image_exit, button_server_agreement and button_privacy_policy
 * to onViewClicked. The three clicked views are kept in fields so unbind can detach their
 * listeners and drop every reference; a second unbind throws IllegalStateException.
 */
package cn.synenia.jkf.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public View view2131296560;

  public View view2131296863;

  public View view2131296859;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.rvSettingList = Utils.findRequiredViewAsType(source, R.id.rv_setting_list, "field 'rvSettingList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_exit, "field 'imageExit' and method 'onViewClicked'");
    // castView checks that the exit view is an ImageView, though only the plain View is kept.
    Utils.castView(view, R.id.image_exit, "field 'imageExit'", ImageView.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_server_agreement, "method 'onViewClicked'");
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_privacy_policy, "method 'onViewClicked'");
    view2131296859 = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSettingList = null;

    // Listeners are set to null before the fields are cleared, so the views no longer hold
    // references back to the activity.
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
  }
}
