/*
 * Touch handler that drags the floating button around the screen and tells a drag apart from a
 * tap. Each move shifts the shared window layout params in FloatWindow and pushes them to the
 * WindowManager. On release, a movement of more than 5 px sets the safelyDismissed flag, which
 * ShowAnnotationListener checks. Returning false lets the view's own click handling still run
 * after the gesture.
 */
package app.core.module.ui.widget.floating;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class FloatDragListener implements View.OnTouchListener {

    public final FloatWindow controller;
    public int downX, downY;
    public int lastX, lastY;

    public FloatDragListener(FloatWindow controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 按下去的时候, 把一些状态初始化了
                controller.safelyDismissed = false;
                this.lastX = (int) event.getRawX();
                this.lastY = (int) event.getRawY();
                // 记录按下时的按下位置
                this.downX = this.lastX;
                this.downY = this.lastY;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // 移动手指时, 就把位置移动到对应位置
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                this.lastX += dx;
                this.lastY += dy;
                WindowManager.LayoutParams params = controller.layoutParams;
                // Subtracted because gravity is BOTTOM|END, so x and y measure distance from the
                // right and bottom edges. A finger moving 10 px right gives dx 10 and lowers
                // params.x by 10, so the button moves 10 px closer to the right edge.
                params.x -= dx;
                params.y -= dy;
                // 然后更新位置
                controller.windowManager.updateViewLayout(controller.floatButton, params);
                break;
            }
            case MotionEvent.ACTION_UP:
                // 当按下位置和抬起位置距离太大, 就当作是拖动
                // 否则当作点中了
                if (Math.abs(this.lastX - this.downX) > 5 ||
                        Math.abs(this.lastY - this.downY) > 5) {
                    controller.safelyDismissed = true;
                }
                break;
        }

        // false : 不会终止事件传播, true : 会终止事件传播
        return false;
    }
}
