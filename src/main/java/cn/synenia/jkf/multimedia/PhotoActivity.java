/*
 * Shows the photos of one folder either as a plain list or as a four-column grid with a date
 * header item before each run of photos sharing a time, and opens a clicked photo in
 * PhotoPlayActivity. initView requests media permission when it is not yet recorded, shows a
 * loading image and runs a ScanTask on mediaQuery's thread pool. selectFolder swaps in a folder's
 * photo list. The reverse button flips the order shown and keeps mediaQuery.photos and
 * fileShareManager in that same order. Display, folder selection and the folder popup do nothing
 * unless isActive is true, and the display methods also need allPhotos set.
 */
package cn.synenia.jkf.multimedia;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.synenia.jkf.multimedia.adapter.PhotoChartAdapter;
import cn.synenia.jkf.multimedia.adapter.PhotoListAdapter;
import cn.synenia.jkf.multimedia.bean.BaseBean;
import cn.synenia.jkf.multimedia.bean.FolderBean;
import cn.synenia.jkf.multimedia.bean.PhotoBean;
import cn.synenia.jkf.multimedia.dialog.PhotoFolderDialog;
import cn.synenia.jkf.multimedia.play.PhotoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import app.screen.ui.multimedia.PhotoActivityHolder;
import app.media.core.ui.listener.callback.BeanClickCallback;
import app.screen.ui.multimedia.FolderSelectListener;
import screen.app.media.scanner.task.ScanTask;
import screen.common.common.util.NetworkUtils;
import screen.common.common.util.PermissionRequester;
import app.screen.Placeholder.module.settings.SettingsManager;

public class PhotoActivity extends BaseMultimediaActivity {
    @BindView(R.id.loadWaitImageView)
    public ImageView loadWaitImageView;
    @BindView(R.id.text_photo_title)
    public TextView textPhotoTitle;
    @BindView(R.id.time_reverse)
    public ImageButton timeReverse;
    @BindView(R.id.check_dialog)
    public CheckBox checkDialog;
    @BindView(R.id.check_layout)
    public CheckBox checkLayout;
    @BindView(R.id.rv_photo_list)
    public RecyclerView rvPhotoList;
    @BindView(R.id.image_no_photo)
    public ImageView imageNoPhoto;
    @BindView(R.id.text_no_photo)
    public TextView textNoPhoto;
    @BindView(R.id.text_chart_tip)
    public TextView textChartTip;

    public PhotoListAdapter listAdapter;
    public PhotoChartAdapter chartAdapter;
    /**
     * Starts at -1 so that any valid index, including 0, counts as a change on the first
     * selectFolder call.
     */
    public int selectedFolderIndex = -1;
    public PhotoFolderDialog folderDialog;


    public SettingsManager configHelper;
    public PermissionRequester permissionHelper;

    public boolean isActive = false;

    public List<FolderBean<PhotoBean>> folders;
    /**
     * Photos of the current folder in their given order. The three lists below are all derived
     * from it and must be rebuilt when it changes.
     */
    public List<PhotoBean> allPhotos;
    public List<PhotoBean> reversedPhotos;
    /**
     * Cache of allPhotos with header beans inserted. It is reused by groupByTime(false) while
     * non-empty.
     */
    public List<PhotoBean> timeGroupedPhotos;
    public List<PhotoBean> reversedTimeGroupedPhotos;
    /**
     * Time of the last accepted item click. onResume also sets it, so item clicks within 1.5 s of
     * returning to this screen are ignored.
     */
    public long lastClickTime = 0;

    @Override
    public int getRootViewId() {
        return R.id.photo_root;
    }

