/*
 * Shows a closable floating window whose text is the share-to string filled with the given file
 * name; the listener's outer activity supplies both the context and the string.
 */
package app.screen.ui.multimedia;

import cn.synenia.jkf.R;
import cn.synenia.jkf.multimedia.FileActivity;

import app.common.base.ui.view.floating.FloatingCloseWindow;

public final class ShareTipRunnable implements Runnable {
    public final FileActivity.FileShareListener source;
    public final String fileName;

    public ShareTipRunnable(FileActivity.FileShareListener source, String fileName) {
        this.source = source;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        new FloatingCloseWindow(source.outer, source.outer.getString(R.string.str_file_share_to, fileName)).show();
    }
}
