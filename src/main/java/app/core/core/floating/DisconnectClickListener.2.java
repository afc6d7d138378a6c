package app.core.core.floating;

import android.view.View;

import cn.synenia.jkf.connectedmanager.ConnectedListAdapter;
import cn.synenia.jkf.connectedmanager.ConnectedUser;

import screen.common.common.util.ThreadPoolManager;

public final class DisconnectClickListener implements View.OnClickListener {
	public final ConnectedListAdapter.ConnectedListHolder holder;
	public final ConnectedUser user;


	public DisconnectClickListener(ConnectedListAdapter.ConnectedListHolder holder, ConnectedUser user) {
		this.holder = holder;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		// Restarts the floating ball's auto-hide timer, then runs ClientStateTask for this user's
		// client on the shared pool, not the click thread.
		FloatingBallManager.getInstance(holder.adapter.context).scheduleAutoHide();

		ThreadPoolManager.getInstance().execute(new ClientStateTask(holder.adapter, user.getClient()));
	}
}
