/*
 * Click listener that closes the given AdDialog on any click without setting its markedDismiss
 * flag.
 */
package app.cache.task.task.ui.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final AdDialog dialog;

    public DismissClickListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
