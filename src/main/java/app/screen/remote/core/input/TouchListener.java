/*
 * Maps each touch event on the view to fragment.sendTouchEvent calls: 16392 when a pointer goes
 * down, 16393 for each pointer on a move, and 16394 when one lifts or the gesture is cancelled.
 * Returning true consumes the event, so later events in the gesture still arrive.
 */
package app.screen.remote.core.input;

import android.view.MotionEvent;
import android.view.View;

import cn.synenia.jkf.controller.fragment.TouchFragment;

/**
 * 터치 이벤트 감지 및 좌표 변화를 처리합니다.
 */
public final class TouchListener implements View.OnTouchListener {
    public final TouchFragment fragment;

    // 이벤트를 관리할 프래그먼트를 주입받는 생성자
    public TouchListener(TouchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        TouchFragment fragment = this.fragment;

        // The action index picks the pointer that went down or up, and masking removes the index
        // bits so pointer actions compare correctly.
        int pointerIndex = event.getActionIndex();
        int actionStatus = event.getActionMasked();

        if ((actionStatus == MotionEvent.ACTION_POINTER_DOWN
            || actionStatus == MotionEvent.ACTION_DOWN)) {
            // Only this call passes the pointer id, and coordinates are truncated, so 120.7
            // becomes 120.
            fragment.sendTouchEvent(
                    16392,
                    (int) event.getX(pointerIndex),
                    (int) event.getY(pointerIndex),
                    pointerIndex,
                    event.getPointerId(pointerIndex)
            );
        } else if (actionStatus == MotionEvent.ACTION_POINTER_UP) {
            fragment.sendTouchEvent(16394, 0, 0, pointerIndex, 0);
        } else if (actionStatus == MotionEvent.ACTION_MOVE) {
            // Moves report every active pointer, so two fingers down give two 16393 calls.
            for (int i = 0; i < event.getPointerCount(); i++) {
                fragment.sendTouchEvent(
                        16393, (int) event.getX(i), (int) event.getY(i), i, 0);
            }
        } else if (actionStatus == MotionEvent.ACTION_UP) {
            fragment.sendTouchEvent(16394, 0, 0, pointerIndex, 0);
        } else if (actionStatus == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture lifts every finger.
            for (int i = event.getPointerCount() - 1; i >= 0; i--) {
                // Indices run from highest to lowest, so with three pointers the order is 2, 1, 0.
                fragment.sendTouchEvent(16394, 0, 0, i, 0);
            }
        }

        return true;
    }
}
