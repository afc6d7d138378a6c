/*
 * Takes the bitmap produced for the app dialog and shows it in the dialog's image view; a null
 * bitmap instead reports compliance error code 8.
 */
package app.cache.task.core.download.AdSdk;

import android.graphics.Bitmap;

import com.ss.android.downloadlib.addownload.compliance.d;

import app.core.core.controller.CommonUtils;

public class DeviceNameUpdateTask implements d.oOOoou15foOOooucb5u15f_2 {
    public final AppDialog dialog;

    public DeviceNameUpdateTask(AppDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void xe(final Bitmap bitmap) {
        if (bitmap != null) {
            dialog.imageView.setImageBitmap(bitmap);
            // Returning here keeps a successful load from also reporting the error.
            return;
        }
        CommonUtils.reportDownloadComplianceError(8, dialog.logExtra);
    }
}
