package screen.common.common.util;

// Runs requestNext() on the owning PermissionRequester when posted to a Handler.
public final class NextRequestRunnable implements Runnable {

    public final PermissionRequester requester; // strong ref — lifetime bound by Handler message

    public NextRequestRunnable(PermissionRequester requester) {
        this.requester = requester;
    }

    /**
     * If the queue is empty or a request is already in flight, requestNext returns without asking.
     */
    @Override
    public final void run() {
        requester.requestNext();
    }
}
