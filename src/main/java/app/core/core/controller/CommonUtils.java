/*
 * Collects static helpers shared across the app. They cover byte-order packing, turning content
 * and document URIs into file paths, debug strings for Intents and Bundles, click throttling,
 * toasts and a permission dialog, edge-to-edge window setup, download directory and state
 * decisions, progress scaling behind a per-id switch, depth-capped stack trace text, and event and
 * launch payloads. Shared mutable state lives in the four static fields: the launch header is
 * built once under the class lock, the last toast and dialog are kept so the next one can replace
 * or skip them, and the process name is cached after its first lookup. Several helpers call each
 * other: scaleDownloadTaskProgress goes through scaleProgress to adjustPercent,
 * getStackTraceString goes through printStackTraceTo to printCause, and appendIntent, appendBundle
 * and bundleToString recurse into each other for nested extras and selectors.
 */
package app.core.core.controller;

import cn.synenia.jkf.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import AdSdk.log.core.AdLog;
import app.common.base.ui.view.floating.ActionDialogClickListener;
import app.common.base.ui.view.floating.AppSettingsClickListener;
import app.core.common.ui.InsetsListener;
import app.core.common.ui.ToastRunnable;

import com.bytedance.sdk.openadsdk.api.plugin.l_2;
import com.bytedance.xe.l.t.l;
import com.ss.android.socialbase.downloader.lz.r;
import com.ss.android.socialbase.downloader.t.p;
import com.ss.android.socialbase.downloader.x.xe;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.apm.base.AdSdk;
import sdk.core.apm.base.config.HeaderHolder;
import sdk.core.apm.base.config.RequestParams;
import sdk.core.apm.base.log.LogWriter;
import app.metrics.MetricsEvent;
import sdk.download.core.ad.event.EventSender;
import sdk.download.core.ad.model.data.AdEvent;
import sdk.download.core.ad.model.data.AdEventManager;
import sdk.download.core.info.model.entity.TaskModel;
import sdk.download.core.info.model.task.DownloadTask;
import sdk.download.core.single.base.task.SingleApkTask;
import sdk.download.core.task.impl.DownloadFileUtils;
import sdk.download.core.task.impl.DownloadInfoManager;
import sdk.download.core.task.impl.DownloadRequest;
import sdk.download.core.task.impl.PlanHandler;
import sdk.download.core.task.impl.plan.PlanValidator;

/**
 * Every member is static, so the fields below act as process-wide state seen by every caller, and
 * none of them is guarded except headerParams.
 */
public class CommonUtils {
    /**
     * Stays null until the first buildLaunchJson call, which fills it inside a lock on this class;
     * later calls reuse the same object. If filling throws part-way, the partly filled object is
     * still kept and reused.
     */
    public static volatile JSONObject headerParams = null;
    /**
     * Holds the toast most recently made by showLongToast or showShortToast, so the next call can
     * cancel it and only the newest message stays on screen.
     */
    public static Toast currentToast = null;
    /**
     * Set only after showPermissionDialog shows a dialog, and never cleared here. It only blocks a
     * new dialog while isShowing() is true, so a dismissed dialog no longer blocks anything.
     */
    public static Dialog currentDialog = null;
    /**
     * Cache for getProcessName. A null or empty value counts as unresolved, so every lookup runs
     * again on the next call.
     */
    public static String processName;

    // Big-endian 32-bit read
    public static int readInt32(byte[] b, int offset) {
        // Reads b[offset] through b[offset+3] with the first byte as the most significant. For
        // example, bytes 12 34 56 78 (hex) give 0x12345678. The array must hold offset+4 bytes, or
        // the read throws ArrayIndexOutOfBoundsException.
        return ((b[offset + 3] & 255) << 0) | ((b[offset + 2] & 255) << 8) | ((b[offset + 1] & 255) << 16) | ((b[offset + 0] & 255) << 24);
    }

    // Reads little-endian ints from the start of the byte array
    public static int[] toIntArray(Object data, int offset, int length) {
        // offset is used as a count of available bytes, not as a start index. It must be at least
        // 4, it must cover length*4 bytes, and the array must hold at least that many bytes. For
        // example, offset 8 with length 2 passes, while offset 7 with length 2 returns null.
        if (offset < 4) {
            return null;
        }
        if (offset < length * 4) {
            return null;
        }
        if (!(data instanceof byte[])) {
            return null;
        }
        byte[] bData = (byte[]) data;
        if (bData.length < offset) {
            return null;
        }
        int[] iData = new int[length];
        for (int i = 0; i < iData.length; i++) {
            // Byte 4i is the lowest byte of each int, so bytes 01 00 00 00 give 1 and bytes 00 00
            // 00 01 give 16777216.
            iData[i] = (bData[i * 4] & 255) | ((bData[(i * 4) + 1] & 255) << 8) | ((bData[(i * 4) + 2] & 255) << 16) | ((bData[(i * 4) + 3] & 255) << 24);
        }
        return iData;
    }

    /**
     * Does nothing when expression is true; otherwise it throws IllegalArgumentException carrying
     * errorMessage as its message.
     */
    public static void checkArgument(boolean expression, @NonNull String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Writes eight fixed keys into the caller's map, replacing any values already stored under
     * them, so the map must be mutable. Then it copies every entry into a new JSONObject. The
     * numeric timestamp and duration become strings through concatenation. An exception while
     * copying is logged, and the entries copied so far are returned. A null enterFrom, enterMethod
     * or actionType throws before any JSON is built.
     */
    public static JSONObject buildAdEventJson(MetricsEvent event, Map<String, String> fields) {
        fields.put("room_id", "" + event.timestamp);
        fields.put("anchor_id", event.eventName);
        fields.put("enter_from_merge", event.enterFrom.lowerName());
        fields.put("enter_method", event.enterMethod.lowerName());
        fields.put("action_type", event.actionType.lowerName());
        fields.put("request_id", event.tag);
        fields.put("duration", "" + event.duration);
        // This key gets the same constant for every event, whatever the event's fields hold.
        fields.put("is_other_channel", "union_ad");
        JSONObject result = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                result.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            AdLog.error("buildAdEventJson", e);
        }
        return result;
    }

