/*
 * Shows the phone's screenshots as a horizontally paging strip with a large preview above it, and
 * lets the user capture, delete or share the selected one. onCreate loads the photos from the
 * screenshot directory when media permission is recorded, sizes the strip and computes the band
 * from leftBound to rightBound that the scroll listener uses to enlarge items near the middle.
 * When scrolling stops, the last visible position becomes currentPosition, which drives the
 * preview and is the item that delete and share act on. refreshList reloads the list and keeps
 * currentPosition in range. A screenshot processor is registered with the socket module in
 * onCreate and cleared in onDestroy, and a download listener posts its results back onto the UI
 * thread.
 */
package cn.synenia.jkf.screenshare.phone;

import AdSdk.log.core.AdLog;
import com.bumptech.glide.Glide;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.synenia.jkf.multimedia.R2;
import cn.synenia.jkf.multimedia.bean.PhotoBean;
import cn.synenia.jkf.screenshare.phone.adapter.ScreenshotAdapter;
import cn.synenia.jkf.widget.ZoomImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.core.controller.CommonUtils;
import screen.app.media.scanner.task.MediaScanner;
import screen.share.app.ui.task.ProgressHideToastRunnable;
import screen.share.app.ui.task.MediaScanRunnable;
import screen.share.app.ui.task.ScreenCaptureTask;
import screen.share.app.ui.task.ScreenshotItemCallback;
import app.core.net.socket.Marker;
import app.core.net.socket.SocketClient;
import screen.common.common.util.NetworkUtils;
import screen.common.common.util.PermissionRequester;
import screen.common.common.util.ResourceIds;
import screen.common.common.util.ThreadPoolManager;
import app.common.core.util.play.FilePlayHelper;
import app.screen.Placeholder.module.settings.SettingsManager;

public class ScreenshotActivity extends AppCompatActivity {
    @BindView(R2.id.rv_screenshot_list)
    public RecyclerView rvScreenshotList;
    @BindView(R2.id.screen_shot_text)
    public TextView screenShotText;
    @BindView(R2.id.delete_text)
    public TextView deleteText;
    @BindView(R2.id.share_text)
    public TextView shareText;
    @BindView(R2.id.watch_text)
    public TextView watchText;
    @BindView(R2.id.fl_progress)
    public FrameLayout flProgress;
    @BindView(R2.id.image_screenshot_show)
    public ZoomImageView imageScreenshotShow;
    @BindView(R2.id.image_no_screenshot)
    public ImageView imageNoScreenshot;
    @BindView(R2.id.text_no_screenshot)
    public TextView textNoScreenshot;

    public PermissionRequester permissionRequester;
    public SettingsManager settingsManager;

