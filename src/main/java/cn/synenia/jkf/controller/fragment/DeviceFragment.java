/*
 * Lists discovered devices in a vertical RecyclerView. updateDevices may be called before or after
 * the view exists: the list is always kept in deviceList, and the adapter is refilled only while
 * rvDeviceList is bound, with initView replaying a stored list. The adapter's selectedFlag follows
 * the fragment's resumed state.
 */
package cn.synenia.jkf.controller.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.FirstActivity;
import cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter;

import java.util.List;
import java.util.stream.Collectors;

import app.screen.Placeholder.module.settings.SettingsManager;

import lib.core.common.device.list.adapter.DeviceInfo;
import lib.core.common.device.list.adapter.SameNamePredicate;

public class DeviceFragment extends BaseFragment{

    @BindView(R.id.rv_device_list)
    public RecyclerView rvDeviceList;
    public FirstDeviceAdapter adapter;
    public List<DeviceInfo.ClientConfig> deviceList;
    public FirstActivity.Callback listener;
    @Override
    public void initView(View view) {
        // The listener must be set before the view is created. deviceList is still null if
        // updateDevices has not been called yet; replies kept before the view go through its filter.
        adapter = new FirstDeviceAdapter(getContext(), null,listener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(null);
        rvDeviceList.setLayoutManager(layoutManager);
        rvDeviceList.setAdapter(adapter);
        // Replays devices that arrived before the view, so they are shown once it exists.
        if (deviceList != null) {
            updateDevices(deviceList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void updateDevices(List<DeviceInfo.ClientConfig> devices){
        deviceList = devices;
        if(rvDeviceList!=null){
            // Clearing first makes each call replace the shown devices rather than add to them.
            // The device name used by the filter is read from SettingsManager on every call, so a
            // changed name applies from the next update on.
            adapter.devices.clear();
            // The phone's own discovery server answers its probe too: that reply is left out.
            adapter.devices.addAll(devices.stream().filter(new SameNamePredicate(SettingsManager.getInstance(adapter.context).getDeviceName())).collect(Collectors.toList()));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(adapter!=null){
            // selectedFlag is false while paused and true again on resume; adapter is null only
            // before initView has run.
            adapter.selectedFlag=false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter!=null){
            adapter.selectedFlag=true;
        }
    }
}
