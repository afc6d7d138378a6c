/*
 * Draws a single line of text itself, centred when it fits and otherwise scrolled right to left by
 * a Handler loop that shifts the x position one pixel every 30 ms and invalidates. setText(String)
 * measures the text and restarts the loop after a 2 s pause, and onMeasure supplies the width it
 * is compared against. Attaching and detaching start and stop the loop through mStopMarquee and by
 * clearing any pending message 0.
 */
package cn.synenia.jkf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    /**
     * 一共绘制两段文字计算坐标用的  正常情况只用到coordinateX
     *
     * */
    private int coordinateX = 0;
    /**
     * Zero doubles as "second copy not shown", so the trailing copy is dropped once it is reset to
     * 0 after passing -textWidth.
     */
    private int coordinateX2 = 0;

    private int width;
    private String text;
    private int textWidth,textHeight;
    private int textY;

    private boolean mStopMarquee;
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        mStopMarquee = false;
        // Clearing any pending tick first keeps a single chain of messages running; otherwise each
        // reattach would add another chain and speed up the scroll.
        if(mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
        }
        mHandler.sendEmptyMessageDelayed(0,2000);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        mStopMarquee = true;
        if(mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
        }
        super.onDetachedFromWindow();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg_what) {
            // When the text fits, returning here also ends the chain without rescheduling, so
            // scrolling resumes only after a later setText or reattach.
            if (width > textWidth) return;
            if (msg_what.what == 0) {
                //文字大部分滚出屏幕了 从右侧重新开始

                if (coordinateX < -textWidth * 3 / 4) {
                    // Example with textWidth 400 and width 300: the threshold is -300, so at -301
                    // the old position becomes the trailing copy and the lead copy restarts at x =
                    // 300; the trailing copy keeps moving until -400 and is then hidden.
                    coordinateX2 = coordinateX;
                    coordinateX = width;
                } else {
                    coordinateX -= 1;
                    if (coordinateX2 != 0) {
                        if (coordinateX2 <= -textWidth) {
                            coordinateX2 = 0;
                        } else {
                            coordinateX2 -= 1;
                        }
                    }
                }
                invalidate();

                if (!mStopMarquee) {
                    sendEmptyMessageDelayed(0, 30);
                }
            }
            super.handleMessage(msg_what);
        }
    };

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(text)) return;
        if (width > textWidth) {
            //文字不需要滚动 默认居中显示
            canvas.drawText(text
                    ,(width - textWidth) / 2
                    , textY
                    , getPaint());
        }else {
            //不准备做垂直方向的考虑了 一般情况都是1行
            canvas.drawText(text, coordinateX, textY, getPaint());
            if (coordinateX2 != 0) {
                canvas.drawText(text, coordinateX2, textY, getPaint());
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
    }

    public void setText(String text) {
        this.text = text;

        Rect rect = new Rect();
        TextPaint paint = getPaint();
        paint.getTextBounds(this.text,0,this.text.length(), rect);
        textWidth = rect.width();
        textHeight = rect.height();

        // Example: with textHeight 20, top -30 and bottom 8, textY = 10 - (-22)/2 = 21, used as
        // the drawing baseline.
        Paint.FontMetricsInt fontMetricsInt = getPaint().getFontMetricsInt();
        //计算居中显示的
        textY = textHeight / 2 - (fontMetricsInt.bottom + fontMetricsInt.top) /2;

        if(mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
        }
        mHandler.sendEmptyMessageDelayed(0,2000);
    }

}