    // Chinese characters count as 1, others as 0.5; the name part is cut after 10
    public static String shortenFileName(String fileName) {
        String namePart = fileName;
        String extensionPart = "";
        // A null or blank name returns "" before any split or counting happens.
        if (fileName == null || fileName.trim().isEmpty()) {
            return "";
        }
        int dotPos = fileName.lastIndexOf('.');
        // The extension is split off only when the last dot is neither the first nor the last
        // character. So ".profile" and "notes." keep the whole string as the name part, with no
        // extension.
        if (dotPos > 0 && dotPos < fileName.length() - 1) {
            namePart = fileName.substring(0, dotPos);
            extensionPart = fileName.substring(dotPos);
        }
        // The character class spans the basic CJK ideograph range. Each char outside it, including
        // digits, Latin letters and each half of a surrogate pair, adds 0.5, so up to 20 such
        // chars fit before the limit.
        Pattern pat = Pattern.compile("[一-龥]");
        char[] namePartChars = namePart.toCharArray();
        StringBuilder trimmedName = new StringBuilder();
        double currentCount = 0.0d;
        char[] chars = namePartChars;
        int charCount = chars.length;
        int index = 0;
        while (true) {
            if (index >= charCount) {
                break;
            }
            char chr = chars[index];
            // The budget is checked right after adding a char's cost and before appending it. The
            // first char that would push the total past 10 is dropped, along with everything after
            // it.
            if (pat.matcher(String.valueOf(chr)).matches()) {
                currentCount += 1.0d;
                if (currentCount > 10.0d) {
                    break;
                }
                trimmedName.append(chr);
            } else {
                currentCount += 0.5d;
                if (currentCount > 10.0d) {
                    break;
                }
                trimmedName.append(chr);
            }
            index++;
        }
        // Counts the full cost of the name part again so the ellipsis is added exactly when the
        // first loop stopped early. For example, 26 Latin letters plus ".txt" give a cost of 13,
        // so the result is the first 20 letters, then "...", then ".txt".
        double totalCount = 0.0d;
        if (!namePart.trim().isEmpty()) {
            Pattern pat2 = Pattern.compile("[一-龥]");
            char[] chars2 = namePart.toCharArray();
            int charCount2 = chars2.length;
            int index2 = 0;
            while (index2 < charCount2) {
                char chr2 = chars2[index2];
                totalCount += pat2.matcher(String.valueOf(chr2)).matches() ? 1.0d : 0.5d;
                index2++;
            }
        }
        if (totalCount > 10.0d) {
            trimmedName.append("...");
        }
        return trimmedName.toString() + extensionPart;
    }

    /**
     * Asks only for the _data column and returns the first row's value. It returns null when the
     * provider returns no cursor or no rows. The cursor is closed on every path, including when
     * getColumnIndexOrThrow or the query throws; the exception is then rethrown to the caller.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.Files.FileColumns.DATA;
        String[] projection = {column};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                String string = cursor.getString(cursor.getColumnIndexOrThrow(column));
                if (cursor != null) {
                    cursor.close();
                }
                return string;
            }
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Chooses a strategy by API level. Below 29, document URIs are resolved by authority. From 29
     * on, file URIs are used directly and content URIs are copied into the external cache. Below
     * 29, other URIs are queried or read as file paths. A null uri, or any case no branch handles,
     * returns null.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        Uri contentUri = null;
        File file = null;
        if (uri != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Document URIs are only decoded below API 29. From 29 on, every content URI goes
            // through the copy branch below.
            if (sdkInt < 29 && DocumentsContract.isDocumentUri(context, uri)) {
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    // A document id such as "primary:Download/a.txt" becomes the external storage
                    // directory plus "/Download/a.txt". Ids for other volumes do not return here;
                    // they fall through to the generic content query further down.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    if ("primary".equalsIgnoreCase(split[0])) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    // Ids with the "raw:" prefix carry the absolute path themselves. Any other id
                    // must be numeric, or Long.valueOf throws NumberFormatException.
                    if (documentId.startsWith("raw:")) {
                        return documentId.substring(4);
                    }
                    return queryDataColumn(context,
                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId)),
                            null, null);
                } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // An id such as "image:42" selects the image collection and looks up _id 42. A
                    // type other than image, video or audio leaves contentUri null when it is
                    // passed to the query.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    String type = split[0];
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    return queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
            if (sdkInt >= 29) {
                if (uri.getScheme().equals("file")) {
                    file = new File(uri.getPath());
                } else if (uri.getScheme().equals("content")) {
                    // Content is copied into the external cache dir to get a real file path
                    ContentResolver resolver = context.getContentResolver();
                    Cursor cursor = resolver.query(uri, null, null, null, null);
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            // getName keeps only the final path element of the display name, so a
                            // name containing slashes cannot point the copy outside the cache
                            // directory.
                            String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                            if (displayName != null) {
                                displayName = new File(displayName).getName();
                            }
                            InputStream input = null;
                            FileOutputStream output = null;
                            try {
                                input = resolver.openInputStream(uri);
                                File cacheFile = new File(context.getExternalCacheDir().getAbsolutePath(),
                                        Math.round((Math.random() + 1.0) * 1000.0) + displayName);
                                output = new FileOutputStream(cacheFile);
                                // android.os.FileUtils.copy exists only from API 29, which this
                                // branch already requires.
                                FileUtils.copy(input, output);
                                file = cacheFile;
                            } catch (IOException e) {
                                // After an IOException, file stays null and the method returns
                                // null. Any partly written cache file stays on disk.
                                e.printStackTrace();
                            } finally {
                                closeQuietly(output);
                                closeQuietly(input);
                            }
                        }
                    } finally {
                        // Cursor implements Closeable, so the same quiet close is used for it. It
                        // runs even when the copy fails.
                        closeQuietly(cursor);
                    }
                }
                return file != null ? file.getAbsolutePath() : null;
            }
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                // For this photos provider authority, the last path segment is returned as the
                // path, with no query.
                if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                    return uri.getLastPathSegment();
                }
                return queryDataColumn(context, uri, null, null);
            }
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                // A file URI's path is returned as is, with no check that the file exists.
                return uri.getPath();
            }
        }
        return null;
    }

    public static void writeInt32(int value, byte[] b, int offset) {
        // Inverse of readInt32: it stores the most significant byte first. For example, 0x12345678
        // writes 12 34 56 78 into b[offset] through b[offset+3].
        b[offset] = (byte) ((value >> 24) & 255);
        b[offset + 1] = (byte) ((value >> 16) & 255);
        b[offset + 2] = (byte) ((value >> 8) & 255);
        b[offset + 3] = (byte) (value & 255);
    }

    /**
     * Builds a compact description of the intent in this order: act, cat, dat, typ, flg, pkg, cmp,
     * bnds, a clip marker, extras and sel. Only the parts that are present are written. The first
     * flag makes sure a single space goes between parts and none comes before the first. Example:
     * "act=android.intent.action.VIEW flg=0x10000000".
     */
    public static void appendIntent(Intent intent, StringBuilder out) {
        Method toSafeStringMethod;
        String myAction = intent.getAction();
        boolean first = true;
        if (myAction != null) {
            out.append("act=");
            out.append(myAction);
            first = false;
        }
        Set<String> myCategories = intent.getCategories();
        if (myCategories != null) {
            if (!first) {
                out.append(' ');
            }
            first = false;
            out.append("cat=[");
            boolean first_cate = true;
            // Categories are joined with commas and no spaces inside the brackets, for example
            // "cat=[a,b]".
            for (String myCategory : myCategories) {
                if (!first_cate) {
                    out.append(',');
                }
                out.append(myCategory);
                first_cate = false;
            }
            out.append("]");
        }
        Uri myData = intent.getData();
        if (myData != null) {
            if (!first) {
                out.append(' ');
            }
            first = false;
            out.append("dat=");
            String dataString;
            try {
                // Calls the non-public Uri method toSafeString through reflection. If the method
                // is missing, throws or cannot be accessed, the full toString of the Uri is
                // appended instead, so a data part is always written.
                toSafeStringMethod = Uri.class.getDeclaredMethod("toSafeString", new Class[0]);
                toSafeStringMethod.setAccessible(true);
                dataString = (String) toSafeStringMethod.invoke(myData);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                dataString = myData.toString();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
                dataString = myData.toString();
            } catch (IllegalAccessException e3) {
                e3.printStackTrace();
                dataString = myData.toString();
            }
            out.append(dataString);
        }
        String myType = intent.getType();
        if (myType != null) {
            if (!first) {
                out.append(' ');
            }
            first = false;
            out.append("typ=");
            out.append(myType);
        }
        int myFlags = intent.getFlags();
        if (myFlags != 0) {
            if (!first) {
                out.append(' ');
            }
            first = false;
            out.append("flg=0x");
            // Flags are printed as unpadded lowercase hex, so 0x10000000 prints as
            // "flg=0x10000000" and flag 1 prints as "flg=0x1".
            out.append(Integer.toHexString(myFlags));
        }
        String myPackage = intent.getPackage();
        if (myPackage != null) {
            if (!first) {
                out.append(' ');
            }
            first = false;
            out.append("pkg=");
            out.append(myPackage);
        }
        ComponentName myComponent = intent.getComponent();
        if (myComponent != null) {
            if (!first) {
                out.append(' ');
            }
            first = false;
            out.append("cmp=");
            out.append(myComponent.flattenToShortString());
        }
        Rect mySourceBounds = intent.getSourceBounds();
        if (mySourceBounds != null) {
            if (!first) {
                out.append(' ');
            }
            first = false;
            out.append("bnds=");
            out.append(mySourceBounds.toShortString());
        }
        ClipData myClipData = intent.getClipData();
        if (myClipData != null) {
            if (!first) {
                out.append(' ');
            }
            first = false;
            out.append("(has clip)");
        }
        Bundle myExtras = intent.getExtras();
        if (myExtras != null) {
            if (!first) {
                out.append(' ');
            }
            first = false;
            out.append("extras={");
            // Extras are written by appendBundle, which renders nested bundles through
            // bundleToString. So the output can nest to any depth the bundle has.
            appendBundle(myExtras, out);
            out.append('}');
        }
        Intent mySelector = intent.getSelector();
        if (mySelector != null) {
            out.append(" sel=");
            // The selector intent is described by the same method through recursion, so its parts
            // follow " sel=" in the same format.
            appendIntent(mySelector, out);
            out.append("}");
        }
    }

