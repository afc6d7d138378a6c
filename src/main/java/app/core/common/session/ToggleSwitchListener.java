/*
 * Handles the second option switch by restarting auto-hide, saving the checked state, and queuing
 * a task that sends it.
 */
package app.core.common.session;

import android.widget.CompoundButton;

import app.core.common.task.TaskDispatcher;

public final class ToggleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final FloatingSession session;

    public ToggleSwitchListener(FloatingSession session) {
        this.session = session;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        session.scheduleAutoHide();
        // This write must come before the task is queued, because SendOptionStateTask reads the
        // value back from settings rather than taking isChecked.
        session.settings.setSecondOption(isChecked);
        TaskDispatcher.getInstance().execute(new SendOptionStateTask(session));
    }
}
