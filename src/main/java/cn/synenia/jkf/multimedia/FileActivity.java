/*
 * Lists documents on external storage for sharing and reacts to the socket client's share and mode
 * events. initView first asks for media permission if it is missing. It then queries MediaStore
 * for files matching the scanner's document patterns and keeps those that have a known type and
 * still exist. It hands them to the file share manager, shows the count, and fills either the list
 * or the empty state. Tapping a file depends on a stored setting: it either starts the share
 * server at once and shows a floating notice, or first shows a tip dialog. While resumed, this
 * screen's message processor replaces the previous one, which onPause puts back. The share-status
 * listener stays registered from initView until onDestroy.
 */
package cn.synenia.jkf.multimedia;

import AdSdk.log.core.AdLog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.synenia.jkf.R;
import cn.synenia.jkf.controller.ControllerActivity;
import cn.synenia.jkf.multimedia.adapter.FileListAdapter;
import cn.synenia.jkf.multimedia.adapter.SpaceItemDecoration;
import cn.synenia.jkf.multimedia.bean.BaseBean;
import cn.synenia.jkf.multimedia.bean.FileBean;
import cn.synenia.jkf.multimedia.dialog.FileShareTipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.media.core.ui.listener.callback.BeanClickCallback;
import app.screen.ui.multimedia.FileShareTipListener;
import app.screen.ui.multimedia.ShareTipRunnable;
import app.common.base.ui.view.floating.FloatingCloseWindow;
import lib.core.common.device.list.adapter.DeviceInfo.ClientConfig;
import app.core.net.socket.SocketClient;
import app.core.net.socket.SocketListener;
import app.lib.core.socket.MessageProcessor;
import app.core.net.socket.ConnectionGate;
import screen.common.common.util.ResourceIds;
import screen.common.common.util.PermissionRequester;
import app.screen.Placeholder.module.settings.SettingsManager;
import screen.app.media.scanner.task.MediaScanner;

public class FileActivity extends BaseMultimediaActivity {

    /**
     * The socket client singleton, set in initView. onResume, onPause and the listeners below read
     * it, so it must be set before they run.
     */
    public SocketClient multimediaManager;
    public List<FileBean> fileList = new ArrayList<>();

    /* Analizador de comandos */
    public MessageProcessor socketListener = new MessageProcessor() {
        @Override
        public void onModeChanged(int mode) {
            // Only mode 1 is handled. The processor is unregistered before the controller screen
            // starts, so this screen stops receiving messages.
            if (mode == 1) {
                Intent screenIntent = new Intent(FileActivity.this, ControllerActivity.class);
                multimediaManager.module.setMessageProcessor(null);
                FileActivity.this.startActivity(screenIntent);
            }
        }

        @Override
        public void onStatusChanged(int status) {}

        @Override
        public void onValueChanged(long value, boolean flag) {}

        @Override
        public void onCommand(int command) {}

        @Override
        public void onMessage(long id, String message) {}

        @Override
        public void onText(String text) {}

        @Override
        public void onRectChanged(int left, int top, int right, int bottom) {}

        @Override
        public void onPointerEvent(int action, int x, int y, int pointerId) {}

        @Override
        public void onReset() {}
    };

    /* Device authorization module */
    public SettingsManager settingsManager;
    /**
     * Created in initView and used again in onRequestPermissionsResult.
     */
    public PermissionRequester permissionHelper;

    /* Indicador superior */
    @BindView(R.id.text_file_title)
    public TextView textFileTitle;

    /* Vista previa de información de archivos */
    @BindView(R.id.rv_file_list)
    public RecyclerView rvFileList;
    @BindView(R.id.image_no_file)
    public ImageView imageNoFile;
    @BindView(R.id.text_no_file)
    public TextView textNoFile;

    /* Clic en la información del archivo */
    public BeanClickCallback fileClickListener = new FileClickListener();

    public class FileClickListener implements BeanClickCallback {
        /**
         * Exposes the enclosing activity on this listener object, which is handed to
         * FileShareTipListener.
         */
        public final FileActivity outer = FileActivity.this;

        @Override
        public <E extends BaseBean> void onItemClick(E bean, int position) {
            if (bean instanceof FileBean) {
                // The setting is read on each tap rather than cached.
                SettingsManager settings = SettingsManager.getInstance(FileActivity.this);
                /* 是否支持文件分享 */
                if (settings.getBoolean(settings.fileShareNotRemindKey)) {
                    /* Mostrar pista de compartir archivos */
                    fileShareManager.startServerAsync(FileActivity.this, position, bean.getName(), 3004);
                    // After the server is started, a floating window names the connected device
                    // from the socket client's config.
                    new FloatingCloseWindow(FileActivity.this, FileActivity.this.getString(R.string.share_file_connected, multimediaManager.config.name)).show();
                } else { /* 是否显示分享提示弹窗 */
                    FileShareTipDialog dialog = new FileShareTipDialog(FileActivity.this);
                    // The confirm listener receives this listener, plus the tapped position and
                    // bean.
                    dialog.onConfirmListener = new FileShareTipListener(this, position, bean);
                    dialog.show();
                }
            }
        }
    }

    /* Observador del estado de compartir archivos */
    public ConnectionGate fileShareListener = new FileShareListener();

