/*
 * Builds MainActivity with fresh settings, socket and Bluetooth singletons, a loopback probe
 * address and BLUETOOTH_CONNECT granted. The test then checks that onDisconnected after a
 * Bluetooth connect clears the manager's device and its singleton, so getInstance returns a new
 * manager. tearDown stops discovery and destroys the socket module so nothing carries into the
 * next test.
 */
package screen.share.app.ui.task;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.base.device.bluetooth.BluetoothManager;
import app.core.net.socket.SocketClient;
import app.screen.Placeholder.module.settings.SettingsManager;
import app.share.client.discovery.DeviceSearcher;
import cn.synenia.jkf.screenshare.phone.MainActivity;

/** Reverse control's Bluetooth side on the main screen, as far as Robolectric's Bluetooth shadows go. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothReverseControlTest {

    static final String TV = "00:11:22:33:44:55";

    Application app;
    MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SettingsManager.instance = null;
        SocketClient.instance = null;
        BluetoothManager.instance = null;
        // Keeps device discovery's probe on loopback.
        DeviceSearcher.probeAddress = "127.0.0.1";
        // Granted before the activity is built so any permission check during setup already
        // passes.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        DeviceSearcher.stopSearch();
        SocketClient.getInstance().module.destroy();
        SocketClient.instance = null;
    }

    @Test
    public void disconnectTearsTheBluetoothLinkDown() {
        BluetoothManager manager = activity.bluetoothManager;
        manager.connect(TV, 1);
        activity.onDisconnected();
        assertNull(manager.device);
        assertNull(BluetoothManager.instance);
        // A fresh instance shows the old one was dropped, not just emptied.
        assertNotSame(manager, BluetoothManager.getInstance(app));
    }
}
