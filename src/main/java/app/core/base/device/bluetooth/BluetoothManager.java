/*
 * Drives Bluetooth LE discovery, pairing and GATT connection to one target device through a single
 * shared instance. startScan runs a low-latency LE scan, and ScanStopTask ends it after 18
 * seconds. When scanCallback sees targetAddress, it stops the scan and posts a ConnectTask one
 * second later, which opens a GATT link and requests bonding. connect starts pairing directly from
 * an address and stores the device, and bondReceiver then follows that device's bond broadcasts
 * and re-requests pairing when bondNeeded or rebondPending allow. isBluetoothReady checks
 * permission, adapter presence and enabled state.
 */
package app.core.base.device.bluetooth;

import AdSdk.log.core.AdLog;
import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.MyApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.core.base.screen.session.EnableBluetoothAction;
import app.core.core.controller.CommonUtils;

public class BluetoothManager {

    private final static UUID MY_UUID = UUID
            .fromString("00001124-0000-1000-8000-00805F9B34FB");
    /**
     * Filled lazily by getInstance and returned on every later call.
     */
    public static BluetoothManager instance;

    public Context context;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice device;
    public BluetoothGatt gatt;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the instance must be
     * built on a thread that has one; it runs the delayed ConnectTask and ScanStopTask.
     */
    public Handler handler = new Handler();
    public List<ScanResult> scanResults = new ArrayList<>();
    /**
     * Compared against every scan result; if it is still null when startScan runs, no result
     * matches and the scan simply runs until the 18-second stop.
     */
    public String targetAddress;
    /**
     * Set per scan by startScan: true for type 1, where only unbonded devices get a ConnectTask;
     * false for any other type, where an existing bond is removed first and a ConnectTask is
     * posted either way.
     */
    public boolean bondOnScan = false;
    public BluetoothLeScanner leScanner;
    public boolean scanning = false;
    public int scanTimeout;
    private ScanStopTask scanStopTask;
    /**
     * Cleared when bonding succeeds or right after bondReceiver re-requests pairing, and set again
     * by removeBond, so one BOND_NONE event triggers at most one automatic createBond.
     */
    public boolean bondNeeded = true; // 标志是否需要配对
    /**
     * Set by removeBond so the next BOND_NONE broadcast for the stored device re-pairs it, even
     * though its previous state was BONDED.
     */
    public boolean rebondPending = false;
    public int retryCount;

    public BluetoothManager(Context context) {
        this.context = context;
        // Null on hardware without Bluetooth, which isBluetoothReady reports.
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        registerReceiver();
    }

