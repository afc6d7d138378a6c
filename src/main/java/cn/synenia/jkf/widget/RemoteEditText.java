/*
 * Keeps an editable field that takes input while drawing none of its text or cursor, and pins a
 * collapsed cursor to the end so typing always appends.
 */
package cn.synenia.jkf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

public class RemoteEditText extends androidx.appcompat.widget.AppCompatEditText {

    public RemoteEditText(Context context) {
        this(context,null);
    }

    public RemoteEditText(Context context, AttributeSet attrs) {
        this(context, attrs,2130968831);
    }

    public RemoteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //不绘制任何内容
    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed cursor is moved; a range selection is left as made, and a null text
        // would throw here.
        if (selStart == selEnd){
            //光标始终保持在文字末尾
            setSelection(Objects.requireNonNull(getText()).length());
        }
    }
}
