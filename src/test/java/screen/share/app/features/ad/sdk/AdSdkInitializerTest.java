/*
 * Checks that AdSdkInitializer.showAds stays inactive when the saved functions list turns
 * advertisement off: no view in the container, no dialog and no SDK initialization.
 */
package screen.share.app.features.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import app.screen.Placeholder.module.settings.SettingsManager;

/**
 * The main screen's ads are gated by the receiver's "advertisement" flag (the shown path is
 * MainScreenAdTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkInitializerTest {
    Activity activity;
    FrameLayout container;

    @Before
    public void setUp() {
        // Static singletons and flags outlive a test under one runner, so each is reset before the
        // activity is built.
        SettingsManager.instance = null;
        AdSdkInitializer.initialized = false;
        AdSdkInitializer.started = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    void functions(boolean advertisement) {
        // Saves a JSON list such as {"ControlBall":true,"advertisement":false} as UTF-8 bytes.
        SettingsManager.getInstance(activity).saveFunctionsList(
                ("{\"ControlBall\":true,\"advertisement\":" + advertisement + "}").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void noAdWhenTheReceiverTurnsAdvertisementOff() {
        functions(false);
        AdSdkInitializer.showAds(activity, container);
        // Runs posted main-looper work so anything showAds deferred would show up before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(AdSdkInitializer.initialized);
    }
}
