/*
 * Binds FileActivity's title text, file list and empty-state image and text from a source view,
 * and makes the back button finish the activity through a debouncing click listener. The
 * constructor fills the fields. unbind clears them and detaches the listener. A second unbind
 * throws because target is already null.
 */
package cn.synenia.jkf.multimedia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FileActivity_ViewBinding implements Unbinder {
  public FileActivity target;

  /**
   * Kept only so unbind can remove the click listener it set on the back button.
   */
  public View backView;

  @UiThread
  public FileActivity_ViewBinding(final FileActivity target, View source) {
    this.target = target;

    View view;
    target.textFileTitle = Utils.findRequiredViewAsType(source, R.id.text_file_title, "field 'textFileTitle'", TextView.class);
    target.rvFileList = Utils.findRequiredViewAsType(source, R.id.rv_file_list, "field 'rvFileList'", RecyclerView.class);
    target.imageNoFile = Utils.findRequiredViewAsType(source, R.id.image_no_file, "field 'imageNoFile'", ImageView.class);
    target.textNoFile = Utils.findRequiredViewAsType(source, R.id.text_no_file, "field 'textNoFile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target first makes a repeated unbind fail fast instead of clearing
    // fields twice.
    FileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFileTitle = null;
    target.rvFileList = null;
    target.imageNoFile = null;
    target.textNoFile = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
