/*
 * Reacts to the mirror split toggle. It restarts the session's auto-hide timer, stores the new
 * state under the "mirrorSplitType" preference, then queues a SendMirrorSplitTypeTask on the
 * shared dispatcher to report it.
 */
package app.core.common.session;

import android.widget.CompoundButton;

import app.core.common.task.TaskDispatcher;

public final class MirrorSplitTypeListener implements CompoundButton.OnCheckedChangeListener {
    public final FloatingSession session;

    public MirrorSplitTypeListener(FloatingSession session) {
        this.session = session;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        session.scheduleAutoHide();
        session.settings.preferences.edit().putBoolean("mirrorSplitType", isChecked).apply();
        TaskDispatcher.getInstance().execute(new SendMirrorSplitTypeTask(session));
    }
}
