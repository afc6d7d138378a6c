/*
 * Turns Android touch callbacks into calls to the fragment's sendTouchEvent, choosing the code
 * 16392 for press, 16393 for move or 16394 for release by the masked action. Releases and
 * cancellations send zero coordinates, and every event is reported as consumed.
 */
package app.core.core.control.touch;

import android.view.MotionEvent;
import android.view.View;

import cn.synenia.jkf.controller.fragment.TouchFragment;

import java.util.Objects;

public final class TouchEventListener implements View.OnTouchListener {
    public final TouchFragment fragment;
    public TouchEventListener(TouchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        TouchFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // 获取触摸事件的动作
        int pointerIndex = event.getActionIndex();
        int action = event.getActionMasked();
        switch (action) {
            // ACTION_DOWN falls through, so first and later presses share one call that sends the
            // pointer id as the last argument.
            case MotionEvent.ACTION_DOWN:
                // 第一个手指按下
            case MotionEvent.ACTION_POINTER_DOWN: {
                // 其他手指按下
                fragment.sendTouchEvent(16392, (int) event.getX(pointerIndex), (int) event.getY(pointerIndex), pointerIndex, event.getPointerId(pointerIndex));

                break;
            }
            case MotionEvent.ACTION_MOVE:
                // 手指移动
                for (int index = 0; index < event.getPointerCount(); index++) {
                    fragment.sendTouchEvent(16393, (int) event.getX(index), (int) event.getY(index), index, 0);

                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // 其他手指抬起
            case MotionEvent.ACTION_UP: {
                // 最后一个手指抬起
                fragment.sendTouchEvent(16394, 0, 0, pointerIndex, 0);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // 手势被取消，抬起所有手指
                for (int index = event.getPointerCount() - 1; index >= 0; index--) {
                    fragment.sendTouchEvent(16394, 0, 0, index, 0);
                }
                break;
        }
        return true;
    }
}
