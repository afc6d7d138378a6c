/*
 * Runs on the UI thread after LoadPhotoTask: hides the progress layout, then loads the photo's
 * path into currentView with Glide, using the activity's request options plus a
 * RotateTransformation for the current rotation.
 */
package screen.app.core.multimedia.play;

import android.view.View;
import android.widget.ImageView;

import cn.synenia.jkf.multimedia.bean.PhotoBean;
import cn.synenia.jkf.multimedia.play.PhotoPlayActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public final class ShowPhotoTask implements Runnable {
    public final PhotoPlayActivity activity;
    public final PhotoBean photoBean;

    public ShowPhotoTask(PhotoPlayActivity activity, PhotoBean photoBean) {
        this.activity = activity;
        this.photoBean = photoBean;
    }

    @Override
    public final void run() {
        activity.flProgress.setVisibility(View.GONE);
        // CENTER_INSIDE applies while loading; ImageLoadListener switches to FIT_CENTER once the
        // resource is ready, and a failed load leaves CENTER_INSIDE.
        activity.currentView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RequestBuilder builder = Glide.with(activity)
                .load(photoBean.getPath())
                .apply(activity.buildRequestOptions())
                .apply(new RequestOptions().transform(new PhotoPlayActivity.RotateTransformation(activity.rotation)));
        builder.listener(new ImageLoadListener(activity));
        builder.into(activity.currentView);
    }
}
