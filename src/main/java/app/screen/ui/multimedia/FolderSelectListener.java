/*
 * Forwards a folder choice from the photo folder dialog to the photo activity, passing the
 * selected type to selectFolder unchanged.
 */
package app.screen.ui.multimedia;

import cn.synenia.jkf.multimedia.PhotoActivity;
import cn.synenia.jkf.multimedia.dialog.PhotoFolderDialog;

public final class FolderSelectListener implements PhotoFolderDialog.OnFolderSelectedListener {
    public final PhotoActivity activity;

    public FolderSelectListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(int type) {
        activity.selectFolder(type);
    }
}
