/*
 * Runnable that completes a pending hide of a ContentLoadingProgressBar by clearing the hide flag
 * and start time, then hiding the view.
 */
package support.widget.progress;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public final class HideProgressTask implements Runnable {
	public final ContentLoadingProgressBar bar;

	public HideProgressTask(ContentLoadingProgressBar bar) {
		this.bar = bar;
	}

	@Override
	public void run() {
		bar.mPostedHide = (false);
		bar.mStartTime = (-1L);
		bar.setVisibility(View.GONE);
	}
}