    public static boolean isChineseLocale(Context context) {
        // Only the first locale in the configured list is checked. Both constants share the
        // language code "zh", so any Chinese locale, whatever its region, returns true.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String hans = Locale.SIMPLIFIED_CHINESE.getLanguage();
        String hant = Locale.TRADITIONAL_CHINESE.getLanguage();
        return hans.equals(locale.getLanguage()) || hant.equals(locale.getLanguage());
    }

    /**
     * Keeps the time of the last accepted click as a Long tag on the view. A click within interval
     * of that time is reported as a repeat and does not move the stored time. For example, with
     * interval 1000: a click at 0 returns false, a click at 400 returns true, and a click at 1200
     * returns false and stores 1200.
     */
    public static boolean isRepeatClick(@NonNull View v, @IntRange(from = 0) long interval) {
        long currTimeMillis = System.currentTimeMillis();
        Object o = v.getTag(R.id.click_time_tag);
        if (o != null) {
            // The tag under this id must hold a Long, or the cast throws ClassCastException.
            long lastTimeMillis = ((Long) o).longValue();
            boolean isRepeatClick = currTimeMillis - lastTimeMillis < interval;
            if (!isRepeatClick) {
                v.setTag(R.id.click_time_tag, Long.valueOf(currTimeMillis));
            }
            return isRepeatClick;
        }
        v.setTag(R.id.click_time_tag, Long.valueOf(currTimeMillis));
        return false;
    }

    public static boolean isRepeatClickDefault(@NonNull View v) {
        return isRepeatClick(v, 1000L);
    }

