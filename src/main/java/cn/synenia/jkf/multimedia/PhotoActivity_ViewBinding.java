/*
 * Connects a PhotoActivity to the views inside a given source view, and later disconnects it. The
 * constructor looks up each required view by id and stores the typed views in the activity's
 * fields. It also attaches listeners that forward clicks to target.onViewClicked and check changes
 * to target.onCheckedChanged. It keeps its own reference to every view that received a listener,
 * so unbind can detach exactly those listeners after clearing the activity's fields. unbind may
 * run only once per instance.
 */
package cn.synenia.jkf.multimedia;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.util.Objects;

public class PhotoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public PhotoActivity target;

    /**
     * These views are kept only so unbind can remove the listeners set on them; firstClickableView
     * and secondClickableView hold the ll_check_layout and ll_text_photo_title containers.
     */
    public View imageExitView;
    public View textPhotoTitleView;
    public View firstClickableView;
    public View checkLayoutView;
    public View secondClickableView;
    public View timeReverseView;

    @UiThread
    public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source; the description string names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.image_exit, "field 'imageExit' and method 'onViewClicked'");
        // The cast only checks that the view is an ImageView; its result is not stored on the
        // activity.
        Utils.castView(view, R.id.image_exit, "field 'imageExit'", ImageView.class);
        // Fails with a NullPointerException before any listener captures a null target.
        Objects.requireNonNull(target);
        imageExitView = view;
        // Five views share this same handler, so onViewClicked receives the clicked view to tell
        // them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.text_photo_title, "field 'textPhotoTitle' and method 'onViewClicked'");
        target.textPhotoTitle = Utils.castView(view, R.id.text_photo_title, "field 'textPhotoTitle'", TextView.class);
        textPhotoTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textChartTip = Utils.findRequiredViewAsType(source,R.id.text_chart_tip, "field 'textChartTip'", TextView.class);

        view = Utils.findRequiredView(source, R.id.check_layout, "field 'checkLayout' and method 'onCheckedChanged'");
        target.checkLayout = Utils.castView(view, R.id.check_layout, "field 'checkLayout'", CheckBox.class);
        checkLayoutView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p1);
            }
        });

        target.checkDialog = Utils.findRequiredViewAsType(source, R.id.check_dialog, "field 'checkDialog'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.time_reverse, "field 'timeReverse' and method 'onViewClicked'");
        target.timeReverse = Utils.castView(view, R.id.time_reverse, "field 'timeReverse'", ImageButton.class);
        timeReverseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.rvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'rvPhotoList'", RecyclerView.class);
        target.imageNoPhoto = Utils.findRequiredViewAsType(source, R.id.image_no_photo, "field 'imageNoPhoto'", ImageView.class);
        target.textNoPhoto = Utils.findRequiredViewAsType(source, R.id.text_no_photo, "field 'textNoPhoto'", TextView.class);

        target.loadWaitImageView = Utils.findRequiredViewAsType(source, R.id.loadWaitImageView, "field 'loadWaitImageView'",ImageView.class);

        // These two containers get a click listener but no activity field.
        view = Utils.findRequiredView(source, R.id.ll_check_layout, "method 'onViewClicked'");
        firstClickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_text_photo_title, "method 'onViewClicked'");
        secondClickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the activity reachable while this.target is cleared first, so a
        // second unbind call reaches the exception instead.
        PhotoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textPhotoTitle = null;
        target.textChartTip = null;
        target.checkLayout = null;
        target.checkDialog = null;
        target.timeReverse = null;
        target.rvPhotoList = null;
        target.imageNoPhoto = null;
        target.textNoPhoto = null;

        target.loadWaitImageView = null;

        // Listeners are removed so the views stop holding the anonymous listeners, which capture
        // the activity.
        imageExitView.setOnClickListener(null);
        imageExitView = null;
        textPhotoTitleView.setOnClickListener(null);
        textPhotoTitleView = null;
        ((CompoundButton) checkLayoutView).setOnCheckedChangeListener(null);
        checkLayoutView = null;
        timeReverseView.setOnClickListener(null);
        timeReverseView = null;
        firstClickableView.setOnClickListener(null);
        firstClickableView = null;
        secondClickableView.setOnClickListener(null);
        secondClickableView = null;
    }
}
