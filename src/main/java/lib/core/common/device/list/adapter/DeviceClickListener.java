/*
 * Handles a tap on a device row and sends it either to connecting or to an overlay-permission
 * prompt. With overlay permission granted it calls OverlayPermissionCheck.connectDevice at once.
 * Without permission it builds a dialog whose cancel button gets a DismissClickListener holding
 * the same OverlayPermissionCheck and whose confirm button gets an OverlayPermissionListener. The
 * dialog is kept in the adapter's static progressDialog field, which later taps read to decide
 * whether another dialog may be built.
 */
package lib.core.common.device.list.adapter;

import AdSdk.log.core.AdLog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter;

import java.util.Objects;

public final class DeviceClickListener implements View.OnClickListener {
    public final cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder viewHolder;
    public final int position;
    public final cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder selectedHolder;

    public DeviceClickListener(cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder firstDeviceViewHolder, int position, cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder firstDeviceViewHolder2) {
        this.viewHolder = firstDeviceViewHolder;
        this.position = position;
        this.selectedHolder = firstDeviceViewHolder2;
    }

    @Override
    public final void onClick(View view) {
        cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder firstDeviceViewHolder = this.viewHolder;
        int i = this.position;
        cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder firstDeviceViewHolder2 = this.selectedHolder;
        // When CommonUtils.isRepeatClickDefault reports a repeat for the adapter's anchor view,
        // the tap ends here, so neither connecting nor the permission dialog happens.
        if (!app.core.core.controller.CommonUtils.isRepeatClickDefault(firstDeviceViewHolder.adapter.anchorView)) {
            AdLog.tag("FirstDeviceAdapter").log("device onClick.");
            FirstDeviceAdapter firstDeviceAdapter = firstDeviceViewHolder.adapter;
            Context context = view.getContext();
            // The check object is built before the permission test because both paths need it: it
            // runs directly when permission exists, and otherwise it is handed to the cancel
            // button.
            OverlayPermissionCheck overlayPermissionCheck = new OverlayPermissionCheck(firstDeviceViewHolder, i, firstDeviceViewHolder2);
            Objects.requireNonNull(firstDeviceAdapter);
            if (Settings.canDrawOverlays(context)) {
                overlayPermissionCheck.connectDevice();
            } else if (FirstDeviceAdapter.progressDialog == null || !FirstDeviceAdapter.progressDialog.isShowing()) {
                // No overlay permission yet: ask for it, with at most one such dialog showing
                Dialog createOverlayDialog = new Dialog(context);
                createOverlayDialog.setContentView((int) R.layout.overlay_access_dialog);
                Window window = createOverlayDialog.getWindow();
                if (window != null) {
                    // A color of 0 is fully transparent, so only the layout's own drawing shows,
                    // while the 0.6 dim darkens the screen behind the dialog.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.setDimAmount(0.6f);
                }
                // With cancel off, back presses and taps outside do not close the dialog; the two
                // buttons are the way out offered to the user.
                createOverlayDialog.setCancelable(false);
                ((TextView) createOverlayDialog.findViewById(R.id.title_tv)).setText(context.getString(R.string.need_overlay_permission_title));
                ((TextView) createOverlayDialog.findViewById(R.id.info_tv)).setText(context.getString(R.string.need_overlay_permission_info));
                ((Button) createOverlayDialog.findViewById(R.id.cancel_btn)).setText(context.getString(R.string.need_overlay_permission_cancel));
                ((Button) createOverlayDialog.findViewById(R.id.sure_btn)).setText(context.getString(R.string.need_overlay_permission_sure));
                createOverlayDialog.findViewById(R.id.cancel_btn).setOnClickListener(new DismissClickListener(createOverlayDialog, overlayPermissionCheck));
                createOverlayDialog.findViewById(R.id.sure_btn).setOnClickListener(new OverlayPermissionListener(context, createOverlayDialog));
                createOverlayDialog.show();
                // Stored after show(), so on the next tap the isShowing test above sees this live
                // dialog and skips building a second one.
                FirstDeviceAdapter.progressDialog = createOverlayDialog;
            }
        }
    }
}
