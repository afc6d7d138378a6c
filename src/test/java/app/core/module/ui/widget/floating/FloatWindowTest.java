/*
 * Builds the annotation FloatWindow directly with the application context, resetting the
 * SettingsManager singleton before each test so saved functions do not carry over. The first test
 * clicks the float button and idles so the panel is added. It lays the panel out at 400 x 400 px
 * so the touch coordinates fall inside, then checks the paint colour, one drawn stroke through the
 * shadow canvas's path history, and the hide and close buttons. The second test saves Annotation
 * false first, then expects the button hidden and a click to open no panel.
 */
package app.core.module.ui.widget.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.screen.Placeholder.module.settings.SettingsManager;
import cn.synenia.jkf.screenshare.phone.R;
import cn.synenia.jkf.screenshare.phone.annotation.AnnotationView;

/** The annotation window: the float button opens the drawing panel, strokes draw, colours switch, close returns. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SettingsManager.instance = null;
    }

    /**
     * Builds a single-pointer event whose down time and event time are both now, and passes it
     * through dispatchTouchEvent. It recycles the event afterwards because MotionEvent.obtain
     * hands out pooled instances.
     */
    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void buttonOpensThePanelThatDrawsInTheChosenColourAndCloses() {
        FloatWindow window = new FloatWindow(context);
        assertEquals(View.VISIBLE, window.floatButton.getVisibility());
        // Either condition is accepted, so the check holds whether the test window manager
        // attaches the button or only gives it a parent.
        assertTrue(window.floatButton.isAttachedToWindow() || window.floatButton.getParent() != null);

        window.floatButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = window.panelView;
        assertEquals(View.GONE, window.floatButton.getVisibility());
        panel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 400, 400);

        AnnotationView canvas = panel.findViewById(R.id.annotation_view);
        assertEquals(ContextCompat.getColor(context, R.color.colorStroke), canvas.paint.getColor());
        panel.findViewById(R.id.annotation_color_blue).performClick();
        assertEquals(ContextCompat.getColor(context, R.color.annotation_blue), canvas.paint.getColor());

        // Zero recorded paths before touching means the single path after ACTION_UP can only come
        // from this stroke.
        assertEquals(0, shadowOf(canvas.cacheCanvas).getPathPaintHistoryCount());
        touch(canvas, MotionEvent.ACTION_DOWN, 20, 20);
        touch(canvas, MotionEvent.ACTION_MOVE, 120, 80);
        touch(canvas, MotionEvent.ACTION_MOVE, 200, 200);
        touch(canvas, MotionEvent.ACTION_UP, 200, 200);
        // The finished stroke is kept in the cache bitmap, in the chosen colour.
        assertEquals(1, shadowOf(canvas.cacheCanvas).getPathPaintHistoryCount());
        assertEquals(ContextCompat.getColor(context, R.color.annotation_blue),
                shadowOf(canvas.cacheCanvas).getDrawnPathPaint(0).getColor());

        // The hide button folds the colours away; close removes the panel and brings the button back.
        View colours = panel.findViewById(R.id.annotation_colors);
        panel.findViewById(R.id.annotation_hide).performClick();
        assertEquals(View.GONE, colours.getVisibility());
        panel.findViewById(R.id.annotation_close).performClick();
        assertNull(window.panelView);
        assertEquals(View.VISIBLE, window.floatButton.getVisibility());
    }

    @Test
    public void buttonHiddenAndInertWithoutTheAnnotationFunction() {
        // Saved before the window is built, because the visibility is asserted right after
        // construction.
        SettingsManager.getInstance(context).saveFunctionsList("{\"Annotation\":false}".getBytes());
        FloatWindow window = new FloatWindow(context);
        assertEquals(View.GONE, window.floatButton.getVisibility());
        window.floatButton.performClick();
        assertNull(window.panelView);
    }
}
