/*
 * Describes one shared file for JSON exchange with Gson: id, name, size and type are exposed
 * fields, while the local path is not. Both constructors pick the type from the name's extension
 * through FileType.get, and the path later backs getFile and getInputStream.
 */
package cn.synenia.jkf.fileshare;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class FileInfo {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("size")
    private long size;
    @Expose
    @SerializedName("type")
    private FileType fileType = FileType.Unknow;
    private String path;

    /**
     * The name is kept exactly as given, and the type comes from the text after its last dot. For
     * example, "dir/a.JPG" gives "JPG" and so Jpg, while "v1.2/file" gives "2/file" and so Unknow.
     */
    public FileInfo(int id, String filePath, String relativePath) {
        this.id = id;
        this.path = filePath;
        this.name = relativePath;
        int pos = relativePath.lastIndexOf('.');
        if (pos >= 0) {
            fileType = FileType.get(relativePath.substring(pos + 1));
        }
    }

    public FileInfo(int id, String fullFilePath) {
        // An empty or null path returns at once, leaving id 0, name and path null and the type
        // Unknow.
        if (TextUtils.isEmpty(fullFilePath))
            return;
        this.id = id;
        // Splits at the last slash: "a/b/c.png" gives name "c.png"; the path stays the whole
        // "a/b/c.png".
        int pos = fullFilePath.lastIndexOf('/');
        if (pos < 0) {
            path = fullFilePath;
            name = fullFilePath;
        } else {
            path = fullFilePath;
            name = fullFilePath.substring(pos + 1);
        }
        // The extension is searched in the name only, so dots in directory names cannot affect the
        // type.
        pos = name.lastIndexOf('.');
        if (pos >= 0) {
            fileType = FileType.get(name.substring(pos + 1));
        }
    }

    public File getFile() {
        return new File(path);
    }

    public int getId() {
        return id;
    }

    /**
     * Returns null when the file is missing or cannot be opened. The caller owns any stream
     * returned and must close it.
     */
    public FileInputStream getInputStream() {
        FileInputStream fis = null;
        File file = new File(path);
        if (file.exists()) {
            try {
                fis = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return fis;
    }

    public String getMIME() {
        // Unknow maps to "application/octet-stream".
        return this.fileType.MIME();
    }

    public String getName() {
        return name;
    }
}
