/*
 * Shows a short toast on the given main activity with the dialog_fileshare_permission_please
 * string, wrapped as a Runnable so callers can post it to the UI thread.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.screen.share.CommonHelper.CommonUtils;

public final class ShowAlertRunnable implements Runnable {
	public final MainActivity activity;

	public ShowAlertRunnable(final MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		CommonUtils.showShortToast(activity, activity.getString(R.string.dialog_fileshare_permission_please));
	}
}
