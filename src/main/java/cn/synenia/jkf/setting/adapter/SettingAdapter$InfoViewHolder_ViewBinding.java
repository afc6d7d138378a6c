/*
 * Binds an InfoViewHolder's name and info text views to the views of one inflated row, and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name plus the _ViewBinding suffix.
 */
package cn.synenia.jkf.setting.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;

public class SettingAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  public SettingAdapter.InfoViewHolder target;

  @UiThread
  public SettingAdapter$InfoViewHolder_ViewBinding(SettingAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a TextView.
    target.textSettingName = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'textSettingName'", TextView.class);
    target.textSettingInfo = Utils.findRequiredViewAsType(source, R.id.tv_setting_info, "field 'textSettingInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of silently repeating.
    this.target = null;

    target.textSettingName = null;
    target.textSettingInfo = null;
  }
}
