package app.common.core.util.play;

import android.content.Context;

import java.util.List;

import cn.synenia.jkf.utils.DownloadRunnable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import screen.common.common.util.NetworkUtils;
import screen.common.common.util.ThreadPoolManager;

/**
 * Receives the TV's file: DownloadRunnable writes the body into directory(), named fileName or after
 * the URL's last path segment, on the thread pool; a failed request or an error status reports
 * failure. A screenshot (no name) goes to the screenshot directory, a named file the TV sends to
 * the download directory.
 */
public class FilePlayCallback implements Callback<ResponseBody> {
    public final FilePlayHelper task;

    /** The local file name; null names the file after the URL's last path segment. */
    public final String fileName;
    public final Context context;

    public FilePlayCallback(FilePlayHelper task) {
        this(task, null);
    }

    public FilePlayCallback(FilePlayHelper task, String name) {
        this.task = task;
        this.fileName = name;
        this.context = task.context;
    }

    /** Where the file goes; creates the folder, so DownloadRunnable calls it on the pool thread. */
    public String directory() {
        return fileName == null ? NetworkUtils.getScreenshotDirectory() : NetworkUtils.getDownloadDirectory();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            onFailure(call, null);
            return;
        }
        List<String> segments = call.request().url().pathSegments();
        String name = fileName != null ? fileName : segments.get(segments.size() - 1);
        ThreadPoolManager.getInstance().execute(new DownloadRunnable(this, name, response, 1));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (task.listener != null) {
            task.listener.onFailure();
        }
    }
}
