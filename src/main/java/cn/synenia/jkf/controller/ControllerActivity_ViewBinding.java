/*
 * Wires ControllerActivity's layout into its fields and click handler. The constructor looks up
 * each view in source and stores the typed ones on target. It routes eight clickable views to
 * target.onViewClicked through debouncing listeners and keeps those eight views in its own fields.
 * unbind reverses this by nulling the target's fields and detaching every listener. unbind must
 * run at most once after the constructor, because a second call finds target already null and
 * throws.
 */
package cn.synenia.jkf.controller;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import cn.synenia.jkf.R;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ControllerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  public ControllerActivity target;

  public View soundButtonView;

  public View btnSendView;

  public View backView;

  public View notSupportView;

  public View noWifiView;

  public View keyboardView;

  public View homeView;

  public View recentView;

  @UiThread
  public ControllerActivity_ViewBinding(final ControllerActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if source lacks the id. The AsType variants also throw if the
    // view has another class. The quoted text names the field in that error message.
    target.controllerViewPager = Utils.findRequiredViewAsType(source, R.id.vp_controller, "field 'controllerViewPager'", ViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radioGroup'", RadioGroup.class);
    target.volumeProgress = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'volumeProgress'", SeekBar.class);
    target.mouseSensitivity = Utils.findRequiredViewAsType(source, R.id.mouse_sensitivity, "field 'mouseSensitivity'", SeekBar.class);
    // The view is only checked for presence and type, not stored
    Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
    target.mouseSensitivityView = Utils.findRequiredView(source, R.id.ll_mouse_sensitivity, "field 'mouseSensitivityView'");
    // The sound button is cast only to check that it is an ImageButton. It is never stored on
    // target, only kept in soundButtonView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.key_sound, "field 'soundButton' and method 'onViewClicked'");
    Utils.castView(view, R.id.key_sound, "field 'soundButton'", ImageButton.class);
    soundButtonView = view;
    // Every listener forwards to the same target.onViewClicked, which must tell the views apart by
    // id. DebouncingOnClickListener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inputBar = Utils.findRequiredView(source, R.id.input_bar, "field 'inputBar'");
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    // btnSend is both a target field and a click source, so it is held twice: on target and in
    // btnSendView.
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views are bound for clicks only. Their fields in this class exist just so
    // unbind can reach them again.
    view = Utils.findRequiredView(source, R.id.image_exit, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volume_down, "method 'onViewClicked'");
    notSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volume_up, "method 'onViewClicked'");
    noWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_back, "method 'onViewClicked'");
    keyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_home, "method 'onViewClicked'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_keyboard, "method 'onViewClicked'");
    recentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the rest of the method can still clear
    // the activity's fields.
    ControllerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controllerViewPager = null;
    target.radioGroup = null;
    target.volumeProgress = null;
    target.mouseSensitivity = null;
    target.editInput = null;
    target.mouseSensitivityView = null;
    target.inputBar = null;
    target.btnSend = null;

    // Detaching each listener drops the anonymous class's reference to target. Views that outlive
    // the activity then no longer keep it reachable.
    soundButtonView.setOnClickListener(null);
    soundButtonView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    backView.setOnClickListener(null);
    backView = null;
    notSupportView.setOnClickListener(null);
    notSupportView = null;
    noWifiView.setOnClickListener(null);
    noWifiView = null;
    keyboardView.setOnClickListener(null);
    keyboardView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    recentView.setOnClickListener(null);
    recentView = null;
  }
}
