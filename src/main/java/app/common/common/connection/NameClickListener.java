package app.common.common.connection;

import android.view.View;

import app.core.core.floating.FloatingBallManager;
import cn.synenia.jkf.connectedmanager.ConnectedListAdapter;
import cn.synenia.jkf.connectedmanager.ConnectedUser;

/**
 * Tap on a user's nickname in the floating panel. Like every row action it restarts the panel's
 * auto-hide countdown; the phone has no command to rename another client.
 */
public final class NameClickListener implements View.OnClickListener {
    public final ConnectedListAdapter.ConnectedListHolder holder;
    public final ConnectedUser user;

    public NameClickListener(ConnectedListAdapter.ConnectedListHolder holder, ConnectedUser user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        FloatingBallManager.getInstance(holder.adapter.context).scheduleAutoHide();
    }
}
