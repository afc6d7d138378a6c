package cn.synenia.jkf.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls as a marquee when it is wider than the view, without needing focus,
 * so every row of a list can scroll its own long name. Text that fits stays still.
 */
public class LimitMarqueeTextView extends AppCompatTextView {

    public LimitMarqueeTextView(Context context) {
        this(context, null);
    }

    public LimitMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LimitMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /**
     * The marquee only runs in a focused view; reporting focus keeps it running in a list row.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
