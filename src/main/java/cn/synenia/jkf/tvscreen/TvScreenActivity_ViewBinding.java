/*
 * Connects TvScreenActivity to its inflated layout. The constructor fetches the surface, the tool
 * group and the container into the activity, and wires nine buttons so that each click reaches
 * target.onViewClicked. Four of those buttons are also stored as ImageButton fields on the
 * activity. The binder keeps every button's View so that unbind can strip the listeners and clear
 * the activity's fields. The constructor must see a fully inflated layout, and unbind may be
 * called only once.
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
 * Binds the TV screen layout's views into TvScreenActivity and routes the tool buttons' clicks
 * to onViewClicked (the @BindView/@OnClick set of the activity).
 */
public class TvScreenActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind finds it empty and throws.
   */
  public TvScreenActivity target;

  /**
   * Per-button View references, kept only so that unbind can detach each listener; none of them is
   * read anywhere else.
   */
  public View btnBackView;

  public View btnHideView;

  public View btnNextView;

  public View btnPrevView;

  public View btnTouchView;

  public View btnZoomView;

  public View btnAnnotationView;

  public View btnClearView;

  public View btnScreenshotView;

  @UiThread
  public TvScreenActivity_ViewBinding(final TvScreenActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is absent or has the wrong type, so every one of these views
    // must exist in the TV screen layout.
    target.tvScreenSurface = Utils.findRequiredViewAsType(source, R.id.tv_screen_surface, "field 'tvScreenSurface'", SurfaceView.class);
    target.groupTools = Utils.findRequiredViewAsType(source, R.id.group_tools, "field 'groupTools'", Group.class);
    target.surfaceContainer = Utils.findRequiredViewAsType(source, R.id.surface_container, "field 'surfaceContainer'", FrameLayout.class);
    // Back, next, previous, clear and screenshot are click-only: their id is required, but no
    // field on the activity receives them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // The shared handler receives the clicked View, so onViewClicked must branch on its id. The
    // debouncing base class ignores clicks that come in while an earlier click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Hide, touch, zoom and annotation both fill an ImageButton field and forward clicks, which is
    // why their lookup text names a field and a method.
    view = Utils.findRequiredView(source, R.id.btn_hide, "field 'btnHide' and method 'onViewClicked'");
    target.btnHide = Utils.castView(view, R.id.btn_hide, "field 'btnHide'", ImageButton.class);
    btnHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prev, "method 'onViewClicked'");
    btnPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_touch, "field 'btnTouch' and method 'onViewClicked'");
    target.btnTouch = Utils.castView(view, R.id.btn_touch, "field 'btnTouch'", ImageButton.class);
    btnTouchView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screenshot, "method 'onViewClicked'");
    btnScreenshotView = view;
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
    // The null check below makes a repeated unbind fail loudly instead of working on fields that
    // are already cleared.
    TvScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same seven activity fields the constructor set, cleared so the activity no longer holds
    // views from this layout.
    target.tvScreenSurface = null;
    target.groupTools = null;
    target.btnHide = null;
    target.btnTouch = null;
    target.btnZoom = null;
    target.btnAnnotation = null;
    target.surfaceContainer = null;

    // The listeners go before the references. Nulling a field first would leave its listener
    // attached and still pointing at the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnHideView.setOnClickListener(null);
    btnHideView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnPrevView.setOnClickListener(null);
    btnPrevView = null;
    btnTouchView.setOnClickListener(null);
    btnTouchView = null;
    btnZoomView.setOnClickListener(null);
    btnZoomView = null;
    btnAnnotationView.setOnClickListener(null);
    btnAnnotationView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnScreenshotView.setOnClickListener(null);
    btnScreenshotView = null;
  }
}
