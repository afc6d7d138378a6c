package cn.synenia.jkf.tvscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The annotation board AnnotationOverlay shows over the TV screen: finished strokes are drawn on
 * canvas (on a bitmap of the view's size once it is laid out), the stroke in progress is path. Message 1, posted 1500 ms
 * after a stroke ends, wipes the board.
 */
public class TvScreenAnnotationView extends View {
    public Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            invalidate();
        }
        return true;
    });
    public Path path = new Path();
    public float lastX;
    public float lastY;
    public Bitmap bitmap;
    public Canvas canvas = new Canvas();
    public Paint paint = new Paint();

    public TvScreenAnnotationView(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6f);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bitmap);
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        if (bitmap != null) {
            c.drawBitmap(bitmap, 0, 0, null);
        }
        c.drawPath(path, paint);
    }
}
