package app.common.core.util.play;

import android.content.Context;

import app.core.net.socket.SocketClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a file the connected TV offers over HTTP (FilePlayCallback writes it) and reports the
 * result to listener.
 */
public class FilePlayHelper {
    public Context context;
    public DownloadListener listener;

    public FilePlayHelper(Context context) {
        this.context = context;
    }

    /**
     * The connected TV's address; the port and path of the URL it sends are appended to it.
     */
    public String getBaseUrl() {
        return "http://" + SocketClient.getInstance().config.ip;
    }

    /** Downloads url into the download directory as name (FilePlayCallback, DownloadRunnable). */
    public FilePlayCallback saveScreenshot(String url, String name) {
        FilePlayCallback saver = new FilePlayCallback(this, name);
        new Retrofit.Builder().baseUrl("http://empty").build().create(Api.class).request(url).enqueue(saver);
        return saver;
    }

    public interface Api {
        @Streaming
        @GET
        Call<ResponseBody> request(@Url String url);
    }

    public interface DownloadListener {
        void onSuccess();

        void onFailure();
    }
}
