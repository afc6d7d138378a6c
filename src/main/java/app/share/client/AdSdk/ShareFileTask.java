/*
 * Builds a file-play message from the file's id, name and type, the owner handler's base URL and
 * that handler's index version, turns it into JSON and sends it as message 8449 through the
 * SocketClient singleton. Before sending, it sets the static FileShareHandler.debuggable flag,
 * which the logs call "isEncrypt". The flag is true only when AES is enabled in settings and the
 * file type is 3004. All inputs are fixed at construction, and each run builds and sends a new
 * message.
 */
package app.share.client.AdSdk;

import AdSdk.log.core.AdLog;
import android.content.Context;

import cn.synenia.jkf.fileshare.FilePlayMessageContent;

import app.core.net.socket.SocketClient;
import cn.synenia.jkf.utils.JsonHelper;
import app.screen.Placeholder.module.settings.SettingsManager;

public final class ShareFileTask implements Runnable {
    public final FileShareManager owner;

    public final int fileId;
    public final String fileName;
    public final Context context;
    public final int fileType;

    @Override
    public final void run() {
        FileShareManager fileShareManager = owner;
        int fileId = this.fileId;
        String fileName = this.fileName;
        Context context = this.context;
        int fileType = this.fileType;
        FilePlayMessageContent filePlayMessage = new FilePlayMessageContent();
        filePlayMessage.setFileId(fileId);
        filePlayMessage.setFileName(fileName);
        String url = fileShareManager.handler.getBaseUrl(context);
        filePlayMessage.setUrl(url);
        filePlayMessage.setFileType(fileType);
        // The version is read when the task runs, not when it is created, so it reflects the index
        // at send time.
        filePlayMessage.setIndexVersion(fileShareManager.handler.index.getVersion());
        AdLog.tag("xzc")
                .d("shareFile: MSG_START_PLAYFILE" + fileName);
        String jsonString = JsonHelper.toJson(filePlayMessage);
        // The flag is static, so every task overwrites the value left by the previous one. With
        // AES on, file type 3004 gives true and any other type gives false.
        FileShareHandler.debuggable = SettingsManager.getInstance(context)
                .isAesEnabled() && fileType == 3004;
        AdLog.tag("xzc").d(
                new StringBuilder("isEncrypt: ")
                        .append(FileShareHandler.debuggable)
                        .append(", AesEnabled: ")
                        .append(SettingsManager.getInstance(context).isAesEnabled())
                        .append(" ,fileType: ")
                        .append(fileType)
                        .toString()
        );
        // The JSON is built before the flag is set, so the flag is not part of the payload.
        SocketClient.getInstance()
                .sendString(8449, jsonString);
    }

    public ShareFileTask(FileShareManager owner, int fileId, String fileName, Context context, int fileType) {
        this.owner = owner;
        this.fileId = fileId;
        this.fileName = fileName;
        this.context = context;
        this.fileType = fileType;
    }
}
