/*
 * Shows the scanned photo list full screen in a ViewPager, starting at the position given in the
 * launching intent, with back, rotate, next and previous buttons. onCreate wires up the shared
 * photo list, a file share server, the socket client's playback callback and the pager. The
 * adapter builds one ImageView per page and loads it from the photo's file path through Glide with
 * caching off. A rotate tap records the current page's angle in rotations, shows the progress
 * overlay and hands a LoadPhotoTask to the shared thread pool. The callback's onPosition hides
 * that overlay once the reported position matches the primary page, and onStart closes the screen.
 */
package cn.synenia.jkf.multimedia.play;

import AdSdk.log.core.AdLog;
import cn.synenia.jkf.R;
import screen.app.core.multimedia.play.LoadPhotoTask;
import screen.app.core.multimedia.play.PhotoDataTask;
import screen.app.core.multimedia.play.PhotoPageChangeListener;
import screen.app.core.multimedia.play.PhotoTouchListener;
import app.core.net.socket.PlaybackCallback;
import app.core.net.socket.SocketClient;
import screen.common.common.util.NetworkUtils;
import screen.common.common.util.ThreadPoolManager;
import app.core.core.controller.CommonUtils;
import app.share.client.AdSdk.FileShareManager;
import screen.app.media.scanner.task.MediaScanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.synenia.jkf.multimedia.bean.PhotoBean;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全屏查看图片
 */
public class PhotoPlayActivity extends AppCompatActivity {

