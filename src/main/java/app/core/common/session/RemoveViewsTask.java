/*
 * Detaches the session's overlay views from the window manager and nulls the references. The null
 * checks make repeated runs harmless. The header, list, buttons, switch and checkbox fields are
 * cleared only when an expanded view was present to remove.
 */
package app.core.common.session;

public final class RemoveViewsTask implements Runnable {
    public final FloatingSession session;

    public RemoveViewsTask(FloatingSession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        if (session.smallCircleView != null) {
            session.windowManager.removeView(session.smallCircleView);
            // Nulling right after removal keeps a second run from calling removeView on a view
            // that is already detached.
            session.smallCircleView = null;
        }
        if (session.expandedView != null) {
            session.windowManager.removeView(session.expandedView);
            session.expandedView = null;
            session.headerView = null;
            session.recyclerView = null;
            session.closeButton = null;
            session.footerView = null;
            session.secondOptionSwitch = null;
            session.optionCheckBox = null;
            session.minimizeButton = null;
        }
    }
}
