package cn.synenia.jkf.screenshare.phone;

import app.common.core.util.play.FilePlayCallback;
import app.common.core.util.play.FilePlayHelper;
import app.core.core.controller.CommonUtils;
import cn.synenia.jkf.fileshare.FilePlayMessageContent;
import screen.share.app.ui.task.FileInfoRunnable;
import screen.share.app.ui.task.FileShareCallback;

/**
 * One file the receiver sends to this phone (8449): downloads it from the message's url and id into
 * the download directory, then shows the receive dialog, whose open button opens the file.
 */
public final class FileListObserver implements FilePlayHelper.DownloadListener {
    public final FileShareCallback outer;
    public final FilePlayMessageContent message;
    public final FilePlayCallback saver;

    public FileListObserver(FileShareCallback outer, FilePlayMessageContent message) {
        this.outer = outer;
        this.message = message;
        FilePlayHelper downloader = new FilePlayHelper(outer.activity.getApplicationContext());
        downloader.listener = this;
        saver = downloader.saveScreenshot(message.getUrl() + "/" + message.fileId, message.getFileName());
    }

    @Override
    public void onSuccess() {
        outer.activity.runOnUiThread(new FileInfoRunnable(this, message, saver));
    }

    @Override
    public void onFailure() {
        String text = outer.activity.getString(R.string.str_file_share_fail, 1, 1);
        outer.activity.runOnUiThread(() -> CommonUtils.showShortToast(outer.activity, text));
    }
}
