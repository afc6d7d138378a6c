/*
 * Looks up the screenshot ImageView in a row view, stores it on a
 * ScreenshotAdapter.ScreenshotViewHolder, and clears it again when unbind is called.
 */
package cn.synenia.jkf.screenshare.phone.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;

public class ScreenshotAdapter$ScreenshotViewHolder_ViewBinding implements Unbinder {
  public ScreenshotAdapter.ScreenshotViewHolder target;

  @UiThread
  public ScreenshotAdapter$ScreenshotViewHolder_ViewBinding(ScreenshotAdapter.ScreenshotViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no image_screenshot view or that view is not an ImageView.
    target.imageScreenshot = Utils.findRequiredViewAsType(source, R.id.image_screenshot, "field 'imageScreenshot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenshotAdapter.ScreenshotViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw rather than touch the holder again.
    this.target = null;

    target.imageScreenshot = null;
  }
}
