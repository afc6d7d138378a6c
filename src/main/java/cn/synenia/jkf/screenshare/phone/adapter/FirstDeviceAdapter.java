/*
 * Shows nearby devices in a RecyclerView and drives the socket connection to a chosen device
 * through the AdapterListener callbacks. The constructor filters the incoming list with
 * SameNamePredicate, built from this phone's own manufacturer and model name, and takes the shared
 * SocketClient, thread pool and key manager singletons. Callbacks record negotiated settings in
 * SettingsManager and move a device from pendingDevice into transport.config once the link is
 * prepared. UI work such as dialogs, the activity start and list refreshes is posted to
 * mainHandler, and selectedAddress decides which row shows the check icon.
 */
package cn.synenia.jkf.screenshare.phone.adapter;

import AdSdk.log.core.AdLog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.synenia.jkf.screenshare.phone.FirstActivity;
import cn.synenia.jkf.screenshare.phone.R;
import cn.synenia.jkf.utils.dialog.CustomDialog;
import cn.synenia.jkf.widget.LimitMarqueeTextView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import lib.core.common.device.list.adapter.StartActivityRunnable;
import lib.core.common.device.list.adapter.DisconnectLogRunnable;
import lib.core.common.device.list.adapter.DismissDialogRunnable;
import lib.core.common.device.list.adapter.SameNamePredicate;
import lib.core.common.device.list.adapter.ResetSelectionRunnable;
import lib.core.common.device.list.adapter.ShowConfirmDialogTask;
import lib.core.common.device.list.adapter.ClientModeLogTask;
import lib.core.common.device.list.adapter.DeviceClickListener;
import lib.core.common.device.list.adapter.DeviceInfo.ClientConfig;
import app.core.core.floating.ConnectedUserManager;
import app.core.net.socket.SocketClient;
import app.core.net.socket.SocketListener;
import screen.common.common.util.ResourceIds;
import cn.synenia.jkf.utils.JsonHelper;
import screen.common.common.util.NetworkUtils;
import screen.common.common.util.ThreadPoolManager;
import screen.common.common.util.AesRsaKeyManager;
import app.screen.Placeholder.module.settings.SettingsManager;
import app.core.core.controller.CommonUtils;
import app.core.core.floating.FloatingBallManager;
import app.module.core.discovery.DiscoveryServer;
import app.share.client.discovery.DeviceSearcher;

/**
 * 设备适配器类，用于RecyclerView的设备列表展示
 * 主要功能：管理设备列表展示、连接状态监听、设备选择处理等
 */
public class FirstDeviceAdapter extends RecyclerView.Adapter {

    public static final Lock adapterLock = new ReentrantLock();
    public static Dialog progressDialog;
    public ThreadPoolManager taskPool;
    public Context context;
    public SocketClient transport;
    public AesRsaKeyManager keyManager;
    public FirstActivity.Callback activityHelper;
    /**
     * Holds the filtered list built in the constructor; it is never null, so getItemCount and
     * onBindViewHolder can use it directly.
     */
    public List<ClientConfig> devices;    // 设备列表
    public View anchorView;               // 锚点视图
    public boolean functionEnabled = false;
    // 状态变量
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the last mode reported through onCodeEvent.
     */
    public int connectionState = 0;
    /**
     * Holds a device known only by its address: created in onClientConnected, renamed by
     * onNamedEvent, moved into transport.config by onPrepared and cleared by onConnectState.
     */
    public ClientConfig pendingDevice;
    public CustomDialog confirmDialog;
    /**
     * Only the most recently created holder is kept here; createViewHolder overwrites it on every
     * call.
     */
    public FirstDeviceViewHolder viewHolder;
    /**
     * Never null, because setSelectedAddress maps null to an empty string; onBindViewHolder
     * compares it with each row's ip.
     */
    public String selectedAddress = "";   // 当前选中的设备地址

    public boolean selectedFlag = false;
    public Runnable updateTask = new ResetSelectionRunnable(this);

    public AdapterListener connectionListener = new AdapterListener();

    /**
     * Socket客户端监听器
     * 主要功能：监听网络连接事件，处理设备连接状态和数据传输
     * 实现了多个回调方法来处理不同的连接事件
     */
    public class AdapterListener implements SocketListener {
        public final FirstDeviceAdapter adapter = FirstDeviceAdapter.this;

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {

        }

        @Override
        public void onStop() {

        }

