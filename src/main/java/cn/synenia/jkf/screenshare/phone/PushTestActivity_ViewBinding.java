/*
 * Connects the views of an inflated layout to a PushTestActivity and turns clicks on them into
 * calls on that activity. Most buttons call a handler method on the target. The HTTP test button
 * instead starts an HTTP file server once and shares the files found in the "wallpaper" folder of
 * external storage. Each clickable view is kept in a field so that unbind can remove its listener.
 * Call unbind once only, after the binding is no longer needed.
 */
package cn.synenia.jkf.screenshare.phone;

import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.io.File;
import java.io.IOException;

import app.share.client.AdSdk.FileShareHandler;
import screen.share.app.common.http.HttpFileServer;

public class PushTestActivity_ViewBinding implements Unbinder {
  public PushTestActivity target;

  /**
   * Each clickable view is stored here only so that unbind can set its listener to null and drop
   * the reference.
   */
  public View startButton;

  public View stopButton;

  public View mouseMoveButton;

  public View vertResButton;

  public View hOrzResButton;

  public View recordTestButton;

  public View httpdTestButton;

  public View fileShareButton;

  @UiThread
  public PushTestActivity_ViewBinding(PushTestActivity target, View source) {
    // unbind treats a null target as the sign that the bindings are already cleared, so the target
    // must be set here before anything else.
    this.target = target;

    // A required lookup fails at once if the id is missing from source, so a layout without this
    // view breaks construction rather than a later click.
    target.etIp = Utils.findRequiredViewAsType(source, R.id.et_ip, "field 'etIp'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onButtonStart'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    startButton = view;
    // The debounced listener keeps a fast double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onButtonStop'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", Button.class);
    stopButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonStop();
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    // This button is bound only for its click, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.btn_mouse_move, "method 'onButtonMouseMove'");
    mouseMoveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonMouseMove();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vert_res, "method 'onButtonVertRes'");
    vertResButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonVertRes();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_h_orz_res, "method 'onButtonHOrzRes'");
    hOrzResButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonHOrzRes();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_test, "method 'onButtonRecordTest'");
    recordTestButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonRecordTest();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_httpd_test, "method 'oNButtonHttpdTest'");
    httpdTestButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Because of the null check, only the first click creates the server. Later clicks do
        // nothing, and the button is disabled anyway.
        if (target.httpServer==null) {
          try {
            // The server always binds port 8881. The FileShareHandler built on it holds the file
            // index.
            target.httpServer = new HttpFileServer(8881);
            target.urlProvider = new FileShareHandler(target.httpServer);
            FileShareHandler.debuggable=false;
            File dir = new File(Environment.getExternalStorageDirectory(),"wallpaper");
            String path = dir.getAbsolutePath();
            // File.list returns null when the folder is missing or unreadable, so the null guard
            // leaves the index empty instead of crashing.
            String[] names = dir.list();
            if (names != null) {
              for (String name : names) {
                // Each entry is added under its bare name, mapped to its full path. For example,
                // name "a.jpg" maps to "<external storage>/wallpaper/a.jpg". Subfolder names are
                // listed and added too.
                target.urlProvider.index.addFile(new File(path, name).getPath(), name);
              }
            }
          } catch (IOException e) {
            // The IOException is only printed. The server field can stay null or be set, depending
            // on which step threw.
            e.printStackTrace();
          }
          // The button is disabled even when the try block failed, so a failed start cannot be
          // retried from here.
          v.setEnabled(false);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_file_server, "method 'onButtonFileShare'");
    fileShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonFileShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushTestActivity target = this.target;
    // A second call to unbind throws here instead of clearing the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the only view fields written on the target, so nulling them stops the activity
    // from holding on to the views.
    target.etIp = null;
    target.btnStart = null;
    target.btnStop = null;
    target.tvTimer = null;

    startButton.setOnClickListener(null);
    startButton = null;
    stopButton.setOnClickListener(null);
    stopButton = null;
    mouseMoveButton.setOnClickListener(null);
    mouseMoveButton = null;
    vertResButton.setOnClickListener(null);
    vertResButton = null;
    hOrzResButton.setOnClickListener(null);
    hOrzResButton = null;
    recordTestButton.setOnClickListener(null);
    recordTestButton = null;
    httpdTestButton.setOnClickListener(null);
    httpdTestButton = null;
    fileShareButton.setOnClickListener(null);
    fileShareButton = null;
  }
}
