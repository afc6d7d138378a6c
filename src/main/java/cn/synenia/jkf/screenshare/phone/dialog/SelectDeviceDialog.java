/*
 * Shows a dialog that lists ClientConfig devices in a vertical RecyclerView and, when Wi-Fi is
 * connected, names the current network. ButterKnife.bind wires the list, the label and the two
 * buttons, and both button clicks go to onViewClicked. On OK the chosen device is compared with
 * the device held by the activity's connection manager. A different device queues a
 * DeviceSwitchTask, no connected device queues a connect, and the same device queues nothing. The
 * dialog closes in every case.
 */
package cn.synenia.jkf.screenshare.phone.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.R;
import cn.synenia.jkf.screenshare.phone.adapter.DeviceAdapter;

import java.util.List;
import java.util.Objects;

import screen.share.app.ui.task.DeviceSwitchTask;
import screen.share.app.ui.task.DeviceSelectCallback;
import lib.core.common.device.list.adapter.DeviceInfo.ClientConfig;
import screen.common.common.util.NetworkUtils;

/**
 * 设备选择对话框
 */
public class SelectDeviceDialog extends AppCompatDialog {

    @BindView(R.id.rvDeviceList)
    public RecyclerView rvDeviceList;

    @BindView(R.id.textInternet)
    public TextView textInternet;

    public Context context;
    public List<ClientConfig> devices;
    public DeviceSelectListener listener;
    public ClientConfig selectedDevice;
    public DeviceAdapter adapter;

    public SelectDeviceDialog(@NonNull Context context, List<ClientConfig> devices) {
        super(context, R.style.TipDialogTheme);
        this.context = context;
        this.devices = devices;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_device);
        ButterKnife.bind(this);
        // 初始化设备列表
        adapter = new DeviceAdapter(context, devices);

        adapter.callback = new app.common.base.ui.view.floating.DeviceSelectListener(this);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(context));
        rvDeviceList.setAdapter(adapter);
        // When Wi-Fi is not connected, textInternet keeps whatever text the layout gives it.
        if (NetworkUtils.isWifiConnected(context)) {
            String text = String.format(context.getString(R.string.str_internet), NetworkUtils.getWifiSsid(context));
            textInternet.setText(text);
        }
    }

    @OnClick({R.id.btnCancel, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnOk:
                // If either the listener or the selection is missing, OK only dismisses the
                // dialog.
                if (listener != null && selectedDevice != null) {
                    // The selection is copied into a local so the queued lambda captures a fixed
                    // value even if the field changes later.
                    ClientConfig device = selectedDevice;
                    MainActivity activity = ((DeviceSelectCallback) listener).activity;
                    ClientConfig connectedDevice = activity.connectionManager.config;
                    // The flag is set even when the chosen device equals the connected one and
                    // nothing is queued.
                    activity.userSelectedDevice = true;
                    if (connectedDevice != null) {
                        // Only switch when a different device was chosen
                        if (!Objects.equals(connectedDevice, device)) {
                            activity.taskQueue.post(new DeviceSwitchTask(activity, device));
                        }
                    } else {
                        // With no current connection, the connect call goes through the same
                        // taskQueue as switches rather than running immediately.
                        activity.taskQueue.post(() -> activity.connectDevice(device));
                    }
                }
                dismiss();
                break;
        }
    }

    /**
     * This interface declares no methods, but the OK branch casts the listener to
     * DeviceSelectCallback, so any assigned listener must be of that type.
     */
    public interface DeviceSelectListener {

    }
}
