/*
 * Turns a file-share index, received as UTF-8 JSON bytes, into a dialog on the main activity. It
 * first posts a dismissal of the current dialog to the UI thread, then parses the index and shows
 * a non-cancelable file-share dialog sized by the number of files.
 */
package screen.share.app.ui.task;

import java.nio.charset.StandardCharsets;

import cn.synenia.jkf.fileshare.FileShareDialog;
import cn.synenia.jkf.fileshare.FileShareIndex;
import cn.synenia.jkf.screenshare.phone.MainActivity;

import cn.synenia.jkf.utils.JsonHelper;

public final class ParseIndexRunnable implements Runnable {
	public final MainActivity.MainListener outer;
	public final Object data;

	public ParseIndexRunnable(final MainActivity.MainListener outer, final Object data) {
		super();
		this.outer = outer;
		this.data = data;
	}

	@Override
	public void run() {
		final boolean old = MainActivity.relaunchOnConnect;
		outer.this$0.runOnUiThread(new DismissDialogTask(outer.this$0));

		// data must be a byte array, because any other type throws ClassCastException here.
		String jsonString = new String((byte[]) data, StandardCharsets.UTF_8);
		FileShareIndex index = JsonHelper.fromJson(jsonString, FileShareIndex.class);

		if (index != null) {
			outer.this$0.fileShareDialog = new FileShareDialog(outer.this$0, index.getFileList().size(),
					new FileShareCallback(outer.this$0, index));
		}

		outer.this$0.fileShareDialog.setCancelable(false);
		outer.this$0.fileShareDialog.setCanceledOnTouchOutside(false);
		outer.this$0.fileShareDialog.show();
	}
}
