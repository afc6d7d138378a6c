/*
 * Connects MobileScreenActivity to its inflated layout. The constructor looks up each required
 * view in source, stores the typed ones in the activity's fields, and gives every tool button a
 * listener that forwards the click to target.onViewClicked. Each button's View is also kept in a
 * field of this binder so that unbind can later detach its listener. The constructor runs on the
 * UI thread once the layout exists, and unbind may run only once; a second call throws.
 */
package cn.synenia.jkf.tvscreen;

import android.view.View;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.Group;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;

/**
 * Binds the mobile screen layout's views into MobileScreenActivity and routes the tool buttons'
 * clicks to onViewClicked (the @BindView/@OnClick set of the activity).
 */
public class MobileScreenActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public MobileScreenActivity target;

  /**
   * One View field per click target, nine in all, including the five buttons with no typed field
   * in the activity, so that unbind can remove every listener.
   */
  public View btnTouchView;

  public View btnZoomView;

  public View btnAnnotationView;

  public View btnScreenshotView;

  public View btnCloseView;

  public View btnHideView;

  public View btnToolMenuView;

  public View btnToolReturnView;

  public View btnToolHomeView;

  @UiThread
  public MobileScreenActivity_ViewBinding(final MobileScreenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted field text in the message, when the id is
    // missing or the view is not a SurfaceView. A layout mismatch therefore fails here at bind
    // time rather than as a later null field.
    target.tvScreenSurface = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'tvScreenSurface'", SurfaceView.class);
    target.groupTools = Utils.findRequiredViewAsType(source, R.id.group_tools, "field 'groupTools'", Group.class);
    target.surfaceContainer = Utils.findRequiredViewAsType(source, R.id.CV_layoutTool, "field 'surfaceContainer'", FrameLayout.class);
    // Looked up once as a plain View, so the same object serves both the typed activity field and
    // the click binding. castView then checks that it really is an ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_touch, "field 'btnTouch' and method 'onViewClicked'");
    target.btnTouch = Utils.castView(view, R.id.btn_touch, "field 'btnTouch'", ImageButton.class);
    btnTouchView = view;
    // All nine listeners call the same onViewClicked, which has to tell the buttons apart by v's
    // id. The debouncing base class ignores a click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoom, "field 'btnZoom' and method 'onViewClicked'");
    target.btnZoom = Utils.castView(view, R.id.btn_zoom, "field 'btnZoom'", ImageButton.class);
    btnZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_annotation, "field 'btnAnnotation' and method 'onViewClicked'");
    target.btnAnnotation = Utils.castView(view, R.id.btn_annotation, "field 'btnAnnotation'", ImageButton.class);
    btnAnnotationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Screenshot, close and the three tool-menu buttons are bound for clicks only, so the activity
    // gets no field for them.
    view = Utils.findRequiredView(source, R.id.btn_screenshot, "method 'onViewClicked'");
    btnScreenshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hide, "field 'btnHide' and method 'onViewClicked'");
    target.btnHide = Utils.castView(view, R.id.btn_hide, "field 'btnHide'", ImageButton.class);
    btnHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tool_menu, "method 'onViewClicked'");
    btnToolMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tool_return, "method 'onViewClicked'");
    btnToolReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tool_home, "method 'onViewClicked'");
    btnToolHomeView = view;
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
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity's fields.
    MobileScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven activity fields the constructor assigned are cleared. Click-only buttons have
    // nothing on the activity side.
    target.tvScreenSurface = null;
    target.groupTools = null;
    target.surfaceContainer = null;
    target.btnHide = null;
    target.btnTouch = null;
    target.btnZoom = null;
    target.btnAnnotation = null;

    // Every binder field was set by the constructor, so none is null here. Removing each listener
    // drops the anonymous class's reference to the activity before the field itself is nulled.
    btnTouchView.setOnClickListener(null);
    btnTouchView = null;
    btnZoomView.setOnClickListener(null);
    btnZoomView = null;
    btnAnnotationView.setOnClickListener(null);
    btnAnnotationView = null;
    btnScreenshotView.setOnClickListener(null);
    btnScreenshotView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnHideView.setOnClickListener(null);
    btnHideView = null;
    btnToolMenuView.setOnClickListener(null);
    btnToolMenuView = null;
    btnToolReturnView.setOnClickListener(null);
    btnToolReturnView = null;
    btnToolHomeView.setOnClickListener(null);
    btnToolHomeView = null;
  }
}
