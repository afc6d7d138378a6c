/*
 * Dismisses the dialog given at construction on every click; InfoClickListener wires it to the
 * feedback dialog's close button.
 */
package app.core.main.setting.listener;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
