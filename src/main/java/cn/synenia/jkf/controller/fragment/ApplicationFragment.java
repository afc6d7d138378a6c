/*
 * Shows the remote app list in a four-column grid. The list comes from the hosting
 * ControllerActivity when it already has one; otherwise sendData(16398, ...) is issued through its
 * controlManager. A list can also arrive at any time as an "action_app" broadcast, whose JSON
 * appReceiver parses and hands to notifyAppList. The receiver lives from onCreate to onDestroy,
 * longer than the view.
 */
package cn.synenia.jkf.controller.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.synenia.jkf.R;
import cn.synenia.jkf.controller.ControllerActivity;
import cn.synenia.jkf.controller.adapter.AppListAdapter;
import cn.synenia.jkf.controller.apk.AppInfo;

import java.util.List;

import cn.synenia.jkf.utils.JsonHelper;
import app.common.core.helper.model.AppListInfo;

public class ApplicationFragment extends BaseFragment{

    @BindView(R.id.rv_app_list)
    public RecyclerView rvAppList;

    public List<AppInfo>  appList;

    public AppListAdapter adapter;
    @Override
    public void initView(View view) {
        Log.d("devlog","init");
        if(appList==null){
            // The cast requires the fragment to be hosted by ControllerActivity; any other host
            // throws ClassCastException here.
            appList = ((ControllerActivity)getActivity()).appList;
            if(appList==null){
                ((ControllerActivity)getActivity()).controlManager.sendData(16398, null,0,0);
            }
        }
        adapter = new AppListAdapter(getContext(), appList);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        rvAppList.setLayoutManager(manager);
        rvAppList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d("devlog","onCreate");
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("action_app");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        getContext().registerReceiver(appReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(appReceiver);
    }

    public BroadcastReceiver appReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_app")) {
                String appJson = intent.getStringExtra("app_list");
                AppListInfo appListResponse = JsonHelper.fromJson(appJson, AppListInfo.class);
                // A null parse result leaves the current list unchanged.
                if (appListResponse != null) {
                    notifyAppList(appListResponse.apps);
                }
            }
        }
    };

    private void notifyAppList(List<AppInfo> apps) {
        Log.d("devlog","notifyAppList");
        appList = apps;
        // Without a view only appList is updated, and initView builds the adapter from it when the
        // view is created again.
        if(rvAppList!=null){
            adapter.apps.clear();
            adapter.apps.addAll(apps);
            adapter.notifyDataSetChanged();
        }
    }
}
