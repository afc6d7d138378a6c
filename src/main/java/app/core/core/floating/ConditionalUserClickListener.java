/*
 * Click handler for a user row in the floating panel's connected list. After filtering repeated
 * taps, it picks its path from the connected flag fixed when the row was bound.
 */
package app.core.core.floating;

import android.view.View;

import cn.synenia.jkf.R;
import cn.synenia.jkf.connectedmanager.ConnectedListAdapter;
import cn.synenia.jkf.connectedmanager.ConnectedUser;

import screen.common.common.util.ThreadPoolManager;
import app.core.core.controller.CommonUtils;

public final class ConditionalUserClickListener implements View.OnClickListener {
	public final ConnectedListAdapter.ConnectedListHolder holder;
	public final boolean connected;
	public final ConnectedUser user;

	/**
	 * All three values are final, so a row whose state changes needs a new listener.
	 */
	public ConditionalUserClickListener(ConnectedListAdapter.ConnectedListHolder holder, boolean connected, ConnectedUser user) {
		this.holder = holder;
		this.connected = connected;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		// Taps that CommonUtils.isRepeatClickDefault flags are dropped, so a quick double tap does
		// not queue the client command twice.
		if (CommonUtils.isRepeatClickDefault(v)) {
			return;
		}

		// A connected entry only shows the connect_used toast; others reschedule auto-hide and run
		// ClientCommandTask (0x9012) on the pool.
		if (connected) {
			CommonUtils.showShortToast(holder.adapter.context, holder.adapter.context.getResources().getString(R.string.connect_used));
		} else {
			FloatingBallManager.getInstance(holder.adapter.context).scheduleAutoHide();

			ThreadPoolManager.getInstance().execute(new ClientCommandTask(holder.adapter, user.getClient()));
		}
	}
}
