package cn.synenia.jkf.screenshare.phone;

import AdSdk.log.core.AdLog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import app.common.base.ui.view.InvitationCancelCallback;
import app.core.base.device.bluetooth.BluetoothManager;
import app.core.core.controller.CommonUtils;
import app.core.module.ui.widget.floating.FloatWindow;
import app.core.net.socket.SocketClient;
import app.screen.Placeholder.module.settings.SettingsManager;
import app.share.client.AdSdk.FileShareManager;
import app.share.client.discovery.Device;
import app.share.client.discovery.DeviceSearcher;
import cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter;
import cn.synenia.jkf.screenshare.phone.dialog.InvitationDialog;
import cn.synenia.jkf.screenshare.phone.dialog.ProgressDialog;
import cn.synenia.jkf.screenshare.phone.dialog.SelectDeviceDialog;
import cn.synenia.jkf.screenshare.phone.service.ScreenService;
import cn.synenia.jkf.widget.HomeItemButton;
import lib.core.common.device.list.adapter.DeviceInfo.ClientConfig;
import screen.common.common.util.NetworkUtils;
import screen.share.app.ui.task.ActivityLayoutTask;
import screen.share.app.ui.task.AutoClickScreenRunnable;
import screen.share.app.ui.task.BluetoothDisconnectTask;
import screen.share.app.ui.task.DeviceInfoUpdateTask;
import screen.share.app.ui.task.DeviceSelectCallback;
import screen.share.app.ui.task.DialogDismissRunnable;
import screen.share.app.ui.task.DismissDialogTask;
import screen.share.app.ui.task.ParseIndexRunnable;
import cn.synenia.jkf.fileshare.FilePlayMessageContent;
import cn.synenia.jkf.fileshare.FileShareDialog;
import cn.synenia.jkf.multimedia.bean.FileBean;
import cn.synenia.jkf.utils.JsonHelper;
import screen.share.app.ui.task.FileShareCallback;
import screen.share.app.ui.task.NetNameUpdateTask;
import screen.share.app.ui.task.SettingsReceiver;
import screen.share.app.ui.task.ShowScreenPanelTask;
import screen.share.app.ui.task.UpdateDeviceTask;
import screen.share.app.features.ad.sdk.AdSdkInitializer;

/**
 * The main screen once a receiver is connected: the receiver's name and the network, the mirroring
 * panel (start, pause, stop), tiles to every other job, device switch, disconnect and reconnect,
 * and the receiver's invitation to share the screen. While it lives, its MainListener is TcpModule's
 * message processor (the device list's handshake handling plus what this screen shows).
 */
public class MainActivity extends AppCompatActivity {

    public static final int REQUEST_MEDIA_PROJECTION = 1002;

    public static final ReentrantLock screenLock = new ReentrantLock();

    /** Read by SettingsReceiver before notifyGpsState; nothing sets it. */
    public static boolean flag;
    /** Read by MainActivitySuccessListener before startScreenCapture; nothing sets it. */
    public static boolean relaunchOnConnect;

    public TextView textDeviceInfo;
    public TextView textDeviceName;
    public TextView textNetName;
    public ImageView imageDeviceDisconnect;
    public View clScreen;
    public TextView textScreen;
    public ImageView imageScreen;
    public FrameLayout expressContainer;
    public ImageView ivPauseScreen;
    public TextView tvPauseScreen;
    public ConstraintLayout clScreenNext;
    public HomeItemButton HomeVideo;
    public HomeItemButton HomePhoto;
    public HomeItemButton HomeFile;
    public ConstraintLayout HomeFile1;
    public HomeItemButton HomeTvScreen;
    public HomeItemButton HomeTalk;
    public HomeItemButton HomePhotograph;
    public ConstraintLayout HomeController;
    public TextView TvController;
    public ConstraintLayout clHomeMultimedia;

    public SocketClient connectionManager;
    public SettingsManager appSettings;
    /** The device list's adapter: its listener runs the handshake of a (re)connect from here. */
    public FirstDeviceAdapter deviceAdapter;
    public MainListener eventListener;
    public HandlerThread taskThread;
    public Handler taskQueue;
    public SettingsReceiver settingsReceiver;
    public ScreenConnection serviceConnection;
    public ScreenService.ScreenBinder screenService;
    /** Receivers found on the network, offered by the switch dialog. */
    public CopyOnWriteArrayList<ClientConfig> receivers = new CopyOnWriteArrayList<>();
    /** The receiver last connected, for reconnecting after a disconnect. */
    public ClientConfig currentDevice;
    public InvitationDialog invitationDialog;
    public ProgressDialog progressDialog;
    public SelectDeviceDialog selectDeviceDialog;
    /** Asks whether to receive the files the receiver shares (8460). */
    public FileShareDialog fileShareDialog;
    /** Reverse control over Bluetooth (HID pairing with the receiver). */
    public BluetoothManager bluetoothManager;

