/*
 * Runs runtime permission requests one group at a time. enqueue adds a tagged group unless that
 * tag is already queued or the app already holds all of its permissions. requestNext asks the
 * system for the group at the head and shows a tip dialog, and the requesting flag allows only one
 * system request in flight. onRequestPermissionsResult removes the head, clears the flag and
 * dismisses the dialog. After 500 ms it recreates the activity, finishes it, or posts a runnable
 * that calls requestNext 500 ms later. The host activity must forward its permission results here,
 * or the queue never advances.
 */
package screen.common.common.util;

import cn.synenia.jkf.R;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;
import cn.synenia.jkf.screenshare.phone.dialog.PermissionTipDialog;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class PermissionRequester {

    /**
     * Held strongly and used for strings, permission checks and the delayed result step; only
     * showRationale goes through activityRef to check whether the activity is still alive.
     */
    public Activity activity;
    /**
     * The head is the group now shown in the system dialog; it stays queued until its result
     * arrives and is polled in onRequestPermissionsResult.
     */
    public LinkedList<PermissionRequest> pendingRequests = new LinkedList<>();
    /**
     * Set when requestNext dispatches and cleared only by a result with code 1001; while it is
     * set, enqueue only adds to the queue and requestNext returns at once.
     */
    public boolean requesting = false;
    public WeakReference<Activity> activityRef;
    public Runnable grantedAction; // 全部授予时执行的回调
    /**
     * Bound to the main looper, so showRationale can move to the UI thread and the delayed steps
     * after a result run there too.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read only by the delayed step after a 1001 result, which decides there whether grantedAction
     * runs.
     */
    public boolean waitingForGrant = false;

    /**
     * Weak, so the requester does not keep a dismissed or orphaned dialog alive.
     */
    public WeakReference<Dialog> tipDialog;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * The system returns the answer through the activity's onRequestPermissionsResult, which has
     * to pass it to this class's method of the same name.
     */
    private void requestPermissions(String[] permissions) {

       // 1001 与 onRequestPermissionsResult 中检查的请求码一致
       ActivityCompat.requestPermissions(activity,
                    permissions, 1001);



    }

    /**
     * Dispatches the head but leaves it in the queue. With an empty queue or a request still
     * pending it does nothing, so the runnables posted after each result end harmlessly once
     * nothing is left.
     */
    public final void requestNext() {
        if (pendingRequests.isEmpty() || requesting) return;

        PermissionRequest req = pendingRequests.peek();
        requesting = true;

        requestPermissions(req.permissions);
        // The label in the tip dialog comes from the first permission of the group only; in the
        // media group before Android 13, READ_EXTERNAL_STORAGE picks the media label.
        showRationale(req.permissions[0], req.rationale);
    }

    public void requestMediaPermission() {
        String[] permissions;
        // From Android 13 the storage read permission is split into per-media-type permissions, so
        // the group depends on the running SDK level; onRequestPermissionsResult builds the same
        // list again to check storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }

        String rationale = activity.getString(R.string.str_media_permission_info);
        // The tag "media" makes repeated calls a no-op while this group is still queued.
        enqueue(permissions, rationale, "media");
    }



    public void requestMicrophonePermission() {
        Log.d("permlog","requestMicrophonePermission");
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        String rationale = activity.getString(R.string.str_microphone_permission_info);
        enqueue(permissions, rationale, "microphone");
    }

    public void showRationale(String permission, String message) {
        // A dialog must be shown on the UI thread, so a call from any other thread posts itself to
        // the main looper and returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> showRationale(permission, message));
            return;
        }

        Activity current = activityRef != null ? activityRef.get() : null;
        // A dialog cannot be attached to a finishing or destroyed activity, so the tip is skipped
        // in that case.
        if (current == null || current.isFinishing() || current.isDestroyed()) return;

        // Only one tip dialog is open at a time; any earlier one is closed first.
        dismissDialog();

        // A permission with no case below keeps this default label.
        String what = "unknown";
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                what = activity.getString(R.string.str_location_permission);
                break;
            case Manifest.permission.BLUETOOTH_CONNECT:
            case Manifest.permission.BLUETOOTH_SCAN:
                what = activity.getString(R.string.str_bluetooth_permission);
                break;
            case Manifest.permission.POST_NOTIFICATIONS:
                what = activity.getString(R.string.str_notice_permission);
                break;
            case Manifest.permission.CAMERA:
                what = activity.getString(R.string.str_camera_permission);
                break;
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_VIDEO:
            case Manifest.permission.READ_MEDIA_AUDIO:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                what = activity.getString(R.string.str_media_permission);
                break;
            case "android.settings.MANAGE_UNKNOWN_APP_SOURCES":
                what = activity.getString(R.string.str_download_app_permission);
                break;
            case Manifest.permission.RECORD_AUDIO:
                what = activity.getString(R.string.str_microphone_permission);
                break;
        }

        // The last argument is true only when the current activity is a WirelessTalkActivity.
        Dialog dialog = new PermissionTipDialog(current, message, what, current instanceof WirelessTalkActivity);
        tipDialog = new WeakReference<>(dialog);
        dialog.show();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result with any other code leaves the queue and the requesting flag as they are; only
        // the tip dialog is closed.
        if (requestCode != 1001) {
            dismissDialog();
            return;
        }

        boolean isStoragePermissionsRequest = false;
        boolean storageGranted = false;
        boolean needLocation = false;
        boolean needNoLocAndBtc = false;
        boolean needBTC = false;
        boolean needMicrophone = false;

        // Marks the result as a storage request if any returned permission is a media or storage
        // one.
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.READ_MEDIA_IMAGES) ||
                    permission.equals(Manifest.permission.READ_MEDIA_VIDEO) ||
                    permission.equals(Manifest.permission.READ_MEDIA_AUDIO) ||
                    permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                isStoragePermissionsRequest = true;
                break;
            }
        }

        // Storage counts as granted only if the whole set for this SDK level is held now, read
        // from the live permission state and not from grantResults; on Android 13, images granted
        // but audio denied leaves storageGranted false.
        if (isStoragePermissionsRequest) {
            String[] storagePermissions;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                storagePermissions = new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                };
            } else {
                storagePermissions = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
            }

            storageGranted = true;
            for (String perm : storagePermissions) {
                if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    storageGranted = false;
                    break;
                }
            }
        }

        // Sorts each denial into a flag: a denied CAMERA sets needNoLocAndBtc, and a denied
        // BLUETOOTH_SCAN sets needBTC. An empty grantResults leaves every flag false.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    needLocation = true;
                } else if (permissions[i].equals(Manifest.permission.BLUETOOTH_CONNECT) ||
                        permissions[i].equals(Manifest.permission.BLUETOOTH_SCAN)) {
                    needBTC = true;
                } else if (permissions[i].equals(Manifest.permission.RECORD_AUDIO)) {
                    needMicrophone = true;
                } else {
                    needNoLocAndBtc = true;
                }
            }
        }

        // Drops the group that was just answered; the empty check covers a result that arrives
        // with nothing queued.
        if (!pendingRequests.isEmpty()) {
            pendingRequests.poll();
        }
        requesting = false;

        // The delayed runnable reads these 500 ms later; the clone keeps later changes to the
        // caller's array from reaching it.
        final int[] resultsCopy = grantResults.clone();
        final boolean finalStorageGranted = storageGranted;
        final boolean finalNeedNoLocAndBtc = needNoLocAndBtc;
        final boolean finalNeedLocation = needLocation;
        final boolean finalNeedBTC = needBTC;
        final boolean finalNeedMicrophone = needMicrophone;

        // The branches are checked in order, so an earlier one wins. If storage was granted and
        // location denied, the activity recreates and no location toast appears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the activity is gone, the whole step is skipped: grantedAction does not run
                // and the queue does not advance.
                if (activity.isFinishing() || activity.isDestroyed()) return;

                // The callback runs only if there are results and every one was granted. The flag
                // and the callback are cleared either way.
                if (waitingForGrant) {
                    if (allGranted(resultsCopy) && grantedAction != null) {
                        grantedAction.run();
                    }
                    waitingForGrant = false;
                    grantedAction = null;
                }

                if (finalStorageGranted) {
                    Log.d("permlog", "recreate");
                    activity.recreate();
                } else if (finalNeedNoLocAndBtc && !finalNeedLocation && !finalNeedBTC) {
                    Log.d("permlog", "NO");
                    Toast.makeText(activity, activity.getString(R.string.str_need_permission), Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else if (finalNeedLocation) {
                    String toastMsg = activity.getString(R.string.str_need_location_permission);
                    Toast.makeText(activity, toastMsg, Toast.LENGTH_SHORT).show();
                    // Advances the queue after the toast instead of stopping, so later groups are
                    // still asked.
                    handler.postDelayed(new NextRequestRunnable(PermissionRequester.this), 500);
                } else if (finalNeedBTC) {
                    String toastMsg = activity.getString(R.string.str_need_bluetooth_permission);
                    Toast.makeText(activity, toastMsg, Toast.LENGTH_SHORT).show();
                    handler.postDelayed(new NextRequestRunnable(PermissionRequester.this), 500);
                } else if (finalNeedMicrophone && activity instanceof MainActivity) {
                    String toastMsg = activity.getString(R.string.str_toast_no_mirophone_permission);
                    Toast.makeText(activity, toastMsg, Toast.LENGTH_SHORT).show();
                    handler.postDelayed(new NextRequestRunnable(PermissionRequester.this), 500);
                } else {
                    Log.d("permlog", "YES");
                    // Reached when nothing matched above, such as everything granted or a
                    // microphone denial outside MainActivity; RecheckRunnable also just calls
                    // requestNext.
                    handler.postDelayed(new RecheckRunnable(PermissionRequester.this), 500);
                }
            }
        }, 500);

        // Closes the tip dialog right away, before the delayed step runs.
        dismissDialog();
    }

    /**
     * Dedupe is by tag across every queued group, including the one in flight. A group whose
     * permissions are all held already is never queued.
     */
    public final void enqueue(String[] permissions, String rationale, String tag) {
        for (PermissionRequest pr : pendingRequests) {
            if (pr.tag.equals(tag)) return;
        }

        if (allGranted(permissions)) return;

        pendingRequests.offer(new PermissionRequest(permissions, rationale, tag));
        // If a request is already in flight, the new group waits until a result moves the queue
        // forward.
        if (!requesting) {
            requestNext();
        }
    }

    /** True when there are results and every one is a grant. */
    public static boolean allGranted(int[] grantResults) {
        // Starting from length > 0 makes an empty array false; otherwise every element is folded
        // in with no early exit, so {GRANTED, DENIED} gives true & false = false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        return granted;
    }

    /**
     * Checks the current grant state. An empty array returns true, so enqueue would drop an empty
     * group.
     */
    public final boolean allGranted(String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public void dismissDialog() {
        if (tipDialog != null) {
            Dialog d = tipDialog.get();
            if (d != null && d.isShowing()) {
                try {
                    // A dismiss that throws is logged and not passed on, so the callers that
                    // follow can carry on.
                    d.dismiss();
                } catch (Exception e) {
                    Log.d("Exception", "dismiss dialog error: " + e.getMessage());
                }
            }
            // Clearing the reference makes the next call do nothing until a new dialog is stored.
            tipDialog.clear();
        }
    }

    /**
     * A queue entry; enqueue uses tag as its dedupe key.
     */
    public static class PermissionRequest {
        public String[] permissions;
        public String rationale;
        public String tag;

        public PermissionRequest(String[] perms, String rationale, String tag) {
            this.permissions = perms;
            this.rationale = rationale;
            this.tag = tag;
        }
    }

}
