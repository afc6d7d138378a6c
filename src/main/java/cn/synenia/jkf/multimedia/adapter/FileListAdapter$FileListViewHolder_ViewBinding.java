/*
 * Fills the four view fields of a file list row holder from its row view, and clears them again on
 * unbind. The constructor finds each view by id under the source view and casts it to the field's
 * widget type. Unbind drops the stored holder first, so a second call is refused.
 */
package cn.synenia.jkf.multimedia.adapter;

import cn.synenia.jkf.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FileListAdapter$FileListViewHolder_ViewBinding implements Unbinder {
  public FileListAdapter.FileListViewHolder target;

  @UiThread
  public FileListAdapter$FileListViewHolder_ViewBinding(
      FileListAdapter.FileListViewHolder target, View source) {
    this.target = target;

    // A missing id or a mismatched widget type fails here, naming the field in the error.
    target.imageFile = Utils.findRequiredViewAsType(source, R.id.image_file, "field 'imageFile'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textSize = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'textSize'", TextView.class);
    target.btnScreen = Utils.findRequiredViewAsType(source, R.id.btn_screen, "field 'btnScreen'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileListAdapter.FileListViewHolder target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageFile = null;
    target.textName = null;
    target.textSize = null;
    target.btnScreen = null;
  }
}
