/*
 * Callbacks a TouchController reports gestures to; TouchCancelTask invokes onSingleTap.
 */
package app.remote.client.util.touch;

public interface TouchListener {
    void onSingleTap();

    void onLongPress();

    void onRelease();

    void onMove(float deltaX, float deltaY);
}
