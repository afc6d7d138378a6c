/*
 * Runnable that completes a pending show of a ContentLoadingProgressBar.
 */
package support.widget.progress;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ShowProgressTask implements Runnable {
	public final ContentLoadingProgressBar bar;

	public ShowProgressTask(ContentLoadingProgressBar bar) {
		this.bar = bar;
	}

	@Override
	public void run() {
		bar.mPostedShow = (false);
		// The pending flag is cleared either way, but if dismissed, the view stays hidden and no
		// start time is recorded.
		if (!bar.mDismissed) {
			bar.mStartTime = (System.currentTimeMillis());
			bar.setVisibility(View.VISIBLE);
		}
	}
}
