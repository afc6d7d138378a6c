/*
 * Makes a tap on a row flip a switch: target is set to the opposite of source's current state, so
 * when both are the same holder each click toggles it.
 */
package app.core.main.setting.listener;

import android.view.View;

import cn.synenia.jkf.setting.adapter.SettingAdapter;

public final class SwitchClickListener implements View.OnClickListener {

    public final SettingAdapter.SwitchViewHolder source;
    public final SettingAdapter.SwitchViewHolder target;

    public SwitchClickListener(SettingAdapter.SwitchViewHolder source,
                               SettingAdapter.SwitchViewHolder target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // toggle the switch when its row is clicked
        target.switchRight.setChecked(!source.switchRight.isChecked());
    }
}