        // 版本信息处理
        @Override
        public void onVersionCode(int versionCode) {
            AdLog.tag("devA").i("onVersionCode: " + versionCode);
            SettingsManager.getInstance(context).setDeviceVersion(versionCode);
        }

        @Override
        public void onIntEvent(int value) {
            AdLog.tag("devC").i("onFunctionController: " + value);
            // Any value other than 1, including 0 or a negative number, turns the function off,
            // and the result is saved either way.
            if (value == 1) {
                functionEnabled = true;
            } else {
                functionEnabled = false;
            }
            SettingsManager.getInstance(context).setUinput(functionEnabled);

        }

        @Override
        public void onDataIn(byte[] data) {
            // The same bytes are logged once as a parsed boolean map and once as UTF-8 text, then
            // saved raw; the received flag set after the save is reset to false in
            // onClientConnected.
            AdLog.tag("FirstDeviceAdapter").i("onSupportFunctionList: " + JsonHelper.parseBytesToBooleanMap(data));
            String s = new String(data, StandardCharsets.UTF_8);

            AdLog.tag("devD firstadapter").i(s);

            SettingsManager.getInstance(context).saveFunctionsList(data);
            SettingsManager.getInstance(context).setGetFunctionsList(true);

        }

        @Override
        public void onTextEvent(String deviceid) {
            // 获取当前连接的设备配置
            ClientConfig connectedDevice = transport.config;

            // An event that arrives with no current device is ignored; an id that differs from the
            // stored text marks the device disconnected and stores the new id.
            if (connectedDevice != null) {
                // 如果设备ID发生变化，更新连接状态
                if (!Objects.equals(connectedDevice.text, deviceid)) {
                    connectedDevice.connected = false;
                    connectedDevice.text = deviceid;
                }
            }
        }

        @Override
        public void onClientEdition(long handle, String name) {

            // A handle of -1 is ignored, so no version type is stored for it.
            if (handle != -1) {
                if (SettingsManager.getInstance(context) != null) {
                    SettingsManager.getInstance(context).setKshareVersionType(name);
                }

            }
        }

        @Override
        public void onRectChanged(int left, int top, int right, int bottom) {

        }

        @Override
        public void onNotify() {
            // Answers the notify event by sending this phone's configured device name again.
            transport.sendClientInfo(SettingsManager.getInstance(context).getDeviceName());
        }

        @Override
        public void onIdEvent(long handle, int role) {
            AdLog.tag("devE").i("onSupportResolution: " + role);
            SettingsManager settingsManager = SettingsManager.getInstance(context);

            // Role 1 turns resolution support on; any other role turns it off and also forces
            // quality to 1.
            if (role == 1) {
                settingsManager.setResolution(true);
            } else {
                settingsManager.setResolution(false);
                settingsManager.setQuality(1);
            }

        }

        @Override
        public void onAudioEnd() {

        }

        @Override
        public void onTag(String data) {
            AdLog.tag("devA").i("onTvCustomSet: " + data);
            SettingsManager.getInstance(context).setDeviceCustom(data);
        }

        @Override
        public void onSizeChanged(int left, int top, int right, int bottom) {

        }