    @BindView(R.id.vp_photo_list)
    public ViewPager vpPhotoList;
    @BindView(R.id.fl_progress)
    public FrameLayout flProgress;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.bottom_controller)
    public ConstraintLayout bottom_controller;
    @BindView(R.id.layout_main)
    public ConstraintLayout layoutMain;

    public PhotoPagerAdapter        pagerAdapter;
    public List<PhotoBean>          photos;
    public int                      initialPosition;//初始位置
    public int                      currentPosition;//当前位置
    public ImageView                currentView;
    public int                      primaryPosition;//setPrimaryItem 加载的Item位置
    public boolean                  firstLoad = true;//第一次自动加载,不显示进度条.
    /**
     * One angle for the whole activity, not one per page. Each rotate tap copies its current value
     * into rotations for the page current at that moment.
     */
    public int                      rotation  = 0;
    /**
     * Angle per page position, written by rotateCurrent and removed in destroyItem, so a position
     * with no entry has no recorded rotation.
     */
    public Map<Integer, Integer>    rotations = new HashMap<>();
    public SocketClient             multimediaManager;
    public FileShareManager         previewHelper;
    public ThreadPoolManager        workQueue;

    /**
     * Set on the socket client's module in onCreate and cleared in onDestroy. onPosition posts its
     * view change through runOnUiThread, because views may only be touched on the UI thread.
     */
    public PlaybackCallback processorListener = new PlaybackCallback() {
        @Override
        public void onStart() {
            // A start signal from the socket side closes this screen.
            PhotoPlayActivity.this.finish();
        }

        @Override
        public void onPosition(int position) {
            runOnUiThread(() -> {
                // The overlay is hidden only when firstLoad is false and the reported position is
                // the page the pager last made primary. A report for any other position leaves it
                // as it is.
                if (!firstLoad) {
                    if (primaryPosition == position) {
                        flProgress.setVisibility(View.GONE);
                    }
                }
            });
        }
    };

    /**
     * Runs the PhotoDataTask on the shared thread pool, not on the caller's thread. data may be
     * null with bytesLength 0, as in onDestroy.
     */
    public final void postImageData(int cmd, byte[] data, int bytesLength) {
        workQueue.execute(new PhotoDataTask(this, data, cmd, bytesLength));
    }

    public final void rotateCurrent() {
        // Shown first; onPosition hides it again once the matching position is reported.
        flProgress.setVisibility(View.VISIBLE);
        // Stored under currentPosition, not primaryPosition, before the task is queued.
        rotations.put(currentPosition, rotation);
        workQueue.execute(new LoadPhotoTask(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_preview);
        ButterKnife.bind(this);
        CommonUtils.applyWindowInsets(this);
        NetworkUtils.setStatusBarColorLight(this, R.color.white);

        // Defaults to 0 when the intent carries no position extra.
        initialPosition = getIntent().getIntExtra("intent_position", 0);
        currentPosition = initialPosition;
        // If this list is empty, or the extra is past its end, photos.get below throws
        // IndexOutOfBoundsException.
        photos = MediaScanner.getInstance(this).photos;

        previewHelper = FileShareManager.getInstance(this);
        previewHelper.startServerAsync(this, initialPosition, photos.get(initialPosition)
                .getName(), 3002);

        workQueue = ThreadPoolManager.getInstance();
        multimediaManager = SocketClient.getInstance();
        multimediaManager.module.setMultimediaProcessor(processorListener);

        toolbar.setAlpha(0.93f);
        bottom_controller.setAlpha(0.93f);
        pagerAdapter = new PhotoPagerAdapter();
        vpPhotoList.setAdapter(pagerAdapter);
        // Must come after setAdapter, because ViewPager ignores setCurrentItem while it has no
        // adapter or the adapter's count is zero.
        vpPhotoList.setCurrentItem(initialPosition);
        // Added after setCurrentItem, so the jump to initialPosition is not reported to this
        // listener.
        vpPhotoList.addOnPageChangeListener(new PhotoPageChangeListener(this));
        vpPhotoList.setOnTouchListener(new PhotoTouchListener(this));
    }

    @Override
    public void onDestroy() {
        // Posted while workQueue is still set, before the callback is detached and before
        // super.onDestroy.
        postImageData(8450, null, 0);
        multimediaManager.module.setMultimediaProcessor(null);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.iv_rotate_left, R.id.iv_rotate_right, R.id.iv_next, R.id
            .iv_previous})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_rotate_left:
                //旋转角度:0,90,180,270
                rotation -= 90;
                // Wraps below zero: 0 minus 90 gives -90, and adding 360 gives 270.
                if (rotation < 0) rotation += 360;
                rotateCurrent();

                break;
            case R.id.iv_rotate_right:
                rotation += 90;
                // Wraps past 270: 270 plus 90 gives 360, and subtracting 360 gives 0.
                if (rotation > 270) rotation -= 360;
                rotateCurrent();
                break;
            case R.id.iv_next:
                // On the last page (index size - 1) the pager does not move; a toast and a shake
                // of the layout signal the end instead.
                if (vpPhotoList.getCurrentItem() < photos.size() - 1) {
                    vpPhotoList.setCurrentItem(vpPhotoList.getCurrentItem() + 1);
                } else {
                    CommonUtils.showShortToast(this, getString(R.string.last));
                    startShakeAnimation(layoutMain);
                }
                break;
            case R.id.iv_previous:
                // The same at index 0: no move, only the toast and the shake.
                if (vpPhotoList.getCurrentItem() > 0) {
                    vpPhotoList.setCurrentItem(vpPhotoList.getCurrentItem() - 1);
                } else {
                    CommonUtils.showShortToast(this, getString(R.string.first));
                    startShakeAnimation(layoutMain);
                }
                break;
        }
    }

    public void startShakeAnimation(View view) {
        // Pixel offsets swing by 25 each way, shrink through 15 and 6, and end at 0 after 500 ms,
        // so the view finishes where it started.
        ObjectAnimator mAnimatorTranslateX = ObjectAnimator.ofFloat(view, "translationX", 0, 25,
                -25, 25, -25, 15, -15, 6, -6, 0);
        mAnimatorTranslateX.setDuration(500);
        mAnimatorTranslateX.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimatorTranslateX.start();

    }

    /**
     * The placeholder shows while loading and the error drawable shows on failure. Memory and disk
     * caching are both off, so every page load reads the file again.
     */
    public final RequestOptions buildRequestOptions() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_photo_loading).error(R.drawable.img_photo_error).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // Scale only (fit center), as the shown image view's FIT_CENTER.
        return options.fitCenter();
    }

    /**
     * 图片显示控件对应的Adapter
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count comes straight from photos, so a change to that list must be followed by
            // notifyDataSetChanged or ViewPager throws.
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Pages are the ImageViews themselves, because instantiateItem returns the view it
            // adds.
            return view == o;
        }

        /**
         * Create the page for the given position.  The adapter is responsible
         * for adding the view to the container given here, although it only
         * must ensure this is done by the time it returns from
         * {@link #finishUpdate(ViewGroup)}.
         *
         * @param container The containing View in which the page will be shown.
         * @param position  The page position to be instantiated.
         * @return Returns an Object representing the new page.  This does not
         * need to be a View, but can be some other container of the page.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            AdLog.tag("pvtag")
                    .d("instantiateItem: " + position);
            ImageView imageView = new ImageView(PhotoPlayActivity.this);
            PhotoBean photo = photos.get(position);
            File file = new File(photo.getPath());
            // CENTER_INSIDE applies while the placeholder shows; onResourceReady switches to
            // FIT_CENTER once the image arrives.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            RequestBuilder<Drawable> requestBuilder = Glide.with(PhotoPlayActivity.this)
                    .asDrawable();
            // 加载本地图片文件
            requestBuilder.load(file);
            RequestBuilder<Drawable> optionsBuilder = requestBuilder.apply(buildRequestOptions());
            optionsBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                        Target<Drawable> target,
                        boolean isFirstResource) {
                    // Returning false lets Glide go on and put the error drawable into the view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                        Target<Drawable> target,
                        DataSource dataSource, boolean isFirstResource) {
                    Drawable drawable = resource;
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Returning false lets Glide set the drawable itself; the listener only
                    // changes the scale type.
                    return false;
                }
            });
            optionsBuilder.into(imageView);
            container.addView(imageView);
            return imageView;
        }

        /**
         * Remove a page for the given position.  The adapter is responsible
         * for removing the view from its container, although it only must ensure
         * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
         *
         * @param container The containing View from which the page will be removed.
         * @param position  The page position to be removed.
         * @param object    The same object that was returned by
         *                  {@link #instantiateItem(View, int)}.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            // A page scrolled far enough away to be destroyed loses its recorded rotation.
            rotations.remove(position);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object
                object) {
            super.setPrimaryItem(container, position, object);
            AdLog.tag("pvtag")
                    .d("setPrimaryItem: " + position);
            // The cast holds because instantiateItem only returns ImageViews.
            currentView = (ImageView) object;
            // ViewPager calls this on every populate pass, so primaryPosition stays current for
            // the comparison in onPosition.
            primaryPosition = position;
        }
    }

    /**
     * Rotates the bitmap by degrees with a matrix and returns a new bitmap sized to the rotated
     * bounds of the source, not to outWidth and outHeight.
     */
    public static class RotateTransformation extends BitmapTransformation {
        public float degrees;

        public RotateTransformation(float degrees) {
            super();
            this.degrees = degrees;
        }

        @Override
        public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int
                outHeight) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // filter set to true smooths pixels when the angle is not a multiple of 90.
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform
                    .getHeight(), matrix, true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        }

    }

}
