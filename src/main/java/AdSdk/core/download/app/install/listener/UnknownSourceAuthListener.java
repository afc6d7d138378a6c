/*
 * Confirm handler for the unknown-source guide dialog in JumpUnknownSourceActivity. It passes
 * three activity fields to ResetTask.tryJump. On false it hands the first field to
 * ResetTask.launchIntent, and on true it calls ResetTask.onJumpSucceeded. It then records a
 * guide_auth_dialog_confirm event with a scene value and finishes the activity.
 */
package AdSdk.core.download.app.install.listener;

import AdSdk.core.download.app.install.ResetTask;

import android.content.DialogInterface;

import com.bytedance.sdk.component.utils.dz;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;
import com.ss.android.socialbase.downloader.downloader.p;

import org.json.JSONObject;

/**
 * 未知来源授权弹窗确认监听器
 */
public class UnknownSourceAuthListener implements DialogInterface.OnClickListener {

    public final JumpUnknownSourceActivity activity;

    public UnknownSourceAuthListener(JumpUnknownSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JumpUnknownSourceActivity act = activity;
        boolean hasPermission = ResetTask.tryJump(
                act,
                act.O00ooťO00ooӂť,
                act.O0OOoŨO0OOoચŨ,
                act.O0Oo0ũO0Oo0ಒũ
        );

        if (!hasPermission) {
            ResetTask.launchIntent(act, act.O00ooťO00ooӂť, true);
        } else {
            ResetTask.onJumpSucceeded(
                    act.O0OOoŨO0OOoચŨ,
                    act.O0Oo0ũO0Oo0ಒũ
            );
        }

        // 埋点：弹窗确认
        int downloadId = act.O0OOoŨO0OOoચŨ;
        // Scene is 1 only when show_unknown_source_on_startup is 1. Because optInt yields 0 for a
        // missing or non-numeric key, that case and any other value give 2.
        int scene = act.O0Oo0ũO0Oo0ಒũ.optInt("show_unknown_source_on_startup") == 1 ? 1 : 2;
        JSONObject extraObj = new JSONObject();
        // The put call declares JSONException, so it needs the try. On failure the exception goes
        // to dz.xe and the event is still sent with an empty extra object.
        try {
            extraObj.put("scene", scene);
        } catch (Exception e) {
            dz.xe(e);
        }
        p.hc().l(downloadId, "guide_auth_dialog_confirm", extraObj);

        activity.finish();
    }
}
