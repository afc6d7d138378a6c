/*
 * Click handler that checks the clicked view's id in a ColorRadioGroup, then passes that same id
 * straight to the group's stored checked-change listener, if one is set.
 */
package app.core.module.ui.widget.floating;

import android.view.View;
import android.widget.RadioGroup;

import cn.synenia.jkf.screenshare.phone.annotation.ColorRadioGroup;

public final class ColorGroupCheckListener implements View.OnClickListener {

    public final ColorRadioGroup colorGroup;
    public ColorGroupCheckListener(ColorRadioGroup group) {
        this.colorGroup = group;
    }

    @Override
    public final void onClick(View view) {
        ColorRadioGroup group = colorGroup;
        group.check(view.getId());
        RadioGroup.OnCheckedChangeListener listener = group.onCheckedChangeListener;
        if (listener != null) {
            listener.onCheckedChanged(group, view.getId());
        }
    }
}
