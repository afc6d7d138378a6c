/*
 * Shows a centered overlay with a title, a message and three buttons above other apps. The
 * constructor inflates the layout, fills both texts and builds the params once. show adds the view
 * and posts an InviteWindowAutoHideTask five seconds out on the main-looper handler, and dismiss
 * removes the view and clears all pending messages on that handler. The showing flag makes
 * repeated calls no-ops.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.synenia.jkf.screenshare.phone.R;

public class FloatingInviteWindow {

    /**
     * These defaults are always replaced by the constructor arguments before the window can be
     * shown.
     */
    public String title = "Title";
    public String content = "Content";
    public boolean showing;
    public Context context;
    public Handler handler;
    public ConstraintLayout root;
    public WindowManager windowManager;
    public WindowManager.LayoutParams params;
    public TextView titleView;
    public TextView contentView;
    /**
     * The three buttons are looked up and kept in these fields, but no click listeners are
     * attached to them here.
     */
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;

    public FloatingInviteWindow(Context context, String title, String content) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        this.title = title;
        this.content = content;

        root = (ConstraintLayout) View.inflate(this.context, R.layout.floating_invite_window, null);

        titleView = root.findViewById(R.id.tvTitle);
        contentView = root.findViewById(R.id.tvContent);
        firstButton = root.findViewById(R.id.btnFirst);
        secondButton = root.findViewById(R.id.btnSecond);
        thirdButton = root.findViewById(R.id.btnThird);

        titleView.setText(title);
        contentView.setText(content);

        // IgnoreTouchListener returns false, so touches on the root are not consumed.
        root.setOnTouchListener(IgnoreTouchListener.INSTANCE);

        params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // These are the same flags as the close window: no focus, touches outside pass through,
        // and the screen stays on while the window is shown.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;

        params.gravity = Gravity.CENTER;
    }


    public void dismiss() {
        if (showing && root != null && windowManager != null) {
            try {
                windowManager.removeView(root);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Reset in finally so that a throwing removeView still allows a later show and
                // drops the pending auto-hide task.
                showing = false;
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    public void show() {
        if (!showing && root != null && windowManager != null) {
            try {
                windowManager.addView(root, params);
                // Only set once addView succeeds; a failed add leaves showing false and posts no
                // timer.
                showing = true;
                // Hide again automatically after five seconds
                handler.postDelayed(new InviteWindowAutoHideTask(this), 5000);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
