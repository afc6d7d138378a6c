/*
 * Holds the state of one floating view: its window manager, inflated view, layout params and the
 * drag flag that FloatingTouchListener resets on DOWN and sets on UP. The constructor inflates the
 * view and attaches both a click listener and a touch listener that share this object.
 */
package app.core.common.overlay.ui.window;

import cn.synenia.jkf.R;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public class FloatingWindow {
    public View floatingView;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public View secondaryView;
    public boolean isDragging = false;

    public FloatingWindow(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // R.layout.item_devices: layout resource of the floating view
        floatingView = View.inflate(context.getApplicationContext(), R.layout.item_devices, null);
        floatingView.setOnClickListener(new FloatingWindowClickListener(this, context));
        floatingView.setOnTouchListener(new FloatingTouchListener(this));
    }

}
