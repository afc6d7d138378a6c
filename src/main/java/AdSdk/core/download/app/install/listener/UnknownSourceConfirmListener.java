/*
 * Click handler with the same steps as UnknownSourceCancelListener: it launches the stored field
 * through ResetTask.launchIntent when non-null, calls ResetTask.virtualDisplay with the download
 * id and JSON fields, then finishes. Unlike UnknownSourceAuthListener, it neither calls tryJump
 * nor records an event.
 */
package AdSdk.core.download.app.install.listener;

import AdSdk.core.download.app.install.ResetTask;

import android.content.DialogInterface;

import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;

public class UnknownSourceConfirmListener implements DialogInterface.OnClickListener {

    public final JumpUnknownSourceActivity activity;

    public UnknownSourceConfirmListener(JumpUnknownSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JumpUnknownSourceActivity act = activity;

        if (act.O00ooťO00ooӂť != null) {
            ResetTask.launchIntent(act, act.O00ooťO00ooӂť, true);
        }

        ResetTask.virtualDisplay(
                act.O0OOoŨO0OOoચŨ,
                act.O0Oo0ũO0Oo0ಒũ
        );

        act.finish();
    }
}
