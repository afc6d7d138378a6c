/*
 * Holds the touch-tracking state a gesture handler shares. This includes the current state,
 * current and last points, click count, two down times, a listener and a Handler for delayed
 * tasks.
 */
package app.remote.client.util.touch;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.view.ViewConfiguration;

public class TouchController {

    public TouchState state = TouchState.NULL;

    public Handler handler;

    public float moveThreshold;

    public PointF currentPoint;

    public PointF lastPoint;

    public int clickCount = 0;

    public long firstDownTime = 0;

    public long secondDownTime = 0;

    public TouchListener listener;

    public TouchController(Context context) {
        // The system touch slop is already scaled to this device's pixels.
        moveThreshold = ViewConfiguration.get(context).getScaledTouchSlop();
        // The no-argument Handler binds to the constructing thread's Looper, so construction needs
        // a thread that has one.
        handler = new Handler();
        currentPoint = new PointF();
        lastPoint = new PointF();
    }

    public enum TouchState {
        MOVE,
        DRAG,
        NULL
    }

}
