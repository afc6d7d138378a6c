/*
 * Toggles a connected user's speaker state from the floating list. Each click restarts auto-hide
 * and flips the user's speaker flag. It swaps the on/off icon, queues a SpeakerStateTask carrying
 * the new state and reports to ConnectedUserManager. Unlike the lock toggle, there is no sharing
 * check. The task is queued before the manager is updated.
 */
package app.core.core.floating;

import cn.synenia.jkf.R;
import android.view.View;

import cn.synenia.jkf.connectedmanager.ConnectedListAdapter;
import cn.synenia.jkf.connectedmanager.ConnectedUser;

import java.util.Objects;

import screen.common.common.util.ThreadPoolManager;

public final class SpeakerClickListener implements View.OnClickListener {
    public final ConnectedListAdapter.ConnectedListHolder holder;

    public final ConnectedUser user;

    public final ConnectedListAdapter.ConnectedListHolder itemHolder;

    @Override
    public final void onClick(View v) {
        ConnectedListAdapter.ConnectedListHolder holder = this.holder;
        ConnectedUser user = this.user;
        ConnectedListAdapter.ConnectedListHolder itemHolder = this.itemHolder;
        FloatingBallManager.getInstance(holder.adapter.context).scheduleAutoHide();
        // The current flag decides the direction: true turns the speaker off, false turns it on.
        if (user.isSpeaker()) {
            user.setSpeaker(false);
            itemHolder.imageSpeaker.setImageResource(R.drawable.floating_speaker_off);
            ConnectedListAdapter adapter = holder.adapter;
            long client = user.getClient();
            Objects.requireNonNull(adapter);
            ThreadPoolManager.getInstance()
                    .execute(new SpeakerStateTask(adapter, client, false));
            // When turning off, the manager gets -1L instead of a client id.
            ConnectedUserManager.getInstance(holder.adapter.context).updateSpeaker(-1L);
        } else {
            user.setSpeaker(true);
            itemHolder.imageSpeaker.setImageResource(R.drawable.floating_speaker_on);
            ConnectedListAdapter adapter = holder.adapter;
            long client = user.getClient();
            Objects.requireNonNull(adapter);
            ThreadPoolManager.getInstance()
                    .execute(new SpeakerStateTask(adapter, client, true));
            // When turning on, the manager gets the client id, after the task was already queued.
            ConnectedUserManager.getInstance(holder.adapter.context).updateSpeaker(user.getClient());
        }
    }

    public SpeakerClickListener(ConnectedListAdapter.ConnectedListHolder holder, ConnectedUser user, ConnectedListAdapter.ConnectedListHolder itemHolder) {
        this.holder = holder;
        this.user = user;
        this.itemHolder = itemHolder;
    }
}
