package app.screen.Placeholder.module.settings;

/**
 * The interface Flag listener.
 */
public interface FlagListener {
    /**
     * On flag c changed.
     *
     * @param status the status
     */
    default void onFlagCChanged(boolean status) {
    }

    /**
     * On flag d changed.
     *
     * @param status the status
     */
    default void onFlagDChanged(boolean status) {
    }

    /**
     * On flag e reset.
     */
    default void onFlagEReset() {

    }

    /**
     * On flag a changed.
     *
     * @param status the status
     */
    default void onFlagAChanged(boolean status) {
    }

    /**
     * On flag b changed.
     *
     * @param status the status
     */
    default void onFlagBChanged(boolean status) {
    }

    /**
     * On flag f changed.
     *
     * @param status the status
     */
    default void onFlagFChanged(boolean status) {
    }

    /**
     * On flag g reset.
     */
    default void onFlagGReset() {
    }
}
