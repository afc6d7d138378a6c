/*
 * When run, reports a single tap to the controller's listener. It then clears everything queued on
 * the controller's handler.
 */
package app.remote.client.util.touch;

public final class TouchCancelTask implements Runnable {

    public final TouchController controller;

    @Override
    public final void run() {
        this.controller.listener.onSingleTap();
        // A null token makes Handler remove every pending callback and message on it, not just
        // one.
        this.controller.handler.removeCallbacksAndMessages(null);
    }

    public TouchCancelTask(TouchController controller) {
        this.controller = controller;
    }
}
