/*
 * Fills the four view fields of an audio list row holder from its row view, and clears them again
 * on unbind. The constructor looks up each view by id under the source view and casts it to the
 * field's widget type. Unbind drops the stored holder first, so a second call is refused.
 */
package cn.synenia.jkf.multimedia.adapter;

import cn.synenia.jkf.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AudioListAdapter$AudioListViewHolder_ViewBinding implements Unbinder {
  public AudioListAdapter.AudioListViewHolder target;

  @UiThread
  public AudioListAdapter$AudioListViewHolder_ViewBinding(
      AudioListAdapter.AudioListViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or holds another widget type; the
    // quoted field name is used in that error.
    target.textLetter = Utils.findRequiredViewAsType(source, R.id.text_letter, "field 'textLetter'", TextView.class);
    target.btnScreen = Utils.findRequiredViewAsType(source, R.id.btn_screen, "field 'btnScreen'", Button.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textDuration = Utils.findRequiredViewAsType(source, R.id.text_duration, "field 'textDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListAdapter.AudioListViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLetter = null;
    target.btnScreen = null;
    target.textName = null;
    target.textDuration = null;
  }
}
