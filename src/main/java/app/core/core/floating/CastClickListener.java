/*
 * Handles a click on a connected user's cast control in the floating list. Every click first
 * restarts the floating ball's auto-hide timer. The branch is chosen by the enabled flag fixed at
 * construction. When enabled and the user is sharing, it queues a SendLongCommandTask for the
 * user's client on ThreadPoolManager and greys out the cast icon. When not enabled, it queues a
 * SendLongAltCommandTask. In both branches the send runs on a pool thread, not the click thread.
 */
package app.core.core.floating;

import cn.synenia.jkf.R;
import android.view.View;

import cn.synenia.jkf.connectedmanager.ConnectedListAdapter;
import cn.synenia.jkf.connectedmanager.ConnectedUser;

import java.util.Objects;

import screen.common.common.util.ThreadPoolManager;

public final class CastClickListener implements View.OnClickListener {
    public final ConnectedListAdapter.ConnectedListHolder holder;

    /**
     * Fixed when the listener is built, so the row needs a new listener to switch branches.
     */
    public final boolean enabled;

    public final ConnectedUser user;

    /**
     * Row whose cast icon is changed; may differ from holder, which only supplies the adapter and
     * context.
     */
    public final ConnectedListAdapter.ConnectedListHolder castHolder;

    @Override
    public final void onClick(View v) {
        ConnectedListAdapter.ConnectedListHolder holder = this.holder;
        boolean enabled = this.enabled;
        ConnectedUser user = this.user;
        ConnectedListAdapter.ConnectedListHolder castHolder = this.castHolder;
        FloatingBallManager.getInstance(holder.adapter.context).scheduleAutoHide();

        if (enabled) {
            // Enabled but not sharing: the click only reschedules auto-hide and sends nothing.
            if (user.isShare()) {
                ConnectedListAdapter adapter = holder.adapter;
                long client = user.getClient();
                Objects.requireNonNull(adapter);
                ThreadPoolManager.getInstance()
                        .execute(new SendLongCommandTask(adapter, client));
                // The icon is disabled right after queueing, without waiting for the task to run.
                castHolder.imageCast.setImageResource(R.drawable.floating_cast_disabled);
                castHolder.imageCast.setEnabled(false);
            }
        } else {
            ConnectedListAdapter adapter = holder.adapter;
            long client = user.getClient();
            Objects.requireNonNull(adapter);
            ThreadPoolManager.getInstance()
                    .execute(new SendLongAltCommandTask(adapter, client));
        }
    }

    public CastClickListener(ConnectedListAdapter.ConnectedListHolder holder, boolean enabled, ConnectedUser user, ConnectedListAdapter.ConnectedListHolder castHolder) {
        this.holder = holder;
        this.enabled = enabled;
        this.user = user;
        this.castHolder = castHolder;
    }
}
