/*
 * Thin wrapper over the private "settingInfo" SharedPreferences file; writes use apply(), so they
 * are saved asynchronously.
 */
package app.screen.Placeholder.module.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
    public SharedPreferences prefs;

    public SettingsStore(Context context) {
        prefs = context.getSharedPreferences("settingInfo", Context.MODE_PRIVATE);
    }

    /**
     * Each put opens its own editor, so several puts are separate commits.
     */
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Missing keys read as false for booleans and as null for strings.
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }
}
