/*
 * Shows a short toast on the listener's activity with the dialog_fileshare_permission_denied
 * string, wrapped as a Runnable so callers can post it to the UI thread.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.ServerEventListener;

import app.screen.share.CommonHelper.CommonUtils;

public final class ShowMessageRunnable2 implements Runnable {
	public final ServerEventListener outer;

	public ShowMessageRunnable2(final ServerEventListener outer ) {
		super();
		this.outer = outer;
	}

	@Override
	public void run() {
		CommonUtils.showShortToast(outer.activity,
				outer.activity.getString(R.string.dialog_fileshare_permission_denied));

	}
}