    /** True while the screen is being mirrored. */
    public boolean mirroring;
    public boolean paused;
    public boolean userSelectedDevice;

    /** The main message processor (TcpModule's SocketListener while this screen lives). */
    public static class MainListener extends FirstDeviceAdapter.AdapterListener {
        public final MainActivity this$0;

        public MainListener(MainActivity activity, FirstDeviceAdapter adapter) {
            adapter.super();
            this.this$0 = activity;
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
            this$0.runOnUiThread(new DismissDialogTask(this$0));
            this$0.runOnUiThread(new ActivityLayoutTask(this));
            this$0.runOnUiThread(new UpdateDeviceTask(this$0));
        }

        @Override
        public void onConnectState(long handle, boolean state) {
            super.onConnectState(handle, state);
            this$0.runOnUiThread(this$0::onDisconnected);
        }

        /**
         * 8460: the index of the files the receiver shares; the dialog asks to receive them. 8449:
         * one file the receiver sends (its message names the file); it is downloaded, then offered
         * to open.
         */
        @Override
        public void onTerminalDetail(long handle, Object obj) {
            FilePlayMessageContent file = JsonHelper.fromJson(new String((byte[]) obj, StandardCharsets.UTF_8),
                    FilePlayMessageContent.class);
            if (file != null && file.getFileName() != null) {
                new FileListObserver(new FileShareCallback(this$0, null), file);
                return;
            }
            this$0.runOnUiThread(new ParseIndexRunnable(this, obj));
        }

        /** 8193/8203 while no TV screen is open: a device streams its screen to this phone at this size. */
        @Override
        public void onFrame(long session, int width, int height) {
            this$0.runOnUiThread(() -> this$0.startActivity(this$0.screenIntent("cn.synenia.jkf.tvscreen.MobileScreenActivity")
                    .putExtra("width", width).putExtra("height", height)));
        }

        /** Type 12, the receiver's share state: 1 invites this phone to share its screen, 0 ends it. */
        @Override
        public void onCodeChanged(int code) {
            if (code == 1) {
                this$0.runOnUiThread(this$0::showInvitation);
            } else {
                this$0.runOnUiThread(this$0::stopScreen);
            }
        }
    }

    /** Set as the Bluetooth manager's enableListener: it asks the user to turn Bluetooth on from this screen. */
    public static class BluetoothEnableCallback implements BluetoothManager.EnableCallback {
        public final MainActivity this$0;

        public BluetoothEnableCallback(MainActivity activity) {
            this.this$0 = activity;
        }
    }

    public static class ScreenConnection implements ServiceConnection {
        public final MainActivity this$0;

        public ScreenConnection(MainActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            this$0.screenService = (ScreenService.ScreenBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            this$0.screenService = null;
        }
    }

    /** Adds each receiver the search finds to receivers. */
    public static class SearchCallback implements DeviceSearcher.SearchListener {
        public final MainActivity this$0;

        public SearchCallback(MainActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public void onSearchStart() {
        }

        @Override
        public void onDeviceFound(Device device) {
            ClientConfig config = new ClientConfig(device.name, device.ip, device.port, device.mac, device.type);
            config.code = device.screenCode;
            if (!this$0.receivers.contains(config)) {
                this$0.receivers.add(config);
            }
        }

        @Override
        public void onSearchFinish() {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectionManager = SocketClient.getInstance();
        appSettings = SettingsManager.getInstance(this);
        currentDevice = connectionManager.config;
        deviceAdapter = new FirstDeviceAdapter(this, null, () -> this);
        eventListener = new MainListener(this, deviceAdapter);
        connectionManager.module.setMessageProcessor(eventListener);
        taskThread = new HandlerThread("main-tasks");
        taskThread.start();
        taskQueue = new Handler(taskThread.getLooper());
        new ActivityLayoutTask(eventListener).run();
        bluetoothManager = BluetoothManager.getInstance(getApplicationContext());
        bluetoothManager.enableListener = new BluetoothEnableCallback(this);
        // The annotation button (shown when the receiver lists "Annotation") needs the overlay permission.
        if (Settings.canDrawOverlays(this)) {
            new FloatWindow(this);
        }

        settingsReceiver = new SettingsReceiver(this);
        IntentFilter filter = new IntentFilter("cn.synenia.SETTING_MAIN");
        filter.addAction("android.location.PROVIDERS_CHANGED");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(settingsReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(settingsReceiver, filter);
        }
        bindScreenService();
        searchDevices();
        handleIntent(getIntent(), false);
        AdSdkInitializer.showAds(this, expressContainer);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent, true);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        new ActivityLayoutTask(eventListener).run();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(settingsReceiver);
        unbindService(serviceConnection);
        taskThread.quitSafely();
        if (bluetoothManager.enableListener instanceof BluetoothEnableCallback
                && ((BluetoothEnableCallback) bluetoothManager.enableListener).this$0 == this) {
            bluetoothManager.enableListener = null;
        }
        if (connectionManager.module != null) {
            connectionManager.module.setMessageProcessor(deviceAdapter.connectionListener);
        }
        super.onDestroy();
    }

