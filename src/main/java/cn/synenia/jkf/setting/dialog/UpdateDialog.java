/*
 * Checks for a newer app build and, when asked, downloads it through the system DownloadManager.
 * onCreate binds the views and gives AppUpdater a DownloadListener for this dialog. It then either
 * shows the up-to-date state at once or asks the version service asynchronously, and the reply
 * sets updateInfo and downloadReady. The update button reads those two fields: with a newer build
 * found, it fills AppUpdater's fields, queues the download and registers the updater's receiver
 * for completion; otherwise it only closes the dialog. Every outcome of the check enables the
 * cancel and update buttons.
 */
package cn.synenia.jkf.setting.dialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import AdSdk.log.core.AdLog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MyApplication;
import cn.synenia.jkf.utils.update.UpdateInfo;

import com.google.gson.Gson;

import java.io.File;

import screen.common.common.util.ResourceIds;
import app.screen.Placeholder.module.settings.SettingsManager;
import screen.share.app.features.update.ApiClient;
import screen.share.app.features.update.AppUpdater;

public class UpdateDialog extends AppCompatDialog {

    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.btn_ok)
    public Button btnOk;
    @BindView(R.id.btn_update)
    public Button btnUpdate;
    @BindView(R.id.text_update_info)
    public TextView textUpdateInfo;
    @BindView(R.id.Dividing_vertical)
    public View dividingVertical;

    /**
     * Used for string lookups and the package query in the version callback; download work uses
     * the updater's own context.
     */
    public Context context;
    /**
     * Passed in by the caller; the update button writes updateInfo, fileName, downloadId and
     * downloadManager into it, so that state stays on the updater after the dialog closes.
     */
    public AppUpdater updater;
    /**
     * True only between a reply that reports a higher server build and the start of the download;
     * showDefaultState and showUpToDate both reset it.
     */
    public boolean downloadReady = false;
    public UpdateInfo updateInfo;
    /**
     * Counts taps on the info text for the life of this dialog object and is never reset, so the
     * first five taps set developer mode off and each later tap keeps it on.
     */
    public int clickCount = 0;

    public UpdateDialog(Context context, AppUpdater updater) {
        super(context, R.style.customDialogTheme);
        this.context = context;
        this.updater = updater;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_update_toast);
        ButterKnife.bind(this);

        textUpdateInfo.setClickable(true);

        // Set before any download can start, so AppUpdater can report the end of a download to
        // this dialog instance.
        updater.callback = new DownloadListener(this);

        // When the local check already reports the latest version, no network request is made.
        if (ResourceIds.isLatestVersion()) {
            showUpToDate();
            btnCancel.setEnabled(true);
            btnUpdate.setEnabled(true);
        } else {
            new ApiClient(context)
                    .service
                    .checkVersion("common", "android")
                    .enqueue(new Callback<UpdateInfo>() {
                        @Override
                        public void onResponse(Call<UpdateInfo> call, Response<UpdateInfo> response) {
                            // The reply can arrive after the dialog has closed; only while it is
                            // still showing does the reply change updateInfo, the text or the
                            // download flag.
                            if (isShowing()) {
                                updateInfo = response.body();
                                // A missing body or any nonzero code is handled like a network
                                // failure, so the user sees the error text and downloading stays
                                // off.
                                if (updateInfo == null || updateInfo.getCode() != 0) {
                                    showDefaultState(UpdateDialog.this);
                                } else {
                                    // 检查版本
                                    boolean isNumber = true;
                                    String serverVersion = updateInfo.getVersion();
                                    // Only an all-digit version string is compared: "1.2.3" fails
                                    // at the first dot and is shown as up to date. An empty string
                                    // passes the loop, then Long.parseLong throws and serverCode
                                    // becomes 0.
                                    for (int i = 0; i < serverVersion.length(); i++) {
                                        if (!Character.isDigit(serverVersion.charAt(i))) {
                                            isNumber = false;
                                            break;
                                        }
                                    }
                                    if (isNumber) {
                                        long serverCode;
                                        try {
                                            serverCode = Long.parseLong(serverVersion);
                                        } catch (NumberFormatException e) {
                                            // Also reached for an all-digit string too long for a
                                            // long, such as twenty nines; 0 then fails the
                                            // comparison below for any local code of 0 or more.
                                            serverCode = 0L;
                                        }
                                        long localCode;
                                        try {
                                            PackageInfo pi = context.getApplicationContext().getPackageManager()
                                                    .getPackageInfo(context.getPackageName(), 0);
                                            // getLongVersionCode exists from API 28 and also
                                            // carries the major part; older releases only have the
                                            // int versionCode.
                                            localCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                                                    ? pi.getLongVersionCode() : pi.versionCode;
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                            localCode = 0L;
                                        }
                                        // Example: server "105" against a local 104 offers the
                                        // update, while "104" or lower shows the up-to-date state.
                                        if (serverCode > localCode) {
                                            SettingsManager settingsManager = SettingsManager.getInstance(context);
                                            Gson gson = new Gson();
                                            // Only a newer server build is written to settings, as
                                            // Gson JSON under lastVersionInfoKey.
                                            settingsManager.putString(settingsManager.lastVersionInfoKey, gson.toJson(updateInfo));
                                            downloadReady = true;
                                            textUpdateInfo.setText(context.getString(R.string.update_noti_state_1));
                                        } else {
                                            showUpToDate();
                                        }
                                    } else {
                                        showUpToDate();
                                    }
                                }

                                btnCancel.setEnabled(true);
                                btnUpdate.setEnabled(true);
                            }
                            btnCancel.setEnabled(true);
                            btnUpdate.setEnabled(true);
                        }

                        @Override
                        public void onFailure(Call<UpdateInfo> call, Throwable t) {
                            showDefaultState(UpdateDialog.this);
                            btnCancel.setEnabled(true);
                            btnUpdate.setEnabled(true);
                        }
                    });
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_update, R.id.text_update_info, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_update_info:
                AdLog.tag("xyz").log("clickCount: " + clickCount);
                // six taps on the info text switch developer mode on
                if (++clickCount >= 6) {
                    MyApplication.developerMode = true;
                } else {
                    MyApplication.developerMode = false;
                }
                break;
            case R.id.btn_cancel:
            case R.id.btn_ok:
                dismiss();
                break;
            case R.id.btn_update:
                // With no newer build found, or after a download has already been queued, the
                // update button only closes the dialog.
                if (!downloadReady || updateInfo == null) {
                    dismiss();
                } else {
                    updater.updateInfo = updateInfo;
                    // Formatted from a string resource with the server version; the same name is
                    // used below for the leftover-file check and the download destination.
                    updater.fileName = updater.context.getResources().getString(R.string.str_downloadFileName, updateInfo.getVersion());
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateInfo.getUrl()));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                    request.setMimeType("application/vnd.android.package-archive");
                    request.setAllowedOverRoaming(false);
                    // remove a leftover file with the same name before downloading
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            updater.fileName);
                    if (file.exists() && file.isFile()) {
                        file.delete();
                    }
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, updater.fileName);
                    // Fetched once and then kept on the updater for later downloads.
                    if (updater.downloadManager == null) {
                        updater.downloadManager = (DownloadManager) updater.context.getSystemService(Context.DOWNLOAD_SERVICE);
                    }
                    // enqueue returns the id that identifies this download in DownloadManager, and
                    // it is kept on the updater.
                    updater.downloadId = updater.downloadManager.enqueue(request);
                    // the completion broadcast comes from the system download provider, so the receiver is exported
                    updater.context.registerReceiver(updater.receiver,
                            new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), Context.RECEIVER_EXPORTED);

                    // Clearing the flag makes another tap on the update button close the dialog
                    // instead of queuing the same download again.
                    downloadReady = false;
                    textUpdateInfo.setText(context.getString(R.string.update_noti_state));
                    btnUpdate.setText(context.getString(R.string.layout_help_btn));
                }
                break;
        }
    }

    /**
     * Hands the download's end back to this dialog: AppUpdater closes it on success and shows the
     * failure in it otherwise.
     */
    public static class DownloadListener implements AppUpdater.DownloadCallback {
        public final UpdateDialog this$0;

        public DownloadListener(UpdateDialog dialog) {
            this.this$0 = dialog;
        }
    }

    /**
     * Static so the anonymous network callback can pass the dialog in. It shows the network-error
     * text and sets the update button's label from layout_help_btn, but unlike showUpToDate it
     * leaves the visibility of the buttons unchanged.
     */
    public static void showDefaultState(UpdateDialog dialog) {
        dialog.downloadReady = false;
        dialog.textUpdateInfo.setText(dialog.context.getString(R.string.btn_network_error));
        dialog.btnUpdate.setText(dialog.context.getString(R.string.layout_help_btn));
    }

    /**
     * Hides cancel, update and the divider and shows OK alone, so closing is the only action left;
     * also turns downloading off.
     */
    public final void showUpToDate() {
        downloadReady = false;
        textUpdateInfo.setText(context.getString(R.string.update_noti_state_2));
        btnUpdate.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        dividingVertical.setVisibility(View.GONE);
        btnOk.setVisibility(View.VISIBLE);
    }
}
