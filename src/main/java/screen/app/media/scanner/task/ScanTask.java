/*
 * Queries the device image store from the newest to the oldest modification time and skips any
 * entry whose file no longer exists. Each remaining image becomes a PhotoBean. That bean is filed
 * under a folder for its parent directory and also under an "all photos" folder, which is kept
 * first in the list. The finally block hands the folder list to a PhotoLoadTask on the activity's
 * UI thread whenever a holder is set. This happens even after a null cursor or an exception.
 */
package screen.app.media.scanner.task;

import cn.synenia.jkf.R;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.format.Formatter;

import androidx.annotation.Nullable;

import cn.synenia.jkf.multimedia.PhotoActivity;
import cn.synenia.jkf.multimedia.bean.FolderBean;
import cn.synenia.jkf.multimedia.bean.PhotoBean;

import AdSdk.log.core.AdLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.screen.ui.multimedia.PhotoActivityHolder;
import app.screen.ui.multimedia.PhotoLoadTask;

public class ScanTask implements MediaScanner.LoadTask {
    public final MediaScanner scanner;
    public final PhotoActivityHolder activity;

    public ScanTask(MediaScanner scanner, PhotoActivityHolder activity) {
        this.scanner = scanner;
        this.activity = activity;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Any LoadTask counts as equal, whatever its scanner or activity, so equals-based lookups
        // such as List.contains match any other pending task.
        return obj instanceof MediaScanner.LoadTask;
    }

    @Override
    public void run() {
        ArrayList<FolderBean> folderList = new ArrayList<>();
        List<PhotoBean> allPhotoList = new ArrayList<>();
        //包含全部图片的文件夹名称
        String rootPath = scanner.context.getResources().getString(R.string.str_photo_all);
        // This folder shares allPhotoList, so the photos added to that list show up in it. Its
        // path is "/" followed by the localized name.
        FolderBean folderAll = new FolderBean("/" + rootPath, rootPath, allPhotoList);
        folderList.add(folderAll);
        // Try-with-resources closes the cursor on every exit.
        try (Cursor cursor = scanner.resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaScanner.IMAGE_PROJECTION, null, null, "date_modified DESC")) {
            // Returning here still runs finally, which posts a list holding only the empty
            // all-photos folder.
            if (cursor == null) return;
            while (cursor.moveToNext()) {
                // 获取图片的路径
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                File file = new File(path);
                if (!file.exists()) {
                    //不存在
                    continue;
                }
                //图片名称
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
                //获取图片的修改时间
                long lastTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));
                //获取图片的大小
                long long_size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                // DATE_MODIFIED is stored in seconds, so it is scaled to milliseconds for
                // formatting; for example, 1700 becomes 1700000.
                String time = scanner.formatDate(lastTime * 1000);
                //格式化文件大小
                String size = Formatter.formatFileSize(scanner.context, long_size);
                PhotoBean photoBean = new PhotoBean(path, displayName, time, size, lastTime);
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    // A probe bean keyed by the parent directory's absolute path. indexOf finds an
                    // existing folder only through FolderBean equality.
                    FolderBean folderBean = new FolderBean(parentFile.getAbsolutePath(), parentFile.getName());
                    int index = folderList.indexOf(folderBean);
                    if (index != -1) {
                        folderBean = folderList.get(index);
                    } else {
                        // A new folder gets a fresh list before it joins folderList, so later
                        // photos from the same directory collect in that one list in cursor order.
                        folderBean.setResourceList(new ArrayList<>());
                        folderList.add(folderBean);
                    }
                    if (folderBean != null) {
                        List<PhotoBean> photoArrayList = folderBean.getResourceList();
                        if (photoArrayList != null) {
                            photoArrayList.add(photoBean);
                        }
                    }
                }
                // Every existing file is added here, including one without a parent directory.
                allPhotoList.add(photoBean);
            }
        } catch (Exception exception) {
            // An error ends the scan but keeps the folders and photos collected so far.
            AdLog.error("An unexpected error occurred ", exception);
            exception.printStackTrace();
        } finally {
            // Without a holder the results are dropped.
            if (this.activity != null) {
                PhotoActivity activity = this.activity.activity;
                activity.runOnUiThread(new PhotoLoadTask(activity, folderList));
            }
        }
    }
}
