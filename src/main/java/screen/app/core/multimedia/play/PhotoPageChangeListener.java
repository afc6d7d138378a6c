/*
 * Reacts to the photo pager changing page by updating the activity's shared rotation and
 * currentPosition. While firstLoad is true, it also queues a PhotoDataTask that sends the new
 * position with command 8451. When ResourceIds.isRotateEnabled() is true and the new page differs
 * from primaryPosition, it queues PreloadPageTask, which sends the rotation with command 8456. In
 * that case it also reloads the primaryPosition photo into currentView through Glide with a
 * RotateTransformation, switching the scale type from CENTER_INSIDE to FIT_CENTER once the image
 * is ready.
 */
package screen.app.core.multimedia.play;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.synenia.jkf.multimedia.bean.PhotoBean;
import cn.synenia.jkf.multimedia.play.PhotoPlayActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import screen.common.common.util.ResourceIds;
import AdSdk.log.core.AdLog;
import app.core.core.controller.CommonUtils;

/**
 * 图片旋转
 */
public class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    public final PhotoPlayActivity activity;

    public PhotoPageChangeListener(PhotoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        AdLog.tag("hjyyy")
                .d("onPageSelected: " + position);

        // A page with no stored angle, or any page while rotation is enabled, gets rotation 0;
        // otherwise the stored angle, for example 90 for that position, is unboxed into rotation.
        Integer angle = activity.rotations.get(position);
        if (angle == null || ResourceIds.isRotateEnabled()) {
            activity.rotation = 0;
        } else {
            activity.rotation = angle;
        }
        // currentPosition is set before any task is queued, so later readers such as the queued
        // tasks, LoadPhotoTask and PhotoTouchListener see the new page.
        activity.currentPosition = position;
        if (activity.firstLoad) { //页面被切换了，发送当前图片位置
            byte[] buffer = new byte[4];
            CommonUtils.writeInt32(position, buffer, 0);
            activity.workQueue.execute(new PhotoDataTask(activity, buffer, 8451, 0));
        }

        if (ResourceIds.isRotateEnabled()) {
            // 翻页才更新图片角度
            if (activity.currentPosition != activity.primaryPosition) {
                activity.workQueue.execute(new PreloadPageTask(this));

                PhotoBean photoBean = activity.photos.get(activity.primaryPosition);
                // CENTER_INSIDE holds while the rotated image loads; the listener below restores
                // FIT_CENTER on success, and a failed load leaves CENTER_INSIDE in place.
                activity.currentView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                RequestBuilder builder = Glide.with(activity)
                        .load(photoBean.getPath())
                        .apply(activity.buildRequestOptions())
                        .apply(new RequestOptions().transform(new PhotoPlayActivity.RotateTransformation(activity.rotation)));
                builder.listener(new RequestListener() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        Drawable drawable = (Drawable) resource;
                        activity.currentView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        return false;
                    }
                });
                builder.into(activity.currentView);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
