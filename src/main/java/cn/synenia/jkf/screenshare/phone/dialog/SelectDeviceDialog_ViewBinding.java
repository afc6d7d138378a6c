/*
 * Binds SelectDeviceDialog's device list and Wi-Fi label from a source view. It routes both Cancel
 * and OK clicks to the dialog's onViewClicked, which tells them apart by id. The two button views
 * are kept in fields so that unbind can detach their listeners. Unbind also clears the dialog's
 * view fields and can succeed only once.
 */
package cn.synenia.jkf.screenshare.phone.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.synenia.jkf.screenshare.phone.R;

public class SelectDeviceDialog_ViewBinding implements Unbinder {
  public SelectDeviceDialog target;

  public View view2131296343;

  public View view2131296378;

  @UiThread
  public SelectDeviceDialog_ViewBinding(final SelectDeviceDialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, ButterKnife throws with this
    // description in the message.
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
    target.textInternet = Utils.findRequiredViewAsType(source, R.id.textInternet, "field 'textInternet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    view2131296343 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on OK cannot queue
    // the connect or switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    view2131296378 = view;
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
    SelectDeviceDialog target = this.target;
    // A second unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceList = null;
    target.textInternet = null;

    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
