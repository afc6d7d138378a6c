/*
 * Static helpers that mirror the controller's setters but have empty bodies. Calling them never
 * reaches the passed controller, so its position, visibility and drag state stay as they were.
 */
package app.core.common.controller;

public final class FloatingWindowSetters {
    // intentionally empty default implementations
    public static void setDragState(FloatingWindowController floatingWindowController, int dragState) {
    }

    public static void hide(FloatingWindowController floatingWindowController) {
    }

    public static void setX(FloatingWindowController floatingWindowController, int x) {
    }

    public static void setY(FloatingWindowController floatingWindowController, int y) {
    }

}
