package screen.share.app.ui.task;

import cn.synenia.jkf.fileshare.FileShareDialog;
import cn.synenia.jkf.fileshare.FileShareIndex;
import cn.synenia.jkf.screenshare.phone.MainActivity;

/**
 * The FileShareDialog's host: the main screen and the index of the files the peer offers.
 */
public final class FileShareCallback implements FileShareDialog.ShareHost {
    public final MainActivity activity;
    public final FileShareIndex fileIndex;

    public FileShareCallback(MainActivity activity, FileShareIndex fileIndex) {
        this.activity = activity;
        this.fileIndex = fileIndex;
    }
}
