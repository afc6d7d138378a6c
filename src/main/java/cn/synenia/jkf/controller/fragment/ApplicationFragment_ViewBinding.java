/*
 * Binds ApplicationFragment's RecyclerView and clears it on unbind. After onDestroyView, rvAppList
 * is null and notifyAppList only stores the new list.
 */
package cn.synenia.jkf.controller.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;

public class ApplicationFragment_ViewBinding implements Unbinder {
  public ApplicationFragment target;

  @UiThread
  public ApplicationFragment_ViewBinding(ApplicationFragment target, View source) {
    this.target = target;

    target.rvAppList = Utils.findRequiredViewAsType(source, R.id.rv_app_list, "field 'rvAppList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationFragment target = this.target;
    // Guards against a double unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAppList = null;
  }
}
