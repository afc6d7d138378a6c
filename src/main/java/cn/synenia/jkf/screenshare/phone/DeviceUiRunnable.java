/*
 * Carries one UI update that must be run on an activity's UI thread, choosing the work by
 * actionType and casting its three untyped arguments to the types that action expects. Action 0
 * fills MainActivity's connected-device header. Actions 1, 2, 4 and the default refresh a device
 * list and copy a newly reported name onto the connected device when its address matches. Action 3
 * builds and shows a tip dialog for a file play request, with its confirm button tied to a
 * download task. Passing an argument of the wrong type for the chosen action fails with
 * ClassCastException when run() executes.
 */
package cn.synenia.jkf.screenshare.phone;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.synenia.jkf.controller.fragment.DeviceFragment;
import cn.synenia.jkf.fileshare.FilePlayMessageContent;
import cn.synenia.jkf.utils.FilePlayManager;
import cn.synenia.jkf.utils.download.DownloadTask;

public final class DeviceUiRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value other than 0 to 3 takes the default branch, which
     * does the same steps as 4.
     */
    public final int actionType;
    /**
     * The argument slots change type with the action. For example, action 2 expects a
     * FirstActivityWrapper, an address String and a name String, while action 3 expects a
     * FilePlayManager, a FilePlayMessageContent and a DownloadTask.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Note the argument order: actionType comes last, after the three payload objects.
     */
    public DeviceUiRunnable(Object firstArg, Object secondArg, Object thirdArg, int actionType) {
        this.actionType = actionType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0: { // MainActivity: show the connected device
                // Views are changed directly here, so this runnable must be posted to
                // MainActivity's UI thread.
                MainActivity activity = (MainActivity) firstArg;
                String deviceName = (String) secondArg;
                DeviceInfoHolder.DeviceInfo deviceInfo = (DeviceInfoHolder.DeviceInfo) thirdArg;
                // The second argument becomes the info line and the DeviceInfo's name the device
                // line; both colours are set explicitly so an earlier look does not carry over.
                activity.textDeviceInfo.setText(deviceName);
                activity.textDeviceInfo.setTextColor(ContextCompat.getColor(activity, R.color.colorDivier));
                activity.textDeviceName.setText(deviceInfo.deviceName);
                activity.textDeviceName.setTextColor(Color.BLACK);
                activity.textNetName.setText(kotlin.text.O0oOOu172O0oOOu8b2u172_2.OOoOŽOOoOࣗŽ(activity));
                activity.imageDeviceDisconnect.setImageResource(R.drawable.ic_connect);
                break;
            }

            case 1: { // FirstActivity: refresh the list and take over the new device name
                // Here the activity is reached through a holder's payload field, while action 2
                // reaches it through a FirstActivityWrapper.
                Holders.ObjectHolder
                        outer = (Holders.ObjectHolder) firstArg;
                String address = (String) secondArg;
                DeviceInfoHolder.DeviceInfo deviceInfo = (DeviceInfoHolder.DeviceInfo) thirdArg;
                FirstActivity activity = (FirstActivity) outer.payload;
                DeviceFragment fragment = activity.deviceFragment;
                // The fragment and its adapter may not exist yet, so the list refresh is skipped
                // instead of throwing.
                if (fragment != null) {
                    RecyclerView.Adapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                DeviceInfoHolder.DeviceInfo connected = activity.deviceManager.connectedDevice;
                // Only the connected device is renamed, and only when its address equals the
                // reported one. For example, a device connected at address A with name "Old" and a
                // report for A named "New" ends up as "New", while a report for address B changes
                // nothing. A null connectedDevice skips the update.
                if (connected != null && connected.deviceAddress.equals(address)) {
                    // The comparison skips a redundant write; deviceInfo must be non-null here or
                    // this line throws.
                    if (!connected.deviceName.equals(deviceInfo.deviceName)) {
                        connected.deviceName = deviceInfo.deviceName;
                    }
                }
                break;
            }

            case 2: { // FirstActivity: refresh the list and take over the new device name
                // Same steps as action 1, but the new name arrives as a plain String.
                FirstActivityWrapper wrapper = (FirstActivityWrapper) firstArg;
                String address = (String) secondArg;
                String deviceName = (String) thirdArg;
                FirstActivity activity = wrapper.activity;
                DeviceFragment fragment = activity.deviceFragment;
                if (fragment != null) {
                    RecyclerView.Adapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                DeviceInfoHolder.DeviceInfo connected = activity.deviceManager.connectedDevice;
                if (connected != null && connected.deviceAddress.equals(address)) {
                    if (!connected.deviceName.equals(deviceName)) {
                        connected.deviceName = deviceName;
                    }
                }
                break;
            }

            case 3: { // show the file play dialog
                FilePlayManager manager = (FilePlayManager) firstArg;
                FilePlayMessageContent fileMessage = (FilePlayMessageContent) secondArg;
                DownloadTask downloadTask = (DownloadTask) thirdArg;
                Object[] formatArgs = new Object[2];
                // manager.owner must be an ActivityHolder; its context supplies the string
                // resources and the application context the dialog is built with.
                Context context = ((ActivityHolder) manager.owner).context;
                Context applicationContext = context.getApplicationContext();
                String title = context.getString(R.string.cn_zy_xzzf);
                // formatArgs fills the message resource's two placeholders in order, and slot 0 is
                // the file's display name.
                formatArgs[0] = FileNameUtils.NameFormatter.getDisplayName(fileMessage.getFileName());
                context.getApplicationContext();
                formatArgs[1] = kotlin.text.O0oOOu172O0oOOu8b2u172_2.Oo0OOƂOo0OOஐƂ();
                String message = context.getString(R.string.cn_zy_wjmccz, formatArgs);
                Dialogs.TipDialog dialog = new Dialogs.TipDialog(
                        applicationContext,
                        title,
                        message
                );

                // Cancel gets only the dialog, while confirm also gets the download task, so only
                // the confirm path can act on the download.
                dialog.cancelButton.setOnClickListener(
                        new DialogClickListener(
                                dialog,
                                1
                        )
                );

                dialog.confirmButton.setOnClickListener(
                        new DownloadClickListener(
                                downloadTask,
                                dialog,
                                2
                        )
                );
                dialog.show();
                break;
            }

            case 4: { // MainActivity: refresh the list and take over the new device name
                ActivityWrapper wrapper = (ActivityWrapper) firstArg;
                String address = (String) secondArg;
                String deviceName = (String) thirdArg;
                MainActivity activity = wrapper.activity;
                // Unlike the FirstActivity branches, this refreshes through MainActivity's static
                // helper and, after a rename, calls updateConnectedDevice so the header shows the
                // new name.
                MainActivity.refreshDeviceList(activity);
                DeviceInfoHolder.DeviceInfo connected = activity.deviceManager.connectedDevice;
                if (connected != null && connected.deviceAddress.equals(address)) {
                    if (!connected.deviceName.equals(deviceName)) {
                        connected.deviceName = deviceName;
                        activity.updateConnectedDevice();
                    }
                }
                break;
            }

            // Any actionType not matched above lands here and runs the same steps as action 4.
            default: { // MainActivity: refresh the list and take over the new device name
                ActivityWrapper wrapper = (ActivityWrapper) firstArg;
                String address = (String) secondArg;
                String deviceName = (String) thirdArg;
                MainActivity activity = wrapper.activity;
                MainActivity.refreshDeviceList(activity);
                DeviceInfoHolder.DeviceInfo connected = activity.deviceManager.connectedDevice;
                if (connected != null && connected.deviceAddress.equals(address)) {
                    if (!connected.deviceName.equals(deviceName)) {
                        connected.deviceName = deviceName;
                        activity.updateConnectedDevice();
                    }
                }
                break;
            }
        }
    }
}
