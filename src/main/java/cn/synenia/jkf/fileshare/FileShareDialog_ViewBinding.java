/*
 * Wires FileShareDialog to its layout in the ButterKnife style. The constructor looks up the four
 * views, then sends clicks on the cancel and confirm views to onViewClicked through debouncing
 * listeners. unbind clears every reference and listener and may only run once.
 */
package cn.synenia.jkf.fileshare;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;

public class FileShareDialog_ViewBinding implements Unbinder {
  public FileShareDialog target;

  public View viewCancel;

  public View viewConfirm;

  @UiThread
  public FileShareDialog_ViewBinding(final FileShareDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired* helpers throw if the view id is absent or of the wrong type, so a layout
    // change fails at bind time rather than later.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
    target.tvFileTip = Utils.findRequiredViewAsType(source, R.id.tv_file_tip, "field 'tvFileTip'", TextView.class);
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on confirm does not
    // start downloads twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewConfirm = view;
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
    FileShareDialog target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.textTip = null;
    target.tvFileTip = null;
    target.tvTipTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
