package cn.synenia.jkf.fileshare;

/**
 * The JSON of a file-play message (Gson): which file the peer offers, and the URL to fetch it
 * from.
 */
public class FilePlayMessageContent {
    public int fileId;
    public String fileName;
    public String url;
    public int fileType;
    public int indexVersion;

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setIndexVersion(int indexVersion) {
        this.indexVersion = indexVersion;
    }
}