    public static boolean isMediaUri(Uri uri) {
        // Only the content scheme with the exact authority "media" qualifies; document URIs for
        // media return false.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    // NAL unit type 7 is an SPS; the header follows a 3- or 4-byte start code
    public static boolean isSpsNalUnit(byte[] nalUnitData, int length) {
        // Needs at least 8 bytes by the caller's length before any byte is read.
        if (length < 8) {
            return false;
        }
        boolean indicator_start_4 = nalUnitData[0] == 0 && nalUnitData[1] == 0 && nalUnitData[2] == 0 && nalUnitData[3] == 1;
        boolean indicator_start_3 = nalUnitData[0] == 0 && nalUnitData[1] == 0 && nalUnitData[2] == 1;
        // The 4-byte start code is tested first, because its third byte is 0 and it would never
        // match the 3-byte test. Data with no start code yields type 0 and returns false. For
        // example, 00 00 00 01 67 gives 0x67 & 31 = 7 and returns true, while 00 00 01 68 gives 8
        // and returns false.
        int header_start_index = indicator_start_4 ? 4 : indicator_start_3 ? 3 : 0;
        int header_type = header_start_index == 0 ? 0 : nalUnitData[header_start_index] & 31;
        return header_type == 7;
    }

    public static void writeInt64(long value, byte[] b, int offset) {
        // Fills b[offset+7] down to b[offset], taking the lowest byte each time and then shifting.
        // The result is big-endian: 0x0102 ends as six zero bytes, then 01, then 02.
        for (int i = 7; i >= 0; i--) {
            b[offset + i] = (byte) ((255 & value) >> 0);
            value >>= 8;
        }
    }

    public static long getFolderSize(File folder) {
        // listFiles returns null for a non-directory or an unreadable directory, and that case
        // counts as 0. Subdirectories are summed by recursion, and each file adds its length.
        File[] listFiles = folder.listFiles();
        long foldersize = 0;
        if (listFiles == null) {
            return 0L;
        }
        for (File file : listFiles) {
            if (file.isDirectory()) {
                foldersize += getFolderSize(file);
            } else {
                foldersize += file.length();
            }
        }
        return foldersize;
    }

    @SuppressLint({"SdCardPath"})
    public static String getDownloadPath(@NonNull Context context) {
        try {
            String path;
            // Uses the path of the File from l_2.xe(context) when it is non-null. Otherwise it
            // asks the three-argument l_2.xe for a directory under the app's files path. A null at
            // either step, or any exception, falls through to the fixed "/sdcard/" result.
            if (l_2.xe(context) != null) {
                path = l_2.xe(context).getPath();
            } else {
                String wrapPath = "/data/data/" + context.getPackageName() + "/files/";
                File dir = l_2.xe(context, wrapPath, 0);
                path = dir != null ? dir.getPath() : null;
            }
            if (path != null) {
                return path;
            }
        } catch (Exception e) {
            AdLog.error("getDownloadPath", e);
        }
        return "/sdcard/";
    }

    public static void showPermissionDialog(final Activity activity, final String type1) {
        // Only one permission dialog is shown at a time. While the stored one is still showing,
        // the new request is dropped and is not queued.
        if (currentDialog != null && currentDialog.isShowing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_permission_request);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show. The 0.6 dim
            // darkens the activity behind.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(0.6f);
        }
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // the button listeners.
        dialog.setCancelable(false);
        TextView txt = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        TextView txt2 = (TextView) dialog.findViewById(R.id.tv_dialog_content);
        // type1 selects the title and description strings. A value matching none of the cases
        // keeps the layout's default texts, and a null type1 throws NullPointerException in the
        // switch.
        switch (type1) {
            case "CAMERA OF SCAN":
                txt.setText(activity.getString(R.string.str_camera_permission_dialog));
                txt2.setText(activity.getString(R.string.str_camera_permission_dialog_description_scan));
                break;
            case "CAMERA OF TYPE_TALK":
                txt.setText(activity.getString(R.string.str_camera_permission_dialog));
                txt2.setText(activity.getString(R.string.str_camera_permission_dialog_description_wirelessTalk));
                break;
            case "BLUETOOTH":
                txt.setText(activity.getString(R.string.str_bluetooth_permission_dialog));
                txt2.setText(activity.getString(R.string.str_need_bluetooth_permission));
                break;
            case "LOCATION":
                txt.setText(activity.getString(R.string.str_location_permission_dialog));
                txt2.setText(activity.getString(R.string.str_location_permission_dialog_description));
                break;
            case "MEDIA OF FILE":
                txt.setText(activity.getString(R.string.str_storage_permission_dialog));
                txt2.setText(activity.getString(R.string.str_storage_permission_dialog_description_file));
                break;
            case "MEDIA OF PHOTO":
                // API 33 split storage access into separate media permissions, so from 33 on the
                // media wording is used and below it the storage wording.
                if (Build.VERSION.SDK_INT >= 33) {
                    txt.setText(activity.getString(R.string.str_media_permission_dialog));
                    txt2.setText(activity.getString(R.string.str_media_permission_dialog_description_photo));
                } else {
                    txt.setText(activity.getString(R.string.str_storage_permission_dialog));
                    txt2.setText(activity.getString(R.string.str_storage_permission_dialog_description_photo));
                }
                break;
            case "MEDIA OF TYPE_PHOTOGRAPH":
                if (Build.VERSION.SDK_INT >= 33) {
                    txt.setText(activity.getString(R.string.str_media_permission_dialog));
                    txt2.setText(activity.getString(R.string.str_media_permission_dialog_description_TYPE_PHOTOGRAPH));
                } else {
                    txt.setText(activity.getString(R.string.str_storage_permission_dialog));
                    txt2.setText(activity.getString(R.string.str_storage_permission_dialog_description_TYPE_PHOTOGRAPH));
                }
                break;
            case "MEDIA OF VIDEOWITHAUDIO":
                if (Build.VERSION.SDK_INT >= 33) {
                    txt.setText(activity.getString(R.string.str_media_permission_dialog));
                    txt2.setText(activity.getString(R.string.str_media_permission_dialog_description_videoWithAudio));
                } else {
                    txt.setText(activity.getString(R.string.str_storage_permission_dialog));
                    txt2.setText(activity.getString(R.string.str_storage_permission_dialog_description_videoWithAudio));
                }
                break;
            case "RECORD_AUDIO":
                txt.setText(activity.getString(R.string.str_microphone_permission_dialog));
                txt2.setText(activity.getString(R.string.str_microphone_permission_dialog_description));
                break;
            case "RECORD_AUDIO OF CL_SCREEN":
                txt.setText(activity.getString(R.string.str_microphone_permission_dialog));
                txt2.setText(activity.getString(R.string.str_microphone_permission_dialog_description_cl_screen));
                break;
            case "WIFI NAME":
                txt.setText(activity.getString(R.string.str_location_permission_dialog));
                txt2.setText(activity.getString(R.string.str_location_permission_dialog_description_WIFI));
                break;
        }
        Button confirm = (Button) dialog.findViewById(R.id.btn_permission_confirm);
        Button cancel = (Button) dialog.findViewById(R.id.btn_permission_cancel);
        confirm.setText(activity.getString(R.string.str_permission_dialog_choose1));
        cancel.setText(activity.getString(R.string.str_permission_dialog_choose2));
        // Both listeners get the dialog, the type key and the activity. The confirm and cancel
        // buttons each hand the choice to their own listener class.
        confirm.setOnClickListener(new ActionDialogClickListener(dialog, type1, activity));
        cancel.setOnClickListener(new AppSettingsClickListener(activity, type1, dialog));
        dialog.show();
        // Assigned after show(), so the guard at the top only takes effect once this dialog is
        // visible.
        currentDialog = dialog;
    }

    public static void showLongToast(Context context, String ksInfo) {
        if (currentToast == null) {
            // A duration of 1 is Toast.LENGTH_LONG. Toast.makeText needs a thread with a Looper,
            // and showToastOnMainThread exists for callers on other threads.
            currentToast = Toast.makeText(context, ksInfo, 1);
        } else {
            // Cancelling the previous toast before making a new one keeps only the newest message
            // on screen, with no queue of earlier ones.
            currentToast.cancel();
            currentToast = Toast.makeText(context, ksInfo, 1);
        }
        currentToast.show();
    }

    public static void setLightSystemBars(Activity activity, boolean lightBar) {
        Window window = activity.getWindow();
        // The content draws under the status and navigation bars, which are made transparent. The
        // caller must then handle insets, for example through applyWindowInsets. When lightBar is
        // true, the bars use dark icons meant for light backgrounds.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        View decor = window.getDecorView();
        WindowInsetsControllerCompat ctrl = new WindowInsetsControllerCompat(window, decor);
        ctrl.setAppearanceLightStatusBars(lightBar);
        ctrl.setAppearanceLightNavigationBars(lightBar);
    }

    public static void showShortToast(Context context, String ksInfo) {
        if (currentToast == null) {
            // A duration of 0 is Toast.LENGTH_SHORT; apart from the duration, this method matches
            // showLongToast.
            currentToast = Toast.makeText(context, ksInfo, 0);
        } else {
            currentToast.cancel();
            currentToast = Toast.makeText(context, ksInfo, 0);
        }
        currentToast.show();
    }

