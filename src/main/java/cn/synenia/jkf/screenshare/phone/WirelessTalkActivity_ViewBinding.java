/*
 * Binds views of a WirelessTalkActivity's layout into its fields and wires their events back to
 * it: six clickable views go to onViewClicked and two checkable views go to onCheckedChanged. Some
 * lookups only check that a view exists with the expected type, while others also store the view
 * on the activity. Each view that receives a listener is also held in this binding so that unbind
 * can detach it. unbind nulls the activity's fields, removes every listener and drops the
 * binding's own references; calling it twice throws IllegalStateException.
 */
package cn.synenia.jkf.screenshare.phone;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;

public class WirelessTalkActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and whose handlers receive events; unbind nulls it, and
   * later calls detect that to fail fast.
   */
  public WirelessTalkActivity target;

  /**
   * These references exist only so unbind can reach each view that has a listener, including views
   * that have no activity field.
   */
  public View imageExitView;

  public View btnCameraView;

  public View btnPhotoView;

  public View checkCameraView;

  public View btnSwitchView;

  public View ibPhotoCloseView;

  public View checkCameraContainerView;

  public View checkListenerView;

  @UiThread
  public WirelessTalkActivity_ViewBinding(final WirelessTalkActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these lookups throw, with the quoted field name in
    // the message.
    target.textureCamera = Utils.findRequiredViewAsType(source, R.id.textureCamera, "field 'textureCamera'", TextureView.class);
    view = Utils.findRequiredView(source, R.id.image_exit, "field 'imageExit' and method 'onViewClicked'");
    target.imageExit = Utils.castView(view, R.id.image_exit, "field 'imageExit'", ImageButton.class);
    imageExitView = view;
    // Click listeners of this type drop rapid repeat clicks before forwarding them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btnCamera' and method 'onViewClicked'");
    target.btnCamera = Utils.castView(view, R.id.btn_camera, "field 'btnCamera'", Button.class);
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnTalk is stored as a plain View with no type check and no listener, so any view type under
    // that id is accepted.
    target.btnTalk = Utils.findRequiredView(source, R.id.btn_talk, "field 'btnTalk'");
    // Looked up only to verify the view exists and has the right type; not kept on the target.
    Utils.findRequiredViewAsType(source, R.id.image_camera_close, "field 'imageCameraClose'", ImageView.class);
    target.clCameraToolbar = Utils.findRequiredViewAsType(source, R.id.cl_camera_toolbar, "field 'clCameraToolbar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_photo, "field 'btnPhoto' and method 'onViewClicked'");
    // The cast result is discarded, so this line only enforces that btn_photo is an ImageButton;
    // the activity gets the click but no field.
    Utils.castView(view, R.id.btn_photo, "field 'btnPhoto'", ImageButton.class);
    btnPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_camera, "field 'checkCamera' and method 'onCheckedChanged'");
    target.checkCamera = Utils.castView(view, R.id.check_camera, "field 'checkCamera'", CheckBox.class);
    checkCameraView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onViewClicked'");
    // As with btn_photo, the cast only validates the type; no field is assigned.
    Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", ImageButton.class);
    btnSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_photo_close, "field 'ibPhotoClose' and method 'onViewClicked'");
    target.ibPhotoClose = Utils.castView(view, R.id.ib_photo_close, "field 'ibPhotoClose'", ImageButton.class);
    ibPhotoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Clicks on this container go to onViewClicked, while checkCamera's state changes go to
    // onCheckedChanged, so the activity sees the two kinds of event through different handlers.
    view = Utils.findRequiredView(source, R.id.check_camera_container, "field 'checkCameraContainer' and method 'onViewClicked'");
    target.checkCameraContainer = Utils.castView(view, R.id.check_camera_container, "field 'checkCameraContainer'", RelativeLayout.class);
    checkCameraContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No type is checked here, so the cast to CompoundButton below throws ClassCastException if
    // the layout puts another kind of view under this id.
    view = Utils.findRequiredView(source, R.id.check_listener, "method 'onCheckedChanged'");
    checkListenerView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WirelessTalkActivity target = this.target;
    // A second unbind lands here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields the constructor assigned are cleared; btnPhoto, btnSwitch, imageCameraClose and
    // check_listener were never stored on the activity.
    target.textureCamera = null;
    target.imageExit = null;
    target.btnCamera = null;
    target.btnTalk = null;
    target.clCameraToolbar = null;
    target.checkCamera = null;
    target.ivPhoto = null;
    target.ibPhotoClose = null;
    target.checkCameraContainer = null;

    imageExitView.setOnClickListener(null);
    imageExitView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    btnPhotoView.setOnClickListener(null);
    btnPhotoView = null;
    ((CompoundButton) checkCameraView).setOnCheckedChangeListener(null);
    checkCameraView = null;
    btnSwitchView.setOnClickListener(null);
    btnSwitchView = null;
    ibPhotoCloseView.setOnClickListener(null);
    ibPhotoCloseView = null;
    checkCameraContainerView.setOnClickListener(null);
    checkCameraContainerView = null;
    ((CompoundButton) checkListenerView).setOnCheckedChangeListener(null);
    checkListenerView = null;
  }
}
