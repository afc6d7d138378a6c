/*
 * Holds the list of shared files with a base URL and a version number, serialized by Gson. Each
 * add or clear bumps the version, and ids double as list positions for getFile.
 */
package cn.synenia.jkf.fileshare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FileShareIndex {
    @Expose
    @SerializedName("version")
    private int filesListVersion;
    @Expose
    @SerializedName("url")
    private String supportUrl;
    @Expose
    @SerializedName("files")
    private List<FileInfo> fileList;

    public FileShareIndex() {
        this.fileList = new ArrayList<FileInfo>(100);
    }

    /**
     * @param filePath 文件路径
     * @param relPath  文件名称
     */
    public void addFile(String filePath, String relPath) {
        // The id is the current size, so the third file added gets id 2. Ids stay equal to
        // positions because files are only appended or cleared all at once.
        FileInfo finfo = new FileInfo(fileList.size(), filePath, relPath);
        fileList.add(finfo);
        filesListVersion++;
    }

    public void clearFile() {
        // Clearing an already empty list leaves the version unchanged.
        if (fileList.size() != 0) {
            fileList.clear();
            filesListVersion++;
        }
    }

    public FileInfo getFile(int id) {
        // Any id outside 0..size-1 yields null.
        return id >= 0 && id < fileList.size() ? fileList.get(id) : null;
    }

    /**
     * @return 获取文件列表
     */
    public List<FileInfo> getFileList() {
        // The live list is returned, so changes made through it do not bump the version.
        return fileList;
    }

    public String getSupportUrl() {
        return supportUrl;
    }

    public int getVersion() {
        return filesListVersion;
    }

    public void setUrl(String url) {
        supportUrl = url;
    }
}
