/*
 * Shows a small overlay with a message and a close button above other apps, near the bottom of the
 * screen. The constructor inflates the view and builds the layout params once. show adds the view
 * and posts an AutoHideWindowTask five seconds out on a main-looper handler, and dismiss removes
 * the view and clears every pending handler message. The showing flag guards both methods, so
 * repeated calls do nothing.
 */
package app.common.base.ui.view.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.synenia.jkf.screenshare.phone.R;

public class FloatingCloseWindow {

    public String text;
    public boolean showing;
    public Context context;
    public Handler handler;
    public LinearLayout root;
    public WindowManager windowManager;
    public WindowManager.LayoutParams params;
    public TextView textView;
    public ImageButton closeButton;

    public FloatingCloseWindow(Context context, String text) {
        this.context = context;
        this.text = text;
        handler = new Handler(Looper.getMainLooper());
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        root = (LinearLayout) View.inflate(this.context, R.layout.floating_close_window, null);
        textView = root.findViewById(R.id.stopping_screen_text);
        closeButton = root.findViewById(R.id.stop_shate_btn);

        textView.setText(text);
        closeButton.setOnClickListener(new DismissClickListener(this));
        root.setOnTouchListener(TouchBlockListener.owner);

        params = new WindowManager.LayoutParams();
        // From Android O on, overlays must use TYPE_APPLICATION_OVERLAY, while older releases take
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Not focusable and not touch-modal let keys and touches outside the window reach whatever
        // is behind it, and the screen stays on while it is shown.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;

        // BOTTOM already includes CENTER's vertical bits, so the union means bottom edge, centered
        // horizontally; y then raises it by the w_y dimension.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        params.y = context.getResources().getDimensionPixelSize(R.dimen.w_y);
    }


    public void dismiss() {
        if (showing && root != null && windowManager != null) {
            try {
                windowManager.removeView(root);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Reset in finally so that a throwing removeView still leaves the window showable
                // again and cancels the pending auto-hide.
                showing = false;
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    public void show() {
        if (!showing && root != null && windowManager != null) {
            try {
                windowManager.addView(root, params);
                // Set only after addView succeeds; if addView throws, showing stays false and no
                // auto-hide is posted.
                showing = true;
                // Hide again automatically after five seconds
                handler.postDelayed(new AutoHideWindowTask(this), 5000);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
