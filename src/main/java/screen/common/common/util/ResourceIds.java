package screen.common.common.util;

import android.util.SparseArray;

/**
 * The settings list's item ids and the app's build flags.
 * Item ids: 2000 version and update, 2002 device name, 2004 quality, 2006 feedback; switches 3001
 * accept invitations manually, 3002 TV log, 3003 wireless annotation. preferenceNames gives the
 * functions-list key that decides whether an item is shown.
 */
public final class ResourceIds {
    /**
     * Items of the first group (setting_name).
     */
    public static final int[] firstIcons = {2002};
    /**
     * The switches (setting_switch_open).
     */
    public static final int[] switchKeys = {3001, 3002, 3003};
    /**
     * The quality entries (resolution_name).
     */
    public static final int[] resolutionKeys = {2004};
    /**
     * Items of the last group (setting_advanced_name).
     */
    public static final int[] lastIcons = {2000, 2006};
    /**
     * Every item id above.
     */
    public static final int[] ids = {2002, 3001, 3002, 3003, 2004, 2000, 2006};

    public static final SparseArray<String> preferenceNames = new SparseArray<>();

    static {
        preferenceNames.put(3001, "switch_accept_manually");
        preferenceNames.put(3002, "local_log");
        preferenceNames.put(3003, "Annotation");
        preferenceNames.put(2004, "info_quality");
    }

    /**
     * Build flags of this phone edition.
     */
    public static boolean latestVersion = false;
    public static boolean spsEnabled = false;
    public static boolean tablet = false;
    public static boolean fullScreen = false;
    public static boolean textTintEnabled = true;
    public static boolean rotateEnabled = false;

    private ResourceIds() {
    }

    /**
     * True skips the update check and shows the app as up to date.
     */
    public static boolean isLatestVersion() {
        return latestVersion;
    }

    /**
     * True drops the first SPS of the TV's stream and starts decoding at the second.
     */
    public static boolean isSpsEnabled() {
        return spsEnabled;
    }

    public static boolean isTablet() {
        return tablet;
    }

    /**
     * True reports a fixed 1080x2520 screen instead of the measured display.
     */
    public static boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * True colours the selected device's name.
     */
    public static boolean isTextTintEnabled() {
        return textTintEnabled;
    }

    /**
     * True starts each photo page unrotated and sends the angle only on a page change.
     */
    public static boolean isRotateEnabled() {
        return rotateEnabled;
    }

    /**
     * Custom receivers ("shangyong", "horion") get the main screen's custom layout.
     */
    public static boolean isCustomEnabled(String custom) {
        return custom != null && (custom.startsWith("shangyong") || custom.startsWith("horion"));
    }
}
