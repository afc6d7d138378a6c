/*
 * Builds and shows the dialog that announces a received file. The message supplies the file name,
 * which is shortened for display, and the download directory completes the prompt text. The close
 * button and the open button each get their own click listener, and the open listener carries the
 * play callback so it can locate and launch the saved file.
 */
package screen.share.app.ui.task;

import android.content.Context;

import cn.synenia.jkf.R;
import cn.synenia.jkf.fileshare.FilePlayMessageContent;
import cn.synenia.jkf.screenshare.phone.FileListObserver;

import app.common.core.util.play.FilePlayCallback;
import app.core.core.controller.CommonUtils;
import screen.common.common.util.NetworkUtils;
import app.screen.share.ui.main.dialog.ReceiveDialogHolder;

public final class FileInfoRunnable implements Runnable {
	public final FileListObserver outer;
	public final FilePlayMessageContent message;
	public final FilePlayCallback saveHolder;

	public FileInfoRunnable(final FileListObserver outer, final FilePlayMessageContent message,
			final FilePlayCallback saveHolder) {
		super();
		this.outer = outer;
		this.message = message;
		this.saveHolder = saveHolder;
	}

	@Override
	public void run() {
		outer.outer.activity.getApplicationContext();
		// The receivepath string is formatted with two arguments: the shortened file name first
		// and the download directory second.
		final String positiveStr = outer.outer.activity
				.getString(R.string.receivepath, CommonUtils.shortenFileName(message.getFileName()),
						NetworkUtils.getDownloadDirectory());

		Context applicationContext = outer.outer.activity.getApplicationContext();
		ReceiveDialogHolder verify = new ReceiveDialogHolder(applicationContext,
				outer.outer.activity.getString(R.string.receivefile), positiveStr);

		FileDialogClickListener oClickl = new FileDialogClickListener(verify);
		verify.closeButton.setOnClickListener(oClickl);

		OpenFileClickListener openFileClickListener = new OpenFileClickListener(saveHolder, verify);
		verify.openButton.setOnClickListener(openFileClickListener);

		verify.show();
	}
}
