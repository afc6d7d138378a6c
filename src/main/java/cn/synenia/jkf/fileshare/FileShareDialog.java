/*
 * A dialog asks the user whether to receive files shared by the socket client, showing the
 * sender's configured name and a file count. onCreate binds the views and starts a countdown
 * timer, and dismiss cancels it. Cancel sends a message through the host's connection manager.
 * Confirm checks the storage permission, announces the file count, then starts one download per
 * entry in the host's file index. Both buttons cast host to FileShareCallback, so any non-null
 * host passed in must be one.
 */
package cn.synenia.jkf.fileshare;

import AdSdk.log.core.AdLog;
import app.share.client.AdSdk.DialogTimer;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import cn.synenia.jkf.R;
import app.common.core.util.play.FilePlayHelper;
import screen.share.app.ui.task.FileReceiveListener;
import screen.share.app.ui.task.FileShareCallback;
import screen.share.app.ui.task.ShowErrorTask;
import app.core.net.socket.SocketClient;
import app.core.core.controller.CommonUtils;

public class FileShareDialog extends AppCompatDialog {

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.textTip)
    public TextView textTip;
    @BindView(R.id.tv_file_tip)
    public TextView tvFileTip;
    @BindView(R.id.tv_tip_title)
    public TextView tvTipTitle;

    public Context context;
    public ShareHost host;

    public CountDownTimer countDownTimer;

    public interface ShareHost {}

    public SocketClient shareManager;

    public long startTime;

    public int fileCount = 0;
    public String fileName = "xxx";

    /**
     * fileCount only feeds the tip text. The number actually announced and downloaded is read from
     * the file index when confirm is pressed.
     */
    public FileShareDialog(Context context, int fileCount, ShareHost host) {
        super(context, R.style.commonTStyle);
        this.context = context;
        this.host = host;
        this.fileCount = fileCount;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling here stops the timer from ticking after the dialog has closed. The null check
        // covers a dismiss before onCreate has run.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_share);
        // Binding must come before any view field is used, since those fields are null until then.
        ButterKnife.bind(this);

        shareManager = SocketClient.getInstance();
        // Runs for 10000 ms, ticking every 1000 ms.
        countDownTimer = new DialogTimer(this, 10000, 1000);
        countDownTimer.start();

        progressBar.setVisibility(View.GONE);
        textTip.setVisibility(View.VISIBLE);

        // If no client instance exists, fileName keeps its initial "xxx".
        if (shareManager != null) {
            fileName = shareManager.config.name;
        }

        tvFileTip.setText(context.getString(R.string.text_file_tip, fileName, String.valueOf(fileCount)));


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Backslashes are turned into slashes first, so "dir\sub\a.png" and "dir/sub/a.png" both
     * reduce to "a.png". Null passes through as null.
     */
    private static String localFileName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name.replace('\\', '/')).getName();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // host must be a FileShareCallback, or the cast throws ClassCastException.
                if (host != null) {
                    ((FileShareCallback) host).activity.connectionManager.sendData(0x9008, null, 0, 0);
                }
                dismiss();
                break;

            case R.id.tv_confirm:
                progressBar.setVisibility(View.VISIBLE);
                textTip.setVisibility(View.GONE);
                if (host != null) {
                    FileShareCallback activityHolder = (FileShareCallback) host;
                    activityHolder.activity.runOnUiThread(new ShowErrorTask(activityHolder));
                    int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                    // The permission is only requested below API 33; from 33 on the download
                    // proceeds regardless. When it is requested, nothing is downloaded on this
                    // click, and the dialog still closes.
                    if ((activityHolder.activity.getApplicationContext().checkSelfPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) &&
                            currentapiVersion < 33) {
                        activityHolder.activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    } else {
                        // Four bytes hold the file count as a 32-bit integer written at offset 0;
                        // the byte order is set by CommonUtils.writeInt32.
                        final byte[] buffer = new byte[4];
                        int filesCount = activityHolder.fileIndex.getFileList().size();
                        // These counters are shared with the listener, which receives them
                        // together with filesCount.
                        AtomicInteger complete = new AtomicInteger(0);
                        AtomicInteger fail = new AtomicInteger(0);

                        CommonUtils.writeInt32(filesCount, buffer, 0);
                        activityHolder.activity.connectionManager.sendData(0x9007, buffer, 0, buffer.length);
                        AdLog.tag("xyz").log("downLoad :" + filesCount);

                        FilePlayHelper downloader = new FilePlayHelper(activityHolder.activity.getApplicationContext());
                        downloader.listener = new FileReceiveListener(activityHolder, fail, complete, filesCount);

                        for (FileInfo finfo : activityHolder.fileIndex.getFileList()) {
                            // The URL is the index's base URL plus "/" plus the file id; base "B"
                            // and id 3 give "B/3".
                            String imgUrl = activityHolder.fileIndex.getSupportUrl() + "/" + finfo.getId();
                            // Only the last path segment is used as the saved file name, so
                            // server-side directories are dropped.
                            downloader.saveScreenshot(imgUrl, localFileName(finfo.getName()));
                        }
                    }
                }

                // Reached on both the permission-request path and the download path, so the dialog
                // always closes after confirm.
                dismiss();
                break;
        }
    }
}
