/*
 * Closes the annotation panel by removing its window if one is attached and clearing the shared
 * reference, then makes the floating button visible again so the panel can be reopened.
 */
package app.core.module.ui.widget.floating;

import android.view.View;

/**
 * 如果退出 annotation 绘制模式, 就会关闭画板面板 (panel)
 */
public final class CloseAnnotationListener implements View.OnClickListener {

    public final FloatWindow floatWindow;

    public CloseAnnotationListener(FloatWindow holder) {
        this.floatWindow = holder;
    }

    @Override
    public final void onClick(View view) {
        FloatWindow holder = floatWindow;
        View panelView = holder.panelView;
        if (panelView != null) {
            holder.windowManager.removeView(panelView);
            // Cleared so that a second click does not try to remove the same view twice, and so
            // the next open inflates a fresh panel.
            holder.panelView = null;
        }
        holder.floatButton.setVisibility(View.VISIBLE);
    }
}
