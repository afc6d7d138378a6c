/*
 * Contract for showing, hiding, moving and setting the drag state of a floating window.
 */
package app.core.common.controller;

public interface FloatingWindowController {
    void show();

    void hide();

    void setX(int x);

    void setY(int y);

    void setDragState(int dragState);

}
