/*
 * Binds one folder row for PhotoFolderDialog's adapter. The constructor copies the folder name
 * text view and the selection and preview image views from the row view into the holder's fields.
 * unbind nulls the same three fields.
 */
package cn.synenia.jkf.multimedia.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.synenia.jkf.multimedia.R;

public class PhotoFolderDialog$PhotoFolderAdapter$PhotoFolderViewHolder_ViewBinding implements Unbinder {
    public PhotoFolderDialog.PhotoFolderAdapter.PhotoFolderViewHolder target;

    @UiThread
    public PhotoFolderDialog$PhotoFolderAdapter$PhotoFolderViewHolder_ViewBinding(PhotoFolderDialog.PhotoFolderAdapter.PhotoFolderViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or belongs to a view of
        // another type, so a bad layout fails when the holder is created.
        target.textFolderName = Utils.findRequiredViewAsType(source, R.id.text_folder_name, "field 'textFolderName'", TextView.class);
        target.imageSelect = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'imageSelect'", ImageView.class);
        target.imageFolder = Utils.findRequiredViewAsType(source, R.id.image_folder, "field 'imageFolder'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoFolderDialog.PhotoFolderAdapter.PhotoFolderViewHolder target = this.target;
        // unbind works only once: the first call clears target, and any later call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textFolderName = null;
        target.imageSelect = null;
        target.imageFolder = null;
    }
}
