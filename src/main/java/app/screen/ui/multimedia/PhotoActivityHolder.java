/*
 * Keeps one fixed reference to a photo activity; it has no behaviour of its own.
 */
package app.screen.ui.multimedia;

import cn.synenia.jkf.multimedia.PhotoActivity;

public final class PhotoActivityHolder {
    public final PhotoActivity activity;

    public PhotoActivityHolder(PhotoActivity activity) {
        this.activity = activity;
    }
}
