/*
 * Connects InvitationDialog's title field and its two button click handlers to views found in the
 * given source view. It is created by ButterKnife.bind(this) in InvitationDialog.onCreate, and
 * unbind releases everything it connected.
 */
package cn.synenia.jkf.screenshare.phone.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.synenia.jkf.screenshare.phone.R;

public class InvitationDialog_ViewBinding implements Unbinder {
  public InvitationDialog target;

  public View btnDecline;

  public View btnConfirm;

  @UiThread
  public InvitationDialog_ViewBinding(final InvitationDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_decline, "method 'onViewClicked'");
    btnDecline = view;
    // The debouncing listener filters out rapid repeat clicks before passing the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    btnDecline.setOnClickListener(null);
    btnDecline = null;
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
