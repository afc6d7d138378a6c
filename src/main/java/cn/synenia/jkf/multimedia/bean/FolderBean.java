/*
 * Groups entries of one BaseBean subtype under a folder directory and a display name. Equality
 * depends only on dir, so two folders with the same dir but different names or lists compare
 * equal.
 */
package cn.synenia.jkf.multimedia.bean;

import androidx.annotation.Nullable;

import java.util.List;

public class FolderBean<E extends BaseBean> {
    private String dir;
    private String name;
    private List<E> resourceList;

    public FolderBean(String dir, String name) {
        this.dir = dir;
        this.name = name;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof FolderBean) {
            // This side's dir must be non-null; the raw cast lets folders of any element type
            // compare with one another.
            return dir.equals(((FolderBean) obj).dir);
        }
        return false;
    }

    public FolderBean(String dir, String name, List<E> resourceList) {
        this.dir = dir;
        this.name = name;
        this.resourceList = resourceList;
    }

    public String getDir() {
        return dir;
    }

    public String getFirstResourcePath() {
        // A null or empty list yields null, so a folder with no entries has no first path.
        if (resourceList != null && !resourceList.isEmpty()) {
            return resourceList.get(0).getPath();
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public int getResourceCount() {
        // A folder built without a list counts as zero entries.
        if (resourceList != null) {
            return resourceList.size();
        } else {
            return 0;
        }
    }

    public List<E> getResourceList() {
        return resourceList;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourceList(List<E> resourceList) {
        this.resourceList = resourceList;
    }
}