        // 连接准备就绪
        @Override
        public void onPrepared() {

            // When no device has been recorded yet, the one built from the address in
            // onClientConnected is promoted; an existing config is kept and pendingDevice is left
            // untouched.
            if (transport.config == null) {
                transport.config = pendingDevice;
                pendingDevice = null;
            }
            // Clearing the selection also posts a list refresh, so the check icon disappears.
            setSelectedAddress(null);
            // 启动MainActivity
            Intent intent = activityHelper.getActivity().getIntent();
            // The new intent copies the type and the filePath extra from the launching intent, so
            // a shared file is handed on to MainActivity.
            Intent targetIntent = new Intent();
            targetIntent.setType(intent.getType());
            targetIntent.putExtra("filePath", intent.getStringExtra("filePath"));
            targetIntent.setAction(Intent.ACTION_MAIN);
            targetIntent.setClassName("cn.synenia.jkf.screenshare.phone", "cn.synenia.jkf.screenshare.phone.MainActivity");
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainHandler.post(new StartActivityRunnable(this, targetIntent));
            // 移除启动意图中的文件路径
            activityHelper.getActivity().getIntent().removeExtra("filePath");
            // 发送设备信息
            String encryptedStr = SettingsManager.getInstance(context).getDeviceId();
            // The stored device id is sent as a string message before the screen size.
            transport.sendString(36877, encryptedStr);
            // 发送屏幕分辨率信息
            int width;
            int height;
            // In full-screen mode a fixed 1080 by 2520 size is reported; otherwise the display's
            // real size is used. A missing WindowManager aborts the callback with an exception.
            if (ResourceIds.isFullScreen()) {
                width = 1080;
                height = 2520;
            } else {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (wm == null) {
                    throw new RuntimeException("WindowManager is null");
                }

                Point point = new Point();
                wm.getDefaultDisplay().getRealSize(point);
                width = point.x;
                height = point.y;
            }
            AdLog.tag("devB").i("width: " + width + " height: " + height);

            // 构建分辨率数据负载
            byte[] textBtn = new byte[8];
            // The eight-byte payload holds height in bytes 0 to 3 and width in bytes 4 to 7. For
            // the full-screen case, 2520 is written first and 1080 second.
            CommonUtils.writeInt32(height, textBtn, 0);
            CommonUtils.writeInt32(width, textBtn, 4);
            transport.sendData(36876, textBtn, 0, textBtn.length);

            // 停止客户端和服务器服务
            transport.stopListen();
            // Once the link is prepared, the client stops listening and the discovery server is
            // stopped.
            DiscoveryServer.getInstance(context).stopServer();
            // 通知主界面已启动
            AdLog.tag("devA").i("start to MainActivity");
            SettingsManager.getInstance(context).notifyListeners("main_refresh");

        }

