/*
 * A RadioGroup whose radio buttons may sit inside nested layouts. Each added child is searched
 * recursively, so every RadioButton inside it gets the shared click listener. check and
 * setCheckedByTag walk the whole tree and set each button's state directly. A button is selected
 * either by view id or by comparing its tag with a given value.
 */
package cn.synenia.jkf.screenshare.phone.annotation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;

import app.core.module.ui.widget.floating.ColorGroupCheckListener;

public class ColorRadioGroup extends RadioGroup {

    public View.OnClickListener clickListener = new ColorGroupCheckListener(this);
    public RadioGroup.OnCheckedChangeListener onCheckedChangeListener;

    public ColorRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorRadioGroup(Context context) {
        super(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Binds before adding; inside a nested group, only buttons already present at this moment
        // are bound, not ones added to that group later.
        bindClickListeners(child);
        super.addView(child, index, params);
    }

    public final void bindClickListeners(View view) {
        if (view instanceof RadioButton) {
            view.setClickable(true);
            view.setOnClickListener(clickListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                bindClickListeners(vg.getChildAt(i));
            }
        }
    }

    @Override
    public void check(int id) {
        super.check(id);

        // Walks the full tree so nested buttons are updated as well as direct children; an id that
        // matches no button unchecks all of them.
        checkById(this, id);
    }

    public final void checkById(View view, @IdRes int id) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(view.getId() == id);
            view.postInvalidate();
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                checkById(vg.getChildAt(i), id);
            }
        }
    }

    public final void setCheckedByTag(View view, Object tag) {
        if (view instanceof RadioButton) {
            boolean isChecked = false;
            Object t = view.getTag();
            if (t != null && tag != null) {
                try {
                    // The button's tag is converted to the query's type through its string form.
                    // For example, tag Integer -1 becomes "-1" and parses back to -1, which equals
                    // an Integer -1 query. A tag that does not parse throws, the exception is
                    // caught, and the button stays unchecked.
                    if (tag instanceof Integer)
                        isChecked = tag.equals(Integer.parseInt(String.valueOf(t)));
                    else if (tag instanceof Float)
                        isChecked = tag.equals(Float.parseFloat(String.valueOf(t)));
                    else if (tag instanceof String)
                        isChecked = tag.equals(String.valueOf(t));
                    else
                        isChecked = tag.equals(t);
                } catch (Exception ignored) {

                }
            }

            ((RadioButton) view).setChecked(isChecked);
            view.postInvalidate();
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setCheckedByTag(vg.getChildAt(i), tag);
            }
        }
    }

    @Override
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        // Only stores the listener; the superclass setter is not called, so RadioGroup itself
        // never invokes it.
        onCheckedChangeListener = listener;
    }
}
