package app.core.main.util;

import android.os.Build;

import java.util.Locale;

/**
 * Checks of the device this app runs on, for the floating panel.
 */
public class DeviceUtils {

    /**
     * When set, the panel's hide and stop buttons fold the panel back into the ball.
     */
    public static boolean featureEnabled = true;

    public static boolean isFeatureEnabled() {
        return featureEnabled;
    }

    /**
     * True when the build's board, hardware or product names both parts, for example ("rk", "3399")
     * on an RK3399 board.
     */
    public static boolean isModel(String vendor, String model) {
        String platform = (Build.BOARD + " " + Build.HARDWARE + " " + Build.PRODUCT).toLowerCase(Locale.ROOT);
        return platform.contains(vendor) && platform.contains(model);
    }
}
