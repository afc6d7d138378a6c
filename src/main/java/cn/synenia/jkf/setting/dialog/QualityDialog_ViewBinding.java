/*
 * Wires a QualityDialog to its layout. The constructor looks up the radio group and four buttons
 * into the dialog's fields, and routes taps on cancel and OK to the single onViewClicked handler,
 * which tells them apart by id. unbind undoes all of it and may run only once.
 */
package cn.synenia.jkf.setting.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;

public class QualityDialog_ViewBinding implements Unbinder {
    public QualityDialog target;

    public View cancelView;
    public View okView;

    @UiThread
    public QualityDialog_ViewBinding(QualityDialog target, View source) {
        this.target = target;

        // Throws at bind time, with the quoted field name in the message, if the id is missing or
        // the view is not a RadioGroup, instead of leaving a null field for onCreate.
        target.radioQuality = Utils.findRequiredViewAsType(source, R.id.radio_quality, "field 'radioQuality'", RadioGroup.class);
        target.radioAuto = Utils.findRequiredViewAsType(source, R.id.radio_auto, "field 'radioAuto'", RadioButton.class);
        target.radio1080p = Utils.findRequiredViewAsType(source, R.id.radio_1080p, "field 'radio1080p'", RadioButton.class);
        target.radio720p = Utils.findRequiredViewAsType(source, R.id.radio_720p, "field 'radio720p'", RadioButton.class);
        target.radio2k = Utils.findRequiredViewAsType(source, R.id.radio_2k, "field 'radio2k'", RadioButton.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelView = view;
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onViewClicked(clickedView); }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onViewClicked(clickedView); }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QualityDialog o = target;
        if (o == null) { throw new IllegalStateException("Bindings already cleared."); }
        target = null;

        o.radioQuality = null;
        o.radioAuto = null;
        o.radio1080p = null;
        o.radio720p = null;
        o.radio2k = null;

        // Removing the listeners drops their reference to the dialog, so these views no longer
        // keep it reachable.
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
