/*
 * Fills the whole view with the background colour, then draws an anti-aliased circle centred in
 * the view whose radius is half the width. One Paint is created on the first draw and reused after
 * that.
 */
package cn.synenia.jkf.controller;

import cn.synenia.jkf.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

public class ConnectedCircleView extends View {
    public Paint paint;

    public ConnectedCircleView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            paint = new Paint();
        }
        paint.setAntiAlias(true);
        canvas.drawColor(ContextCompat.getColor(getContext(), R.color.connected_circle_background));

        paint.setColor(ContextCompat.getColor(getContext(), R.color.connected_circle_background));
        // The circle takes the connected badge's outer colour, so it shows on the background.
        paint.setColor(ContextCompat.getColor(getContext(), R.color.ripple_material_light));
        float x = getWidth() * 0.5f;
        float y = getHeight() * 0.5f;
        // The radius comes from the width alone, so a 100 by 160 view gets a circle 100 pixels
        // across, with 30 pixels left above and below it.
        canvas.drawCircle(x, y, getWidth() * 0.5f, paint);
    }

}
