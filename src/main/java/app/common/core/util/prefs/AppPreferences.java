/*
 * Stores two boolean flags, mirrorMusic and talkMusic, through the inherited getBoolean and
 * putBoolean2. Callers reach them through one lazily created instance per process.
 */
package app.common.core.util.prefs;

import android.content.Context;

import app.screen.Placeholder.module.settings.SettingsStore;

/**
 * Whether background music plays while mirroring and while talking, in the app's settings file.
 */
public class AppPreferences extends SettingsStore {
    public static volatile AppPreferences instance;

    public AppPreferences(Context context) {
        super(context);
    }

    /**
     * Uses double-checked locking on the volatile field. Only the first caller's context is used,
     * reduced to its application context.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isMirrorMusicOn() {
        return getBoolean("mirrorMusic");
    }

    /**
     * The key string must match the one isMirrorMusicOn reads, or the written value would never be
     * read back.
     */
    public void setMirrorMusicOn(boolean on) {
        putBoolean2("mirrorMusic", on);
    }

    public boolean isTalkMusicOn() {
        return getBoolean("talkMusic");
    }

    public void setTalkMusicOn(boolean on) {
        putBoolean2("talkMusic", on);
    }
}
