/*
 * Empties the item list held by the file adapter of the listener's activity when run.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.ServerEventListener;

public final class ClearListRunnable implements Runnable {
	public final ServerEventListener outer;

	public ClearListRunnable(final ServerEventListener outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.activity.fileAdapter.items.clear();
	}
}
