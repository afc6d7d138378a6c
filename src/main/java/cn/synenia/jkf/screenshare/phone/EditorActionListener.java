/*
 * Editor action listener that submits the activity's input with argument 2 when the action id is 6
 * or a key event carries key code 66; it always returns false, so the event is never reported as
 * handled.
 */
package cn.synenia.jkf.screenshare.phone;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final FirstActivity activity;

    public EditorActionListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean z = FirstActivity.animating;
        FirstActivity firstActivity = this.activity;
        // React to the "done" IME action or the Enter key
        if (actionId != 6) {
            // With any other action id, a null key event or another key code returns without
            // submitting.
            if (keyEvent == null || keyEvent.getKeyCode() != 66) {
                return false;
            }
        }
        firstActivity.submitInput(2);
        return false;
    }
}
