/*
 * Owns one process-wide file-share server. The constructor binds an HTTP file server on port 8881,
 * attaches a FileShareHandler to it and takes the shared thread pool. The file methods replace or
 * empty the handler's index, and startServerAsync hands the work to a ShareFileTask on that pool.
 * Each file and start method checks handler first, since a failed bind leaves it null. release
 * closes the socket, waits for the listening thread and clears the instance, so the next
 * getInstance builds a fresh server.
 */
package app.share.client.AdSdk;

import AdSdk.log.core.AdLog;
import android.content.Context;


import cn.synenia.jkf.multimedia.bean.BaseBean;

import java.io.IOException;
import java.util.List;

import screen.common.common.util.ThreadPoolManager;
import screen.share.app.common.http.HttpFileServer;
import screen.app.feature.common.http.HttpServer;
import app.screen.Placeholder.module.settings.SettingsManager;

public class FileShareManager {
    public static volatile FileShareManager sInstance;
    public HttpFileServer httpServer;
    public FileShareHandler handler;
    public ThreadPoolManager worker;

    /**
     * An IOException while binding is logged and swallowed, which leaves handler and worker null.
     */
    public FileShareManager(Context context) {
        try {
            httpServer = new HttpFileServer(8881);
            boolean isDebug = SettingsManager.getInstance(context).isAesEnabled();
            handler = new FileShareHandler(httpServer);
            // The flag is static, so it applies to every handler and is overwritten from the
            // settings value each time a manager is built.
            FileShareHandler.debuggable = isDebug;
            worker = ThreadPoolManager.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
            Object[] args = {"FileShareManager init failed" + e.getMessage()};
            AdLog.tag("FileShareManager").error(String.valueOf(args[0]));
        }
    }

    /**
     * Double-checked lazy creation. sInstance is volatile, so a thread passing the unsynchronized
     * first check never sees a half-built manager.
     */
    public static FileShareManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FileShareManager.class) {
                if (sInstance == null) {
                    FileShareManager manager = new FileShareManager(context);
                    // Kept only with its server bound, so a later call tries the port again.
                    if (manager.handler == null) return manager;
                    sInstance = manager;
                }
            }
        }
        return sInstance;
    }

    public void release() {
        HttpServer server = httpServer;
        if (server != null) {
            try {
                server.serverSocket.close();
                server.listenThread.join();
            } catch (IOException | InterruptedException e) {
                // shutdown errors are ignored
            }
        }
        // Errors from closing and an interrupted join are dropped. The fields are cleared either
        // way, so a later getInstance binds port 8881 again.
        httpServer = null;
        sInstance = null;
    }

    public void startServerAsync(Context context, int port, String filePathMultiEnter, int totalNumber) {
        if (handler != null) {
            worker.execute(new ShareFileTask(this, port, filePathMultiEnter, context, totalNumber));
        }
    }

    /**
     * Replaces the whole index. It is cleared first, so an empty list leaves nothing shared, and
     * then each entry adds its path and name in list order.
     */
    public <E extends BaseBean> void setFiles(List<E> infos) {
        if (handler != null) {
            handler.index.clearFile();
            for (E info : infos) {
                handler.index.addFile(info.getPath(), info.getName());
            }
        }
    }

    /**
     * Works like setFiles with a single entry, so any earlier files are dropped.
     */
    public <E extends BaseBean> void setFile(E info) {
        if (handler != null) {
            handler.index.clearFile();
            handler.index.addFile(info.getPath(), info.getName());
        }
    }

    public void clearFiles() {
        if (handler != null) {
            handler.index.clearFile();
        }
    }
}
