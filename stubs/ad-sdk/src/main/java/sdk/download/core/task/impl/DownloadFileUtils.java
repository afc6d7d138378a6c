// Stand-in for the ad SDK downloader's file-name helper (the SDK is not served by any registry):
// only what the app's code calls.
package sdk.download.core.task.impl;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public final class DownloadFileUtils {
    private DownloadFileUtils() {
    }

    /**
     * A file name for the download at url: the given name, else the URL's last path segment; the
     * MIME type's extension is added when withExtension is set and the name has none.
     */
    public static String buildFileName(String url, String name, String mimeType, boolean withExtension) {
        String fileName = !TextUtils.isEmpty(name) ? name : Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = String.valueOf(url.hashCode());
        }
        if (withExtension && !fileName.contains(".")) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            if (!TextUtils.isEmpty(extension)) {
                fileName = fileName + "." + extension;
            }
        }
        return fileName;
    }

    public static boolean isApkMimeType(String mimeType) {
        return "application/vnd.android.package-archive".equalsIgnoreCase(mimeType);
    }
}
