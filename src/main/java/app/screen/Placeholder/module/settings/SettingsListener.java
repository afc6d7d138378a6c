package app.screen.Placeholder.module.settings;

/**
 * Told of setting changes by SettingsManager.notifyListeners.
 */
public interface SettingsListener {
    /**
     * On the setting's change.
     *
     * @param status the status
     */
    default void onAesEnabledChanged(boolean status) {
    }

    /**
     * On the setting's change.
     *
     * @param status the status
     */
    default void onAnnotationSwitchChanged(boolean status) {
    }

    /**
     * On a settings refresh.
     */
    default void onSettingRefresh() {

    }

    /**
     * On the setting's change.
     *
     * @param status the status
     */
    default void onTvScreenSwitchChanged(boolean status) {
    }

    /**
     * On the setting's change.
     *
     * @param status the status
     */
    default void onAesSwitchChanged(boolean status) {
    }

    /**
     * On the setting's change.
     *
     * @param status the status
     */
    default void onTvLogSwitchChanged(boolean status) {
    }

    /**
     * On a main-screen refresh.
     */
    default void onMainRefresh() {
    }
}
