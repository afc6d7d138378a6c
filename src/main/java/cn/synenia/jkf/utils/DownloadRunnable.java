/*
 * Runs one of two jobs chosen by kind, keeping its target, name and argument as untyped fields
 * until run is called. For file jobs, it streams a retrofit response body through a 4 KB buffer
 * into a file named by name under the callback's directory. It then reports success or failure to
 * the download task's listener if one is set.
 */
package cn.synenia.jkf.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import AdSdk.log.core.AdLog;
import app.common.core.util.play.FilePlayCallback;
import app.common.core.util.play.FilePlayHelper;
import app.common.core.util.play.FilePlayHelper.DownloadListener;
import okhttp3.ResponseBody;
import retrofit2.Response;

/*
 * Kind 0 hands the name and value to a DownloadHandler; any other kind
 * writes the response body to a file in the download directory.
 */
public final class DownloadRunnable implements Runnable {

    public final String name;
    public final int kind;
    public final Object argument;
    public final Object target;

    /**
     * Stores the arguments unchecked, so a type mismatch shows up only as a ClassCastException
     * once run executes.
     */
    public DownloadRunnable(Object target, String name, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.name = name;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A nonzero kind needs a FilePlayCallback target and a retrofit Response argument, or the
        // casts throw.
        int i = this.kind;
        if (i != 0) {
            FilePlayCallback downloadCallback = (FilePlayCallback) this.target;
            Response<?> response = (Response<?>) this.argument;
            FilePlayHelper downloadTask = downloadCallback.task;
            String directory = downloadCallback.directory();
            // The file name comes straight from name, so a second download with the same name
            // replaces the first.
            File file = new File(directory, this.name);
            // Only an existing regular file is deleted; if a directory has that name, opening the
            // FileOutputStream below fails and takes the IOException path.
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] buffer = new byte[4096];
                inputStream = ((ResponseBody) response.body()).byteStream();
                outputStream = new FileOutputStream(file);
                // Copies in chunks of at most 4096 bytes until read returns -1 at end of stream; a
                // 10000-byte body, for example, is written as 4096, 4096 and 1808 bytes.
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                // Success is reported after the flush but before the streams are closed in
                // finally.
                outputStream.flush();
                DownloadListener listener = downloadTask.listener;
                if (listener != null) {
                    listener.onSuccess();
                }
            } catch (IOException e) {
                // Any open, read or write error sends onFailure instead, and a partly written file
                // stays on disk.
                DownloadListener listener = downloadTask.listener;
                if (listener != null) {
                    listener.onFailure();
                }
                e.printStackTrace();
            } finally {
                // Both streams are closed whichever way the copy ended, and a failure while
                // closing is only logged.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception e) {
                    AdLog.error("An unexpected error occurred ", e);
                    e.printStackTrace();
                }
            }
            // Returning here stops the handler branch below from also running after a file write.
            return;
        }
        DownloadHandler downloadHandler = (DownloadHandler) this.target;
        String str = (String) this.argument;
        downloadHandler.handle(this.name, str);
    }
}
