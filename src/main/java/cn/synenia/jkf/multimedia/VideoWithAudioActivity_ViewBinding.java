/*
 * Connects VideoWithAudioActivity's layout views to its fields and click handler. The constructor
 * looks each view up by id in source, checks its type and stores it on the target. It also gives
 * five views debouncing click listeners that all call target.onViewClicked. unbind undoes this by
 * clearing the stored fields and listeners, and may run only once per binding.
 */
package cn.synenia.jkf.multimedia;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoWithAudioActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which also marks the binding as already cleared.
     */
    public VideoWithAudioActivity target;

    /**
     * Kept so unbind can remove the listeners; the image_exit and view_type views are not stored
     * on the activity at all.
     */
    public View imageExitView;
    public View titleAudioView;
    public View titleVideoView;
    public View viewTypeView;
    public View timeReverseView;

    @UiThread
    public VideoWithAudioActivity_ViewBinding(final VideoWithAudioActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this description if the id is
        // missing from source; castView likewise throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.image_exit, "field 'imageExit' and method 'onViewClicked'");
        // The cast result is discarded, because the activity has no field for this view, only the
        // click handler.
        Utils.castView(view, R.id.image_exit, "field 'imageExit'", ImageView.class);
        imageExitView = view;
        // ButterKnife's debouncing listener drops a further click that arrives before the previous
        // one has been handled; this is separate from the 500 ms check itemClickListener applies
        // to list items.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and type-checked in one call and stored straight
        // on the activity.
        target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_videoList, "field 'rvVideoList'", RecyclerView.class);
        target.rvAudioList = Utils.findRequiredViewAsType(source, R.id.rv_audioList, "field 'rvAudioList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_audio, "field 'titleAudio' and method 'onViewClicked'");
        target.titleAudio = Utils.castView(view, R.id.title_audio, "field 'titleAudio'", TextView.class);
        titleAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_video, "field 'titleVideo' and method 'onViewClicked'");
        target.titleVideo = Utils.castView(view, R.id.title_video, "field 'titleVideo'", TextView.class);
        titleVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.contVide = Utils.findRequiredViewAsType(source, R.id.cont_vide, "field 'contVide'", ConstraintLayout.class);
        target.contAudio = Utils.findRequiredViewAsType(source, R.id.cont_audio, "field 'contAudio'", ConstraintLayout.class);
        target.contEmpty = Utils.findRequiredViewAsType(source, R.id.cont_empty, "field 'contEmpty'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.view_type, "field 'viewType' and method 'onViewClicked'");
        Utils.castView(view, R.id.view_type, "field 'viewType'", ImageView.class);
        viewTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_reverse, "field 'timeReverse' and method 'onViewClicked'");
        target.timeReverse = Utils.castView(view, R.id.time_reverse, "field 'timeReverse'", ImageButton.class);
        timeReverseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.playVideoTips = Utils.findRequiredViewAsType(source, R.id.play_video_tips, "field 'playVideoTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoWithAudioActivity target = this.target;
        // A second unbind throws, because target is cleared before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so it no longer holds the views; any later use of them
        // reads null.
        target.rvVideoList = null;
        target.rvAudioList = null;
        target.titleAudio = null;
        target.titleVideo = null;
        target.contVide = null;
        target.contAudio = null;
        target.contEmpty = null;
        target.timeReverse = null;
        target.playVideoTips = null;

        // Removes each listener so the views stop calling back into the activity, then drops the
        // reference.
        imageExitView.setOnClickListener(null);
        imageExitView = null;
        titleAudioView.setOnClickListener(null);
        titleAudioView = null;
        titleVideoView.setOnClickListener(null);
        titleVideoView = null;
        viewTypeView.setOnClickListener(null);
        viewTypeView = null;
        timeReverseView.setOnClickListener(null);
        timeReverseView = null;
    }
}
