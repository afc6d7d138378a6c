package screen.share.app.ui.task;

import java.nio.charset.StandardCharsets;

import cn.synenia.jkf.fileshare.FileShareDialog;
import cn.synenia.jkf.fileshare.FileShareIndex;
import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.ServerEventListener;

import app.screen.share.AppUtils.GsonHelper;

public final class ParseIndexRunnable implements Runnable {
	public final ServerEventListener outer;
	public final Object data;

	public ParseIndexRunnable(final ServerEventListener outer, final Object data) {
		super();
		this.outer = outer;
		this.data = data;
	}

	@Override
	public void run() {
		final boolean old = MainActivity.relaunchOnConnect;
		outer.activity.runOnUiThread(new DismissDialogRunnable(outer.activity));

		// data must be a byte[] holding UTF-8 JSON, or the cast throws.
		String jsonString = new String((byte[]) data, StandardCharsets.UTF_8);
		FileShareIndex index = GsonHelper.fromJson(jsonString, FileShareIndex.class);

		// With a null index the existing fileShareDialog is shown unchanged, so it must already be
		// set.
		if (index != null) {
			outer.activity.fileShareDialog = new FileShareDialog(outer.activity, index.getFileList().size(),
					new ActivityHolder2(outer.activity, index));
		}

		// The dialog can only be closed through its own controls.
		outer.activity.fileShareDialog.setCancelable(false);
		outer.activity.fileShareDialog.setCanceledOnTouchOutside(false);
		outer.activity.fileShareDialog.show();
	}
}