    public class FileShareListener implements ConnectionGate {
        public final FileActivity outer = FileActivity.this;

        @Override
        public void onBegin() {
            // config may be null here, in which case the tip shows an empty device name.
            ClientConfig configuration = multimediaManager.config;
            String deviceName = configuration != null ? configuration.name : "";
            // runOnUiThread puts the tip on the main thread, whatever thread calls onBegin.
            runOnUiThread(new ShareTipRunnable(this, deviceName));
            // Then a type-12 message with no payload and zero arguments is sent through the socket
            // client.
            multimediaManager.sendData(12, null, 0, 0);
        }


        @Override
        public void onFinish() {
            new FloatingCloseWindow(FileActivity.this, FileActivity.this.getString(R.string.share_file_disconnected)).show();
        }
    }

    @Override
    public void initView() {
        /* Contenido principal */
        setContentView(R.layout.activity_file);

        /* Vistas base */
        ButterKnife.bind(this);

        /* Solicitud de permiso */
        permissionHelper = new PermissionRequester(this);

        /* Autorización */
        settingsManager = SettingsManager.getInstance(this);
        // The permission request is asynchronous. The scan below runs right away, and the result
        // is stored later in onRequestPermissionsResult.
        if (!settingsManager.hasMediaPermission()) {
            permissionHelper.requestMediaPermission();
        }

        /* Adquisición de información de archivos de datos */
        MediaScanner scanner = mediaQuery;
        ArrayList<FileBean> list = new ArrayList<>();
        // Queries all external files whose _data path matches the scanner's document pattern.
        // Try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = scanner.resolver.query(MediaStore.Files.getContentUri("external"),
                MediaScanner.FILE_PROJECTION, "_data REGEXP ?",
                MediaScanner.DOC_PATTERNS, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    // A negative type marks a path the scanner does not support, and such rows are
                    // skipped.
                    int fileType = scanner.getDocType(path);
                    /* Only supported files that still exist on disk */
                    if (fileType >= 0 && new File(path).exists()) {
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                        int lastIndexOf = path.lastIndexOf('/');
                        String name;
                        // The name is the text after the last slash, so /sdcard/Docs/a.pdf gives
                        // a.pdf. A path with no slash gets an empty name.
                        if (lastIndexOf != -1) {
                            name = path.substring(lastIndexOf + 1);
                        } else {
                            name = "";
                        }
                        // The size in bytes becomes a locale-formatted string with a unit such as
                        // kB or MB.
                        String formattedSize = Formatter.formatFileSize(this, size);
                        list.add(new FileBean(name, path, formattedSize, fileType));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the query is logged, and rows collected before it are kept and
            // shown.
            AdLog.error("An unexpected error occurred ", e);
            e.printStackTrace();
        }
        fileList = list;

        /* 分享文件 -- 在显示文件数量之前添加到分享的List中 */
        fileShareManager.setFiles(list);

        /* Actualizar información sobre la cantidad de archivos */
        textFileTitle.setText(getString(R.string.file_transfer_title, fileList.size()));

        // Set before the list is built so the click and share listeners and onResume can use it.
        multimediaManager = SocketClient.getInstance();

        /* Lista de información del archivo */
        if (fileList.size() == 0) {
            // With no files, the empty-state views are shown and no adapter is set, but the share
            // listener below is still registered.
            imageNoFile.setVisibility(View.VISIBLE);
            textNoFile.setVisibility(View.VISIBLE);
        } else {
            FileListAdapter fileListAdapter = new FileListAdapter(this, fileList);

            /* 设置点击事件回调 */
            fileListAdapter.callback = fileClickListener;

            int[] resourceIds = ResourceIds.ids;

            /* Añadiendo una separación a la lista */
            if (rvFileList.getItemDecorationCount() == 0) {
                // The count check stops a repeated initView from stacking extra spacing
                // decorations.
                rvFileList.addItemDecoration(new SpaceItemDecoration(20));
            }

            /* Control de los gestores */
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);

            rvFileList.setLayoutManager(layoutManager);
            rvFileList.setAdapter(fileListAdapter);
        }
        // Registered whether or not any files were found, and removed in onDestroy.
        SocketClient.getInstance().module.setFileShareProcessor(fileShareListener);
    }

    @Override
    public void onDestroy() {
        SocketClient.getInstance().module.setFileShareProcessor(null);
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The stored media-permission flag is true only if every requested permission was granted.
        settingsManager.setMediaPermission(PermissionRequester.allGranted(grantResults));
    }

    @Override
    public int getRootViewId() {
        // The base class uses this root to attach its window-insets handling.
        return R.id.file_rootview;
    }

    /** The message processor before this screen's (the main screen's), put back in onPause. */
    public SocketListener previousProcessor;

    @Override
    public void onResume() {
        // Saves whatever processor was active and installs this screen's. onPause restores the
        // saved one, so each resume is paired with a pause.
        previousProcessor = multimediaManager.module.getMessageProcessor();
        multimediaManager.module.setMessageProcessor(socketListener);
        super.onResume();
    }

    @Override
    public void onPause() {
        // This restores the saved processor even when mode 1 has already cleared this screen's
        // processor.
        multimediaManager.module.setMessageProcessor(previousProcessor);
        super.onPause();
    }
}
