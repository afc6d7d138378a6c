/*
 * Runs a screen for typing text toward the connected remote. onCreate binds views, registers an
 * InputProcessor with the shared SocketClient module, and attaches a text watcher and a key
 * listener to editInput, each given this activity. onDestroy unregisters the processor by setting
 * it to null, so the registration lasts exactly as long as the activity.
 */
package cn.synenia.jkf.controller;

import cn.synenia.jkf.R;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.synenia.jkf.widget.RemoteEditText;

import app.core.net.socket.EventMarker;
import app.core.net.socket.SocketClient;
import screen.common.common.util.NetworkUtils;
import app.core.core.controller.RemoteBackspaceKeyListener;
import app.core.core.controller.RemoteTextWatcher;

/**
 * Text entry screen. Edits and key presses in editInput are handed to RemoteTextWatcher and
 * RemoteBackspaceKeyListener.
 */
public class RemoteInputActivity extends AppCompatActivity {
  public final static int DEFAULT_VALUE = 0;
  @BindView(R.id.edit_input)
  public RemoteEditText editInput;
  /**
   * Built together with the instance, so the processor registered in onCreate always wraps this
   * same activity.
   */
  public EventMarker remoteInputProcessor = new InputProcessor(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_remote_input);
    // Binding must come before editInput is used below, since the field stays null until
    // ButterKnife fills it.
    ButterKnife.bind(this);
    SocketClient.getInstance().module.setRemoteInputProcessor(remoteInputProcessor);
    NetworkUtils.setStatusBarColorLight(this, R.color.light_bar_color);
    editInput.addTextChangedListener(new RemoteTextWatcher(this));
    editInput.setOnKeyListener(new RemoteBackspaceKeyListener(this));
  }


  @Override
  public void onDestroy() {
    // Clearing before super.onDestroy ends the module's hold on this activity's processor while
    // the activity is still intact.
    SocketClient.getInstance().module.setRemoteInputProcessor(null);
    super.onDestroy();
  }


  @OnClick(R.id.image_exit)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.image_exit:
        finish();
        break;
    }
  }

  /**
   * The processor the socket module holds while this screen is open; it finishes this$0 when the
   * connection ends.
   */
  public static class InputProcessor implements EventMarker {
    public final RemoteInputActivity this$0;

    public InputProcessor(RemoteInputActivity activity) {
      this$0 = activity;
    }
  }
}
