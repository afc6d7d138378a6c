/*
 * Handles the disconnect control of a connected-user row. It restarts the floating ball's
 * auto-hide timer. It then queues a ClientStateTask for the user's client id on ThreadPoolManager,
 * so the socket send leaves the click thread. No local user state or icon is changed here.
 */
package app.core.core.floating;

import android.view.View;

import cn.synenia.jkf.connectedmanager.ConnectedListAdapter;
import cn.synenia.jkf.connectedmanager.ConnectedUser;

import java.util.Objects;

import screen.common.common.util.ThreadPoolManager;

public final class DisconnectClickListener implements View.OnClickListener {
    public final ConnectedListAdapter.ConnectedListHolder holder;

    public final ConnectedUser user;

    @Override
    public final void onClick(View v) {
        ConnectedListAdapter.ConnectedListHolder holder = this.holder;
        ConnectedUser user = this.user;
        FloatingBallManager.getInstance(holder.adapter.context).scheduleAutoHide();
        ConnectedListAdapter adapter = holder.adapter;
        // The client id is read at click time, not at construction.
        long client = user.getClient();
        Objects.requireNonNull(adapter);
        ThreadPoolManager.getInstance()
                .execute(new ClientStateTask(adapter, client));
    }

    public DisconnectClickListener(ConnectedListAdapter.ConnectedListHolder holder, ConnectedUser user) {
        this.holder = holder;
        this.user = user;
    }
}