    /**
     * 适配器接口，列表播放和图标播放按钮点击事件回调
     */
    public BeanClickCallback itemClickListener = new BeanClickCallback() {

        @Override
        public <E extends BaseBean> void onItemClick(E bean, int position) {
            long currentTimeMillis = System.currentTimeMillis();
            // Debounce: a click 1000 ms after the last accepted one is dropped. The timestamp
            // moves only on accepted clicks, so repeated fast taps never extend the wait.
            if (currentTimeMillis - lastClickTime < 1500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            if (bean instanceof PhotoBean) {
                Intent intent = new Intent(PhotoActivity.this, PhotoPlayActivity.class);
                // The position is looked up in the list whose order matches the reverse button,
                // the same order placed in mediaQuery.photos. indexOf yields -1 for a bean not in
                // that list.
                if (!timeReverse.isSelected()) {
                    //正序
                    intent.putExtra("intent_position", allPhotos.indexOf(bean));
                } else {
                    //倒序
                    intent.putExtra("intent_position", reversedPhotos.indexOf(bean));
                }
                startActivity(intent);
            }
        }
    };

    /**
     * 初始值
     */
    public final static int INITIAL_VALUE = 0;
    public final PhotoActivityHolder activityHolder = new PhotoActivityHolder(this);


    /**
     * 显示图标模式
     */
    public final void showChartView() {
        // The first creation passes true to force a fresh grouping. Later calls reuse the cached
        // one when it is non-empty.
        if (isActive && allPhotos != null) {
            textChartTip.setVisibility(View.VISIBLE);
            if (chartAdapter == null) {
                chartAdapter = new PhotoChartAdapter(PhotoActivity.this, groupByTime(true));
                /**
                 * 设置点击监听
                 */
                chartAdapter.clickCallback = itemClickListener;
            } else {
                chartAdapter.photos = groupByTime(false);
            }
            // When reversed, the grouping built by the time_reverse click replaces the forward
            // one. selectFolder clears reverse, so the button is only selected after that list
            // exists.
            if (timeReverse.isSelected()) {
                chartAdapter.photos = reversedTimeGroupedPhotos;
            }

            // 设置图表控件样式，4列
            GridLayoutManager layoutManager = new GridLayoutManager(PhotoActivity.this, 4);
            // 日期项占满一行
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // Header items take all 4 columns and photo items take 1. For times A,A,B the
                // grouping is [hA,p1,p2,hB,p3], giving rows hA / p1 p2 / hB / p3. The reversed
                // grouping has the same length, because runs of equal time number the same from
                // either end.
                @Override
                public int getSpanSize(int position) {
                    // 类型1为日期样式
                    if (position < timeGroupedPhotos.size() &&
                            chartAdapter.getItemViewType(position) == 1) {
                        // 这个时间样式一行占一个Item
                        return layoutManager.getSpanCount();
                    } else {
                        // 这是内容样式一行占四分之一Item
                        return 1;
                    }
                }
            });

            // A new grid manager is set each time, since list mode replaces it with a linear one.
            rvPhotoList.setLayoutManager(layoutManager);
            rvPhotoList.setAdapter(chartAdapter);
            chartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示列表模式
     */
    public final void showListView() {
        if (isActive && allPhotos != null) {
            textChartTip.setVisibility(View.GONE);
            if (listAdapter == null) {
                listAdapter = new PhotoListAdapter(PhotoActivity.this, allPhotos);
                listAdapter.clickCallback = itemClickListener;
            } else {
                listAdapter.photos = allPhotos;
            }
            rvPhotoList.setLayoutManager(new LinearLayoutManager(PhotoActivity.this));
            rvPhotoList.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 切换到指定文件夹并刷新显示
     */
    public final void selectFolder(int index) {
        // Ignores reselecting the current folder and any out-of-range index. folders must be
        // non-null whenever isActive is true.
        if (isActive && index != selectedFolderIndex && index >= 0 && index < folders.size()) {
            selectedFolderIndex = index;
            // A new folder always starts in forward order. Dropping the reversed grouping makes
            // the next reverse click rebuild it from this folder.
            timeReverse.setSelected(false);
            reversedTimeGroupedPhotos = null;
            FolderBean<PhotoBean> folder = folders.get(index);
            List<PhotoBean> resourceList = folder.getResourceList();
            allPhotos = resourceList;
            if (resourceList != null) {
                mediaQuery.photos = resourceList;
                fileShareManager.setFiles(resourceList);
                textPhotoTitle.setText(folder.getName());
                if (listAdapter != null) {
                    listAdapter.photos = allPhotos;
                }
                if (chartAdapter != null) {
                    // true forces regrouping, because the cached grouping belongs to the previous
                    // folder.
                    chartAdapter.photos = groupByTime(true);
                }
                // The empty-state views are hidden first and shown again only for an empty folder,
                // where the layout toggle is also disabled.
                checkLayout.setEnabled(true);
                imageNoPhoto.setVisibility(View.GONE);
                textNoPhoto.setVisibility(View.GONE);
                if (allPhotos.isEmpty()) {
                    // 空文件夹，显示无图片图标和文字
                    checkLayout.setEnabled(false);
                    imageNoPhoto.setVisibility(View.VISIBLE);
                    textNoPhoto.setVisibility(View.VISIBLE);
                } else if (checkLayout.isChecked()) {
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (chartAdapter != null) {
                        chartAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // A folder with a null photo list is shown the same way as an empty one.
                checkLayout.setEnabled(false);
                imageNoPhoto.setVisibility(View.VISIBLE);
                textNoPhoto.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void initView() {
        this.setContentView(R.layout.activity_photo);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(PhotoActivity.this);

        //申请权限
        permissionHelper = new PermissionRequester(this);
        configHelper = SettingsManager.getInstance(this);
        // The permission request runs until onRequestPermissionsResult records it as granted.
        if (!configHelper.hasMediaPermission()) {
            //读写权限
            permissionHelper.requestMediaPermission();
        }

        // The loading image is shown while the scan runs in the background, off the UI thread.
        Drawable loadWait = getResources().getDrawable(R.drawable.shape_load_wait, null);
        NetworkUtils.setStatusBarColorLight(PhotoActivity.this, R.color.colorWhite);
        loadWaitImageView.setVisibility(View.VISIBLE);
        loadWaitImageView.setImageDrawable(loadWait);

        // 资源监听，根据media获取数据
        ScanTask scanListener = new ScanTask(mediaQuery, activityHolder);
        // 在线程池中扫描
        mediaQuery.threadPool.execute(scanListener);

        //图表控件
        rvPhotoList.setHasFixedSize(true);
        //设置缓存数
        rvPhotoList.setItemViewCacheSize(5);

    }

    @OnClick({R.id.image_exit, R.id.text_photo_title, R.id.check_dialog,
            R.id.time_reverse, R.id.ll_text_photo_title})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.check_dialog:
            case R.id.ll_text_photo_title:
            case R.id.text_photo_title:
                // The folder popup object is created once and reused. Its dismiss listener
                // unchecks check_dialog, so the box mirrors whether the popup is open.
                if (isActive) {
                    // 弹出文件夹列表
                    if (folderDialog == null) {
                        folderDialog = new PhotoFolderDialog(PhotoActivity.this, folders);
                        //自定义监听
                        folderDialog.selectListener = folderListener;
                        folderDialog.dismissListener = new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                checkDialog.setChecked(false);
                            }
                        };
                    }
                    // 获得文件内容左边坐标
                    int baseX = findViewById(R.id.rv_photo_list).getLeft();
                    int baseWidth = findViewById(R.id.rv_photo_list).getWidth();
                    View anchorView = findViewById(R.id.title_bar);
                    // 首次弹出时创建文件夹列表窗口
                    if (folderDialog.popupWindow == null) {
                        View contentView = LayoutInflater.from(folderDialog.context)
                                .inflate(R.layout.popup_photo_folder, null);
                        RecyclerView folderList = contentView.findViewById(R.id.rv_folder_list);
                        folderList.setLayoutManager(new LinearLayoutManager(folderDialog.context));
                        folderList.setAdapter(folderDialog.new PhotoFolderAdapter());
                        // The last argument makes the popup focusable, so touches outside it
                        // dismiss it and trigger the dismiss listener.
                        folderDialog.popupWindow = new PopupWindow(contentView, baseWidth, 720, true);
                        folderDialog.popupWindow.setBackgroundDrawable(
                                folderDialog.context.getResources().getDrawable(R.drawable.bg_folder_popup));
                        folderDialog.popupWindow.setOnDismissListener(folderDialog.dismissListener);
                    }
                    // 弹出文件夹列表
                    folderDialog.popupWindow.showAsDropDown(anchorView, baseX, 0, Gravity.START);
                    // 设置按钮状态
                    checkDialog.setChecked(true);
                }
                break;
            case R.id.image_exit:
                finish();
                break;
            case R.id.time_reverse:
                //切换排序
                if (allPhotos == null) {
                    break;
                }
                if (timeReverse.isSelected()) {
                    //单击切换到正序
                    timeReverse.setSelected(false);
                    //切换成正序，并保持mediaQuery.photos跟allPhotos同步
                    mediaQuery.photos = allPhotos;
                    fileShareManager.setFiles(allPhotos);
                    // mediaQuery.photos and the shared files are kept on the same ordering as the
                    // displayed list.
                    if (chartAdapter != null) {
                        chartAdapter.photos = groupByTime(false);
                    }
                } else {
                    //单击切换到倒序
                    timeReverse.setSelected(true);
                    //切换成倒序，并同步mediaQuery.photos
                    mediaQuery.photos = reversePhotos(allPhotos);
                    // Each reversePhotos call makes a new list. mediaQuery.photos and the shared
                    // files therefore hold separate lists in the same order, and reversedPhotos
                    // holds the second one.
                    fileShareManager.setFiles(reversePhotos(allPhotos));
                    // The reversed grouping is built once and reused while non-empty. A folder
                    // change clears it, so it is rebuilt here.
                    if (reversedTimeGroupedPhotos == null || reversedTimeGroupedPhotos.size() <= 0) {
                        reversedTimeGroupedPhotos = new ArrayList<>();
                        // The walk runs from the last photo to the first. A header is inserted at
                        // the start and wherever a photo's time differs from the photo after it in
                        // allPhotos. For times A,A,B this gives [hB,p3,hA,p2,p1].
                        for (int i = allPhotos.size() - 1; i >= 0; i--) {
                            PhotoBean photo = allPhotos.get(i);
                            if (i == allPhotos.size() - 1) {
                                PhotoBean timeBean = new PhotoBean();
                                timeBean.setLastTime(photo.getLastTime());
                                timeBean.setTime(photo.getTime());
                                reversedTimeGroupedPhotos.add(timeBean);
                            } else {
                                /**
                                 * 后一个日期和当前循环日期不同
                                 */
                                if (!photo.getTime().equals(allPhotos.get(i + 1).getTime())) {
                                    //创建日期item
                                    PhotoBean timeBean = new PhotoBean();
                                    timeBean.setLastTime(photo.getLastTime());
                                    timeBean.setTime(photo.getTime());
                                    timeBean.setSize(null);
                                    reversedTimeGroupedPhotos.add(timeBean);
                                }
                            }
                            //创建图片item
                            reversedTimeGroupedPhotos.add(photo);
                        }
                    }
                    if (chartAdapter != null) {
                        chartAdapter.photos = reversedTimeGroupedPhotos;
                    }
                }
                // Only the chart adapter is refreshed here, since only its data was replaced in
                // either branch.
                if (chartAdapter != null) {
                    chartAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passed on to the requester before the result is recorded in settings, which initView
        // checks on the next start.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Recorded as granted only when every requested permission was granted.
        configHelper.setMediaPermission(PermissionRequester.allGranted(grantResults));
    }


    @OnCheckedChanged(R.id.check_layout)
    public void onCheckedChanged(boolean isChecked) {
        // Checked selects the list and unchecked selects the grid. Both calls do nothing until
        // isActive is true and photos are loaded.
        if (isChecked) {
            showListView();
        } else {
            showChartView();
        }
    }


    /**
     * 选择文件夹监听
     */
    public PhotoFolderDialog.OnFolderSelectedListener folderListener = new FolderSelectListener(PhotoActivity.this);


    @Override
    public void onResume() {
        lastClickTime = System.currentTimeMillis();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears the photo list this screen placed in mediaQuery so it is not left behind after
        // the screen is gone.
        mediaQuery.photos = null;
        super.onDestroy();
    }


    /**
     * Passing true always rebuilds. Passing false returns the cached grouping unless it is null or
     * empty. Each header copies time and lastTime from the first photo of its run, and a photo is
     * a new run when its time differs from the previous one. For times A,A,B the result is
     * [hA,p1,p2,hB,p3]. allPhotos must be non-null, and getTime must be non-null except on the
     * last photo.
     */
    public final List<PhotoBean> groupByTime(boolean isBack) {
        if (!(timeGroupedPhotos != null && timeGroupedPhotos.size() > 0) || isBack) {
            timeGroupedPhotos = new ArrayList<>();
            for (int i = 0; i < allPhotos.size(); i++) {
                PhotoBean photo = allPhotos.get(i);
                if (i == 0) {
                    PhotoBean timeBean = new PhotoBean();
                    timeBean.setLastTime(photo.getLastTime());
                    timeBean.setTime(photo.getTime());
                    timeGroupedPhotos.add(timeBean);
                } else {
                    /**
                     * 数组前一个日期和当前循环日期不同
                     */
                    if (!photo.getTime().equals(allPhotos.get(i - 1).getTime())) {
                        //创建日期item
                        PhotoBean timeBean = new PhotoBean();
                        timeBean.setLastTime(photo.getLastTime());
                        timeBean.setTime(photo.getTime());
                        timeBean.setSize(null);
                        timeGroupedPhotos.add(timeBean);
                    }
                }
                //创建图片item
                timeGroupedPhotos.add(photo);
            }

        }
        return timeGroupedPhotos;
    }


    /**
     * Builds a new list in reverse order and leaves the given list unchanged. The result is also
     * stored in reversedPhotos, which the item click uses to find positions when reversed.
     */
    public final List<PhotoBean> reversePhotos(List<PhotoBean> photos) {
        reversedPhotos = new ArrayList<>();
        for (int i = photos.size() - 1; i >= 0; i--) {
            PhotoBean photo = photos.get(i);
            reversedPhotos.add(photo);
        }
        return reversedPhotos;
    }


}
