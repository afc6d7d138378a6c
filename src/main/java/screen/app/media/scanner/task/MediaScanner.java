/*
 * Builds lists of audio, video and photo beans for display. Audio and video come from MediaStore
 * content-provider queries, and photos come from a direct listing of one folder. Each loader skips
 * entries whose file is missing or unusable. It formats sizes with Formatter and times through two
 * GMT SimpleDateFormat instances set up in the constructor. It then applies the same name ordering
 * to every list. One instance is shared through getInstance, and loadPhotos also keeps its latest
 * result in photos.
 */
package screen.app.media.scanner.task;

import cn.synenia.jkf.R;
import AdSdk.log.core.AdLog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.format.Formatter;

import cn.synenia.jkf.multimedia.bean.AudioBean;
import cn.synenia.jkf.multimedia.bean.PhotoBean;
import cn.synenia.jkf.multimedia.bean.VideoBean;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import screen.common.common.util.ThreadPoolManager;

public class MediaScanner {
    public static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.SIZE
    };
    public static final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE
    };

    public Context context;
    public ContentResolver resolver;
    public ThreadPoolManager threadPool;

    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dateFormat;

    public static final String[] FILE_PROJECTION = {"_data", "_size"};
    /**
     * The pattern needs at least one character before the dot and the extension at the very end,
     * so "notes.txt" matches while "notes.txt.bak" and ".pdf" do not.
     */
    public static final String[] DOC_PATTERNS = {".+\\.(docx|doc|txt|xlsx|xls|ppt|pptx|pdf)$"};

    /**
     * Holds the list from the most recent loadPhotos call; each call replaces it rather than
     * adding to it.
     */
    public List<PhotoBean> photos;

    /**
     * volatile lets the unlocked first read in getInstance see an instance that was fully
     * constructed and published inside the lock.
     */
    public static volatile MediaScanner instance;

    /**
     * The lock is taken only while instance is null, and the second check inside it stops two
     * racing threads from each building an instance. Once built, later calls ignore their context
     * argument.
     */
    public static MediaScanner getInstance(Context context) {
        MediaScanner result = instance;
        if (result == null) {
            synchronized (MediaScanner.class) {
                result = instance;
                if (result == null) {
                    // Only the application context is kept, so the shared instance does not hold
                    // on to whatever Activity or other context the first caller passed.
                    result = new MediaScanner(context.getApplicationContext());
                    instance = result;
                }
            }
        }
        return result;
    }

    public MediaScanner(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
        this.threadPool = ThreadPoolManager.getInstance();

        // date pattern taken from the string resources
        this.dateFormat = new SimpleDateFormat(context.getString(R.string.str_simple_date_format), Locale.getDefault());
        // Both formats use GMT, so an epoch-millisecond value is printed without the device's
        // offset; for timeFormat this makes 0 ms come out as 00:00:00 in every time zone.
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        this.timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        this.timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    }

    public interface LoadTask extends Runnable{}

    /**
     * Queries all columns of external audio and keeps only rows whose file still exists. Any
     * exception, such as a missing column from getColumnIndexOrThrow, ends the loop but keeps the
     * rows already added. The cursor is closed by try-with-resources either way.
     */
    public List<AudioBean> loadAudios(Context context) {
        List<AudioBean> list = new ArrayList<>();
        String selection = null;
        String[] selectionArgs = null;

        try (Cursor cursor = resolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                selection,
                selectionArgs,
                MediaStore.Audio.Media.DEFAULT_SORT_ORDER
        )) {

            if (cursor == null) return list;

            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                File file = new File(path);
                if (!file.exists()) continue; // file may be deleted

                String name = cursor.getString(
                        cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                String author = cursor.getString(
                        cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                long size = cursor.getLong(
                        cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                int duration = cursor.getInt(
                        cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));

                AudioBean audio = new AudioBean(
                        name,
                        path,
                        author,
                        Formatter.formatFileSize(context, size),
                        duration,
                        formatDuration(duration));

                list.add(audio);
            }
        } catch (Exception er) {
            AdLog.error("An unexpected error occurred ", er);
            er.printStackTrace();
        }

        // This replaces the provider's order. Names starting with a digit go after all others, and
        // within each group names run in descending case-insensitive order. For example, "9x",
        // "alpha", "Beta" sorts to "Beta", "alpha", "9x". An empty name compares as char 0 and
        // counts as non-digit.
        Collections.sort(list, (p1, p2) -> {
            String o1Name = p1.getName();
            String o2Name = p2.getName();
            char char1 = o1Name.length() > 0 ? o1Name.charAt(0) : 0;
            char char2 = o2Name.length() > 0 ? o2Name.charAt(0) : 0;
            boolean is1Digit = char1 >= '0' && char1 <= '9';
            boolean is2Digit = char2 >= '0' && char2 <= '9';

            if(is1Digit && !is2Digit) return 1;
            if(!is1Digit && is2Digit) return -1;

            return o2Name.compareToIgnoreCase(o1Name);
        });
        return list;
    }

    /**
     * Lists only the direct children of dir, reading metadata from the file system rather than
     * MediaStore. A missing dir, or a null result from listFiles because the path is not a
     * directory or an I/O error occurred, yields an empty list.
     */
    public List<PhotoBean> loadPhotos(Context context, String dir) {
        List<PhotoBean> list = new ArrayList<>();
        File folder = new File(dir);
        if(!folder.exists()) return list;
        File[] files = folder.listFiles();
        if (files == null) return list;
        for (File file : files) {
            String mPath = file.getAbsolutePath();
            boolean isImage = isImageFile(mPath);
            boolean canWrite = file.canWrite();

            // An entry is kept only if it has an image extension and is writable, so a read-only
            // "a.png" is skipped.
            if (!isImage || !canWrite) continue;

            String mName = file.getName();
            long date = file.lastModified();
            long size = file.length();

            // lastModified is already in milliseconds, so it goes to formatDate unscaled, and the
            // raw value is also stored in the bean.
            String mDate = formatDate(date);
            String mSize = Formatter.formatFileSize(context, size);

            PhotoBean photo = new PhotoBean(mPath, mName, mDate, mSize, date);
            list.add(photo);
        }

        Collections.sort(list, (p1, p2) -> {
            String o1Name = p1.getName();
            String o2Name = p2.getName();
            char char1 = o1Name.length() > 0 ? o1Name.charAt(0) : 0;
            char char2 = o2Name.length() > 0 ? o2Name.charAt(0) : 0;
            boolean is1Digit = char1 >= '0' && char1 <= '9';
            boolean is2Digit = char2 >= '0' && char2 <= '9';

            if(is1Digit && !is2Digit) return 1;
            if(!is1Digit && is2Digit) return -1;

            return o2Name.compareToIgnoreCase(o1Name);
        });

        // Assigned after sorting, so photos and the returned value are the same list object in the
        // same order.
        this.photos = list;
        return list;
    }

    /**
     * Follows the same flow as loadAudios. The provider is asked to order by title, but the common
     * sort below replaces that order.
     */
    public List<VideoBean> loadVideos(Context context) {
        List<VideoBean> list = new ArrayList<>();
        String selection = null;
        String[] selectionArgs = null;

        try (Cursor cursor = resolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                selection,
                selectionArgs,
                "title"
        )) {

            if (cursor == null) return list;

            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                File file = new File(path);
                if (!file.exists()) continue; // file may be deleted

                int vid = cursor.getInt(
                        cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String name = cursor.getString(
                        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                long size = cursor.getLong(
                        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                int duration = cursor.getInt(
                        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                // DATE_MODIFIED is in seconds. The bean keeps the raw seconds, while formatDate
                // receives mTime * 1000, so 86400 s becomes 86400000 ms, one day after the epoch
                // in GMT.
                long mTime = cursor.getLong(
                        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                VideoBean video = new VideoBean(
                        name,
                        path,
                        Formatter.formatFileSize(context, size),
                        vid,
                        duration,
                        formatDuration(duration),
                        mTime,
                        formatDate(mTime * 1000));

                list.add(video);
            }
        } catch (Exception er) {
            AdLog.error("An unexpected error occurred ", er);
            er.printStackTrace();
        }

        Collections.sort(list, (p1, p2) -> {
            String o1Name = p1.getName();
            String o2Name = p2.getName();
            char char1 = o1Name.length() > 0 ? o1Name.charAt(0) : 0;
            char char2 = o2Name.length() > 0 ? o2Name.charAt(0) : 0;
            boolean is1Digit = char1 >= '0' && char1 <= '9';
            boolean is2Digit = char2 >= '0' && char2 <= '9';

            if(is1Digit && !is2Digit) return 1;
            if(!is1Digit && is2Digit) return -1;

            return o2Name.compareToIgnoreCase(o1Name);
        });
        return list;
    }

    public final boolean isImageFile(String path) {
        // Lowercasing with Locale.ROOT makes the match case-insensitive regardless of device
        // language, so "IMG.JPG" counts as an image.
        path = path.toLowerCase(Locale.ROOT);
        return path.endsWith(".jpg")
                || path.endsWith(".jpeg")
                || path.endsWith(".png")
                || path.endsWith(".gif");
    }

    /**
     * The path is lowercased first, so "Plan.PDF" returns 3. Any name whose ending is not listed,
     * such as "report.docx.bak", returns -1.
     */
    public final int getDocType(String path) {
        path = path.toLowerCase();
        if (path.endsWith(".doc") || path.endsWith(".docx")) {
            return 0;
        } else if (path.endsWith(".xls") || path.endsWith(".xlsx")) {
            return 1;
        } else if (path.endsWith(".ppt") || path.endsWith(".pptx")) {
            return 2;
        } else if (path.endsWith(".pdf")) {
            return 3;
        } else if (path.endsWith(".txt")) {
            return 4;
        } else {
            return -1;
        }
    }

    /**
     * Treats duration as milliseconds since the epoch and prints its GMT time of day, so 125000
     * becomes 00:02:05. The literal fallback is returned only if timeFormat was set to null after
     * construction.
     */
    public String formatDuration(int duration) {
        if(timeFormat != null) {
            return timeFormat.format(duration);
        }
        return "00:00:00";
    }

    /**
     * Expects epoch milliseconds and formats them in GMT with the pattern from string resources.
     * As in formatDuration, the literal is returned only when dateFormat was set to null after
     * construction.
     */
    public final String formatDate(long date) {
        if(dateFormat != null) {
            return dateFormat.format(date);
        }
        return "1970/01/01";
    }
}
