/*
 * Binds a SwitchViewHolder's title text view and Switch to the views of one inflated row, and
 * clears them on unbind. ButterKnife.bind in the holder's constructor locates this class by the
 * holder's binary name plus the _ViewBinding suffix.
 */
package cn.synenia.jkf.setting.adapter;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;

public class SettingAdapter$SwitchViewHolder_ViewBinding implements Unbinder {
  public SettingAdapter.SwitchViewHolder target;

  @UiThread
  public SettingAdapter$SwitchViewHolder_ViewBinding(SettingAdapter.SwitchViewHolder target,
      View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textTitle'", TextView.class);
    // The view with id switch_right must be a Switch, or this required lookup fails.
    target.switchRight = Utils.findRequiredViewAsType(source, R.id.switch_right, "field 'switchRight'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAdapter.SwitchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means unbind works once; a repeated call hits the check
    // above.
    this.target = null;

    target.textTitle = null;
    target.switchRight = null;
  }
}
