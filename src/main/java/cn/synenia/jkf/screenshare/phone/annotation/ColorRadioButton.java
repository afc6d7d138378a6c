/*
 * A color swatch radio button, drawn as a circle of innerColor inside an accent-colored disc, with
 * a check icon centered on top while it is checked. The swatch color comes from the styled
 * attributes and is also stored as the view's tag, which ColorRadioGroup.setCheckedByTag compares
 * against.
 */
package cn.synenia.jkf.screenshare.phone.annotation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import cn.synenia.jkf.screenshare.phone.R;

public class ColorRadioButton extends AppCompatRadioButton {

    public Paint circlePaint;
    public int innerColor = Color.WHITE;
    public int ringColor = Color.TRANSPARENT;
    public float ringWidth = -1;
    public int outerColor;
    public Bitmap checkIcon;

    public ColorRadioButton(Context context) {
        this(context, null);
    }

    public ColorRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ColorRadioButton);
            // Styleable indices 2, 1 and 0 supply innerColor, ringColor and ringWidth; a ringWidth
            // of -1 means it is worked out at draw time.
            innerColor = array.getColor(2, Color.WHITE);
            ringColor = array.getColor(1, Color.TRANSPARENT);
            ringWidth = array.getFloat(0, -1);
            array.recycle();
        }

        outerColor = ContextCompat.getColor(context, R.color.colorAccent);

        checkIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_checked);

        // The tag is an Integer, so setCheckedByTag called with an Integer finds this button by
        // its color.
        setTag(innerColor);
        setBackground(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int size = Math.min(getWidth(), getHeight());
        if (size > 0) {
            if (circlePaint == null) {
                circlePaint = new Paint();
                circlePaint.setAntiAlias(true);
                circlePaint.setStrokeCap(Paint.Cap.ROUND);
                circlePaint.setStrokeJoin(Paint.Join.ROUND);

                // 环颜色取内圈颜色的反色，反色接近灰色时改用红色
                if (ringColor == Color.TRANSPARENT) {
                    // Example: innerColor white 0xFFFFFFFF has complement 0, whose channels are
                    // all equal, so red 0x00ff0000 is used instead; with white's alpha added,
                    // ringColor becomes 0xFFFF0000.
                    int complementary = ~innerColor;
                    int red = (complementary >> 16) & 0xff;
                    int green = (complementary >> 8) & 0xff;
                    int blue = complementary & 0xff;

                    if (Math.abs(red - green) < 128 && Math.abs(green - blue) < 128)
                        complementary = 0x00ff0000;

                    ringColor = innerColor & 0xff000000 | complementary;
                }

                // The default ring is a tenth of the side: size 80 gives ringWidth 8, radius 40
                // and inner radius 32, leaving an 8 px band of outerColor.
                if (ringWidth < 0) ringWidth = size / 10f;
            } else {
                // On the first draw a new Paint already fills by default; later draws set FILL
                // explicitly.
                circlePaint.setAntiAlias(true);
                circlePaint.setStyle(Paint.Style.FILL);
            }

            float radius = size / 2f;

            circlePaint.setColor(outerColor);
            canvas.drawCircle(radius, radius, radius, circlePaint);

            float innerRadius = radius - ringWidth;
            circlePaint.setColor(innerColor);
            canvas.drawCircle(radius, radius, innerRadius, circlePaint);
            if (isChecked()) {
                // Centers the icon: with size 80 and a 24 px icon it is drawn at offset 28 on both
                // axes.
                canvas.drawBitmap(checkIcon, (size - checkIcon.getWidth()) / 2f, (size - checkIcon.getHeight()) / 2f, circlePaint);
            }
        }
    }
}
