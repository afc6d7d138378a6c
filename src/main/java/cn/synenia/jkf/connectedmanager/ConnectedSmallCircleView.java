/*
 * Draws a round badge holding the number of connected users, read from ConnectedUserManager on
 * each draw. onDraw fills the background and paints an outer circle. It then paints a smaller
 * inner circle over it so that a ring shows, and centres the count as text. A changed count
 * appears only once the view is redrawn.
 */
package cn.synenia.jkf.connectedmanager;

import cn.synenia.jkf.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.core.core.floating.ConnectedUserManager;

/**
 * 功能描述:连接用户
 */
public class ConnectedSmallCircleView extends View {

    public Paint paint;
    public Context context;
    public ConnectedSmallCircleView(Context context) {
        super(context);
        this.context = context;
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ConnectedUserManager userManager = ConnectedUserManager.getInstance(getContext());
        int number = userManager.users.size();
        // Returning before drawColor means a zero count draws nothing, not even the background.
        if (number <= 0){
            return;
        }
        //小圆形绘制
        if (paint == null) {
            paint = new Paint();
        }
        paint.setAntiAlias(true);
        //设置背景颜色
        canvas.drawColor(ContextCompat.getColor(getContext(), R.color.connected_circle_background));

        //绘制外圆
        paint.setColor(ContextCompat.getColor(getContext(), R.color.ripple_material_light));
        canvas.drawCircle(getWidth() * 0.5f, getHeight() * 0.5f, getWidth() * 0.5f, paint);
        //绘制内圆
        paint.setColor(ContextCompat.getColor(getContext(), R.color.ripple_material_dark));
        // The inner radius is half the width minus connected_circle_ring, so a ring of that
        // thickness keeps the outer colour.
        canvas.drawCircle(getWidth() * 0.5f, getHeight() * 0.5f, getWidth() * 0.5f - context.getResources().getDimensionPixelOffset(R.dimen.connected_circle_ring), paint);

        //绘制用户数量文本
        paint.setColor(ContextCompat.getColor(getContext(), R.color.light_bar_color));
        paint.setTextSize(context.getResources().getDimension(R.dimen.connected_circle_text));

        String curText = String.valueOf(number);

        float textX = (getMeasuredWidth() - paint.measureText(curText)) / 2.0F ;
        // Centres the text box vertically. Example: height 100, ascent -30, descent 10 gives a box
        // 40 high and a baseline of 30 + 30 = 60, so the text spans 30 to 70.
        float textY = (getMeasuredHeight() - ( (paint.descent() - paint.ascent()) ))/2.0F - paint.ascent();
        canvas.drawText(curText, textX, textY, paint);
    }
}
