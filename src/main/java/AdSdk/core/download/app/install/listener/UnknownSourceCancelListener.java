/*
 * Cancel handler for the unknown-source dialog. If the activity's stored field is non-null, it is
 * passed to ResetTask.launchIntent. ResetTask.virtualDisplay then gets the download id and JSON
 * fields, and the activity finishes.
 */
package AdSdk.core.download.app.install.listener;

import AdSdk.core.download.app.install.ResetTask;

import android.content.DialogInterface;

import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;

/**
 * 未知来源授权弹窗取消监听器
 */
public class UnknownSourceCancelListener implements DialogInterface.OnCancelListener {

    public final JumpUnknownSourceActivity activity;

    public UnknownSourceCancelListener(JumpUnknownSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        JumpUnknownSourceActivity act = activity;

        // When the field is null, only the launch is skipped; virtualDisplay and finish still run.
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
