package cn.synenia.jkf.setting;

import AdSdk.log.core.AdLog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.synenia.jkf.R;
import cn.synenia.jkf.setting.adapter.SettingAdapter;

import java.util.ArrayList;

import app.base.core.data.setting.item.SettingItem;
import app.module.core.discovery.DiscoveryServer;
import app.core.net.socket.SocketClient;
import screen.common.common.util.ResourceIds;
import screen.common.common.util.NetworkUtils;
import app.screen.Placeholder.module.settings.SettingsManager;
import app.screen.Placeholder.module.settings.SettingsListener;
import screen.share.app.features.update.AppUpdater;
import screen.share.app.ui.UpdateHost;
import app.core.core.controller.CommonUtils;

public class SettingActivity extends AppCompatActivity {

    public static final int ZERO_POSITION = 0;
    public AppUpdater updater;
    public SettingsManager settingsManager;
    public SocketClient socketClient;
    public SettingsListener settingChangeListener = new SettingsListener() {
        @Override
        public void onSettingRefresh() {
            populateSettingList();
        }

        @Override
        public void onTvLogSwitchChanged(boolean isNeedLog) {
            AdLog.tag("SettingActivity").log("onLogSwitchChange: " + isNeedLog);
            CommonUtils.showShortToast(SettingActivity.this, getString(R.string.restart_app_effect));
        }
    };

    // 设置项列表
    @BindView(R.id.rv_setting_list)
    public RecyclerView rvSettingList;

    /**
     * Rebuilds the whole list on each call, from onCreate and from onSettingRefresh, by creating a
     * new adapter instead of updating the old one.
     */
    public final void populateSettingList() {
        ArrayList<SettingItem> settingList = new ArrayList<>();

        final String[] settingNames = getResources().getStringArray(R.array.setting_name);
        final String[] rotateNames = getResources().getStringArray(R.array.resolution_name);
        final String[] advancedNames = getResources().getStringArray(R.array.setting_advanced_name);
        final int[] resIds = ResourceIds.firstIcons;
        // ResourceIds.firstIcons must have at least as many entries as the setting_name array, or
        // indexing throws ArrayIndexOutOfBoundsException; these fixed items take 1000 as their
        // third argument.
        for (int count = 0; count < settingNames.length; count++) {
            SettingItem ds = new SettingItem(settingNames[count], resIds[count], 1000);
            settingList.add(ds);
        }

        final String[] switchOpenName = getResources().getStringArray(R.array.setting_switch_open);
        final int[] switchIds = ResourceIds.switchKeys;
        // Switch items use 1001. An id with no preference name is hidden, and a name absent from
        // the functions list defaults to TRUE, so only an explicit false hides a named item.
        for (int k = 0; k < switchOpenName.length; k++) {
            int tmpId = switchIds[k];
            String realName = ResourceIds.preferenceNames.get(tmpId);
            Boolean isVisible = false;
            if (realName != null) {
                isVisible = (Boolean) (SettingsManager.getInstance(this).getFunctionsList().getOrDefault(realName, Boolean.TRUE));
            }
            if (isVisible) {
                SettingItem ds = new SettingItem(switchOpenName[k], tmpId, 1001);
                settingList.add(ds);
            }
        }

        final int[] rotateIds = ResourceIds.resolutionKeys;
        // Resolution items use 1002 and follow the same visibility rule as the switches, index for
        // index with ResourceIds.resolutionKeys.
        for (int k = 0; k < rotateNames.length; k++) {
            // 第一项仅在 resolution 开启时展示
            if (k == ZERO_POSITION) {
                // The "resolution" preference defaults to false, so unless it has been set, the
                // list skips index 0 and starts at index 1.
                if (!SettingsManager.getInstance(SettingActivity.this).prefs.getBoolean("resolution", false)) {
                    continue;
                }
            }
            int realId = rotateIds[k];
            String realName = ResourceIds.preferenceNames.get(realId);
            Boolean isVisible = false;
            if (realName != null) {
                isVisible = (Boolean) (SettingsManager.getInstance(this).getFunctionsList().getOrDefault(realName, Boolean.TRUE));
            }
            if (isVisible) {
                SettingItem ds = new SettingItem(rotateNames[k], realId, 1002);
                settingList.add(ds);
            }
        }

        final int[] advancedIds = ResourceIds.lastIcons;
        // Advanced items are appended last with 1000, like the first group; lastIcons must be at
        // least as long as setting_advanced_name.
        for (int w = 0; w < advancedNames.length; w++) {
            SettingItem ds = new SettingItem(advancedNames[w], advancedIds[w], 1000);
            settingList.add(ds);
        }

        // updater is set in onCreate before the first call, so the adapter never
        // receives null from here.
        SettingAdapter settingAdapter = new SettingAdapter(this, settingList, updater);

        rvSettingList.setLayoutManager(new LinearLayoutManager(this));
        // Without this check each rebuild would add one more divider; e.g. after two refreshes
        // every row would have three.
        if (rvSettingList.getItemDecorationCount() == 0) {
            rvSettingList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        rvSettingList.setAdapter(settingAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 安装未知应用权限申请的返回结果
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                // On success the pending update is installed through the updater created in
                // onCreate; on refusal the user only sees a toast.
                if (updater != null) {
                    updater.install();
                }
            } else {
                CommonUtils.showShortToast(this, getString(R.string.permission_check_fail_local_version_lower_than_lmm));
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        CommonUtils.applyWindowInsets(this);

        NetworkUtils.setStatusBarColorLight(this, R.color.bg_setting);
        updater  = new AppUpdater(this, new UpdateHost(this));
        settingsManager = SettingsManager.getInstance(SettingActivity.this);
        socketClient = SocketClient.getInstance();
        populateSettingList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While socketClient has no config, leaving the screen stops both the socket listener and
        // the discovery server.
        if (socketClient.config == null) {
            socketClient.stopListen();
            DiscoveryServer.getInstance(getApplicationContext()).stopServer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume without a config stops both services before starting them, so a service left
        // running by an earlier resume is stopped before it is started again.
        if (socketClient.config == null) {
            socketClient.stopListen();
            DiscoveryServer.getInstance(getApplicationContext()).stopServer();
            socketClient.module.startServer(6666);
            DiscoveryServer.getInstance(getApplicationContext()).startServer();
        }
    }

    @Override
    public void onStart() {
        // Registered here and removed in onStop, so the listener, which rebuilds views, only gets
        // callbacks while the activity is started.
        settingsManager.addListener(settingChangeListener);
        super.onStart();
    }

    @Override
    public void onStop() {
        settingsManager.listeners.remove(settingChangeListener);
        super.onStop();
    }


    @OnClick({R.id.image_exit, R.id.button_server_agreement, R.id.button_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_exit:
                finish();
                break;
            case R.id.button_server_agreement:
                Intent intentServerAgreement = new Intent(SettingActivity.this, CopyrightActivity.class);
                intentServerAgreement.putExtra("intent_copyright_type", 0);
                startActivity(intentServerAgreement);
                break;
            case R.id.button_privacy_policy:
                Intent intentPrivacyPolicy = new Intent(SettingActivity.this, CopyrightActivity.class);
                intentPrivacyPolicy.putExtra("intent_copyright_type", 1);
                startActivity(intentPrivacyPolicy);
                break;
        }
    }
}
