/*
 * Toggles the lock state of a connected user from the floating list. A click first restarts
 * auto-hide. For a user who isn't sharing, it shows the disabled icon and a toast and stops.
 * Otherwise it flips the user's lock flag, updates the row icon and reports to
 * ConnectedUserManager. It then queues a SendLongFlagTask whose boolean matches the new lock
 * state.
 */
package app.core.core.floating;

import cn.synenia.jkf.R;
import android.content.Context;
import android.view.View;

import cn.synenia.jkf.connectedmanager.ConnectedListAdapter;
import cn.synenia.jkf.connectedmanager.ConnectedUser;

import java.util.Objects;

import screen.common.common.util.ThreadPoolManager;
import app.core.core.controller.CommonUtils;

public final class LockClickListener implements View.OnClickListener {
    public final ConnectedListAdapter.ConnectedListHolder holder;

    public final ConnectedUser user;

    public final ConnectedListAdapter.ConnectedListHolder itemHolder;

    @Override
    public final void onClick(View v) {
        ConnectedListAdapter.ConnectedListHolder holder = this.holder;
        ConnectedUser user = this.user;
        ConnectedListAdapter.ConnectedListHolder itemHolder = this.itemHolder;

        FloatingBallManager.getInstance(holder.adapter.context).scheduleAutoHide();

        // Locking is only possible while the user is sharing.
        if (!user.isShare()) {
            // Returns before touching the lock flag, the manager or the socket. A non-sharing
            // user's lock state therefore stays as it was.
            itemHolder.imageLock.setImageResource(R.drawable.floating_lock_disabled);
            Context context = holder.adapter.context;
            CommonUtils.showShortToast(context, context.getString(R.string.str_only_casting_selectable));
            return;
        }

        // Order is: local flag, icon, manager, then the queued send. The UI and manager reflect
        // the new state before the send runs.
        if (user.isLock()) {
            user.setLock(false);
            itemHolder.imageLock.setImageResource(R.drawable.floating_lock_off);
            // When unlocking, the manager gets -1L instead of a client id.
            ConnectedUserManager.getInstance(holder.adapter.context).updateLock(-1L);
            ConnectedListAdapter adapter = holder.adapter;
            long client = user.getClient();
            Objects.requireNonNull(adapter);
            ThreadPoolManager.getInstance()
                    .execute(new SendLongFlagTask(adapter, client, false));
        } else {
            user.setLock(true);
            itemHolder.imageLock.setImageResource(R.drawable.floating_lock_on);
            // When locking, the manager gets this user's client id.
            ConnectedUserManager.getInstance(holder.adapter.context).updateLock(user.getClient());
            ConnectedListAdapter adapter = holder.adapter;
            long client = user.getClient();
            Objects.requireNonNull(adapter);
            ThreadPoolManager.getInstance()
                    .execute(new SendLongFlagTask(adapter, client, true));
        }
    }

    public LockClickListener(ConnectedListAdapter.ConnectedListHolder holder, ConnectedUser user, ConnectedListAdapter.ConnectedListHolder itemHolder) {
        this.holder = holder;
        this.user = user;
        this.itemHolder = itemHolder;
    }
}
