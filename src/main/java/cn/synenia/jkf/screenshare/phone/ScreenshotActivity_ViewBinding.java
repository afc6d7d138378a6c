/*
 * Binds views from the inflated layout under source into a ScreenshotActivity's fields, and routes
 * clicks on four text views and the exit image to the activity's single onViewClicked handler. The
 * constructor looks up each id and casts it where an activity field receives it. It also keeps its
 * own reference to every clickable view so that unbind can detach the listeners later. unbind is
 * meant to run once on the UI thread; afterwards the activity's view fields are null, and a second
 * call throws.
 */
package cn.synenia.jkf.screenshare.phone;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;
import cn.synenia.jkf.widget.ZoomImageView;

public class ScreenshotActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views and callbacks; unbind sets this to null, which is how a
   * repeated unbind is detected.
   */
  public ScreenshotActivity target;

  /**
   * These view references are held apart from the activity's fields so that unbind can still reach
   * each view and remove its listener.
   */
  public View screenShotTextView;

  public View deleteTextView;

  public View watchTextView;

  public View shareTextView;

  public View imageExitView;

  @UiThread
  public ScreenshotActivity_ViewBinding(final ScreenshotActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, and the quoted
    // text names the field in the message, so the layout and the activity must stay in step.
    target.imageNoScreenshot = Utils.findRequiredViewAsType(source, R.id.image_no_screenshot, "field 'imageNoScreenshot'", ImageView.class);
    target.textNoScreenshot = Utils.findRequiredViewAsType(source, R.id.text_no_screenshot, "field 'textNoScreenshot'", TextView.class);
    target.imageScreenshotShow = Utils.findRequiredViewAsType(source, R.id.image_screenshot_show, "field 'imageScreenshotShow'", ZoomImageView.class);
    target.rvScreenshotList = Utils.findRequiredViewAsType(source, R.id.rv_screenshot_list, "field 'rvScreenshotList'", RecyclerView.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
    // The view is fetched as a plain View first so that the same instance fills the typed field
    // and receives the listener.
    view = Utils.findRequiredView(source, R.id.screen_shot_text, "field 'screenShotText' and method 'onViewClicked'");
    target.screenShotText = Utils.castView(view, R.id.screen_shot_text, "field 'screenShotText'", TextView.class);
    screenShotTextView = view;
    // All five listeners forward to one handler, which has to tell the buttons apart by the id of
    // v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_text, "field 'deleteText' and method 'onViewClicked'");
    target.deleteText = Utils.castView(view, R.id.delete_text, "field 'deleteText'", TextView.class);
    deleteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_text, "field 'watchText' and method 'onViewClicked'");
    target.watchText = Utils.castView(view, R.id.watch_text, "field 'watchText'", TextView.class);
    watchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_text, "field 'shareText' and method 'onViewClicked'");
    target.shareText = Utils.castView(view, R.id.share_text, "field 'shareText'", TextView.class);
    shareTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The exit image only gets a click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.image_exit, "method 'onViewClicked'");
    imageExitView = view;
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
    ScreenshotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before anything else, so a second call fails the null check above instead of
    // touching views that have already been released.
    this.target = null;

    target.imageNoScreenshot = null;
    target.textNoScreenshot = null;
    target.imageScreenshotShow = null;
    target.rvScreenshotList = null;
    target.flProgress = null;
    target.screenShotText = null;
    target.deleteText = null;
    target.watchText = null;
    target.shareText = null;

    // Each listener captures the activity, so it is removed as well as the reference dropped;
    // otherwise a view that outlives the activity would keep it reachable.
    screenShotTextView.setOnClickListener(null);
    screenShotTextView = null;
    deleteTextView.setOnClickListener(null);
    deleteTextView = null;
    watchTextView.setOnClickListener(null);
    watchTextView = null;
    shareTextView.setOnClickListener(null);
    shareTextView = null;
    imageExitView.setOnClickListener(null);
    imageExitView = null;
  }
}
