/*
 * Fills an AppListViewHolder's icon and name fields from its item view, throwing if either id is
 * missing or has another type. unbind nulls both fields once and throws on a second call.
 */
package cn.synenia.jkf.controller.adapter;

import cn.synenia.jkf.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppListAdapter$AppListViewHolder_ViewBinding implements Unbinder {
  public AppListAdapter.AppListViewHolder target;

  @UiThread
  public AppListAdapter$AppListViewHolder_ViewBinding(AppListAdapter.AppListViewHolder target, View source) {
    this.target = target;
    // source is the item view that AppListViewHolder's constructor passes to ButterKnife.bind.
    target.imageAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'imageAppIcon'", ImageView.class);
    target.textAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'textAppName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListAdapter.AppListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imageAppIcon = null;
    target.textAppName = null;
  }
}
