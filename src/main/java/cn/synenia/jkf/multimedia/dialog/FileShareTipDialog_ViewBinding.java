/*
 * Performs the view binding for FileShareTipDialog. The constructor finds the checkbox and the tip
 * text in the given root view and writes them into the dialog's fields. It also attaches debounced
 * click handlers to cancel and confirm, and both forward to onViewClicked. unbind undoes all of
 * this once.
 */
package cn.synenia.jkf.multimedia.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.synenia.jkf.multimedia.R;

public class FileShareTipDialog_ViewBinding implements Unbinder {
    public FileShareTipDialog target;

    /**
     * Kept only so that unbind can detach the click listeners it added.
     */
    public View cancelView;
    public View confirmView;

    @UiThread
    public FileShareTipDialog_ViewBinding(FileShareTipDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from source or the view is not of the requested type, so a
        // layout without these views fails right at binding.
        target.checkRemind = Utils.findRequiredViewAsType(source, R.id.checkRemind, "field 'checkRemind'", CheckBox.class);
        target.tipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        cancelView = view;
        // The debouncing base class ignores a repeat click that arrives before the first one
        // finishes dispatching, which keeps a double tap from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FileShareTipDialog target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkRemind = null;
        target.tipText = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
