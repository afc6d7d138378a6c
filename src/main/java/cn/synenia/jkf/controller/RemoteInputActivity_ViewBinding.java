/*
 * Binds RemoteInputActivity's views. The constructor stores the RemoteEditText on target and
 * routes debounced image_exit clicks to target.onViewClicked, keeping that view in backView.
 * unbind clears both and throws if it is called a second time.
 */
package cn.synenia.jkf.controller;

import cn.synenia.jkf.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.synenia.jkf.widget.RemoteEditText;

public class RemoteInputActivity_ViewBinding implements Unbinder {
  public RemoteInputActivity target;

  public View backView;

  @UiThread
  public RemoteInputActivity_ViewBinding(final RemoteInputActivity target, View source) {
    this.target = target;

    View view;
    // Throws if edit_input is missing or is not a RemoteEditText, so the layout must use that
    // widget.
    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", RemoteEditText.class);
    view = Utils.findRequiredView(source, R.id.image_exit, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check makes a repeat call fail here, before it reaches backView, which the first
    // call already cleared.
    RemoteInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editInput = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
