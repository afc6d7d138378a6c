/*
 * Creates the floating annotation button as an overlay window and holds the state its listeners
 * share: the WindowManager, the button's layout params, the open panel view and the drag flag. The
 * constructor inflates the button and hides it when the "Annotation" entry of the settings
 * functions list is false. It then attaches the click and drag listeners and only then adds the
 * button to the window manager at the bottom-right corner.
 */
package app.core.module.ui.widget.floating;

import cn.synenia.jkf.R;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.screen.Placeholder.module.settings.SettingsManager;

/**
 * 悬浮窗类
 */
public class FloatWindow {
    /**
     * FloatDragListener reads and changes this object in place while dragging.
     */
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;

    public View floatButton;
    /**
     * Non-null only while a panel is attached: ShowAnnotationListener sets it and
     * CloseAnnotationListener clears it.
     */
    public View panelView;

    // 浮球被拖动过时为 true, 此时点击不打开画板
    public boolean safelyDismissed = false;

    public FloatWindow(Context context) {
        //初始化WindowManager
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        //浮球
        floatButton = View.inflate(context.getApplicationContext(), R.layout.float_annotation_button, null);

        // 控制显示不显示
        if (!(Boolean) SettingsManager.getInstance(context).getFunctionsList().get("Annotation")) {
            // The button is still added to the window manager below, just not shown.
            floatButton.setVisibility(View.GONE);
        }

        // 添加监听
        floatButton.setOnClickListener(new ShowAnnotationListener(this, context));
        floatButton.setOnTouchListener(new FloatDragListener(this));

        // 浮球放在右下角: x/y 是到右边和下边的距离, 所以拖动时减去移动量
        layoutParams = new WindowManager.LayoutParams();
        // From Android 8.0 (API 26) on, app overlays must use TYPE_APPLICATION_OVERLAY instead of
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the app underneath, while touches on the
        // button still reach it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.addView(floatButton, layoutParams);
    }

}
