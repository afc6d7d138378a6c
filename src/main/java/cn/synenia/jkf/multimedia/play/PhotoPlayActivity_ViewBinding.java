/*
 * Connects PhotoPlayActivity's annotated view fields and its click handler to the inflated layout.
 * The constructor looks up each required view by id and fills the five view fields. It then puts a
 * debounced click listener on five buttons, all forwarding to onViewClicked, and keeps those
 * buttons so unbind can detach them. unbind clears fields and listeners and can run only once.
 */
package cn.synenia.jkf.multimedia.play;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import cn.synenia.jkf.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * target stays set until unbind sets it to null, which is also how a second unbind is detected.
 */
public class PhotoPlayActivity_ViewBinding implements Unbinder {
  public PhotoPlayActivity target;

  public View view2131296341;

  public View view2131296384;

  public View view2131296385;

  public View view2131296375;

  public View view2131296371;

  @UiThread
  public PhotoPlayActivity_ViewBinding(final PhotoPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type.
    target.vpPhotoList = Utils.findRequiredViewAsType(source, R.id.vp_photo_list, "field 'vpPhotoList'", ViewPager.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottom_controller = Utils.findRequiredViewAsType(source, R.id.bottom_controller, "field 'bottom_controller'", ConstraintLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296341 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rotate_left, "method 'onViewClicked'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rotate_right, "method 'onViewClicked'");
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_previous, "method 'onViewClicked'");
    view2131296371 = view;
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
    PhotoPlayActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPhotoList = null;
    target.flProgress = null;
    target.toolbar = null;
    target.bottom_controller = null;
    target.layoutMain = null;

    // Removing the listeners means the buttons no longer reach the activity after unbinding.
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
  }
}
