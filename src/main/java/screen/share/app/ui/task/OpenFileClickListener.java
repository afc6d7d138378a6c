/*
 * Handles a tap on the open button of the received-file dialog. It builds the saved file's path
 * inside the download directory, rejects any name that resolves outside it, and picks a MIME type
 * from the extension. It then launches a view intent on a FileProvider URI, and success and
 * failure each send their own socket code.
 */
package screen.share.app.ui.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import app.screen.share.AppUtils.LongToastTask;
import app.common.core.util.play.FilePlayCallback;
import screen.common.common.util.NetworkUtils;
import app.core.net.socket.SocketClient;
import app.screen.share.ui.main.dialog.ReceiveDialogHolder;
import cn.synenia.jkf.R;

public final class OpenFileClickListener implements View.OnClickListener {
	public final FilePlayCallback holder;
	public final ReceiveDialogHolder dialog;

	public OpenFileClickListener(final FilePlayCallback holder, final ReceiveDialogHolder dialog) {
		this.holder = holder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		final FilePlayCallback h = holder;
		final ReceiveDialogHolder d = dialog;

		String downloadPath = NetworkUtils.getDownloadDirectory() + File.separator + h.fileName;
		// A name such as ../x.pdf resolves above the download directory, so the dialog closes
		// without opening anything.
		if (!isInsideDirectory(NetworkUtils.getDownloadDirectory(), downloadPath)) {
			d.dismiss();
			return;
		}

		// A value of -1 means no known extension. Matching is case-sensitive, so report.PDF stays
		// at -1 and the intent gets no data or type.
		int fileType = -1;
		if (h.fileName.endsWith(".doc") || h.fileName.endsWith(".docx")) {
			fileType = 0;
		} else if (h.fileName.endsWith(".xls") || h.fileName.endsWith(".xlsx")) {
			fileType = 1;
		} else if (h.fileName.endsWith(".ppt") || h.fileName.endsWith(".pptx")) {
			fileType = 2;
		} else if (h.fileName.endsWith(".pdf")) {
			fileType = 3;
		} else if (h.fileName.endsWith(".txt")) {
			fileType = 4;
		} else if (h.fileName.endsWith(".jpg")) {
			fileType = 5;
		}

		final Intent intent = new Intent();
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setAction(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		// The VM policy is cleared while the viewer is started and restored afterwards
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		// The authority is the package name plus .fileProvider and must match a provider declared
		// for the app, or getUriForFile throws.
		Uri uri = FileProvider.getUriForFile(h.context.getApplicationContext(),
				h.context.getPackageName() + ".fileProvider", new File(downloadPath));

		switch (fileType) {
		case 0:
			intent.setDataAndType(uri, "application/msword");
			break;
		case 1:
			intent.setDataAndType(uri, "application/vnd.ms-excel");
			break;
		case 2:
			intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
			break;
		case 3:
			intent.setDataAndType(uri, "application/pdf");
			break;
		case 4:
			intent.setDataAndType(uri, "text/plain");
			break;
		case 5:
			intent.setDataAndType(uri, "image/jpeg");
			break;
		default:
			break;
		}
		try {
			h.context.startActivity(intent);
			// 0x2109 is sent only when startActivity returns without throwing, while the failure
			// branch sends 0x210A and shows the saved location instead.
			SocketClient.getInstance().sendData(0x2109, null, 0, 0);

		} catch (Exception e) {
			// Opening failed: show where the file was saved instead
			new Handler(Looper.getMainLooper()).post(new LongToastTask(h.context,
					new File(downloadPath).getName() + " "
							+ h.context.getString(R.string.filedownloadedon) + " "
							+ new File(downloadPath).getAbsolutePath()));

			SocketClient.getInstance().sendData(0x210A, null, 0, 0);
			e.printStackTrace();
		} finally {
			// The restored policy detects all VM violations, whatever policy was active before the
			// click.
			StrictMode.VmPolicy.Builder localPolicy = new StrictMode.VmPolicy.Builder();
			localPolicy.detectAll();
			StrictMode.setVmPolicy(localPolicy.build());
		}
		d.dismiss();
	}

	/**
	 * Canonical paths resolve .. segments and symlinks. The separator is appended to the base so
	 * that a sibling such as Download2 does not count as inside Download. A null base becomes the
	 * current directory, and an IOException counts as outside.
	 */
	private static boolean isInsideDirectory(final String baseDir, final String path) {
		try {
			String base = new File(baseDir == null ? "" : baseDir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
}
