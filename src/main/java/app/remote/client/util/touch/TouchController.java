package app.remote.client.util.touch;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.view.ViewConfiguration;

public class TouchController {

    public TouchState state = TouchState.NULL;

    public Handler handler;

    public float touchSlop;

    public PointF downPoint;

    public PointF lastPoint;

    public int pointerId = 0;

    public long downTime = 0;

    public long lastMoveTime = 0;

    public TouchListener listener;

    public TouchController(Context context) {
        // Distance in pixels a finger may travel before it counts as movement, scaled for screen
        // density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Bound to the Looper of the constructing thread, so the controller must be built on such
        // a thread.
        handler = new Handler();
        downPoint = new PointF();
        lastPoint = new PointF();
    }

    public enum TouchState {
        MOVE,
        DRAG,
        NULL
    }

}
