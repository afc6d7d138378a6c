/*
 * Performs one main-screen task chosen by an action code fixed at construction, reading the
 * MainActivity through the holder. The tasks include showing the connected device, rebuilding the
 * layout after a connection, tearing down the shared BLE manager, clearing the device list,
 * showing toasts and requesting permissions. Cases 2 and 6 hold MainActivity.LOCK around
 * refreshViews, so those refreshes cannot interleave with other code holding the same lock. Every
 * layout branch rebinds views and reinitialises the activity before refreshing it.
 */
package cn.synenia.jkf.screenshare.phone;

import butterknife.ButterKnife;
import ble.BleManager;
import cn.synenia.jkf.utils.ActivityInitializer;
import cn.synenia.jkf.utils.UtilConstants;
import kotlin.text.O0oOOu172O0oOOu8b2u172_2;
import permission.PermissionHelper;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class DeviceConnectionRunnable implements Runnable {
    public final int action;
    public final ActivityHolder activityHolder;

    public DeviceConnectionRunnable(ActivityHolder activityHolder, int action) {
        this.action = action;
        this.activityHolder = activityHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BleManager bleManager;
        int action = this.action;
        ActivityHolder activityHolder = this.activityHolder;
        switch (action) {
            case 0:
                // Case 0 assumes connectionManager.connectedDevice is non-null; it fills the info
                // line, the name field and the network name, and switches the icon to the
                // disconnect image.
                MainActivity activity = activityHolder.activity;
                String str = activity.getString(R.string.str_connected) + activity.connectionManager.connectedDevice.name;
                activity.textDeviceInfo.setText(str);
                activity.textDeviceName.setText(activity.connectionManager.connectedDevice.name);
                activity.textNetName.setText(O0oOOu172O0oOOu8b2u172_2.OOoOŽOOoOࣗŽ(activity.getApplicationContext()));
                activity.imageDeviceDisconnect.setImageResource(R.drawable.ic_main_disconnect);
                return;
            case 1:
                MainActivity activity2 = activityHolder.activity;
                // version stays 0 when deviceStore is null, and that case always falls through to
                // the standard layouts.
                int version = 0;
                if (activity2.deviceStore != null) {
                    version = activity2.deviceStore.getInt("device_version");
                    String custom = activity2.deviceStore.getString("device_custom");
                    int[] customValues = UtilConstants.VALUES;
                    // Newer devices and some custom builds get the alternative layouts
                    if (version >= 35 || (custom != null && (custom.startsWith("shangyong") || custom.startsWith("horion")))) {
                        // For example, version 34 with custom "horion-x" still gets the custom
                        // layout because of the prefix, while version 34 with a null custom gets
                        // the standard one.
                        O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("xzc").log("connectDeviceSuccess getVersion:" + version + " custom:" + custom);
                        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, which
                        // selects the landscape variant of each layout.
                        if (activity2.getApplicationContext().getResources().getConfiguration().orientation == 2) {
                            activity2.setContentView(R.layout.activity_main_custom_land);
                            // setContentView replaces the view tree, so ButterKnife.bind must run
                            // again before init and refreshViews touch the bound view fields, or
                            // those fields would still point at the old views.
                            ButterKnife.bind(activity2);
                            ActivityInitializer.init(activity2);
                            activity2.refreshViews();
                            return;
                        }
                        activity2.setContentView(R.layout.activity_main_custom);
                        ButterKnife.bind(activity2);
                        ActivityInitializer.init(activity2);
                        activity2.refreshViews();
                        return;
                    }
                }
                if (activity2.getApplicationContext().getResources().getConfiguration().orientation == 2) {
                    activity2.setContentView(R.layout.activity_main_land);
                } else {
                    activity2.setContentView(R.layout.activity_main);
                }
                ButterKnife.bind(activity2);
                ActivityInitializer.init(activity2);
                activity2.refreshViews();
                return;
            case 2:
                MainActivity activity3 = activityHolder.activity;
                ReentrantLock reentrantLock = MainActivity.LOCK;
                // The lock stays held while refreshing and releasing the BLE manager, and the
                // catch unlocks and rethrows so a failure never leaves it locked.
                reentrantLock.lock();
                try {
                    activity3.refreshViews();
                    bleManager = BleManager.getInstance(activity3.getApplicationContext());
                    // The GATT link is disconnected, then closed, then nulled; after that the
                    // receiver is unregistered, the callback cleared and the static instance set
                    // to null.
                    if (bleManager.gatt != null) {
                        bleManager.gatt.disconnect();
                        bleManager.gatt.close();
                        bleManager.gatt = null;
                    }
                    bleManager.unregisterReceiver();
                    bleManager.callback = null;
                    BleManager.instance = null;
                    reentrantLock.unlock();
                    return;
                } catch (Throwable th) {
                    reentrantLock.unlock();
                    throw th;
                }
            case 3:
                ((ArrayList) activityHolder.activity.deviceAdapter.items).clear();
                return;
            case 4:
                MainActivity mainActivity = activityHolder.activity;
                ToastUtils.showToast(mainActivity, mainActivity.getString(2131820835));
                return;
            case 5:
                MainActivity mainActivity2 = activityHolder.activity;
                ToastUtils.showToast(mainActivity2, mainActivity2.getString(R.string.str_toast_mirror_lock));
                return;
            case 6:
                // Case 6 is the refresh step of case 2 alone, under the same lock, which the
                // finally block releases.
                ReentrantLock reentrantLock2 = MainActivity.LOCK;
                reentrantLock2.lock();
                try {
                    activityHolder.activity.refreshViews();
                    return;
                } finally {
                    reentrantLock2.unlock();
                }
            case 7:
                // Cases 7 to 9 each pass a permission label for the activity to
                // PermissionHelper.handlePermission.
                PermissionHelper.handlePermission(activityHolder.activity, "CAMERA OF TYPE_TALK");
                return;
            case 8:
                PermissionHelper.handlePermission(activityHolder.activity, "RECORD_AUDIO");
                return;
            case 9:
                PermissionHelper.handlePermission(activityHolder.activity, "MEDIA OF TYPE_PHOTOGRAPH");
                return;
            case 10:
                ((ArrayList) activityHolder.activity.deviceAdapter.items).clear();
                return;
            default:
                // Any code above 10 shows a fixed toast.
                MainActivity mainActivity3 = activityHolder.activity;
                ToastUtils.showToast(mainActivity3, mainActivity3.getString(2131820885));
                return;
        }
    }
}
