/*
 * Binds MainActivity's views from a root View into the activity's fields and routes taps on
 * eighteen views to the single method target.onViewClicked, which has to tell them apart by the
 * view it receives. The constructor looks up each view by id and checks its type before storing
 * it. It keeps its own reference to every clickable view so that unbind can later detach each
 * listener. The constructor must run on the UI thread. unbind may be called only once; after it,
 * the activity's bound fields are null and no bound view calls back into the activity.
 */
package cn.synenia.jkf.screenshare.phone;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.synenia.jkf.widget.HomeItemButton;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, where it is set to null and also serves as the marker
   * that bindings were cleared.
   */
  public MainActivity target;

  /**
   * Each view* field keeps one clickable view, including ones the activity has no field for, so
   * unbind can remove its listener without another lookup.
   */
  public View viewClScreen;

  public View viewPauseScreen;

  public View viewStopScreen;

  public View viewHomeVideo;

  public View viewHomePhoto;

  public View viewHomeFile;

  public View viewHomeFile1;

  public View viewHomeTvScreen;

  public View viewHomeTalk;

  public View viewHomePhotograph;

  public View viewHomeController;

  public View viewHomeApp;

  public View viewImageMainSetting;

  public View viewView2;

  public View viewView1;

  public View viewButtonNo;

  public View viewHomeAlarm;

  public View viewClAlarm;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an IllegalStateException if the id is missing from the layout or the
    // view has the wrong type; the quoted text names the field in that message.
    target.textDeviceInfo = Utils.findRequiredViewAsType(source, R.id.text_device_info, "field 'textDeviceInfo'", TextView.class);
    target.textDeviceName = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'textDeviceName'", TextView.class);
    target.textNetName = Utils.findRequiredViewAsType(source, R.id.textNetName, "field 'textNetName'", TextView.class);
    target.imageDeviceDisconnect = Utils.findRequiredViewAsType(source, R.id.image_device_disconnect, "field 'imageDeviceDisconnect'", ImageView.class);
    // clScreen is declared as a plain View on the activity, so no cast is needed; the same
    // reference goes to viewClScreen for listener removal.
    view = Utils.findRequiredView(source, R.id.clScreen, "field 'clScreen' and method 'onViewClicked'");
    target.clScreen = view;
    viewClScreen = view;
    // ButterKnife's debouncing listener ignores taps that come in before it re-enables clicks on
    // the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textScreen = Utils.findRequiredViewAsType(source, R.id.text_screen, "field 'textScreen'", TextView.class);
    target.imageScreen = Utils.findRequiredViewAsType(source, R.id.image_screen, "field 'imageScreen'", ImageView.class);
    // An optional lookup yields null when the layout has no such id, so code using
    // expressContainer must handle null; required lookups never yield null.
    target.expressContainer = Utils.findOptionalViewAsType(source, R.id.express_container, "field 'expressContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.pauseScreen, "field 'pauseScreen' and method 'onViewClicked'");
    // The cast only checks that pauseScreen is a ConstraintLayout and throws otherwise; its result
    // is not assigned to the activity, so only viewPauseScreen refers to it.
    Utils.castView(view, R.id.pauseScreen, "field 'pauseScreen'", ConstraintLayout.class);
    viewPauseScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stopScreen, "field 'stopScreen' and method 'onViewClicked'");
    Utils.castView(view, R.id.stopScreen, "field 'stopScreen'", ConstraintLayout.class);
    viewStopScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPauseScreen = Utils.findRequiredViewAsType(source, R.id.iv_pause_screen, "field 'ivPauseScreen'", ImageView.class);
    target.tvPauseScreen = Utils.findRequiredViewAsType(source, R.id.tv_pause_screen, "field 'tvPauseScreen'", TextView.class);
    // clScreenNext is stored for the activity but gets no click listener, so unbind only has to
    // null it.
    target.clScreenNext = Utils.findRequiredViewAsType(source, R.id.clScreenNext, "field 'clScreenNext'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.Home_video, "field 'HomeVideo' and method 'onViewClicked'");
    // Home_video must be a HomeItemButton; any other view class makes castView throw, naming field
    // 'HomeVideo'.
    target.HomeVideo = Utils.castView(view, R.id.Home_video, "field 'HomeVideo'", HomeItemButton.class);
    viewHomeVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Home_photo, "field 'HomePhoto' and method 'onViewClicked'");
    target.HomePhoto = Utils.castView(view, R.id.Home_photo, "field 'HomePhoto'", HomeItemButton.class);
    viewHomePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Home_file, "field 'HomeFile' and method 'onViewClicked'");
    target.HomeFile = Utils.castView(view, R.id.Home_file, "field 'HomeFile'", HomeItemButton.class);
    viewHomeFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Home_file1, "field 'HomeFile1' and method 'onViewClicked'");
    // Unlike the HomeItemButton entries around it, Home_file1 must be a ConstraintLayout.
    target.HomeFile1 = Utils.castView(view, R.id.Home_file1, "field 'HomeFile1'", ConstraintLayout.class);
    viewHomeFile1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Home_tv_screen, "field 'HomeTvScreen' and method 'onViewClicked'");
    target.HomeTvScreen = Utils.castView(view, R.id.Home_tv_screen, "field 'HomeTvScreen'", HomeItemButton.class);
    viewHomeTvScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Home_talk, "field 'HomeTalk' and method 'onViewClicked'");
    target.HomeTalk = Utils.castView(view, R.id.Home_talk, "field 'HomeTalk'", HomeItemButton.class);
    viewHomeTalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Home_photograph, "field 'HomePhotograph' and method 'onViewClicked'");
    target.HomePhotograph = Utils.castView(view, R.id.Home_photograph, "field 'HomePhotograph'", HomeItemButton.class);
    viewHomePhotograph = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Home_controller, "field 'HomeController' and method 'onViewClicked'");
    target.HomeController = Utils.castView(view, R.id.Home_controller, "field 'HomeController'", ConstraintLayout.class);
    viewHomeController = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views are only stored, with no listener, unlike the Home_ entries above.
    target.TvController = Utils.findRequiredViewAsType(source, R.id.tv_controller, "field 'TvController'", TextView.class);
    target.clHomeMultimedia = Utils.findRequiredViewAsType(source, R.id.cl_home_multimedia, "field 'clHomeMultimedia'", ConstraintLayout.class);
    // From here on, the views are bound only for clicks, so the activity gets no field for them;
    // the quoted text mentions only the method.
    view = Utils.findRequiredView(source, R.id.Home_App, "method 'onViewClicked'");
    viewHomeApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageMainSetting, "method 'onViewClicked'");
    viewImageMainSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_2, "method 'onViewClicked'");
    viewView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_1, "method 'onViewClicked'");
    viewView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_no, "method 'onViewClicked'");
    viewButtonNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Home_Alarm, "method 'onViewClicked'");
    viewHomeAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_alarm, "method 'onViewClicked'");
    viewClAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the activity's fields and the
   * listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws, which makes a double unbind visible
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbind; expressContainer is
    // set to null even if its lookup found nothing.
    target.textDeviceInfo = null;
    target.textDeviceName = null;
    target.textNetName = null;
    target.imageDeviceDisconnect = null;
    target.clScreen = null;
    target.textScreen = null;
    target.imageScreen = null;
    target.expressContainer = null;
    target.ivPauseScreen = null;
    target.tvPauseScreen = null;
    target.clScreenNext = null;
    target.HomeVideo = null;
    target.HomePhoto = null;
    target.HomeFile = null;
    target.HomeFile1 = null;
    target.HomeTvScreen = null;
    target.HomeTalk = null;
    target.HomePhotograph = null;
    target.HomeController = null;
    target.TvController = null;
    target.clHomeMultimedia = null;

    // Each listener is removed before its reference is dropped, because the listener holds the
    // activity. These fields are non-null here, since every one was filled by a required lookup in
    // the constructor.
    viewClScreen.setOnClickListener(null);
    viewClScreen = null;
    viewPauseScreen.setOnClickListener(null);
    viewPauseScreen = null;
    viewStopScreen.setOnClickListener(null);
    viewStopScreen = null;
    viewHomeVideo.setOnClickListener(null);
    viewHomeVideo = null;
    viewHomePhoto.setOnClickListener(null);
    viewHomePhoto = null;
    viewHomeFile.setOnClickListener(null);
    viewHomeFile = null;
    viewHomeFile1.setOnClickListener(null);
    viewHomeFile1 = null;
    viewHomeTvScreen.setOnClickListener(null);
    viewHomeTvScreen = null;
    viewHomeTalk.setOnClickListener(null);
    viewHomeTalk = null;
    viewHomePhotograph.setOnClickListener(null);
    viewHomePhotograph = null;
    viewHomeController.setOnClickListener(null);
    viewHomeController = null;
    viewHomeApp.setOnClickListener(null);
    viewHomeApp = null;
    viewImageMainSetting.setOnClickListener(null);
    viewImageMainSetting = null;
    viewView2.setOnClickListener(null);
    viewView2 = null;
    viewView1.setOnClickListener(null);
    viewView1 = null;
    viewButtonNo.setOnClickListener(null);
    viewButtonNo = null;
    viewHomeAlarm.setOnClickListener(null);
    viewHomeAlarm = null;
    viewClAlarm.setOnClickListener(null);
    viewClAlarm = null;
  }
}
