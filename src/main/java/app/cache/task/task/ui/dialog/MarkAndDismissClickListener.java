/*
 * Closes the given AdDialog on click after first marking it as dismissed.
 */
package app.cache.task.task.ui.dialog;

import android.view.View;

public class MarkAndDismissClickListener implements View.OnClickListener {
    public final AdDialog dialog;

    public MarkAndDismissClickListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Set before dismiss so that code run during dismissal already sees the flag.
        dialog.markedDismiss = true;
        dialog.dismiss();
    }
}
