/*
 * Connects a freshly inflated player layout to its activity: the constructor looks up each view by
 * id, stores it in the activity's field, then gives ten views one debounced listener that forwards
 * to onViewClicked. unbind undoes both steps and may run only once per binding.
 */
package cn.synenia.jkf.multimedia.play;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;
import cn.synenia.jkf.widget.MarqueeTextView;

/**
 * Binds the activity's @BindView fields and routes the @OnClick views to onViewClicked. The activity
 * binds again after each orientation change (a new layout), so each binding keeps its own views.
 */
public class AudioVideoPlayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is caught.
     */
    public AudioVideoPlayActivity target;
    /**
     * Holds the views that got click listeners, in the order of ids, so unbind clears exactly
     * those.
     */
    public View[] clickViews;

    @UiThread
    public AudioVideoPlayActivity_ViewBinding(final AudioVideoPlayActivity target, View source) {
        this.target = target;
        // Each lookup fails at once if source has no view with that id or the view is not the
        // given class, so a layout missing any of these views cannot bind; the quoted string only
        // labels that error.
        target.clVideo = Utils.findRequiredViewAsType(source, R.id.clVideo, "field 'clVideo'", ConstraintLayout.class);
        target.clAudio = Utils.findRequiredViewAsType(source, R.id.clAudio, "field 'clAudio'", ConstraintLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", ConstraintLayout.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
        target.textNameVi = Utils.findRequiredViewAsType(source, R.id.textNameVi, "field 'textNameVi'", MarqueeTextView.class);
        target.textPlayingVi = Utils.findRequiredViewAsType(source, R.id.textPlayingVi, "field 'textPlayingVi'", TextView.class);
        target.checkLoopVi = Utils.findRequiredViewAsType(source, R.id.checkLoopVi, "field 'checkLoopVi'", CheckBox.class);
        target.checkPlayPauseVi = Utils.findRequiredViewAsType(source, R.id.checkPlayPauseVi, "field 'checkPlayPauseVi'", CheckBox.class);
        target.sbScheduleVi = Utils.findRequiredViewAsType(source, R.id.sbScheduleVi, "field 'sbScheduleVi'", SeekBar.class);
        target.textCurrentTimeVi = Utils.findRequiredViewAsType(source, R.id.textCurrentTimeVi, "field 'textCurrentTimeVi'", TextView.class);
        target.textTotalTimeVi = Utils.findRequiredViewAsType(source, R.id.textTotalTimeVi, "field 'textTotalTimeVi'", TextView.class);
        target.textNameAu = Utils.findRequiredViewAsType(source, R.id.textNameAu, "field 'textNameAu'", MarqueeTextView.class);
        target.textPlayingAu = Utils.findRequiredViewAsType(source, R.id.textPlayingAu, "field 'textPlayingAu'", TextView.class);
        target.checkLoopAu = Utils.findRequiredViewAsType(source, R.id.checkLoopAu, "field 'checkLoopAu'", CheckBox.class);
        target.checkPlayPauseAu = Utils.findRequiredViewAsType(source, R.id.checkPlayPauseAu, "field 'checkPlayPauseAu'", CheckBox.class);
        target.sbScheduleAu = Utils.findRequiredViewAsType(source, R.id.sbScheduleAu, "field 'sbScheduleAu'", SeekBar.class);
        target.textCurrentTimeAu = Utils.findRequiredViewAsType(source, R.id.textCurrentTimeAu, "field 'textCurrentTimeAu'", TextView.class);
        target.textTotalTimeAu = Utils.findRequiredViewAsType(source, R.id.textTotalTimeAu, "field 'textTotalTimeAu'", TextView.class);
        target.playingImage = Utils.findRequiredViewAsType(source, R.id.playingImage, "field 'playingImage'", ImageView.class);

        // All ten views share one handler, and onViewClicked tells them apart by the view passed
        // in. The play/pause and loop check boxes appear both here and among the fields above, so
        // they are bound twice.
        int[] ids = {R.id.btnLoginBack, R.id.playPreviousVi, R.id.playPreviousAu, R.id.playNextAu, R.id.playNextVi,
                R.id.imageReturn, R.id.checkPlayPauseAu, R.id.checkPlayPauseVi, R.id.checkLoopAu, R.id.checkLoopVi};
        // Sized from ids so clickViews[i] is the view for ids[i].
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            View view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
            clickViews[i] = view;
            // A debouncing listener ignores a click that follows another too quickly, so a fast
            // double tap calls onViewClicked only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    // Uses the constructor's target parameter, not this.target, so the call does
                    // not depend on the field that unbind clears.
                    target.onViewClicked(clickedView);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the activity's fields can still be set
        // to null below.
        AudioVideoPlayActivity target = this.target;
        // A second unbind throws here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing each field means the activity keeps no view from the released layout.
        target.clVideo = null;
        target.clAudio = null;
        target.contentView = null;
        target.textTitle = null;
        target.textNameVi = null;
        target.textPlayingVi = null;
        target.checkLoopVi = null;
        target.checkPlayPauseVi = null;
        target.sbScheduleVi = null;
        target.textCurrentTimeVi = null;
        target.textTotalTimeVi = null;
        target.textNameAu = null;
        target.textPlayingAu = null;
        target.checkLoopAu = null;
        target.checkPlayPauseAu = null;
        target.sbScheduleAu = null;
        target.textCurrentTimeAu = null;
        target.textTotalTimeAu = null;
        target.playingImage = null;
        // Removes the listeners from the very views that got them in the constructor, whether or
        // not the activity's fields still point to them.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
