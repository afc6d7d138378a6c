/*
 * Drives the phone's home screen (FirstActivity) under Robolectric and checks three things: which
 * pager page shows, what the Wi-Fi label reads, and what the device list holds. Each setup differs
 * in Wi-Fi state and discovery replies. Tests that read settings first clear the SettingsManager
 * singleton, so getInstance builds a new manager. They then write the discovery address and port
 * before the activity is built, so the screen reads those values when it starts. Every test that
 * lets a search start ends it with DeviceSearcher.stopSearch, so the search does not run on into
 * the next test.
 */
package cn.synenia.jkf.screenshare.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

import app.core.net.socket.SocketClient;
import app.screen.Placeholder.module.settings.SettingsManager;
import app.share.client.discovery.DeviceSearcher;
import lib.core.common.device.list.adapter.DeviceInfo;
import cn.synenia.jkf.tvscreen.FakeTv;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void withoutWifiTheHintAndNoWifiPageShow() {
        Context context = RuntimeEnvironment.getApplication();
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Page 0 is the no-Wi-Fi page; with no network the label holds the connect hint string
        // instead of a network name.
        assertEquals(0, activity.firstViewPager.getCurrentItem());
        assertEquals(activity.getString(R.string.connect_hint), activity.wifiInfo.getText().toString());
    }

    @Test
    public void withWifiItsNameAndTheDeviceListShow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh WifiInfo gets an SSID and network id and is installed as the manager's current
        // connection, so the screen sees a joined network named Living room.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Living room");
        shadowOf(info).setNetworkId(3);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // The probe reaches the phone's own discovery server alone: its answer is not listed. It
        // answers only while no receiver is connected.
        SocketClient.instance = null;
        // Cleared so that getInstance below builds a new manager, and the address and port written
        // next are what the screen reads.
        SettingsManager.instance = null;
        SettingsManager.getInstance(context).putString("discovery_address", "127.0.0.1");
        SettingsManager.getInstance(context).putString("discovery_port", "6666");
        ActivityController<FirstActivity> home = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity activity = home.get();
        // With a joined network the pager moves to page 1, against page 0 in the test above.
        assertEquals(1, activity.firstViewPager.getCurrentItem());
        assertEquals("Living room", activity.wifiInfo.getText().toString());
        // Polls until at least one discovery reply has reached the screen; only after that does an
        // empty device list mean the reply was filtered out rather than not yet received.
        FakeTv.untilUi(() -> !activity.listeners.isEmpty());
        assertTrue(activity.deviceFragment.adapter.devices.isEmpty());

        // Renamed in settings while the home screen stays open: the next search lists it under neither name.
        SettingsManager.getInstance(context).putString(SettingsManager.getInstance(context).deviceNameKey, "Kitchen phone");
        // The pause and resume round-trip is what leads to a fresh search; the wait below only
        // ends on a reply carrying Kitchen phone, which proves the new search used the renamed
        // device.
        home.pause().resume();
        FakeTv.untilUi(() -> activity.listeners.stream().anyMatch(reply -> "Kitchen phone".equals(reply.name)));
        assertTrue(activity.deviceFragment.adapter.devices.isEmpty());
        DeviceSearcher.stopSearch();
    }

    /**
     * Replies handed to the device page before the screen starts must still be filtered against
     * the current device name: of the two entries kept, only the TV entry on port 7000 may remain.
     */
    @Test
    public void repliesKeptBeforeTheDevicePageExistsLeaveTheRenamedPhoneOut() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsManager.instance = null;
        SettingsManager settings = SettingsManager.getInstance(context);
        settings.putString(settings.deviceNameKey, "Kitchen phone");
        settings.putString("discovery_address", "127.0.0.1");
        settings.putString("discovery_port", "9");   // nothing answers, so only the kept replies count
        // Only create() runs here, so the device fragment exists but the screen has not started;
        // the list can be seeded before start and resume run.
        ActivityController<FirstActivity> home = Robolectric.buildActivity(FirstActivity.class).create();
        DeviceInfo.ClientConfig tv = new DeviceInfo.ClientConfig("TV stand-in", "127.0.0.1", 7000);
        // The first entry uses the renamed phone's name together with the loopback address and the
        // port 6666 used above; the second is the TV.
        home.get().deviceFragment.updateDevices(new ArrayList<>(List.of(new DeviceInfo.ClientConfig("Kitchen phone", "127.0.0.1", 6666), tv)));
        home.start().postCreate(null).resume().visible();
        // Runs the work that start and resume posted to the main looper, so the list is settled
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Compared by equality with the exact TV entry passed in, so both the order and the lone
        // survivor are checked.
        assertEquals(List.of(tv), home.get().deviceFragment.adapter.devices);
        DeviceSearcher.stopSearch();
    }
}
