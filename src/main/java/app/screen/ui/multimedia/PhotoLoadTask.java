/*
 * Applies a loaded folder list to the photo activity: it hides and clears the waiting image, then,
 * only while the activity's isActive flag is still false, stores a non-empty folder list, selects
 * the first folder and shows either the list or the chart view.
 */
package app.screen.ui.multimedia;

import android.view.View;

import cn.synenia.jkf.multimedia.PhotoActivity;

import java.util.List;

public final class PhotoLoadTask implements Runnable {
    public final PhotoActivity activity;
    public final List folders;

    public PhotoLoadTask(PhotoActivity activity, List folders) {
        this.activity = activity;
        this.folders = folders;
    }

    @Override
    public void run() {
        PhotoActivity activity = this.activity;
        List folders = this.folders;

        // The waiting image is hidden and cleared on every run, even when the rest is skipped.
        activity.loadWaitImageView.setVisibility(View.GONE);
        activity.loadWaitImageView.setImageDrawable(null);
        if (!activity.isActive) {//相同情况都仅处理第一次变化
            activity.isActive = true;
            if (folders != null && !folders.isEmpty()) {
                activity.folders = folders;
                activity.selectFolder(0);
                // The check box state picks the view: checked shows the list, unchecked shows the
                // chart.
                if (activity.checkLayout.isChecked()) {
                    activity.showListView();
                } else {
                    activity.showChartView();
                }
            }
        }
    }
}
