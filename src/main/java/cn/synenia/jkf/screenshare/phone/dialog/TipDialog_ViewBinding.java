/*
 * Binds TipDialog's seven views from a source view and routes its two button clicks to the
 * dialog's onViewClicked. Each button is looked up once and the same view serves both as the field
 * and as the click target. Both buttons are also kept in their own fields so that unbind can
 * remove their listeners. Unbind clears every view field on the dialog and fails if it is called a
 * second time.
 */
package cn.synenia.jkf.screenshare.phone.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.synenia.jkf.screenshare.phone.R;

public class TipDialog_ViewBinding implements Unbinder {
  public TipDialog target;

  public View view2131296378;

  public View view2131296343;

  @UiThread
  public TipDialog_ViewBinding(final TipDialog target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-view error explains why
    // each is needed.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    // castView checks that the view is a Button and throws, naming the field, if it is not.
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
    // The divider views are bound as plain View, so no type check is needed.
    target.dividingVertical = Utils.findRequiredView(source, R.id.dividingVertical, "field 'dividingVertical'");
    target.dividingTitle = Utils.findRequiredView(source, R.id.dividingTitle, "field 'dividingTitle'");
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of touching views that are
    // already cleared.
    this.target = null;

    target.btnOk = null;
    target.btnCancel = null;
    target.textTip = null;
    target.dividingVertical = null;
    target.dividingTitle = null;
    target.text_title = null;
    target.layoutMain = null;

    // Removing the listeners drops the anonymous classes that still reference the dialog through
    // the captured target.
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
  }
}
