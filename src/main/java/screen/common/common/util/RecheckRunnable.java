package screen.common.common.util;

// Posted once a permission result has been handled; asks for the next queued
// permission group, if any. If none remain, requestNext() exits without dispatching.
// Holds a strong reference to the owning PermissionRequester.
public final class RecheckRunnable implements Runnable {

    /**
     * The requester, and the activity it holds, stay reachable until this posted task runs.
     */
    public final PermissionRequester target;

    public RecheckRunnable(PermissionRequester requester) {
        target = requester;
    }

    @Override
    public final void run() {
        target.requestNext();
    }
}
