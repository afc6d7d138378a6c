/*
 * Opens the full-screen annotation panel when the floating button is tapped. Each open inflates a
 * new panel layout and wires its close button to CloseAnnotationListener, its color group to
 * PaintColorSelector and its hide button to ToggleVisibilityListener. It then hides the floating
 * button and adds the panel as its own overlay window. The panel reference is stored on the shared
 * FloatWindow so that the close handler can remove it later.
 */
package app.core.module.ui.widget.floating;

import cn.synenia.jkf.R;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import cn.synenia.jkf.screenshare.phone.annotation.AnnotationView;
import cn.synenia.jkf.screenshare.phone.annotation.ColorRadioGroup;

public final class ShowAnnotationListener implements View.OnClickListener {

    public final FloatWindow holder;
    public final Context context;
    public ShowAnnotationListener(FloatWindow holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        FloatWindow cls = this.holder;
        Context ctx = this.context;
        // A tap is ignored when the button is hidden or when FloatDragListener marked the gesture
        // as a drag. Because the button is GONE while a panel is open, a second panel cannot be
        // stacked on the first.
        if (cls.floatButton.getVisibility() == View.VISIBLE && !cls.safelyDismissed) {
            //添加画布
            cls.panelView = View.inflate(ctx.getApplicationContext(), R.layout.float_annotation_panel, null);

            // Unlike the button's window, these params set no flags, so the panel can take focus,
            // and at MATCH_PARENT it covers the whole screen.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            //定义类型
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 安卓 8.0 (26) 起使用 TYPE_APPLICATION_OVERLAY
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }

            //显示像素
            params.format = PixelFormat.RGBA_8888;
            //定义宽高
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            // 关闭画板的按钮
            ((ImageButton) cls.panelView.findViewById(R.id.annotation_close)).setOnClickListener(new CloseAnnotationListener(cls));

            // 这个就是画布 (画笔的)
            AnnotationView annotationView = (AnnotationView) cls.panelView.findViewById(R.id.annotation_view);

            // 这个是颜色选择的 Group
            ColorRadioGroup group = (ColorRadioGroup) cls.panelView.findViewById(R.id.annotation_colors);
            group.setOnCheckedChangeListener(new PaintColorSelector(annotationView, ctx));
            // 这里就是一个默认选中的颜色
            group.setCheckedByTag(group, ContextCompat.getColor(ctx, R.color.tv_annotation_pen));

            // 就是隐藏不隐藏的那个按钮
            ImageButton hideBtn = (ImageButton) cls.panelView.findViewById(R.id.annotation_hide);
            hideBtn.setOnClickListener(new ToggleVisibilityListener(group));

            //隐藏浮球
            cls.floatButton.setVisibility(View.GONE);

            // 添加画布, 就是显示这个东西
            cls.windowManager.addView(cls.panelView, params);
        }
    }
}
