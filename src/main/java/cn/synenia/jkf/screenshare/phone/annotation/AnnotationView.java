/*
 * Lets the user draw freehand strokes. Touch events build a smoothed Path for the stroke in
 * progress. When the finger lifts, that stroke is painted into an off-screen bitmap and the path
 * is cleared. onDraw shows the bitmap and then the live path on top, so onSizeChanged must have
 * created the bitmap before the first draw.
 */
package cn.synenia.jkf.screenshare.phone.annotation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.synenia.jkf.screenshare.phone.R;

public class AnnotationView extends View {
    public Paint paint;
    public Path path;
    public Canvas cacheCanvas;
    public Bitmap cacheBitmap;
    public Paint bitmapPaint;
    public float lastX;
    public float lastY;

    public AnnotationView(Context context) {
        this(context, null);
    }

    public AnnotationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnnotationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);//设置非填充
        paint.setAntiAlias(true);//设置画笔为抗锯齿
        paint.setDither(true);//设置画笔抖动
        paint.setColor(ContextCompat.getColor(context, R.color.colorStroke));//画笔颜色
        paint.setStrokeJoin(Paint.Join.ROUND);//设置在交汇处是平滑的
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.brush_stroke_width));// 设置笔触大小

        path = new Path();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //画缓存的bitmap
        canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        //画笔的路径
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Keeps earlier strokes across a resize by copying the old bitmap into the new one at the
        // top-left; a smaller size crops it and a larger one leaves empty space.
        Bitmap oldBitmap = cacheBitmap;
        //创建缓存的bitmap
        cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        if (oldBitmap != null) {
            cacheCanvas.drawBitmap(oldBitmap, 0, 0, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves shorter than 4 px on both axes are skipped without updating lastX/lastY,
                // so slow motion builds up until it crosses the threshold.
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                // Example: last point (10,10) and new point (16,12) give dx 6, so a curve with
                // control point (10,10) is added, ending at the midpoint (13,11).
                if (dx >= 4 || dy >= 4) {
                    //使用贝塞尔曲线使线更加平滑，控制点为上一个事件的坐标
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Ends at the last accepted point, not at the lift position, then commits the
                // stroke to the bitmap in the current paint color.
                path.lineTo(lastX, lastY);
                //将手指抬起时的路径画进缓存中
                cacheCanvas.drawPath(path, paint);
                path.reset();
                break;
        }
        invalidate();
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }

    /**
     * 设置画笔颜色
     */
    public void setPaintColor(int color) {
        paint.setColor(color);
    }
}
