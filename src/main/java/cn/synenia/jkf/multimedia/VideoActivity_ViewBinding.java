/*
 * Connects a VideoActivity to its list view, its empty-state views and its exit button, and
 * disconnects them in unbind. The exit button's click goes to target.onViewClicked. That view is
 * kept in imageExitView only so unbind can remove the listener. unbind throws if called a second
 * time.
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

import java.util.Objects;

public class VideoActivity_ViewBinding implements Unbinder {

    public VideoActivity target;
    public View imageExitView;

    @UiThread
    public VideoActivity_ViewBinding(final VideoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.image_exit, "field 'imageExit' and method 'onViewClicked'");
        // This is only a type check, and nothing stores the result.
        Utils.castView(view, R.id.image_exit, "field 'imageExit'", ImageView.class);
        Objects.requireNonNull(target);
        imageExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoList'", RecyclerView.class);
        target.imageNoVideo = Utils.findRequiredViewAsType(source, R.id.image_no_video, "field 'imageNoVideo'", ImageView.class);
        target.textNoVideo = Utils.findRequiredViewAsType(source, R.id.text_no_video, "field 'textNoVideo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoActivity target = this.target;
        // target becomes null just below, so a repeated call ends here with an exception.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.rvVideoList = null;
        target.imageNoVideo = null;
        target.textNoVideo = null;
        
        // Removes the listener, which holds the activity, from the view.
        imageExitView.setOnClickListener(null);
        imageExitView = null;
        
    }
}