    public static void checkMainThread() {
        // Compares the Looper objects by reference. A thread with no Looper has myLooper() null
        // and fails the check as well.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    public static int adjustPercent(int id, int percent) {
        // Only values strictly between 0 and 100 are reshaped, and only when the switch is on for
        // this id. sqrt(p)*10 is never below p in that range, so displayed progress runs ahead: 1
        // gives 10, 25 gives 50, 81 gives 90, and 99 gives 99 after truncating 99.49.
        if (percent > 0 && percent < 100 && isPauseOptimiseEnabled(id)) {
            double d = percent;
            return (int) (Math.sqrt(d) * 10.0d);
        }
        return percent;
    }

    public static void showToastOnMainThread(Context context, String str2) {
        // Posting to the main Looper lets callers on any thread ask for a toast. The ToastRunnable
        // receives the context and text and runs later on the main thread.
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, str2));
    }

    /**
     * Returns a status code. It is -1 when no dir_name is configured, and 0 when a usable earlier
     * record is adopted or when the plan rules accept the download. It is 4 or 5 for the two
     * configuration checks on APK downloads, and a plan handler's result otherwise. It is 8 when a
     * record exists but my() is false, and 9 for new downloads that are not APKs. Only status 0
     * changes downloadModel.
     */
    public static int resolveDownloadState(final DownloadRequest downloadModel, final String key) {
        final xe downloadCache = xe.xe(downloadModel.state);
        JSONObject downloadDirConfig = downloadCache.d("download_dir");
        if (downloadDirConfig == null || TextUtils.isEmpty(downloadDirConfig.optString("dir_name"))) {
            return -1;
        }
        String name = downloadModel.name;
        String fileName = downloadModel.fileName;
        if (TextUtils.isEmpty(fileName)) {
            // When no file name is given, one is built from the key, the name and the mime type.
            fileName = DownloadFileUtils.buildFileName(key, name, downloadModel.mimeType, true);
        }
        if (fileName.length() > 255) {
            // Names longer than 255 chars keep their last 255, so the extension at the end
            // survives.
            fileName = fileName.substring(fileName.length() - 255);
        }
        if (TextUtils.isEmpty(name)) {
            name = fileName;
        }
        String defaultPath = downloadModel.trackUrls;
        // trackUrls serves as the base directory, and r.wn() supplies it when trackUrls is empty.
        // A separator always follows, which is why a leading "/" is stripped from dir_name below.
        StringBuilder finalPath = new StringBuilder(TextUtils.isEmpty(defaultPath) ? r.wn() : defaultPath).append(File.separator);
        int status = 0;
        String relativePath = "";
        JSONObject downloadDirConfig2 = downloadCache.d("download_dir");
        if (downloadDirConfig2 != null) {
            relativePath = downloadDirConfig2.optString("dir_name");
            if (!TextUtils.isEmpty(relativePath) && relativePath.startsWith("/")) {
                relativePath = relativePath.substring(1);
            }
            if (!TextUtils.isEmpty(relativePath)) {
                // A dir_name containing "%s" gets the name substituted, so "apks/%s" with name
                // "game" gives "apks/game". Without "%s", the name is appended directly, so
                // "apks/" gives "apks/game". If the format fails, the template is kept unchanged.
                if (relativePath.contains("%s")) {
                    try {
                        relativePath = String.format(relativePath, name);
                    } catch (Throwable th) {
                    }
                } else {
                    relativePath = relativePath + name;
                }
                // Like the file name, the relative path keeps only its last 255 chars.
                if (relativePath.length() > 255) {
                    relativePath = relativePath.substring(relativePath.length() - 255);
                }
            }
        }
        String relativePathResult = finalPath.append(relativePath).toString();
        p downloadInfo = DownloadInfoManager.getInstance().getDownloadInfo(downloadModel.getContext(), key);
        // An earlier record for this key with my() true is adopted. hs() becomes trackUrls, and
        // mm() is parsed as the new state; a parse failure leaves the old state. The method
        // returns 0 without running the APK checks.
        if (downloadInfo != null && downloadInfo.my()) {
            downloadModel.trackUrls = downloadInfo.hs();
            try {
                JSONObject jsonObject = new JSONObject(downloadInfo.mm());
                downloadModel.state = jsonObject;
            } catch (Throwable th2) {
            }
        } else {
            if (downloadInfo == null) {
                String mimeType = downloadModel.mimeType;
                // A name ending in ".apk" forces the APK mime type when the given type is not
                // already recognised as one. So a mislabelled APK still goes through the plan
                // checks.
                final String mime = !TextUtils.isEmpty(fileName) && fileName.endsWith(".apk") && !DownloadFileUtils.isApkMimeType(mimeType)
                        ? "application/vnd.android.package-archive" : mimeType;
                if ("application/vnd.android.package-archive".equalsIgnoreCase(mime)) {
                    JSONObject downloadDirConfig3 = downloadCache.d("download_dir");
                    // Leaving this block early keeps status at 0
                    planCheck:
                    {
                        if (downloadDirConfig3 == null || TextUtils.isEmpty(downloadDirConfig3.optString("dir_name"))) {
                            status = 5;
                        } else if (!xe.p().xe("get_download_info_by_list")) {
                            status = 4;
                        } else {
                            int planStatus = -1;
                            // Invalid plans are skipped. A result of 0 from a handled plan, or any
                            // plan_d or plan_h, ends the block with status 0. Otherwise status
                            // becomes the last non-zero handled result, or -1 if no plan was
                            // handled. For example, plans [plan_a returning 3, plan_c] give 3, and
                            // a missing array gives -1.
                            JSONArray planArray = downloadCache.wn("ah_plans");
                            if (planArray != null) {
                                int length = planArray.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject planObj = planArray.optJSONObject(i);
                                    if (!PlanValidator.isValid(planObj)) {
                                        continue;
                                    }
                                    String planType = planObj.optString("type");
                                    if ("plan_a".equals(planType) || "plan_b".equals(planType) || "plan_e".equals(planType) || "plan_f".equals(planType)) {
                                        planStatus = PlanHandler.handleStandardPlan(planObj, downloadCache).result;
                                        if (planStatus == 0) {
                                            break planCheck;
                                        }
                                    } else if ("plan_d".equalsIgnoreCase(planType) || "plan_h".equalsIgnoreCase(planType)) {
                                        break planCheck;
                                    } else if ("plan_g".equalsIgnoreCase(planType)) {
                                        planStatus = PlanHandler.handleGPlan(planObj, downloadCache).result;
                                        if (planStatus == 0) {
                                            break planCheck;
                                        }
                                    }
                                }
                            }
                            status = planStatus;
                        }
                    }
                    if (status == 0) {
                        // Only an accepted APK gets the computed directory written back into
                        // trackUrls.
                        downloadModel.trackUrls = relativePathResult;
                    }
                    return status;
                }
            }
            status = downloadInfo != null ? 8 : 9;
        }
        return status;
    }

    /**
     * Converts a byte count into the displayed count by way of adjustPercent. For example, with
     * the switch on, source 250 of 1000 gives percent 25, which becomes 50 and then 500. Source
     * 250 of 1001 gives 24 (truncated), which becomes 48 and then 480. With the switch off,
     * sourceLen is returned; a non-positive sourceLen gives 0, and a non-positive total returns
     * sourceLen.
     */
    public static long scaleProgress(int id, long sourceLen, long totalLen) {
        if (!isPauseOptimiseEnabled(id)) {
            return sourceLen;
        }
        if (sourceLen <= 0) {
            return 0L;
        }
        if (totalLen <= 0) {
            return sourceLen;
        }
        int percent = adjustPercent(id, (int) ((sourceLen * 100) / totalLen));
        long progress = (totalLen * percent) / 100;
        return progress;
    }

    public static DownloadTask scaleDownloadTaskProgress(DownloadTask sourceTask) {
        // The long task id is narrowed to int for the switch lookup, so only its low 32 bits are
        // used.
        if (!isPauseOptimiseEnabled((int) sourceTask.id)) {
            return sourceTask;
        }
        long sourceLen = sourceTask.progress;
        long totalLen = sourceTask.total;
        // Changes the task in place and returns the same object, so callers holding the task see
        // the scaled progress.
        sourceTask.progress = scaleProgress((int) sourceTask.id, sourceLen, totalLen);
        return sourceTask;
    }

    public static File crashLogDir(@NonNull Context context) {
        // Only builds the File; the "CrashLogJava" directory is not created here.
        return new File(getDownloadPath(context), "CrashLogJava");
    }

    @NonNull
    public static String getStackTraceString(@NonNull Throwable throwable) {
        StringWriter errors = new StringWriter();
        PrintWriter pw = new PrintWriter(errors);
        try {
            Throwable current = throwable;
            boolean isStackOverflowError = false;
            int count = 0;
            // Walks at most 22 throwables of the cause chain: the original plus 21 causes. It
            // looks for a StackOverflowError, and the cap also ends the walk on a cyclic cause
            // chain. For example, a StackOverflowError wrapped in a RuntimeException selects the
            // capped printer, which limits the many repeated frames.
            while (true) {
                if (current == null) {
                    break;
                }
                if (current instanceof StackOverflowError) {
                    isStackOverflowError = true;
                    break;
                }
                if (count > 20) {
                    break;
                }
                current = current.getCause();
                count++;
            }
            if (isStackOverflowError) {
                printStackTraceTo(throwable, pw);
            } else {
                throwable.printStackTrace(pw);
            }
            String ret = errors.toString();
            return ret;
        } catch (Exception e) {
            // Any exception while printing yields an empty string instead of a partial trace.
            return "";
        } finally {
            pw.close();
        }
    }

    public static void reportComplianceError(int errorCode, AdEvent event) {
        JSONObject extra = new JSONObject();
        try {
            // The extra object carries only error_code, and the event name is always
            // "lp_compliance_error".
            extra.putOpt("error_code", Integer.valueOf(errorCode));
        } catch (Exception e) {
            AdLog.error("lp_compliance_error", e);
        }
        EventSender.Holder.INSTANCE.sendEvent(null, "lp_compliance_error", extra, event);
    }

    public static void reportDownloadComplianceError(int errorCode, long downloadId) {
        JSONObject extra = new JSONObject();
        try {
            extra.putOpt("error_code", Integer.valueOf(errorCode));
        } catch (Exception e) {
            AdLog.error("lp_compliance_error", e);
        }
        // Same payload as reportComplianceError, except the event is looked up from the download
        // id instead of being passed in.
        EventSender.Holder.INSTANCE.sendEvent(null, "lp_compliance_error", extra, AdEventManager.Holder.INSTANCE.fromId(downloadId));
    }

    public static JSONObject buildLaunchJson(Map params) throws JSONException {
        JSONObject launchJson = new JSONObject();
        launchJson.put("magic_tag", "ss_app_log");
        synchronized (CommonUtils.class) {
            // The header is built only when none exists yet, under the class lock, so concurrent
            // first calls build it once. An exception inside, for example a null context, is
            // swallowed, and the partly filled header is kept for later calls.
            if (headerParams == null) {
                Context context = AdSdk.context;
                try {
                    headerParams = new JSONObject();
                    headerParams.put("os", "Android");
                    headerParams.put("platform", "Android");
                    headerParams.put("sdk_lib", "Android");
                    String osVer = Build.VERSION.RELEASE;
                    // A release string with no dot gets ".0" appended, so "13" becomes "13.0"
                    // while "8.1.0" stays as is.
                    if (!osVer.contains(".")) {
                        osVer = osVer + ".0";
                    }
                    headerParams.put("os_version", osVer);
                    headerParams.put("os_api", Build.VERSION.SDK_INT);
                    headerParams.put("use_apm_sdk", "1");
                    headerParams.put("sdk_version", 137);
                    headerParams.put("sdk_version_code", 137);
                    headerParams.put("sdk_version_name", "0.0.1-alpha.17-cloud");
                    String model = Build.MODEL;
                    String brand = Build.BRAND;
                    // A null model falls back to the brand. A model that does not already contain
                    // the brand gets it as a prefix, so brand "B" with model "M1" gives "B M1",
                    // while model "B M1" stays as is.
                    if (model == null) {
                        model = brand;
                    } else if (brand != null && !model.contains(brand)) {
                        model = brand + " " + model;
                    }
                    headerParams.put("device_model", model);
                    headerParams.put("device_brand", brand);
                    headerParams.put("device_manufacturer", Build.MANUFACTURER);
                    // String.valueOf turns a missing aid into the text "null". For the other
                    // params, put with a null value leaves the key out of the header.
                    String aid = String.valueOf(params.get("aid"));
                    headerParams.put("aid", aid);
                    headerParams.put("app_version", params.get("app_version"));
                    headerParams.put("version_code", params.get("version_code"));
                    headerParams.put("update_version_code", params.get("update_version_code"));
                    headerParams.put("manifest_version_code", params.get("version_code"));
                    headerParams.put("channel", params.get("channel"));
                    headerParams.put("bd_did", AdSdk.getInstance().getDeviceId());
                    String pkgName = context.getPackageName();
                    headerParams.put("package", pkgName);
                    String displayName = context.getApplicationInfo().name;
                    headerParams.put("display_name", displayName);
                    fillCustomHeader(headerParams);
                } catch (Exception e) {
                }
            }
        }
        long curTimeSec = System.currentTimeMillis() / 1000;
        launchJson.put("header", headerParams);
        launchJson.put("local_time", curTimeSec);
        JSONArray launchArray = new JSONArray();
        JSONObject launch = new JSONObject();
        // The time is read again here, so local_time in seconds and local_time_ms can differ by
        // the time spent in between.
        long curTimeMs = System.currentTimeMillis();
        launch.put("local_time_ms", curTimeMs);
        launch.put("tea_event_index", 10001);
        launch.put("session_id", UUID.randomUUID().toString());
        // The Locale.US format keeps ASCII digits, and the formatter uses the device's default
        // time zone.
        launch.put("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(curTimeMs)));
        launchArray.put(launch);
        launchJson.put("launch", launchArray);
        return launchJson;
    }

    /**
     * A null argument is ignored. Any Throwable thrown by close, including Errors, is discarded.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Prints one enclosed throwable the way the standard printer does, but caps frames at 256. The
     * identity set dejaVu stops cycles: a throwable already seen prints one CIRCULAR REFERENCE
     * line and recursion ends there.
     */
    public static void printCause(Throwable cause, LogWriter self, StackTraceElement[] causedTrace, String caption, String prefix, Set<Throwable> dejaVu) {
        if (dejaVu.contains(cause)) {
            String circularMessage = "\t[CIRCULAR REFERENCE:" + cause + "]";
            self.out.println(circularMessage);
            return;
        }
        dejaVu.add(cause);
        StackTraceElement[] trace = cause.getStackTrace();
        int traceLength = Math.min(trace.length, 256);
        int causedLength = Math.min(causedTrace.length, 256);
        int m = traceLength - 1;
        int n = causedLength - 1;
        // Compares from the end of the first 256 frames of each trace. Frames shared with the
        // enclosing trace are folded into a "... n more" line. For example, 10 frames against 8
        // with the last 6 equal leaves m at 3, so 4 frames print, then "... 6 more".
        while (m >= 0 && n >= 0 && trace[m].equals(causedTrace[n])) {
            m--;
            n--;
        }
        int framesInCommon = (traceLength - 1) - m;
        String caused = prefix + caption + cause;
        self.out.println(caused);
        for (int i = 0; i <= m; i++) {
            String span = new StringBuilder(prefix).append("\tat ").append(trace[i]).toString();
            self.out.println(span);
        }
        // When the cause has more than 256 frames, the count of frames beyond the cap is reported
        // before the "more" line.
        if (traceLength < trace.length) {
            String skipped = "\t... skip " + (trace.length - traceLength) + " lines";
            self.out.println(skipped);
        }
        if (framesInCommon != 0) {
            String more = prefix + "\t... " + framesInCommon + " more";
            self.out.println(more);
        }
        for (Throwable se : cause.getSuppressed()) {
            // Suppressed throwables get one more tab of indent. This cause's full trace becomes
            // their enclosing trace, and its own cause keeps the current prefix.
            printCause(se, self, trace, "Suppressed: ", prefix + "\t", dejaVu);
        }
        Throwable ourCause = cause.getCause();
        if (ourCause != null) {
            printCause(ourCause, self, trace, "Caused by: ", prefix, dejaVu);
        }
    }

    public static void printStackTraceTo(Throwable self, PrintWriter pw) {
        if (self == null) {
            return;
        }
        LogWriter lw = new LogWriter(pw);
        // Identity comparison matters here: distinct throwables that compare equal must not be
        // taken for a cycle.
        Set<Throwable> dejaVu = Collections.newSetFromMap(new IdentityHashMap<>());
        dejaVu.add(self);
        synchronized (lw.out) {
            lw.out.println(self);
            StackTraceElement[] trace = self.getStackTrace();
            int currentLength = 0;
            for (StackTraceElement traceElement : trace) {
                // The check comes before printing, so 257 frames are written before the skip line.
                // For example, a 300-frame trace prints 257 frames and then "... skip 43 lines".
                if (currentLength > 256) {
                    String skipped = "\t... skip " + (trace.length - currentLength) + " lines";
                    lw.out.println(skipped);
                    break;
                }
                String at = "\tat " + traceElement;
                lw.out.println(at);
                currentLength++;
            }
            for (Throwable se : self.getSuppressed()) {
                printCause(se, lw, trace, "Suppressed: ", "\t", dejaVu);
            }
            Throwable ourCause = self.getCause();
            if (ourCause != null) {
                printCause(ourCause, lw, trace, "Caused by: ", "", dejaVu);
            }
        }
    }

    public static void reportAppDialogClick(String positionType, long downloadId) {
        AdEvent adEvent = AdEventManager.Holder.INSTANCE.fromId(downloadId);
        // An event that fails isValid() sends nothing. Otherwise the position type goes to
        // eventRefer before "lp_app_dialog_click" is sent with no extra data.
        if (!adEvent.isValid()) {
            return;
        }
        adEvent.eventRefer.xe(positionType);
        EventSender.Holder.INSTANCE.sendEvent(null, "lp_app_dialog_click", null, adEvent);
    }

    public static void fillCustomHeader(JSONObject oriJSONObject) {
        RequestParams params = AdSdk.requestParams;
        if (params != null && oriJSONObject != null) {
            // The custom map is fetched from params.provider.t() on first use and stored in
            // params. A null result leaves it null, so the fetch is tried again on the next call.
            if (params.custom == null) {
                params.custom = params.provider.t();
            }
            Map<String, Object> custom = params.custom;
            if (custom != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Only entries with a non-empty key and a non-null value are copied. The
                    // result replaces any existing "custom" entry. If an exception occurs, no new
                    // custom entry is added.
                    for (String key : custom.keySet()) {
                        if (!TextUtils.isEmpty(key)) {
                            Object obValue = custom.get(key);
                            if (obValue != null) {
                                jsonObject.put(key, obValue);
                            }
                        }
                    }
                    oriJSONObject.put("custom", jsonObject);
                } catch (Exception ex) {
                    Context context = AdSdk.context;
                    HeaderHolder holder = AdSdk.headerHolder;
                }
            }
        }
    }

    public static boolean isPauseOptimiseEnabled(int id) {
        // Both switch lookups for this id must return 1. Any other value disables the scaling in
        // adjustPercent, scaleProgress and scaleDownloadTaskProgress.
        return xe.xe(id).xe("pause_optimise_pretend_download_percent_switch", 0) == 1 && xe.xe(id).xe("pause_optimise_switch", 0) == 1;
    }

    public static boolean isSingleApkTask(TaskModel task) {
        // a() is checked first, and the instanceof test guards the w() check. Only a SingleApkTask
        // with w() equal to 1 qualifies.
        return task.a() && (task instanceof SingleApkTask) && task.w() == 1;
    }

    public static boolean isExternalStorageMounted() {
        // "mounted" is Environment.MEDIA_MOUNTED, so a read-only mount, reported as "mounted_ro",
        // returns false.
        return "mounted".equals(Environment.getExternalStorageState());
    }

    public static String getNetworkTypeName(Context context) {
        l.l_2 connect_type;
        try {
            ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectManager == null) {
                connect_type = l.l_2.NONE;
            } else {
                NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    connect_type = l.l_2.NONE;
                } else if (1 == networkInfo.getType()) {
                    connect_type = l.l_2.WIFI;
                } else if (networkInfo.getType() == 0) {
                    int subType = ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
                    // The cases are TelephonyManager network types. UMTS, EVDO 0/A/B, HSDPA,
                    // HSUPA, HSPA, eHRPD and HSPA+ map to 3g, and LTE (13) maps to 4g. Every other
                    // subtype maps to plain mobile.
                    switch (subType) {
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            connect_type = l.l_2.MOBILE_3G;
                            break;
                        case 13:
                            connect_type = l.l_2.MOBILE_4G;
                            break;
                        default:
                            connect_type = l.l_2.MOBILE;
                            break;
                    }
                } else {
                    connect_type = l.l_2.MOBILE;
                }
            }
        } catch (Throwable th) {
            // Any failure while reading state, for example a permission error from getNetworkType,
            // is reported as plain mobile, not as no network.
            connect_type = l.l_2.MOBILE;
        }
        try {
            switch (connect_type) {
                case WIFI:
                    return "wifi";
                case MOBILE_2G:
                    return "2g";
                case MOBILE_3G:
                    return "3g";
                case MOBILE_4G:
                    return "4g";
                case MOBILE:
                    return "mobile";
                // NONE, meaning no manager or no available network, reaches this branch, so the
                // method returns "".
                default:
                    break;
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static String getProcessName() {
        String name2;
        // A cached non-empty name is returned at once. Each empty result is stored but triggers
        // the lookup chain again on the next call.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // Application.getProcessName exists only from API 28; older devices go straight to the
        // reflective lookup.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                name2 = Application.getProcessName();
            } catch (Exception e) {
                AdLog.error("getProcessName", e);
                name2 = null;
            }
        } else {
            name2 = null;
        }
        processName = name2;
        if (!TextUtils.isEmpty(name2)) {
            return processName;
        }
        String name3 = null;
        try {
            // Reads the process name from the platform's internal
            // ActivityThread.currentProcessName through reflection. Any failure is logged and
            // leads to the /proc fallback.
            Class<?> currentActThClass = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method declaredMethod = currentActThClass.getDeclaredMethod("currentProcessName", new Class[0]);
            declaredMethod.setAccessible(true);
            Object returnObj = declaredMethod.invoke((Object) null, new Object[0]);
            if (returnObj instanceof String) {
                name3 = (String) returnObj;
            }
        } catch (Throwable e2) {
            AdLog.error("getProcessName", e2);
        }
        processName = name3;
        if (TextUtils.isEmpty(name3)) {
            String name4 = null;
            BufferedReader reader = null;
            try {
                // /proc/<pid>/cmdline holds the arguments separated by NUL bytes, so reading stops
                // at the first NUL or at end of file. ISO-8859-1 maps each byte to one char. For
                // example, "app.pkg:remote\0..." gives "app.pkg:remote". A read failure returns
                // null.
                reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
                StringBuilder stringBuilder = new StringBuilder();
                while (true) {
                    int c = reader.read();
                    if (c <= 0) {
                        break;
                    }
                    stringBuilder.append((char) c);
                }
                name4 = stringBuilder.toString();
            } catch (Throwable th) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e4) {
                    }
                }
            }
            processName = name4;
            return name4;
        }
        return processName;
    }

    public static int readInt32BigEndian(byte[] b) {
        // Same result as readInt32(b, 0): the first byte is the most significant, and the array
        // must hold at least 4 bytes.
        int value = b[3] & 255 | ((b[2] & 255) << 8) | ((b[1] & 255) << 16);
        return ((b[0] & 255) << 24) | value;
    }

    public static String bundleToString(Bundle b) {
        if (b == null) {
            // A null bundle is rendered as the text "null", so nested null bundles still print.
            return "null";
        }
        StringBuilder sb = new StringBuilder(128);
        // Uses the platform's "Bundle[{k=v, ...}]" shape, and appendBundle fills in the entries
        // between the braces.
        sb.append("Bundle[{");
        appendBundle(b, sb);
        sb.append("}]");
        return sb.toString();
    }

    public static void applyWindowInsets(Activity activity) {
        ViewGroup contentContainer = (ViewGroup) activity.findViewById(android.R.id.content);
        // A view tagged "inset_root" takes precedence. Otherwise the first child of the content
        // container is used, and an empty container leaves the window untouched.
        View contentRoot = contentContainer.findViewWithTag("inset_root");
        if (contentRoot == null && contentContainer.getChildCount() > 0) {
            contentRoot = contentContainer.getChildAt(0);
        }
        if (contentRoot == null) {
            return;
        }
        activity.getWindow().setNavigationBarColor(0);
        ViewCompat.setOnApplyWindowInsetsListener(contentRoot, InsetsListener.INSTANCE);
        // Requesting insets at once makes the listener run now instead of waiting for the next
        // insets change.
        ViewCompat.requestApplyInsets(contentRoot);
    }

    public static void appendBundle(Bundle b, StringBuilder sb) {
        boolean first = true;
        // Entries follow keySet order and are joined with ", ". Primitive and object arrays are
        // rendered through Arrays.toString, and nested bundles recurse. For example, id=5 and
        // tags={"a","b"} give "id=5, tags=[a, b]".
        for (String key : b.keySet()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(key);
            sb.append('=');
            Object obj = b.get(key);
            if (obj instanceof int[]) {
                sb.append(Arrays.toString((int[]) obj));
            } else if (obj instanceof byte[]) {
                sb.append(Arrays.toString((byte[]) obj));
            } else if (obj instanceof boolean[]) {
                sb.append(Arrays.toString((boolean[]) obj));
            } else if (obj instanceof short[]) {
                sb.append(Arrays.toString((short[]) obj));
            } else if (obj instanceof long[]) {
                sb.append(Arrays.toString((long[]) obj));
            } else if (obj instanceof float[]) {
                sb.append(Arrays.toString((float[]) obj));
            } else if (obj instanceof double[]) {
                sb.append(Arrays.toString((double[]) obj));
            } else if (obj instanceof String[]) {
                sb.append(Arrays.toString((String[]) obj));
            } else if (obj instanceof CharSequence[]) {
                sb.append(Arrays.toString((CharSequence[]) obj));
            } else if (obj instanceof Parcelable[]) {
                sb.append(Arrays.toString((Parcelable[]) obj));
            } else if (obj instanceof Bundle) {
                sb.append(bundleToString((Bundle) obj));
            } else {
                sb.append(obj);
            }
            first = false;
        }
    }

    public static boolean isValidSize(int width, int height) {
        // Integer.MIN_VALUE acts as a marker that is always rejected. Otherwise only the upper
        // bounds are checked, so 512x384 and -1x-1 pass, while 513x100 fails.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }
}