    public MediaScanner mediaScanner;
    public FilePlayHelper filePlayHelper;
    public ScreenshotAdapter adapter;
    public List<PhotoBean> photoList;
    /**
     * Index into photoList of the selected screenshot. Scroll settling and refreshList set it, and
     * delete and share read it; it starts at 0 to match the preview loaded in onCreate.
     */
    public int currentPosition = 0;
    public static final int initialFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot);
        CommonUtils.applyWindowInsets(this);

        // Must follow setContentView and come before any bound view is used, since the layout code
        // below reads rvScreenshotList and imageScreenshotShow.
        ButterKnife.bind(this);
        // 权限申请器
        permissionRequester = new PermissionRequester(this);
        // 设置管理器
        settingsManager = SettingsManager.getInstance(this);
        // 请求读取手机存储权限
        if (!settingsManager.hasMediaPermission()) {
            // The result comes back later through onRequestPermissionsResult, so the load check
            // further down still reads the flag as it was stored before this request.
            permissionRequester.requestMediaPermission();
        }

        NetworkUtils.setStatusBarColorLight(this, R.color.screenshot_status_bar);
        // 注册截屏回调
        SocketClient.getInstance().module.setScreenshotProcessor(screenshotProcessor);

        // In landscape the strip is 4/5 of heightPixels wide and the band is three item widths
        // centred in it. For example, heightPixels 1080 and screenWidth 200 give a strip of 864,
        // leftBound (864 - 600) / 2 = 132, rightBound 732, and a preview height of 360.
        if (Configuration.ORIENTATION_LANDSCAPE == getApplicationContext().getResources().getConfiguration().orientation) {
            screenWidth = getResources().getDimensionPixelOffset(R.dimen.screenshot_image_width);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            leftBound = (4 * dm.heightPixels / 5 - 3 * screenWidth) / 2;
            rightBound = (4 * dm.heightPixels / 5 + 3 * screenWidth) / 2;
            ViewGroup.LayoutParams lp = rvScreenshotList.getLayoutParams();
            lp.width = 4 * dm.heightPixels / 5;
            rvScreenshotList.setLayoutParams(lp);
            ConstraintLayout.LayoutParams llp = (ConstraintLayout.LayoutParams) imageScreenshotShow.getLayoutParams();
            llp.height = dm.heightPixels / 3;
            imageScreenshotShow.setLayoutParams(llp);
        } else {
            screenWidth = getResources().getDimensionPixelOffset(R.dimen.screenshot_image_width);
            int width = getResources().getDisplayMetrics().widthPixels;
            // Centres a band three item widths wide on the screen width; with width 1080 and
            // screenWidth 200, leftBound = 540 - 300 = 240 and rightBound = 1080 - 240 = 840.
            leftBound = width / 2 - 3 * screenWidth / 2;
            rightBound = width - leftBound;
        }

        AdLog.tag("lyk").d("left:" + leftBound + " right:" + rightBound + " screenWidth:" + screenWidth + " widthPixels" + getResources().getDisplayMetrics().widthPixels + " height:" + getResources().getDisplayMetrics().heightPixels);

        mediaScanner = MediaScanner.getInstance(this);
        // Without the recorded permission an empty list is used, so the adapter and the size
        // checks below never see null.
        if (settingsManager.hasMediaPermission()) {
            photoList = mediaScanner.loadPhotos(ScreenshotActivity.this, NetworkUtils.getScreenshotDirectory());
        } else {
            photoList = new ArrayList<>();
        }
        if (photoList.size() == 0) {
            imageNoScreenshot.setVisibility(View.VISIBLE);
            textNoScreenshot.setVisibility(View.VISIBLE);
        } else {
            // Loads the first photo, matching the initial currentPosition of 0.
            Glide.with(ScreenshotActivity.this).asDrawable().load(new File(photoList.get(0).getPath())).into(imageScreenshotShow);
        }
        adapter = new ScreenshotAdapter(ScreenshotActivity.this, photoList, new ScreenshotItemCallback(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvScreenshotList.setLayoutManager(layoutManager);
        rvScreenshotList.setAdapter(adapter);
        rvScreenshotList.addOnScrollListener(scrollListener);

        // Snaps the strip to one item per fling, so each idle state leaves the items at a fixed
        // position that the scroll listener can read.
        PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(rvScreenshotList);
        int[] idArray = ResourceIds.ids;
        // Both sides use the same dimension, so every icon gets square bounds;
        // setCompoundDrawables draws with the drawable's own bounds, which is why each icon has
        // setBounds called on it first.
        int size = (int) getResources().getDimension(R.dimen.text_size);
        final int resWidth = (int) getResources().getDimension(R.dimen.text_size);
        Rect rect = new Rect(0, 0, size, resWidth);
        Drawable drawable0 = getResources().getDrawable(R.drawable.ic_screenshot_capture);
        drawable0.setBounds(rect);
        Drawable drawable1 = getResources().getDrawable(R.drawable.ic_screenshot_delete);
        drawable1.setBounds(rect);
        Drawable drawable2 = getResources().getDrawable(R.drawable.ic_screenshot_watch);
        drawable2.setBounds(rect);
        Drawable drawable3 = getResources().getDrawable(R.drawable.ic_screenshot_share);
        drawable3.setBounds(rect);
        screenShotText.setCompoundDrawables(null, drawable0, null, null);
        deleteText.setCompoundDrawables(null, drawable1, null, null);
        shareText.setCompoundDrawables(null, drawable3, null, null);
        watchText.setCompoundDrawables(null, drawable2, null, null);
    }

    @Override
    public void onDestroy() {
        // Detaches this activity's listener from the helper so later download callbacks no longer
        // reach a destroyed activity.
        if (filePlayHelper != null) {
            filePlayHelper.listener = null;
        }
        // Unregisters the processor that was set in onCreate, so the socket module stops referring
        // to this activity.
        SocketClient.getInstance().module.setScreenshotProcessor(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the requester first, then stores the permission flag.
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Records storage as allowed only when every requested permission was granted.
        if (PermissionRequester.allGranted(grantResults)) settingsManager.setMediaPermission(true);
    }

    @OnClick({R2.id.image_exit, R2.id.watch_text, R2.id.screen_shot_text, R2.id.delete_text, R2.id.share_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_exit:
                finish();
                break;
            case R.id.screen_shot_text:
                // Clicks repeated within 3000 ms are ignored; the capture task runs on the thread
                // pool, off the UI thread.
                if (CommonUtils.isRepeatClick(view, 3000L)) return;
                ThreadPoolManager.getInstance().execute(ScreenCaptureTask.instance);
                break;
            case R.id.delete_text:
                // The guard stops photoList.get from running on an empty list.
                if (photoList.size() == 0) return;
                PhotoBean photoBean = photoList.get(currentPosition);
                File file = new File(photoBean.getPath());
                if (file.exists()) {
                    boolean result = file.delete();
                    if (result) {
                        CommonUtils.showShortToast(ScreenshotActivity.this, getString(R.string.delete_success));
                        // false keeps the current index. For example, with 5 photos and index 4
                        // deleted, the reload gives 4 photos and refreshList moves the index to 3.
                        refreshList(false);
                    }
                }
                break;
            case R.id.share_text:
                if (photoList.size() == 0) return;
                PhotoBean photoBean1 = photoList.get(currentPosition);
                File file1 = new File(photoBean1.getPath());
                if (file1.exists()) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(this, "cn.synenia.jkf.screenshare.phone.fileProvider", file1));
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // If no chooser or target can be started, the exception is logged instead of
                    // closing the screen.
                    try {
                        startActivity(Intent.createChooser(intent, getString(R.string.share_file)));
                    } catch (Exception e) {
                        AdLog.error("An unexpected error occurred ", e);
                        e.printStackTrace();
                    }
                } else Toast.makeText(this, "分享文件不存在", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Horizontal pixel range in the RecyclerView's coordinates where items are enlarged. It is set
     * once in onCreate and read on every scroll.
     */
    public int leftBound;
    public int rightBound;
    public int screenWidth;

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            //遍历currentChild，来根据每个view距离recyclerview横向中央的距离，动态的添加缩放比率。
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                FrameLayout child = (FrameLayout) recyclerView.getChildAt(i);
                float ratio = 0;
                int left = child.getLeft();
                int right = child.getRight();
                // Only a child that lies fully inside the band gets a ratio; it grows as the child
                // nears either edge of the middle slot. With leftBound 240, rightBound 840 and
                // screenWidth 200, a child at 440–640 gets ratio (840 - 640) / 200 = 1 and scale
                // 1.15, and one at 340–540 gets 100 / 200 = 0.5 and scale 1.075.
                if (left > leftBound && right < rightBound) {
                    ratio = left - leftBound < screenWidth ? (float) (left - leftBound) / (float) screenWidth : (float) (rightBound - right) / (float) screenWidth;
                }
                float scale = 1 + (1.15f - 1) * Math.abs(ratio);
                View zoomImage = child.findViewById(R.id.image_screenshot_background);
                if (zoomImage != null) {
                    // A float tolerance: only a child at full 1.15 scale, which means it is
                    // centred in the band, gets the selected border. Every other child has its
                    // border cleared, because views are recycled.
                    if (1.15f - scale < 0.001f) {
                        zoomImage.setBackgroundResource(R.drawable.shape_selected_border_bg);
                    } else {
                        zoomImage.setBackground(null);
                    }
                }

                child.setScaleY(scale);
                child.setScaleX(scale);
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Acts only once the snap has settled; findLastVisibleItemPosition returns a negative
            // value when no item is shown, and the code returns early in that case.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                if (manager != null) {
                    int position = manager.findLastVisibleItemPosition();
                    if (position < 0) return;
                    currentPosition = position;
                    // Skips the preview load once the activity is finishing, since Glide should
                    // not load into an activity that is being torn down.
                    if (ScreenshotActivity.this.isFinishing()) return;
                    Glide.with(ScreenshotActivity.this).asDrawable().load(new File(photoList.get(position).getPath())).into(imageScreenshotShow);
                }
            }
        }

    };

    /**
     * Rescans the screenshot directory and copies the result into the adapter's list. true, used
     * after a download, selects position 0; false keeps the current index and pulls it back by one
     * if it now points past the end.
     */
    public final void refreshList(boolean isOnDownloadSuccess) {
        photoList = mediaScanner.loadPhotos(ScreenshotActivity.this, NetworkUtils.getScreenshotDirectory());
        adapter.photos.clear();
        adapter.photos.addAll(photoList);
        adapter.notifyDataSetChanged();
        if (photoList.size() == 0) {
            imageNoScreenshot.setVisibility(View.VISIBLE);
            textNoScreenshot.setVisibility(View.VISIBLE);
            // Clears the preview so a deleted image does not stay on screen.
            imageScreenshotShow.setImageDrawable(null);
        } else {
            imageNoScreenshot.setVisibility(View.GONE);
            textNoScreenshot.setVisibility(View.GONE);
            if (isOnDownloadSuccess) {
                currentPosition = 0;
            } else {
                // Only the case where the last item was removed needs a change; any smaller index
                // still points to a valid entry.
                if (currentPosition == photoList.size()) currentPosition--;
            }
            // 滑动到当前图片
            rvScreenshotList.scrollToPosition(currentPosition);
            // 设置大图
            Glide.with(ScreenshotActivity.this).asDrawable().load(new File(photoList.get(currentPosition).getPath())).into(imageScreenshotShow);
        }
    }

    /**
     * Created by a field initializer, so it already exists when onCreate registers it with the
     * socket module.
     */
    public ScreenshotListener screenshotProcessor = new ScreenshotListener(this);

    /**
     * The screenshot processor registered with TcpModule, which reaches the activity through
     * this$0.
     */
    public static class ScreenshotListener implements Marker {
        /**
         * Reference back to the owning activity, used to reach its state from the listener.
         */
        public final ScreenshotActivity this$0;

        public ScreenshotListener(ScreenshotActivity activity) {
            this$0 = activity;
        }
    }

    /**
     * Download callbacks for this screen; onSuccess posts a media-scan runnable and onFailure
     * posts a runnable that hides the progress view and shows a toast.
     */
    public PlayListener playListener = new PlayListener(this);

    public static class PlayListener implements FilePlayHelper.DownloadListener {
        public final ScreenshotActivity this$0;

        public PlayListener(ScreenshotActivity activity) {
            this$0 = activity;
        }

        @Override
        public void onSuccess() {
            AdLog.tag("hjy").d("download onSuccess");
            // Runs the work through runOnUiThread so the runnable can update views no matter which
            // thread delivered the callback.
            this$0.runOnUiThread(new MediaScanRunnable(this));
        }

        @Override
        public void onFailure() {
            AdLog.tag("hjy").d("download onFail");
            this$0.runOnUiThread(new ProgressHideToastRunnable(this));
        }
    }
}
