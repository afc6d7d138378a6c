// Stand-in for the ad SDK's plugin storage helper (the SDK is not served by any registry): only
// what the app's code calls.
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;

import java.io.File;

public final class l_2 {
    private l_2() {
    }

    /**
     * The SDK's files directory: the app's external files directory, or null when external storage
     * is not available.
     */
    public static File xe(Context context) {
        return context.getExternalFilesDir(null);
    }

    /**
     * The directory at path, created when missing; null when it cannot be created. mode is the
     * Context file mode and is not used on a plain directory.
     */
    public static File xe(Context context, String path, int mode) {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
