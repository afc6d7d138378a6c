/*
 * Draws freehand strokes from remote touch coordinates onto an overlay view that is added through
 * a WindowManager. show builds and attaches a TvScreenAnnotationView. touchDown, touchMove and
 * touchUp grow a smoothed Path for one pointer at a time and bake it into the view's canvas when
 * that pointer lifts. clear wipes the canvas, and hide detaches and drops the view. The touch
 * methods do nothing until a view exists and both width and height are positive, so the caller
 * must set those fields before any stroke is drawn.
 */
package mirror.screen.cast.receiver;

import cn.synenia.jkf.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import cn.synenia.jkf.tvscreen.TvScreenAnnotationView;

//标注画板
public class AnnotationOverlay {
    public static AnnotationOverlay instance;

    public Context context;
    public TvScreenAnnotationView annotationView;
    public WindowManager windowManager;
    public int width;
    public int height;
    /**
     * Pointer id of the stroke being drawn, or -1 when there is none; touches from other pointers
     * are ignored while a stroke is active.
     */
    public int activePointer;

    public static AnnotationOverlay getInstance(Context context) {
        if (instance == null) {
            synchronized (AnnotationOverlay.class) {
                if (instance == null) {
                    // Only the first caller's context is used, and the application context is
                    // kept, so the singleton holds no Activity.
                    instance = new AnnotationOverlay(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public AnnotationOverlay(Context context) {
        // -1 marks width and height as unset: show then uses -1 for the layout size, and the touch
        // methods stay inert.
        this.width = -1;
        this.height = -1;
        this.activePointer = -1;
        this.context = context;
    }

    public void touchDown(int x, int y, int pointer) {
        if (this.activePointer < 0) {
            if (this.annotationView != null && this.width > 0 && this.height > 0) {
                // Claiming the pointer here is what lets touchMove and touchUp accept only this
                // pointer's events.
                this.activePointer = pointer;
                float fx = (float) x;
                float fy = (float) y;
                // Cancels the message 1 that touchUp queues 1.5 s after a stroke, so starting a
                // new stroke within that time keeps it from firing.
                this.annotationView.handler.removeMessages(1);
                this.annotationView.path.moveTo(fx, fy);
                this.annotationView.lastX = fx;
                this.annotationView.lastY = fy;
                this.annotationView.invalidate();
            }
        }
    }

    public void touchMove(int x, int y, int pointer) {
        if (this.activePointer == pointer) {
            if (this.annotationView != null && this.width > 0 && this.height > 0) {
                float fx = (float) x;
                float fy = (float) y;
                float dx = Math.abs(fx - this.annotationView.lastX);
                float dy = Math.abs(fy - this.annotationView.lastY);
                // 移动距离足够大时才用二次贝塞尔曲线平滑连接
                if (dx >= 4.0F || dy >= 4.0F) {
                    Path path = this.annotationView.path;
                    float lastX = this.annotationView.lastX;
                    float lastY = this.annotationView.lastY;
                    // Curves toward the midpoint of the last and new points, with the last point
                    // as control: last (10,10) and new (20,14) give control (10,10) and end
                    // (15,12). A smaller move, such as to (12,11), adds nothing and keeps
                    // lastX/lastY, so short moves add up until one reaches 4 px.
                    path.quadTo(lastX, lastY, (fx + lastX) / 2.0F, (fy + lastY) / 2.0F);
                    this.annotationView.lastX = fx;
                    this.annotationView.lastY = fy;
                }
                // Redraws even when no segment was added.
                this.annotationView.invalidate();
            }
        }
    }

    public void touchUp(int pointer) {
        if (this.activePointer == pointer) {
            if (this.annotationView != null && this.width > 0 && this.height > 0) {
                this.activePointer = -1;
                // Quad segments end at midpoints, so this straight line finishes the stroke at the
                // last accepted point.
                this.annotationView.path.lineTo(this.annotationView.lastX, this.annotationView.lastY);
                // Bakes the stroke into the view's canvas; resetting the path afterwards keeps the
                // next stroke separate.
                this.annotationView.canvas.drawPath(this.annotationView.path, this.annotationView.paint);
                this.annotationView.path.reset();
                this.annotationView.invalidate();
                // Queues message 1 on the view's handler after 1500 ms; the next touchDown removes
                // it.
                this.annotationView.handler.sendEmptyMessageDelayed(1, 1500L);
            }
        }
    }

    public void show() {
        // The view is built only once, so calling show again while it is shown does nothing.
        if (this.annotationView == null) {
            this.annotationView = new TvScreenAnnotationView(this.context);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = 2;
            params.gravity = 17;
            params.flags = 67108920;
            params.format = 1;
            // Uses the configured size when it is positive, otherwise -1.
            if (this.width > 0) {
                params.width = this.width;
            } else {
                params.width = -1;
            }

            if (this.height > 0) {
                params.height = this.height;
            } else {
                params.height = -1;
            }

            this.annotationView.setPaintColor(ContextCompat.getColor(this.context, R.color.tv_annotation_pen));
            // Without a window manager, the view is created but never attached.
            if (this.windowManager != null) {
                this.windowManager.addView(this.annotationView, params);
            }
        }

    }

    /**
     * Drops any half-drawn path and erases the baked strokes with CLEAR, which leaves a
     * transparent canvas; each member is null-checked first.
     */
    public void clear() {
        if (this.annotationView != null) {
            Path path = this.annotationView.path;
            if (path != null) {
                path.reset();
            }
            Canvas canvas = this.annotationView.canvas;
            if (canvas != null) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                this.annotationView.invalidate();
            }
        }

    }

    public void hide() {
        if (this.annotationView != null) {
            if (this.windowManager != null) {
                this.windowManager.removeView(this.annotationView);
            }

            // Nulling the view makes the touch methods inert and lets the next show build a fresh
            // view.
            this.annotationView = null;
        }

    }
}
