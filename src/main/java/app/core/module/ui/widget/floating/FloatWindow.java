package app.core.module.ui.widget.floating;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import app.screen.Placeholder.module.settings.SettingsManager;

/**
 * 悬浮窗类
 */
public class FloatWindow {
    /**
     * FloatDragListener reads and moves these params, so they must be assigned before the button
     * is dragged.
     */
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;

    public View floatButton;
    /**
     * Non-null only while the panel is added to the window manager.
     */
    public View panelView;

    // 浮球被拖动过时为 true, 此时点击不打开画板
    public boolean safelyDismissed = false;

    public FloatWindow(Context context) {
        //初始化WindowManager
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        //浮球
        floatButton = View.inflate(context.getApplicationContext(), 2131492961, null);

        // 控制显示不显示
        if (!(Boolean) SettingsManager.getInstance(context).getSettingsItems().get("Annotation")) {
            // The button is still wired when hidden; ShowAnnotationListener ignores clicks while
            // it is not visible.
            floatButton.setVisibility(View.GONE);
        }

        // 添加监听
        floatButton.setOnClickListener(new ShowAnnotationListener(this, context));
        floatButton.setOnTouchListener(new FloatDragListener(this));
    }

}
