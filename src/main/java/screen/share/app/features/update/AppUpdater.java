/*
 * Installs a downloaded update APK and watches its download. The receiver looks up the download by
 * downloadId through downloadManager. On success it installs and closes the update dialog, and on
 * failure it reports on the dialog or with a toast. It unregisters itself on success, on failure,
 * or when the row is gone. install falls back to the version info saved in settings when
 * updateInfo or fileName is missing. It then either launches the package installer or sends the
 * user to the unknown-sources settings screen. downloadManager and downloadId must be set before
 * the receiver fires.
 */
package screen.share.app.features.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import cn.synenia.jkf.R;
import cn.synenia.jkf.setting.SettingActivity;
import cn.synenia.jkf.setting.dialog.UpdateDialog;
import cn.synenia.jkf.utils.update.UpdateInfo;

import com.google.gson.Gson;

import java.io.File;

import app.screen.Placeholder.module.settings.SettingsManager;
import screen.share.app.ui.UpdateHost;
import app.core.core.controller.CommonUtils;

public class AppUpdater {
    /**
     * An empty marker type; install casts it to UpdateHost to reach the settings activity.
     */
    public interface Host {

    }
    /**
     * An empty marker type; the receiver casts it to UpdateDialog.DownloadListener to reach the
     * dialog.
     */
    public interface DownloadCallback {

    }
    public Context context;
    public DownloadManager downloadManager;
    public Host host;
    /**
     * The id of the one download the receiver watches; its query filters on this id alone.
     */
    public long downloadId;
    public UpdateInfo updateInfo;
    /**
     * The APK's file name inside the public Downloads directory; install rebuilds it from the
     * saved version info when it is null.
     */
    public String fileName;
    public DownloadCallback callback;

    public AppUpdater(Context context, Host pHost) {
        this.context = context;
        this.host = pHost;
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 下载完成后会自动回调到这里
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Only the successful and failed statuses are handled. Any other status leaves the
                // receiver registered for a later broadcast.
                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        // 下载成功
                        // 使用Intent调用系统安装器安装
                        install();
                        // With no callback set, success only installs, and failure falls back to a
                        // toast below.
                        if (callback != null) {
                            ((UpdateDialog.DownloadListener) callback).this$0.dismiss();
                        }
                        AppUpdater.this.context.unregisterReceiver(receiver);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        // 下载失败
                        if (callback != null) {
                            UpdateDialog dialog = ((UpdateDialog.DownloadListener) callback).this$0;
                            // Marks the dialog's download as not ready and relabels its text and
                            // button with the failure and close strings.
                            dialog.downloadReady = false;
                            dialog.textUpdateInfo.setText(dialog.context.getString(R.string.str_download_fail));
                            dialog.btnUpdate.setText(dialog.context.getString(R.string.str_close));
                        } else {
                            CommonUtils.showShortToast(AppUpdater.this.context, AppUpdater.this.context.getString(R.string.str_download_fail));
                        }
                        AppUpdater.this.context.unregisterReceiver(receiver);
                        break;
                }
            } else {
                // The download is gone, e.g. cancelled from its notification.
                AppUpdater.this.context.unregisterReceiver(receiver);
            }
            // Reached after every branch, including the empty-cursor one, so the cursor is always
            // closed.
            cursor.close();
        }
    };

    public final void startInstall(Intent aInstallIntent, Uri aUri) {
        // NEW_TASK allows starting from a non-activity context, and the APK MIME type sends the
        // view intent to the package installer.
        aInstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        aInstallIntent.setAction(Intent.ACTION_VIEW);
        aInstallIntent.setDataAndType(aUri, "application/vnd.android.package-archive");
        context.startActivity(aInstallIntent);
    }

    public void install() {
        // If either field is missing, they are reloaded from the last saved version info JSON. If
        // that JSON is null, updateInfo stays null and fileName is left as it was.
        if (updateInfo == null || fileName == null) {
            SettingsManager aSettingsManager = SettingsManager.getInstance(this.context);
            String aInfoJson = aSettingsManager.getString(aSettingsManager.lastVersionInfoKey);
            updateInfo = aInfoJson == null ? null : new Gson().fromJson(aInfoJson, UpdateInfo.class);
            if (updateInfo != null)  {
                // The name is a string resource formatted with the version, so it must match the
                // name the download was saved under.
                fileName = this.context.getResources().getString(R.string.str_downloadFileName, updateInfo.getVersion());
            }
        }
        if (fileName == null) {
            return;
        }
        Intent aInstallIntent = new Intent();
        // Read permission on the content URI lets the installer open the file exposed through this
        // app's FileProvider.
        aInstallIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 这里传入你下载的 apk 文件路径
        File aFile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS),fileName);
        // The authority is the package name plus ".fileProvider" and must match the provider
        // declared for this app.
        Uri aUri = FileProvider.getUriForFile(context,
                context.getPackageName()+".fileProvider",
                aFile);
        // 获取口里是否有安装权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.getPackageManager().canRequestPackageInstalls()) {
                startInstall(aInstallIntent, aUri);
            } else {
                // 跳转到系统设置，请求安装未知来源应用的权限
                SettingActivity activity = ((UpdateHost) host).activity;
                Uri packageUri = Uri.parse("package:" + activity.getPackageName());
                // The settings activity receives request code 1 back in onActivityResult.
                activity.startActivityForResult(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageUri),
                        1);
            }
        } else {
            startInstall(aInstallIntent, aUri);
        }
    }
}
