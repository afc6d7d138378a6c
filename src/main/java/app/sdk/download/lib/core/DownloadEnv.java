/*
 * Holds process-wide static state for the download library: pluggable collaborators, the
 * application Context and the config JSON. Callers may assign any public field directly. The
 * getters for the UI factory, exception handler, config provider, task helper, tracker and
 * interceptor install a default the first time they are read while their field is still null.
 * setContext must run before getContext or getSaveDirPath, because getContext throws when no
 * Context is stored. getConfigJson supplies the directory name that getSaveDirPath uses.
 */
package app.sdk.download.lib.core;

import app.sdk.download.api.base.config.AppStatusChecker;
import app.sdk.download.api.base.config.ClickEventHandler;
import app.sdk.download.api.base.config.ConfigProvider;
import app.sdk.download.api.base.config.ConfigSource;
import app.sdk.download.api.base.config.ConfigStore;
import app.sdk.download.api.base.config.DownloadActionHandler;
import app.sdk.download.api.base.config.DownloadInterceptor;
import app.sdk.download.api.base.config.DownloadSettings;
import app.sdk.download.api.base.config.DownloadTracker;
import app.sdk.download.api.base.config.DownloadUiFactory;
import app.sdk.download.api.base.config.TaskHelper;
import app.sdk.download.api.base.event.DownloadEventLogger;
import app.sdk.download.api.base.impl.DefaultConfigProvider;
import app.sdk.download.api.base.impl.DefaultDownloadUiFactory;
import app.sdk.download.api.base.monitor.ExceptionHandler;
import app.sdk.download.notify.callback.DownloadNotifier.DownloadCallback;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;

import org.json.JSONObject;

public class DownloadEnv {
    public static DownloadUiFactory downloadUiFactory;
    public static DownloadSettings settings;
    public static ConfigProvider configProvider;
    public static ConfigSource configSource;
    public static DownloadEventLogger eventLogger;
    public static DownloadActionHandler actionHandler;
    public static DownloadCallback downloadListener;
    public static DownloadInterceptor downloadInterceptor;
    public static ExceptionHandler noopCallback;
    public static ConfigStore configStore;
    public static ClickEventHandler clickEventHandler;
    public static TaskHelper taskHelper;
    public static DownloadTracker downloadTracker;
    public static AppStatusChecker appStatusChecker;
    public static Context appContext;

    /**
     * Returned by getConfigJson whenever no config source or source JSON is set. It is one shared
     * instance, so any change made to it is seen by every later caller.
     */
    public static final JSONObject defaultConfig = new JSONObject();

    @NonNull
    public static DownloadUiFactory getDownloadUiFactory() {
        if (downloadUiFactory == null) {
            downloadUiFactory = new DefaultDownloadUiFactory();
        }
        return downloadUiFactory;
    }

    @NonNull
    public static ExceptionHandler getNoopCallback() {
        if (noopCallback == null) {
            // Installs a handler that ignores both arguments, so callers can report through it
            // without checking for null.
            noopCallback = new ExceptionHandler() {
                @Override
                public void handle(Throwable t, String arg) {
                }
            };
        }
        return noopCallback;
    }

    public static String getSaveDirPath() {
        try {
            // Any failure from here on, including getContext throwing when no Context was set, is
            // caught and turned into a null result.
            final int targetSdkVersion = getContext().getApplicationInfo().targetSdkVersion;
            // Scoped storage: use the app-specific downloads directory
            final boolean useScopedStorage =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            && (targetSdkVersion == Build.VERSION_CODES.Q &&
                            !Environment.isExternalStorageLegacy()
                            || targetSdkVersion > Build.VERSION_CODES.Q);
            // Example: on an API 30 device, targetSdk 29 with legacy storage granted gives false,
            // so the shared external root is used; targetSdk 30 gives true.
            if (useScopedStorage) {
                // getExternalFilesDir can return null when external storage is unavailable; the
                // resulting NullPointerException is caught and null is returned.
                return getContext()
                        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath();
            }
            // The path is the external storage root plus the "default_save_dir_name" config value,
            // or the built-in fallback name when that key is absent.
            return Environment
                    .getExternalStorageDirectory()
                    .getPath() + File.separator +
                    getConfigJson().optString("default_save_dir_name",
                            "ByteDownload");
        } catch (Throwable ignore) {
            return null;
        }
    }

    @NonNull
    public static ConfigProvider getConfigProvider() {
        if (configProvider == null) {
            configProvider = new DefaultConfigProvider();
        }
        return configProvider;
    }

    @NonNull
    public static TaskHelper getTaskHelper() {
        if (taskHelper == null) {
            taskHelper = new TaskHelper() {};
        }
        return taskHelper;
    }

    public static Context getContext() {
        if (appContext == null) {
            throw new IllegalArgumentException("Context is null");
        } else {
            return appContext;
        }
    }

    public static void setContext(Context context) {
        // Only the first call with a usable context takes effect; later calls are ignored, even
        // when they pass a different context. The application context is stored instead of the
        // argument, so a passed Activity is not kept.
        if (appContext == null && context != null && context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        }
    }

    @NonNull
    public static DownloadTracker getDownloadTracker() {
        if (downloadTracker == null) {
            downloadTracker = new DownloadTracker() {};
        }
        return downloadTracker;
    }

    @NonNull
    public static DownloadInterceptor getDownloadInterceptor() {
        if (downloadInterceptor == null) {
            downloadInterceptor = new DownloadInterceptor() {};
        }
        return downloadInterceptor;
    }

    @NonNull
    public static JSONObject getConfigJson() {
        // Returns the source's JSON only when both the source and its JSON are non-null; otherwise
        // it returns defaultConfig, so the result is never null.
        if ((configSource != null) && (configSource.getJson() != null))  {
            return configSource.getJson();
        }
        return defaultConfig;
    }
}
