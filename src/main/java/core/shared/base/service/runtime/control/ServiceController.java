package core.shared.base.service.runtime.control;

import android.content.Context;

/**
 * Holds the application context for the app's background work between start and stop.
 */
public final class ServiceController {
    public static Context context;

    private ServiceController() {
    }

    public static void start(Context appContext) {
        context = appContext;
    }

    public static void stop() {
        context = null;
    }
}