        // 连接确认请求
        @Override
        public void onConfirmRequest(Object remoteName, int version) {
            // Sends a four-byte payload holding 5 before the confirmation dialog is shown.
            byte[] payload = new byte[4];
            CommonUtils.writeInt32(5, payload, 0);
            transport.sendData(0x7005, payload, 0, payload.length);
            //如果程序在后台则打到前台再连接
            if (FirstActivity.shouldRelaunch) {
                AdLog.tag("devB").i("devG");
                Intent intent = new Intent(context, FirstActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
            }
            // The dialog is posted to mainHandler because it has to be shown on the main looper.
            mainHandler.post(new ShowConfirmDialogTask(this, remoteName, version));
        }

        // 连接状态变化
        @Override
        public void onConnectState(long handle, boolean state) {
            // Resets the link: it zeroes the handle, posts dialog dismissal and logging, marks the
            // current device disconnected and forgets it.
            transport.handle = 0;
            mainHandler.post(new DismissDialogRunnable(this));
            mainHandler.post(new DisconnectLogRunnable(this));

            // 更新本地连接状态
            if (transport.config != null) {
                transport.config.connected = false;
                transport.config = null;
                SettingsManager.getInstance(context).clearDeviceInfo();
            }
            // The pending device is cleared even when no config existed, so a half-finished
            // connection is not promoted by a later onPrepared.
            pendingDevice = null;

            SettingsManager.getInstance(context).setResolution(false);
            FloatingBallManager.getInstance(context).removeAllViews();
        }

        // 客户端已连接
        @Override
        public void onClientConnected(long handle, String address) {
            // The function-list flag and the AES flag are reset here. This makes each connection
            // wait for onDataIn and onBytesFlag to set them again.
            SettingsManager.getInstance(context).setGetFunctionsList(false);
            AdLog.tag("devC").i("onClientConnected");
            SettingsManager.getInstance(context).setAesEnabled(false);
            transport.handle = handle;
            transport.module.setSpeakerControlProcessor(ConnectedUserManager.getInstance(context));
            // The handle and connected flag are stored before anything is sent, then the device
            // name and a four-byte value of 102 go out.
            transport.connected = true;
            transport.sendClientInfo(SettingsManager.getInstance(context).getDeviceName());
            byte[] payload = new byte[4];
            CommonUtils.writeInt32(102, payload, 0);
            transport.sendData(5, payload, 0, 4);
            // Device search and the discovery server are stopped as soon as a client connects.
            DeviceSearcher.stopSearch();
            DiscoveryServer discoveryManager = DiscoveryServer.getInstance(context);
            if (discoveryManager != null) {
                discoveryManager.stopServer();
            }
            SettingsManager.getInstance(context).clearDeviceInfo();
            // 没有已知设备时，根据地址（ip:端口）创建待连接设备
            if (transport.config == null && pendingDevice == null) {
                ClientConfig device = new ClientConfig("unknow", address.split(":")[0],
                        Integer.parseInt(address.split(":")[1]));
                device.type = 19;
                Log.d("devF", "First onClientConnected: deviceInfo" + device);
                pendingDevice = device;
            }
        }

        // 投屏连接失败
        @Override
        public void onConnectFailed() {
            // A failed connection clears the selection and shows the error toast on the main
            // thread.
            setSelectedAddress(null);
            CommonUtils.showToastOnMainThread(context, context.getString(R.string.connection_error_terminated));
        }

        // 客户端模式改变
        @Override
        public void onCodeEvent(int mode) {
            // Every mode is stored and logged; only modes 5 and 1 also show the disconnected
            // toast.
            connectionState = mode;
            mainHandler.post(new ClientModeLogTask(mode));
            if (mode == 5 || mode == 1) {
                CommonUtils.showToastOnMainThread(context, context.getString(R.string.disconnected));
            }
        }

        // 设备名称设置
        @Override
        public void onNamedEvent(long handle, String name) {
            // Only a pending device takes the name; after onPrepared has moved it into
            // transport.config, the name is ignored.
            ClientConfig pendingConfig = pendingDevice;
            if (pendingConfig != null) {
                pendingConfig.name = name;
            }
        }

        // 收到公钥后生成并发送AES密钥
        @Override
        public void onBytesFlag(byte[] encryptedData, int dataLength, boolean isSupported) {
            // Null data is ignored. If AES is not supported, encryption is switched off and an
            // empty message is sent before returning.
            if (encryptedData != null) {
                if (!isSupported) {
                    SettingsManager.getInstance(context).setAesEnabled(false);
                    transport.sendData(0x9005, null, 0, 0);
                    return;
                }
                // The first four bytes are skipped, so dataLength must be between 4 and the array
                // length. For example, dataLength 260 copies 256 key bytes from index 4 to 259.
                if (dataLength < 4 || dataLength > encryptedData.length) {
                    AdLog.tag("devA").i("publicKey length invalid: " + dataLength);
                    return;
                }
                byte[] realPublicKey = new byte[dataLength - 4];
                System.arraycopy(encryptedData, 4, realPublicKey, 0, realPublicKey.length);
                // java.util.Base64 exists only from API 26, so on older systems no key is stored
                // or sent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String base64String = Base64.getEncoder().encodeToString(realPublicKey);
                    SettingsManager.getInstance(context).setRsaPublicKey(base64String);
                    AdLog.tag("devA").i("publicKey: " + SettingsManager.getInstance(context).getRsaPublicKey());
                    // Nothing is sent when there is no key manager. Otherwise the AES key is read
                    // back from SettingsManager as Base64 after generateAesKey and decoded into
                    // raw bytes for sending.
                    if (keyManager != null) {
                        try {
                            // 生成AES密钥并标记为加密
                            keyManager.generateAesKey();
                            SettingsManager.getInstance(context).setAesEnabled(true);
                            byte[] aesKeyByteArray = Base64.getDecoder().decode(SettingsManager.getInstance(context).getAesKey());

                            // 发送AES密钥
                            transport.sendData(0x9004, aesKeyByteArray, 0, aesKeyByteArray.length);

                        } catch (Exception e) {
                            AdLog.error("An unexpected error occurred ", e);
                            // Any failure while creating or sending the key is logged and then
                            // rethrown unchecked.
                            throw new RuntimeException(e);
                        }
                    }

                }
            }

        }

        @Override
        public void onCodeChanged(int code) {
        }
    }

    public FirstDeviceAdapter(Context context, List<ClientConfig> deviceList, FirstActivity.Callback activityHelper) {
        this.context = context;
        // 按本机名称过滤设备列表
        if (deviceList != null) {
            // Get manufacturer and device names
            String manufacturer = Build.MANUFACTURER;
            String deviceModel = Build.MODEL;

            // Check if model starts with manufacturer
            String connectDevice;
            // The local name is the model alone when the model already starts with the
            // manufacturer, otherwise the manufacturer plus the model. For example, manufacturer
            // samsung and model SM-G991B gives capitalizeInitial("samsung") followed by "
            // SM-G991B"; the check is case-sensitive.
            if (deviceModel.startsWith(manufacturer)) {
                connectDevice = NetworkUtils.capitalizeInitial(deviceModel);
            } else {
                connectDevice = NetworkUtils.capitalizeInitial(manufacturer) + " " + deviceModel;
            }

            // Filter the device list
            this.devices = deviceList.stream()
                    .filter(new SameNamePredicate(connectDevice))
                    .collect(Collectors.toList());

        } else {
            // A null list becomes an empty one, so the item count is 0 rather than a
            // NullPointerException.
            this.devices = new ArrayList<>();
        }
        transport = SocketClient.getInstance();
        taskPool = ThreadPoolManager.getInstance();
        keyManager = AesRsaKeyManager.getInstance(context);
        this.activityHelper = activityHelper;
        // The anchor view is a detached, empty View made from the adapter's context.
        anchorView = new View(context);
    }


