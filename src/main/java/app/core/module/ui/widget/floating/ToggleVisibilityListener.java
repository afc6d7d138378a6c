/*
 * Handler for the panel's hide button that shows or hides the color selector on each click.
 */
package app.core.module.ui.widget.floating;

import android.view.View;

import cn.synenia.jkf.screenshare.phone.annotation.ColorRadioGroup;

public final class ToggleVisibilityListener implements View.OnClickListener {

    public final ColorRadioGroup colorGroup;
    public ToggleVisibilityListener(ColorRadioGroup group) {
        this.colorGroup = group;
    }

    @Override
    public final void onClick(View view) {
        ColorRadioGroup group = colorGroup;
        if (group.getVisibility() == View.VISIBLE) {
            group.setVisibility(View.GONE);
        } else {
            group.setVisibility(View.VISIBLE);
        }
    }
}
