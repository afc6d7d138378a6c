/*
 * Touch listener that lets one pointer drag a view and two pointers pinch-scale it, moving the
 * view with View.layout so that it keeps covering its container. A pre-draw listener on the
 * container refreshes its size and bounds on every draw pass. Until that has run, viewWidth and
 * viewHeight are 0 and no clamping happens. Gesture state carries between events in touchMode,
 * lastRawX/lastRawY, startDistance and scale, which down events reset.
 */
package mirror.sdk.screen.tasks;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.Objects;

public class ZoomTouchListener implements View.OnTouchListener {
    public int lastRawX;
    public int lastRawY;
    public LayoutCallback layoutCallback;
    public int maxBottom;
    public int maxRight;
    public int minLeft;
    public boolean moveToggle;
    public float startDistance;
    // 32 while dragging with one pointer, 33 after a second pointer went down
    public int touchMode = 0;

    public int minTop;
    /**
     * Ratio of the last accepted pinch distance to the distance at the pinch's start; it is reset
     * to 1 on each down and each second-pointer down.
     */
    public float scale = 1.0f;

    public int viewHeight;

    public int viewWidth;

    public interface LayoutCallback {}

    public ZoomTouchListener(final ViewGroup container) {
        if (container != null) {
            container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    ZoomTouchListener.this.viewHeight = container.getMeasuredHeight();
                    ZoomTouchListener.this.viewWidth = container.getMeasuredWidth();

                    try {
                        ZoomTouchListener zoomTouchListener = ZoomTouchListener.this;
                        zoomTouchListener.minLeft = 0;
                        // Bounds are relative to the container, so the left and top limits are
                        // always 0.
                        zoomTouchListener.maxRight = container.getRight() - container.getLeft();
                        ZoomTouchListener.this.minTop = 0;
                        ZoomTouchListener.this.maxBottom = container.getBottom() - container.getTop();
                    } catch (Exception e) {
                        AdSdk.log.core.AdLog.error("An unexpected error occurred ", e);
                        e.printStackTrace();
                    }

                    return true;
                }
            });
        }
        this.layoutCallback = new LayoutCallback() {};
    }

    @Override
    public boolean onTouch(View v, MotionEvent eventMotion) {
        // Masking with 255 drops the pointer index and leaves the action code: 0 down, 1 up, 2
        // move, 5 second pointer down.
        int action = eventMotion.getAction() & 255;
        // This request is made on every event so the parent cannot take over a drag or pinch
        // midway.
        v.getParent().requestDisallowInterceptTouchEvent(true);

        switch (action) {
            case 0:
                LayoutCallback callback = this.layoutCallback;
                Objects.requireNonNull(callback);
                this.lastRawX = (int) eventMotion.getRawX();
                this.lastRawY = (int) eventMotion.getRawY();
                this.touchMode = 32;
                this.startDistance = 0.0f;
                this.scale = 1.0f;
                break;
            case 1: {
                this.startDistance = 0.0f;
                int left = v.getLeft();
                int top = v.getTop();
                int right = v.getRight();
                int bottom = v.getBottom();
                // Keep the view covering the container bounds
                if (viewWidth != 0 && viewHeight != 0) {
                    // Example: in a container 1000 wide, a view 800 wide at left 100 first becomes
                    // left 0, right 800. The next step then gives left 200, right 1000, so a
                    // narrower view ends flush right.
                    if (left > minLeft) {
                        right = v.getWidth() + minLeft;
                        left = minLeft;
                    }

                    if (right < maxRight) {
                        left = maxRight - v.getWidth();
                        right = maxRight;
                    }

                    if (top > minTop) {
                        bottom = v.getHeight() + minTop;
                        top = minTop;
                    }

                    if (bottom < maxBottom) {
                        top = maxBottom - v.getHeight();
                        bottom = maxBottom;
                    }
                }

                // Layout is reapplied on release even if nothing moved, which snaps the view back
                // inside the bounds.
                v.layout(left, top, right, bottom);
                Objects.requireNonNull(this.layoutCallback);
                break;
            }
            case 2: {
                this.moveToggle = !this.moveToggle;
                if (eventMotion.getPointerCount() == 2) {
                    float x = eventMotion.getX(0) - eventMotion.getX(1);
                    float y = eventMotion.getY(0) - eventMotion.getY(1);
                    float distance = (float) Math.sqrt((x * x + y * y));
                    // The first two-pointer move only records the starting finger distance.
                    if (this.startDistance == 0.0f) {
                        this.startDistance = distance;
                    } else if (distance - this.startDistance >= 10.0f || distance - this.startDistance <= -10.0f) {
                        float temp = distance / this.startDistance;
                        int xToScaled = Math.abs(this.maxRight - this.minLeft);
                        int yToScaled = Math.abs(this.maxBottom - this.minTop);
                        // Offsets follow the change from the last accepted ratio, so growth
                        // accumulates across events. Example: a 1000 by 600 container at scale 1
                        // with ratio 1.2 gives offsets -100 and -60, so the view grows by 200 and
                        // 120.
                        float xTemp = (xToScaled * (this.scale - temp)) / 2.0f;
                        float yTemp = (yToScaled * (this.scale - temp)) / 2.0f;
                        int xOffset = (int) xTemp;
                        int yOffset = (int) yTemp;
                        int left = v.getLeft() + xOffset;
                        int top = v.getTop() + yOffset;
                        int right = v.getRight() - xOffset;
                        int bottom = v.getBottom() - yOffset;
                        int width = right - left;
                        int height = bottom - top;
                        // Scale only between 1x and 5x of the container size
                        if (width > xToScaled && height > yToScaled && width < xToScaled * 5 && height < yToScaled * 5) {
                            // Sizes equal to the container, or to five times it, are rejected
                            // because the tests are strict.
                            v.layout(left, top, right, bottom);
                            this.scale = temp;
                        } else if (this.scale > temp) {
                            // A shrink that would leave the allowed range snaps the view to
                            // exactly the container bounds; otherwise layout and scale stay as
                            // they are.
                            v.layout(this.minLeft, this.minTop, this.maxRight, this.maxBottom);
                        }

                        Objects.requireNonNull(this.layoutCallback);
                    }
                } else if (this.touchMode == 32) {
                    // Raw screen coordinates are compared with the previous event, so each move
                    // shifts the view by the finger's step since the last one.
                    int xDis = (int) eventMotion.getRawX() - this.lastRawX;
                    int yDis = (int) eventMotion.getRawY() - this.lastRawY;
                    int left = v.getLeft() + xDis;
                    int top = v.getTop() + yDis;
                    int right = v.getRight() + xDis;
                    int bottom = v.getBottom() + yDis;
                    if (this.viewWidth != 0 && this.viewHeight != 0) {
                        if (left > this.minLeft) {
                            right = v.getWidth() + this.minLeft;
                            left = this.minLeft;
                        }

                        if (right < this.maxRight) {
                            left = this.maxRight - v.getWidth();
                            right = this.maxRight;
                        }

                        if (top > this.minTop) {
                            bottom = v.getHeight() + this.minTop;
                            top = this.minTop;
                        }

                        if (bottom < this.maxBottom) {
                            top = this.maxBottom - v.getHeight();
                            bottom = this.maxBottom;
                        }
                    }

                    v.layout(left, top, right, bottom);
                    Objects.requireNonNull(this.layoutCallback);
                    this.lastRawX = (int) eventMotion.getRawX();
                    this.lastRawY = (int) eventMotion.getRawY();
                }
                break;
            }
            case 5:
                // A second pointer ends dragging and starts a fresh pinch measured from scale 1.
                this.touchMode = 33;
                this.startDistance = 0.0f;
                this.scale = 1.0f;
                break;
            default:
                this.touchMode = 0;
        }

        // Every event is consumed, so the view receives the whole gesture.
        return true;
    }
}
