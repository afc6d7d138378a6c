/*
 * Builds a compound home-screen button by inflating a fixed layout into this LinearLayout and
 * filling its icon and marquee label from the homeIcon and homeText XML attributes; every
 * constructor funnels into initViews.
 */
package cn.synenia.jkf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.synenia.jkf.screenshare.phone.R;

public class HomeItemButton extends LinearLayout {

    public HomeItemButton(Context context) {
        this(context,null);
    }

    public HomeItemButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeItemButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.remote_view_home_item,this,true);
        // When built from code with no attributes, attrs is null, so both lookups below come back
        // null and the button shows no icon or label.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HomeItemButton);
        Drawable icon = ta.getDrawable(R.styleable.HomeItemButton_homeIcon);
        CharSequence text = ta.getText(R.styleable.HomeItemButton_homeText);
        ta.recycle();
        ImageView iconView = findViewById(R.id.ib_icon);
        iconView.
                setImageDrawable(icon);
        MarqueeTextView textView = findViewById(R.id.tv_text);
        // The static type picks the overload: the String call reaches
        // MarqueeTextView.setText(String), which measures and schedules scrolling, while a null
        // CharSequence goes to the inherited setter and the marquee draws nothing.
        if (text != null) {
            textView.setText(text.toString());
        } else {
            textView.setText(text);
        }
        textView.setSelected(true);
    }


}
