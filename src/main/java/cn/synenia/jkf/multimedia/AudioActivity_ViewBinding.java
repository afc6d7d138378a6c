/*
 * Connects AudioActivity's annotated view fields and its exit-button handler to the views of a
 * given layout, and undoes that on unbind. The constructor looks up each required view by id and
 * fails if a view is absent or of the wrong type. It routes exit-button clicks through a
 * debouncing listener to onViewClicked. unbind clears the activity's view fields and the click
 * listener, and it can succeed only once.
 */
package cn.synenia.jkf.multimedia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;

public class AudioActivity_ViewBinding implements Unbinder {
    public AudioActivity target;

    public View imageExitView;

    @UiThread
    public AudioActivity_ViewBinding(AudioActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.image_exit, "field 'imageExit' and method 'onViewClicked'");
        ImageView imageExit = Utils.castView(view, R.id.image_exit, "field 'imageExit'", ImageView.class);
        imageExitView = view;
        // Clicks pass through ButterKnife's debouncing listener before they reach the activity's
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvAudioList = Utils.findRequiredViewAsType(source, R.id.rv_audio_list, "field 'rvAudioList'", RecyclerView.class);
        target.imageNoAudio = Utils.findRequiredViewAsType(source, R.id.image_no_audio, "field 'imageNoAudio'", ImageView.class);
        target.textNoAudio = Utils.findRequiredViewAsType(source, R.id.text_no_audio, "field 'textNoAudio'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a second unbind call throw the exception
        // above.
        this.target = null;

        target.rvAudioList = null;
        target.imageNoAudio = null;
        target.textNoAudio = null;

        // Removing the listener drops the button's reference to the anonymous listener, which
        // holds the activity.
        imageExitView.setOnClickListener(null);
        imageExitView = null;
    }
}