    public void bindScreenService() {
        serviceConnection = new ScreenConnection(this);
        bindService(new Intent(this, ScreenService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void searchDevices() {
        DeviceSearcher.startSearch(new SearchCallback(this));
    }

    /**
     * A file shared from another app (EmptyActivity's "filePath") is cast to the receiver as the
     * media screens cast theirs: served by the phone's file server, then the play message (8449).
     */
    public void handleIntent(Intent intent, boolean fromNewIntent) {
        String filePath = intent.getStringExtra("filePath");
        if (!TextUtils.isEmpty(filePath)) {
            AdLog.tag("main").info("handleIntent filePath=" + filePath + " new=" + fromNewIntent);
            String type = String.valueOf(intent.getType());
            int fileType = type.startsWith("image/") ? 3002 : type.startsWith("video/") ? 3000 : type.startsWith("audio/") ? 3001 : 3004;
            String name = new File(filePath).getName();
            FileShareManager fileShareManager = FileShareManager.getInstance(this);
            fileShareManager.setFile(new FileBean(name, filePath, "", fileType));
            fileShareManager.startServerAsync(this, 0, name, fileType);
            intent.removeExtra("filePath");
        }
    }

    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /** Shows the connected receiver and the network, or the disconnected state. */
    public void updateDeviceStatus() {
        if (connectionManager.config != null) {
            new DeviceInfoUpdateTask(eventListener).run();
        } else {
            textDeviceInfo.setText("");
            textDeviceName.setText("");
            textNetName.setText(NetworkUtils.getWifiSsid(getApplicationContext()));
            imageDeviceDisconnect.setImageResource(R.drawable.ic_main_connect);
        }
        updateScreenPanel();
    }

    public void updateScreenPanel() {
        if (!mirroring) {
            new ShowScreenPanelTask(this).run();
        } else {
            clScreen.setVisibility(View.GONE);
            clScreenNext.setVisibility(View.VISIBLE);
            ivPauseScreen.setImageResource(paused ? R.drawable.ic_main_resume : R.drawable.ic_main_pause);
            tvPauseScreen.setText(paused ? R.string.str_resume_screen : R.string.str_pause_screen);
        }
    }

    public void onDisconnected() {
        stopScreen();
        new DialogDismissRunnable(this).run();
        new BluetoothDisconnectTask(eventListener).run();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clScreen:
                startScreenCapture();
                break;
            case R.id.pauseScreen:
                pauseScreen();
                break;
            case R.id.stopScreen:
                stopScreen();
                break;
            case R.id.view_2:
                if (connectionManager.config != null) {
                    connectionManager.disconnect();
                } else if (currentDevice != null) {
                    ClientConfig device = currentDevice;
                    taskQueue.post(() -> connectDevice(device));
                }
                break;
            case R.id.view_1:
                showSelectDeviceDialog();
                break;
            case R.id.Home_photo:
                startJob(jobIntent("cn.synenia.jkf.multimedia.PhotoActivity"));
                break;
            case R.id.Home_video:
                startJob(jobIntent("cn.synenia.jkf.multimedia.VideoWithAudioActivity"));
                break;
            case R.id.Home_file:
            case R.id.Home_file1:
                startJob(jobIntent("cn.synenia.jkf.multimedia.FileActivity"));
                break;
            case R.id.Home_tv_screen:
                startJob(screenIntent("cn.synenia.jkf.tvscreen.TvScreenActivity"));
                break;
            case R.id.Home_talk:
                startJob(jobIntent("cn.synenia.jkf.screenshare.phone.WirelessTalkActivity"));
                break;
            case R.id.Home_photograph:
                startJob(jobIntent("cn.synenia.jkf.screenshare.phone.WirelessTalkActivity"));
                break;
            case R.id.Home_controller:
                startJob(jobIntent("cn.synenia.jkf.controller.ControllerActivity"));
                break;
            case R.id.Home_App:
                startJob(jobIntent("cn.synenia.jkf.controller.ControllerActivity"));
                break;
            case R.id.imageMainSetting:
                startActivity(jobIntent("cn.synenia.jkf.setting.SettingActivity"));
                break;
            default:
                break;
        }
    }

    /** The other jobs' screens, by name (some of them join the build separately). */
    public Intent jobIntent(String className) {
        return new Intent().setClassName(this, className);
    }

    /** A screen viewer with the rights the receiver gave: input (type 6) and the speaker role (4101). */
    public Intent screenIntent(String className) {
        return jobIntent(className)
                .putExtra("intent_uinput", appSettings.prefs.getBoolean("uinput", false))
                .putExtra("intent_speaker", appSettings.prefs.getBoolean("isSpeaker", false));
    }

    /** Every tile needs a connected receiver (and its PIN, when it has one not yet confirmed). */
    public void startJob(Intent intent) {
        if (connectionManager.config == null) {
            CommonUtils.showShortToast(this, getString(R.string.str_toast_screen_after_connect_device));
            return;
        }
        NetworkUtils.confirmThenRun(this, new StartActivityCallback(this, intent));
    }

    public void startScreenCapture() {
        if (connectionManager.config == null) {
            CommonUtils.showShortToast(this, getString(R.string.str_toast_screen_after_connect_device));
            return;
        }
        if (mirroring) {
            return;
        }
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEDIA_PROJECTION && resultCode == RESULT_OK && screenService != null) {
            startService(new Intent(this, ScreenService.class));
            screenService.this$0.start(resultCode, data);
            mirroring = true;
            paused = false;
            updateScreenPanel();
        }
    }

    public void pauseScreen() {
        if (!mirroring || screenService == null) {
            return;
        }
        paused = !paused;
        screenService.this$0.pause(paused);
        updateScreenPanel();
    }

    public void stopScreen() {
        if (mirroring && screenService != null) {
            screenService.this$0.stop();
        }
        mirroring = false;
        paused = false;
        updateScreenPanel();
    }

    public void showSelectDeviceDialog() {
        selectDeviceDialog = new SelectDeviceDialog(this, receivers);
        selectDeviceDialog.listener = new DeviceSelectCallback(this);
        selectDeviceDialog.show();
    }

    /** Runs on taskQueue after the old connection was dropped. */
    public void switchDevice(ClientConfig config) {
        runOnUiThread(this::showProgressDialog);
        // Wait for the old session's close before connecting, so its teardown cannot clear the new one.
        for (int i = 0; i < 30 && connectionManager.handle != 0; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
        connectDevice(config);
    }

    /** Connects as the device list does: the listener's handshake makes config the connected device. */
    public void connectDevice(ClientConfig config) {
        AdLog.tag("main").info("connectDevice " + config.ip + ":" + config.port);
        connectionManager.module.setMessageProcessor(eventListener);
        FirstDeviceAdapter.adapterLock.lock();
        try {
            long client = connectionManager.connect(config.ip, config.port);
            if (client != 0L) {
                deviceAdapter.pendingDevice = config;
                currentDevice = config;
            } else {
                runOnUiThread(new DismissDialogTask(this));
                runOnUiThread(() -> CommonUtils.showShortToast(this, getString(R.string.str_toast_connect_fail)));
            }
        } finally {
            FirstDeviceAdapter.adapterLock.unlock();
        }
    }

    /** Shown while switching; the new receiver's ready (onPrepared) or a failed connect dismisses it. */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.message = getString(R.string.str_switch_device);
        progressDialog.show();
    }

    /** The receiver's invitation: a dialog when invitations are accepted manually, else accepted at once. */
    public void showInvitation() {
        if (!appSettings.isAcceptInvitationManually()) {
            acceptInvitation();
            return;
        }
        invitationDialog = new InvitationDialog(this, new InvitationCancelCallback(this));
        invitationDialog.name = connectionManager.config != null ? connectionManager.config.name : "";
        invitationDialog.show();
    }

    public void acceptInvitation() {
        sendInvitationAnswer(1);
        // Posted: a tap on the dialog's button has just disabled ButterKnife's click debounce.
        clScreen.post(new AutoClickScreenRunnable(this));
    }

    /** The answer goes back under the invitation's own type 12: 1 accepted, 0 declined. */
    public void sendInvitationAnswer(int answer) {
        byte[] payload = new byte[4];
        CommonUtils.writeInt32(answer, payload, 0);
        connectionManager.sendData(12, payload, 0, 4);
    }

    public void notifyGpsState() {
        new NetNameUpdateTask(this, true).run();
    }

    /** Back to the home screen (device list). */
    public void openFirstActivity() {
        startActivity(new Intent(this, FirstActivity.class));
        finish();
    }
}
