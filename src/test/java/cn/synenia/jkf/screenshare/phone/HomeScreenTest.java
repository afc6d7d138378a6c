package cn.synenia.jkf.screenshare.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import app.screen.Placeholder.module.settings.SettingsManager;
import app.share.client.discovery.DeviceSearcher;
import cn.synenia.jkf.tvscreen.FakeTv;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void withoutWifiTheHintAndNoWifiPageShow() {
        Context context = RuntimeEnvironment.getApplication();
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(0, activity.firstViewPager.getCurrentItem());
        assertEquals(activity.getString(R.string.connect_hint), activity.wifiInfo.getText().toString());
    }

    @Test
    public void withWifiItsNameAndTheDeviceListShow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Living room");
        shadowOf(info).setNetworkId(3);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // The probe reaches the phone's own discovery server alone: its answer is not listed.
        SettingsManager.instance = null;
        SettingsManager.getInstance(context).putString("discovery_address", "127.0.0.1");
        SettingsManager.getInstance(context).putString("discovery_port", "6666");
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(1, activity.firstViewPager.getCurrentItem());
        assertEquals("Living room", activity.wifiInfo.getText().toString());
        FakeTv.untilUi(() -> !activity.listeners.isEmpty());
        assertTrue(activity.deviceFragment.adapter.devices.isEmpty());
        DeviceSearcher.stopSearch();
    }
}
