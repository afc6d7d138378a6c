/*
 * Turns finger gestures on a touchpad area into pointer events on a shared TouchController, whose
 * fields hold the gesture state, points, click counter, timer handler and listener. DOWN counts
 * presses and enters DRAG when a second press comes within 300 ms of the first, MOVE reports
 * position deltas once the finger has passed moveThreshold, and UP and CANCEL end the gesture and
 * hide the finger-following indicator. setMouseManager and setTouchPoint must both be called
 * before the first touch, since every event dereferences both.
 */
package cn.synenia.jkf.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.remote.client.util.touch.TouchController;
import app.remote.client.util.touch.TouchCancelTask;
import app.remote.client.util.touch.TouchListener;

/**
 * 触摸板
 */
public class MouseTouchpadView extends View {

    /**
     * Set from outside; this view writes its state, points, click counter and timing fields
     * directly.
     */
    private TouchController mouseManager;

    private View touchPoint;

    public MouseTouchpadView(Context context) {
        this(context,null);
    }

    public MouseTouchpadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MouseTouchpadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setMouseManager(TouchController mouseManager) {
        this.mouseManager = mouseManager;
    }


    public void setTouchPoint(View touchPoint) {
        this.touchPoint = touchPoint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // NULL is the idle state, so comparing against caseTemp below means no gesture has started
        // yet.
        TouchController.TouchState caseTemp = TouchController.TouchState.NULL;

        //触碰时 跟随手指显示一个动画集合点
        updateTouchPointLayout( event.getX(), event.getY());
        switch (event.getAction()){
            //抬起手指
            case MotionEvent.ACTION_UP:
                //隐藏 集合点动画
                touchPoint.setVisibility(GONE);
                if (mouseManager.listener != null) {
                    // Branches on the declaration order of TouchState, so reordering its constants
                    // changes behaviour. Ordinal 1 (a drag) fires onRelease, ordinal 2 (a tap)
                    // defers a TouchCancelTask by 300 ms, and other ordinals keep the current state.
                    switch (mouseManager.state.ordinal()) {
                        case 0:
                            mouseManager.state = caseTemp;
                            break;
                        case 1:
                            mouseManager.listener.onRelease();
                            mouseManager.state = caseTemp;
                            break;
                        case 2:
                            // If a second press enters DRAG before this runs,
                            // removeCallbacksAndMessages(null) in the DOWN branch drops it.
                            mouseManager.handler.postDelayed(new TouchCancelTask(mouseManager), 300);
                            break;
                    }
                }
                // Keeps the standard click path firing on every lift, whatever the gesture state.
                performClick();
                break;
            case MotionEvent.ACTION_MOVE: {
                mouseManager.currentPoint.set(event.getX(), event.getY());
                TouchListener listener = mouseManager.listener;
                if (listener != null) {
                    // While idle, lastPoint stays at the touch-down spot until the threshold is
                    // passed, so small steps add up: from (10,10) a finger at (13,14) is 5 px away
                    // and reports nothing if moveThreshold is 8.
                    if (mouseManager.state == caseTemp) {
                        //移动距离超过阈值才算作移动
                        PointF lastPoint = mouseManager.lastPoint;
                        PointF currentPoint = mouseManager.currentPoint;
                        double powY = Math.pow(lastPoint.y - currentPoint.y, 2.0);
                        if ((float) Math.sqrt(Math.pow(lastPoint.x - currentPoint.x, 2.0) + powY)
                                > mouseManager.moveThreshold) {
                            // The first reported delta spans the whole distance from the press
                            // point, not just the last step.
                            mouseManager.state = TouchController.TouchState.MOVE;
                            listener.onMove(currentPoint.x - lastPoint.x, currentPoint.y - lastPoint.y);
                            lastPoint.set(currentPoint.x, currentPoint.y);
                        }
                    } else {
                        // In MOVE or DRAG every event reports the delta since the previous event,
                        // with no threshold.
                        PointF currentPoint = mouseManager.currentPoint;
                        PointF lastPoint = mouseManager.lastPoint;
                        listener.onMove(currentPoint.x - lastPoint.x, currentPoint.y - lastPoint.y);
                        lastPoint.set(currentPoint.x, currentPoint.y);
                    }
                }
                break;
            }
            //手指落下刚开始触碰时
            case MotionEvent.ACTION_DOWN: {
                //显示 集合点动画
                touchPoint.setVisibility(VISIBLE);
                mouseManager.lastPoint.set(event.getX(), event.getY());
                // Within this method clickCount is reset to 0 or 1 whenever it reaches 2.
                int clickCount = mouseManager.clickCount + 1;
                mouseManager.clickCount = clickCount;
                if (clickCount == 1) {
                    mouseManager.firstDownTime = System.currentTimeMillis();
                } else if (clickCount == 2) {
                    //两次按下间隔不超过300ms 进入拖拽状态
                    long currentTimeMillis = System.currentTimeMillis();
                    mouseManager.secondDownTime = currentTimeMillis;
                    // Example: presses at t=1000 and t=1250 are 250 ms apart and start a drag; a
                    // press at t=1400 instead, 400 ms later, becomes the new first press.
                    if (currentTimeMillis - mouseManager.firstDownTime <= 300) {
                        mouseManager.state = TouchController.TouchState.DRAG;
                        // Clearing every pending message and callback on the controller handler
                        // cancels any TouchCancelTask queued by the previous lift.
                        mouseManager.handler.removeCallbacksAndMessages(null);
                        TouchListener listener = mouseManager.listener;
                        if (listener != null) {
                            listener.onLongPress();
                        }
                        mouseManager.clickCount = 0;
                        mouseManager.firstDownTime = 0;
                    } else {
                        mouseManager.clickCount = 1;
                        mouseManager.firstDownTime = currentTimeMillis;
                    }
                    mouseManager.secondDownTime = 0;
                }
                break;
            }
                //取消事件
            case MotionEvent.ACTION_CANCEL:
                //隐藏 集合点动画
                touchPoint.setVisibility(GONE);
                // Cancel resets to idle and leaves clickCount as it was; a drag is released first.
                if (mouseManager.state == TouchController.TouchState.DRAG && mouseManager.listener != null) {
                    mouseManager.listener.onRelease();
                }
                mouseManager.state = caseTemp;
                break;
        }
        // Returning true for every action keeps the later MOVE, UP and CANCEL events of the
        // gesture coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Event coordinates are relative to this view, so the indicator lines up with the finger only
     * when touchPoint's parent shares this view's origin; its top-left corner, not its centre, is
     * placed at the point.
     */
    private void updateTouchPointLayout( float x, float y) {
        touchPoint.setX(x);
        touchPoint.setY(y);
    }

}
