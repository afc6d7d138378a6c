/*
 * Glide request listener for the photo activity: once an image is ready, it switches the current
 * view to FIT_CENTER, replacing the CENTER_INSIDE that ShowPhotoTask sets before loading.
 */
package screen.app.core.multimedia.play;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.synenia.jkf.multimedia.play.PhotoPlayActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {
    public final PhotoPlayActivity activity;

    public ImageLoadListener(PhotoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide, so the target's own failure handling still
        // runs.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        activity.currentView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // False leaves setting the resource on the target to Glide, while true would skip it.
        return false;
    }
}