    /**
     * Only the context from the first call is kept; later callers get the same instance whatever
     * context they pass, and synchronized stops two threads from each building an instance that
     * registers its own receiver.
     */
    public static synchronized BluetoothManager getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothManager(context);
        }
        return instance;
    }

    public void removeBond(BluetoothDevice device) {
        try {
            // removeBond is not public BluetoothDevice API, so it is found and invoked by
            // reflection; any lookup or invocation failure lands in the catch and leaves both
            // flags unchanged.
            Method removeBondMethod = device.getClass().getMethod("removeBond");
            removeBondMethod.invoke(device);
            AdLog.tag("xzc").d("取消配对成功");
            bondNeeded = true; // 设置为需要配对
            rebondPending = true;
        } catch (Exception e) {
            AdLog.error("取消配对失败", e);
        }
    }

    public void startScan(int type) {
        // getBluetoothLeScanner returns null while Bluetooth is off, so this relies on the adapter
        // being enabled, as isBluetoothReady checks.
        leScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        bondOnScan = type == 1;
        ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        // With an empty filter list every advertising device is reported, and matching on
        // targetAddress happens in scanCallback.
        List<ScanFilter> scanFilters = new ArrayList<>();
        // 添加过滤条件（可选）
        leScanner.startScan(scanFilters, scanSettings, scanCallback);
        scanning = true;
        // A stop task left from an earlier scan is cancelled so it cannot cut this one short; the
        // new one fires 18000 ms after this call.
        if (scanStopTask != null) {
            handler.removeCallbacks(scanStopTask);
        }
        scanStopTask = new ScanStopTask(this);
        handler.postDelayed(scanStopTask, 18000);
    }

    /**
     * Acts only on a result whose address equals targetAddress while scanning is true. For
     * example, with bondOnScan false and the device already bonded, the bond is removed and a
     * ConnectTask runs 1000 ms later.
     */
    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice device = result.getDevice();
            AdLog.tag("BluetoothManager").d("onScanResult: " + device.getAddress() + ", name: " + device.getName() + ",state: " + device.getBondState());
            String deviceAddress = device.getAddress();
            if (deviceAddress.equals(targetAddress) && scanning) {
                AdLog.tag("xzc").d("connect.");
                scanResults.add(result);
                if (bondOnScan) {
                    int bondState = device.getBondState();
                    if (bondState == BluetoothDevice.BOND_NONE) {
                        handler.postDelayed(new ConnectTask(BluetoothManager.this, device), 1000);
                    }
                } else {
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        removeBond(device);
                    }
                    handler.postDelayed(new ConnectTask(BluetoothManager.this, device), 1000);
                }
                if (scanning) {
                    // Clearing scanning here also turns the pending ScanStopTask into a no-op when
                    // it fires, and makes any further matching results be ignored.
                    leScanner.stopScan(scanCallback);
                    scanning = false;
                }
            }
        }
    };

    public interface EnableCallback {
    }

    /**
     * Returns true only when Bluetooth is usable now. A missing BLUETOOTH_CONNECT grant fails only
     * on Android 12 (S) and later, where that runtime permission exists, and a toast is posted on
     * the main handler. A disabled adapter still returns false, after asking the activity to
     * enable it when a listener is set.
     */
    public boolean isBluetoothReady() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MyApplication.mainHandler.post(new PermissionToastTask(this));
                return false;
            }
        }
        if (bluetoothAdapter == null) {
            AdLog.tag("lyk").error("该设备不支持蓝牙");
            return false;
        }
        if (!bluetoothAdapter.isEnabled()) {
            if (enableListener != null) {
                // 在主界面线程请求打开蓝牙
                MainActivity.BluetoothEnableCallback activityCallback = (MainActivity.BluetoothEnableCallback) enableListener;
                activityCallback.this$0.runOnUiThread(new EnableBluetoothAction(activityCallback));
            }
            return false;
        }
        return true;
    }

    @SuppressLint("MissingPermission")
    public void connect(String deviceAddress, int ver) {
        AdLog.tag("lyk").d("deviceAddress: " + deviceAddress);
        if (deviceAddress == null) {
            return;
        }
        // 获取远程设备
        device = bluetoothAdapter.getRemoteDevice(deviceAddress);
        // 配对设备
        int bondState = device.getBondState();
        if (bondState == BluetoothDevice.BOND_NONE) {
            AdLog.tag("lyk").d("发起配对");
            device.createBond();
        } else {
            if (device.getBondState() == BluetoothDevice.BOND_BONDED && ver == 0) {
                removeBond(device);
            }
        }
    }

    /**
     * When null, isBluetoothReady only reports a disabled adapter without requesting that it be
     * enabled.
     */
    public EnableCallback enableListener;

    /**
     * 注册广播接收器
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(bondReceiver, filter);
    }

    /**
     * 注销广播接收器
     */
    public void unregisterReceiver() {
        // Undoes the registration made in the constructor; a second call makes
        // Context.unregisterReceiver throw IllegalArgumentException.
        context.unregisterReceiver(bondReceiver);
    }

    /**
     * 广播接收器，用于监听配对状态变化
     */
    public final BroadcastReceiver bondReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            AdLog.tag("lyk").d("------------");
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                AdLog.tag("lyk").d("配对状态变化");
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Broadcasts for any device other than the one last stored by connect are dropped,
                // and so are all broadcasts while no device is stored yet.
                if (device == null || !device.equals(BluetoothManager.this.device)) {
                    return;
                }
                // ERROR is the fallback for a missing extra and matches none of the branches
                // below.
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
                AdLog.tag("BluetoothManager").d("bondState: " + bondState + " previousBondState: " + previousBondState);
                if (bondState == BluetoothDevice.BOND_BONDED) {
                    bondNeeded = false; // 配对成功，不需要再配对
                    AdLog.tag("lyk").d("bond have");
                } else if (bondState == BluetoothDevice.BOND_NONE) {
                    AdLog.tag("lyk").d("bond none");
                    // Going from BONDING straight to NONE means pairing failed, so the user is
                    // told pairing broke and reverse touch is not on.
                    if (previousBondState == BluetoothDevice.BOND_BONDING) {
                        CommonUtils.showShortToast(context, "蓝牙配对异常，反向触控未打开");
                    }
                    // Example: after removeBond, the broadcast goes from BONDED to NONE, so the
                    // first clause fails on the previous state; rebondPending is true, so
                    // createBond runs and both flags are cleared.
                    if ((BluetoothManager.this.device != null && bondNeeded && previousBondState != BluetoothDevice.BOND_BONDED) || rebondPending) {
                        bondNeeded = false; // 防止重复配对
                        BluetoothManager.this.device.createBond();
                        rebondPending = false;
                    }

                } else if (bondState == BluetoothDevice.BOND_BONDING) {
                    AdLog.tag("lyk").d("bonding");
                }
            }
        }
    };

    /**
     * Passed to every connectGatt call made by ConnectTask; once connected, it only starts service
     * discovery.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // 连接状态改变回调
            AdLog.tag("BluetoothManager").d("onConnectionStateChange: " + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // 开始服务发现
                gatt.discoverServices();
            }
        }
    };
}
