/*
 * Click listener that dismisses the ReceiveDialogHolder passed to its constructor, whichever view
 * was clicked.
 */
package screen.share.app.ui.task;

import android.view.View;

import app.screen.share.ui.main.dialog.ReceiveDialogHolder;

public final class FileDialogClickListener implements View.OnClickListener {
    public final ReceiveDialogHolder dialog;

    public FileDialogClickListener(ReceiveDialogHolder st) {
        this.dialog = st;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
