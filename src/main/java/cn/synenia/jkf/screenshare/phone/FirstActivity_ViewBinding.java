/*
 * Binds FirstActivity's views and click handlers through ButterKnife. The constructor looks up
 * required views in the source view and stores four of them in the activity's fields. It attaches
 * debounced click listeners to six views, all routed to FirstActivity.onViewClicked, and keeps
 * each clicked view in a field. unbind clears the activity fields and detaches every listener; a
 * second call throws.
 */
package cn.synenia.jkf.screenshare.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public FirstActivity target;

  /**
   * Each of these view fields holds one click target bound in the constructor, so that unbind can
   * later remove its listener.
   */
  public View view2131296879;

  public View view2131296582;

  public View view2131296585;

  public View view2131296576;

  public View view2131296579;

  public View view2131296562;

  @UiThread
  public FirstActivity_ViewBinding(final FirstActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw rather than leave a field null when the id is absent or the view has
    // another type. The quoted description is what that error names.
    target.firstViewPager = Utils.findRequiredViewAsType(source, R.id.first_view_pager, "field 'firstViewPager'", ViewPager.class);
    // wifi_connect_info is both stored as wifiInfo and clickable, so it is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.wifi_connect_info, "field 'wifiInfo' and method 'onViewClicked'");
    target.wifiInfo = Utils.castView(view, R.id.wifi_connect_info, "field 'wifiInfo'", TextView.class);
    view2131296879 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after another. Every listener
    // here passes the clicked view itself, so onViewClicked must tell the six views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.client_edit, "field 'editText'", EditText.class);
    target.wifiImage = Utils.findRequiredViewAsType(source, R.id.wifi_image, "field 'wifiImage'", ImageView.class);
    // The remaining five views are click targets only and are never stored on the activity.
    view = Utils.findRequiredView(source, R.id.face_to_face_confirm, "method 'onViewClicked'");
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_to_face_choose_connect_way, "method 'onViewClicked'");
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equal_wlan_choose_connect_way, "method 'onViewClicked'");
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equal_wlan_confirm, "method 'onViewClicked'");
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_desc, "method 'onViewClicked'");
    view2131296562 = view;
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
    // The target is copied to a local first, so its fields can still be cleared after this.target
    // is nulled.
    FirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four fields set in the constructor are cleared here.
    target.firstViewPager = null;
    target.wifiInfo = null;
    target.editText = null;
    target.wifiImage = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners hold the target activity.
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
  }
}
