/*
 * Wraps a single notification to a NetworkController's listener in a Runnable, so it can be run
 * later.
 */
package cn.synenia.jkf.utils;

public final class NetworkRunnable implements Runnable {
    public final int kind;
    public final NetworkController controller;

    @Override // java.lang.Runnable
    public final void run() {
        // Every kind, including unknown ones, calls the same onResult, so kind does not change
        // what runs.
        switch (this.kind) {
            case 0:
                this.controller.listener.onResult();
                return;
            case 1:
                this.controller.listener.onResult();
                return;
            case 2:
                this.controller.listener.onResult();
                return;
            default:
                this.controller.listener.onResult();
                return;
        }
    }

    /**
     * Both the controller and its listener must be non-null by the time run executes, or it throws
     * a NullPointerException.
     */
    public NetworkRunnable(NetworkController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }
}
