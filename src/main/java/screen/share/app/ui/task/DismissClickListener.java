/*
 * Click listener that closes the FileOpenDialog it was built with whenever it fires; the clicked
 * view is ignored.
 */
package screen.share.app.ui.task;

import android.view.View;

import app.screen.share.ui.task.dialog.FileOpenDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final FileOpenDialog dialog;

    public DismissClickListener(FileOpenDialog fileOpenDialog) {
        this.dialog = fileOpenDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
