/*
 * Forwards typed text from the remote input field: after each edit, any non-empty content is sent
 * by SendRemoteTextTask on the thread pool and the field is cleared.
 */
package app.core.core.controller;

import android.text.Editable;
import android.text.TextWatcher;

import cn.synenia.jkf.controller.RemoteInputActivity;

import screen.common.common.util.ThreadPoolManager;

public class RemoteTextWatcher  implements TextWatcher {
    public final RemoteInputActivity activity;

    public RemoteTextWatcher(RemoteInputActivity activity) { this.activity = activity; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            ThreadPoolManager.getInstance().execute(new SendRemoteTextTask(s.toString()));
            // Clearing fires afterTextChanged again with length 0, which the length check ignores,
            // so no empty send or loop follows.
            activity.editInput.setText("");
        }
    }

}
