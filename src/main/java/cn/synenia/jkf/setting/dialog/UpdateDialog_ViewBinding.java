/*
 * Attaches an UpdateDialog to its layout. The four clickable views (info text, cancel, update, OK)
 * are each looked up, cast into their field, kept for unbinding and given a listener that forwards
 * to onViewClicked; the divider is only stored. unbind clears the fields and listeners together
 * and may run only once.
 */
package cn.synenia.jkf.setting.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;

public class UpdateDialog_ViewBinding implements Unbinder {
    public UpdateDialog target;

    public View updateTextView;
    public View cancelView;
    public View updateView;
    public View okView;

    @UiThread
    public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is absent, and castView
        // throws if the view is not a TextView, so a mismatched layout fails at bind time.
        view = Utils.findRequiredView(source, R.id.text_update_info, "field 'textUpdateInfo' and method 'onViewClicked'");
        target.textUpdateInfo = Utils.castView(view, R.id.text_update_info, "field 'textUpdateInfo'", TextView.class);
        updateTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onViewClicked(clickedView); }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onViewClicked(clickedView); }
        });
        view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
        target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onViewClicked(clickedView); }
        });
        // The divider needs only a reference so that showUpToDate can hide it, so it gets no
        // listener and no kept view.
        target.dividingVertical = Utils.findRequiredView(source, R.id.Dividing_vertical, "field 'dividingVertical'");
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onViewClicked(clickedView); }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateDialog o = target;
        if (o == null) { throw new IllegalStateException("Bindings already cleared."); }
        // target is cleared before the fields, so a second call throws at the check above instead
        // of touching views that are already released.
        target = null;

        o.textUpdateInfo = null;
        o.btnCancel = null;
        o.btnUpdate = null;
        o.dividingVertical = null;
        o.btnOk = null;

        // Removing each stored view's listener drops the anonymous listeners' reference to target,
        // so the views no longer keep the dialog reachable.
        updateTextView.setOnClickListener(null);
        updateTextView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