    @Override
    public int getItemCount() {
        return devices.size();
    }

    @NonNull
    public FirstDeviceViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // Inflate the layout using LayoutInflater
        View view = LayoutInflater.from(context).inflate(R.layout.item_devices, parent, false);
        // Each new holder replaces the stored one, so viewHolder always refers to the latest
        // holder.
        viewHolder = new FirstDeviceViewHolder(view);
        return viewHolder;
    }

    public void setSelectedAddress(String address) {
        // Check if address is not null, otherwise set default value
        if (address == null) {
            selectedAddress = "";
        } else {
            selectedAddress = address;
        }

        // Refresh the list on the main thread
        mainHandler.post(this::notifyDataSetChanged);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FirstDeviceViewHolder deviceViewHolder = (FirstDeviceViewHolder) holder;

        // Positions beyond the list leave the holder unchanged instead of throwing.
        if (devices.size() > position) {
            String deviceName = devices.get(position).name;
            deviceViewHolder.textDeviceName.setText(deviceName);
            deviceViewHolder.textIp.setText(devices.get(position).ip);

            // The row whose ip equals selectedAddress shows the check icon and hides the connect
            // text with alpha 0, which keeps its space in the layout; every other row does the
            // opposite.
            if (selectedAddress.equals(devices.get(position).ip)) {
                deviceViewHolder.textView.setAlpha(0f);
                deviceViewHolder.imageView.setVisibility(View.VISIBLE);
            } else {
                deviceViewHolder.textView.setAlpha(1f);
                deviceViewHolder.imageView.setVisibility(View.GONE);
            }
            // A new click listener is set on each bind, so it always carries the row's current
            // position.
            deviceViewHolder.constraintLayout.setOnClickListener(new DeviceClickListener(deviceViewHolder, position, deviceViewHolder));
            deviceViewHolder.textView.setText(R.string.connect);
            // Position 0 hides the divider; every other position shows it.
            if (position == 0) {
                deviceViewHolder.dividing.setVisibility(View.GONE);
            } else {
                deviceViewHolder.dividing.setVisibility(View.VISIBLE);
            }

            // Type 19 gets ic_list_pc, type 18 gets ic_list_ph, and any other type gets
            // ic_list_tv.
            if (devices.get(position).getType() == 19) {
                deviceViewHolder.imageDevice.setImageResource(R.drawable.ic_list_pc);
            } else if (devices.get(position).getType() == 18) {
                deviceViewHolder.imageDevice.setImageResource(R.drawable.ic_list_ph);
            } else {
                deviceViewHolder.imageDevice.setImageResource(R.drawable.ic_list_tv);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * 自定义ViewHolder内部类，用于同步加载视图控件
     */
    public class FirstDeviceViewHolder extends RecyclerView.ViewHolder {
        public final FirstDeviceAdapter adapter = FirstDeviceAdapter.this;
        // 所有使用@BindView注解修饰的变量将会在ButterKnife.bind方法下时填充
        // 注意变量不能使用private进行修饰，否则会编译报错
        @BindView(R.id.item_layout)
        public ConstraintLayout constraintLayout; // 单项布局
        @BindView(R.id.dividing)
        public View dividing; // 设备分割线
        @BindView(R.id.image_device)
        public ImageView imageDevice; // 设备类型图标
        @BindView(R.id.image_check)
        public ImageView imageView; // 选中状态图标
        @BindView(R.id.text_device_name)
        public LimitMarqueeTextView textDeviceName; // 设备名称文本框
        @BindView(R.id.text_ip)
        public LimitMarqueeTextView textIp; // 设备ip文本框
        @BindView(R.id.text_one)
        public TextView textView; // 连接设备文本

        public FirstDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView by resource id; they stay
            // set until the binding's unbind clears them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface DeviceListener {

    }
}
