/*
 * Runs the remote-controller screen. At creation it picks the portrait or landscape layout, binds
 * the views and registers a listener with the shared socket client. Key presses, volume changes,
 * typed text and an initial size pair are handed to a shared thread pool instead of being sent on
 * the UI thread. A radio group and a view pager are kept in step: checking a button selects a page
 * and resizes the pager, and a swipe checks the matching button. An input bar for typing is opened
 * by the keyboard key and closed by a touch outside it, while onDestroy removes the listener that
 * onCreate registered.
 */
package cn.synenia.jkf.controller;

import AdSdk.log.core.AdLog;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import cn.synenia.jkf.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.synenia.jkf.controller.adapter.ControllerPagerAdapter;
import cn.synenia.jkf.controller.apk.AppInfo;

import java.util.List;

import app.core.net.socket.SocketClient;
import app.core.net.socket.Options;
import screen.common.common.util.ThreadPoolManager;
import app.screen.Placeholder.module.settings.SettingsManager;
import app.core.core.controller.ShowKeyboardTask;
import app.core.core.controller.SendTextTask;
import app.core.core.controller.SendValueTask;
import app.core.core.controller.PrimaryButtonListener;
import app.core.core.controller.SendIntPairTask;
import app.core.core.controller.BackspaceKeyListener;
import app.core.core.controller.SecondaryButtonListener;
import app.core.core.controller.BackPressedCallback;
import app.core.core.controller.CommonUtils;
import app.core.core.controller.ActivityCommandSender;
import app.core.core.controller.InsetsListener;

public class ControllerActivity extends AppCompatActivity
        implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, SeekBar.OnSeekBarChangeListener {
    /**
     * The flag is static, so every instance shares it. onCreate sets it again on each creation,
     * and all the landscape-only views below depend on it.
     */
    public static boolean isLandscape;
    public ControllerPagerAdapter pagerAdapter;
    public SocketClient controlManager;
    public ThreadPoolManager executor;
    public List<AppInfo> appList;
    public SettingsManager settingsManager;
    public View landscapeView;
    /**
     * These are looked up only in landscape and stay null in portrait, so any use of them has to
     * be guarded by isLandscape.
     */
    public ImageButton leftButton, rightButton;
    public DisplayMetrics displayMetrics;
    public Vibrator vibrator;
    @BindView(R.id.radio)
    public RadioGroup radioGroup;
    @BindView(R.id.vp_controller)
    public ViewPager controllerViewPager;
    @BindView(R.id.sb_volume)
    public SeekBar volumeProgress;
    @BindView(R.id.ll_mouse_sensitivity)
    public View mouseSensitivityView;
    @BindView(R.id.mouse_sensitivity)
    public SeekBar mouseSensitivity;
    @BindView(R.id.btn_send)
    public Button btnSend;
    @BindView(R.id.input_bar)
    public View inputBar;
    @BindView(R.id.edit_input)
    public EditText editInput;
    /**
     * Entry i is the radio button for pager page i. onPageSelected indexes this array directly,
     * and onCheckedChanged selects pages 0 to 4 in the same order.
     */
    public int[] pageButtonIds = {
            R.id.rb_mouse, R.id.rb_touch, R.id.rb_air_mouse, R.id.rb_press_key, R.id.rb_app
    };
    public InputMethodManager inputMethodManager = null;
    /**
     * Copied from the pager's layout params after binding. It holds whatever the layout declared,
     * which may be a size constant rather than pixels, and writing it back restores that setting.
     */
    public int initialPagerHeight = 0;
    public int defaultSensitivity = 10;
    public boolean inputFocused = false;
    public int sensitivityMultiple;
    /**
     * Built along with the activity, but it only takes effect once onCreate registers it with the
     * socket module.
     */
    public Options controllerProcessor = new ControllerListener(this);
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The send button is enabled only while the field holds at least one character; a null
            // Editable counts as empty.
            boolean isEnabled = s != null && s.toString().length() > 0;
            btnSend.setEnabled(isEnabled);
        }
    };

    public static boolean isVisible(View v) {
        // A null view counts as not visible, and INVISIBLE and GONE both return false.
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    public final void sendKey(int keyCode) {
        executor.execute(new ActivityCommandSender(this, keyCode));
    }

    public final void setVolume(int i) {
        executor.execute(new SendValueTask(this, i));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so one tap outside the bar closes the keyboard and the rest
        // of that gesture passes through untouched.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isVisible(inputBar)) {
                // touches outside the input bar close the keyboard
                boolean insideInputBar = false;
                if (inputBar != null) {
                    Rect rect = new Rect();
                    // The rectangle is in screen coordinates, which is why it is compared against
                    // the raw event coordinates. Only the part of the bar that is actually visible
                    // counts as inside.
                    inputBar.getGlobalVisibleRect(rect);
                    insideInputBar = rect.contains((int) ev.getRawX(), (int) ev.getRawY());
                }
                if (!insideInputBar) {
                    hideKeyboard();
                }
            }
        }
        // The event is always passed on, so the tap that closes the keyboard still reaches the
        // view under it.
        return super.dispatchTouchEvent(ev);
    }

    public final void setPagerHeight(float newHeight) {
        // In landscape the pager keeps its layout height for every page.
        if (isLandscape) {
            return;
        }
        ViewGroup.LayoutParams params = controllerViewPager.getLayoutParams();
        // The fractional part is dropped: a heightPixels of 2000 divided by 1.8 gives 1111.11, so
        // the height becomes 1111.
        params.height = (int) newHeight;
        controllerViewPager.setLayoutParams(params);
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The window token comes from the focused view before focus is cleared below. With no
        // focused view, the keyboard is not hidden, but the bar is still removed.
        View view = getCurrentFocus();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        if (inputBar != null) {
            inputBar.setVisibility(View.GONE);
        }

        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            // The mouse and air-mouse pages show the sensitivity row and restore the initial pager
            // height. The key and app pages hide the row and use a fixed fraction of the screen
            // height.
            case R.id.rb_air_mouse:
                mouseSensitivityView.setVisibility(View.VISIBLE);
                if (isLandscape) {
                    landscapeView.setVisibility(View.GONE);
                }
                setPagerHeight(initialPagerHeight);
                controllerViewPager.setCurrentItem(2);
                break;

            case R.id.rb_mouse:
                mouseSensitivityView.setVisibility(View.VISIBLE);

                if (isLandscape) {
                    landscapeView.setVisibility(View.GONE);
                }
                setPagerHeight(initialPagerHeight);
                controllerViewPager.setCurrentItem(0);
                break;

            case R.id.rb_press_key:
                mouseSensitivityView.setVisibility(View.GONE);

                if (isLandscape) {
                    landscapeView.setVisibility(View.VISIBLE);
                }
                // For example, a heightPixels of 1920 divided by 1.8 gives a pager height of 1066
                // pixels.
                setPagerHeight(displayMetrics.heightPixels / 1.8f);
                controllerViewPager.setCurrentItem(3);
                break;

            case R.id.rb_touch:
                // Only the page changes here, so the sensitivity row and the pager height stay as
                // the previous selection left them.
                controllerViewPager.setCurrentItem(1);
                break;

            case R.id.rb_app:
                mouseSensitivityView.setVisibility(View.GONE);

                if (isLandscape) {
                    landscapeView.setVisibility(View.GONE);
                }
                setPagerHeight(displayMetrics.heightPixels / 1.8f);
                controllerViewPager.setCurrentItem(4);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation is read once, at creation, from the application context's configuration, and
        // it decides both the layout and the isLandscape flag.
        Configuration cf = this.getApplicationContext().getResources().getConfiguration();
        int ort = cf.orientation;


        if (ort == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_controller_land);
            isLandscape = true;

        } else {
            setContentView(R.layout.activity_controller);
            isLandscape = false;
        }

        CommonUtils.applyWindowInsets(this);
        // Binding has to come after setContentView, because the annotated fields are looked up in
        // the layout that was just set.
        ButterKnife.bind(this);


        if (isLandscape) {
            landscapeView = findViewById(R.id.landscape_view);
            leftButton = (ImageButton) findViewById(R.id.btn_left);
            rightButton = (ImageButton) findViewById(R.id.btn_right);
        }


        displayMetrics = getResources().getDisplayMetrics();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        getWindow().setStatusBarColor(getResources().getColor(R.color.controller_status_bar));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.controller_navigation_bar));


        executor = ThreadPoolManager.getInstance();
        controlManager = SocketClient.getInstance();
        // From here on, socket messages reach this screen through the listener, until onDestroy
        // clears it.
        controlManager.module.setControllerProcessor(controllerProcessor);

        int maxWidth = getResources().getDimensionPixelOffset(R.dimen.controller_touch_width);
        // The limit is derived from the screen width, not its height: a widthPixels of 1080 with a
        // margin of 40 gives 1040.
        int maxHeight = displayMetrics.widthPixels - getResources().getDimensionPixelOffset(R.dimen.controller_touch_margin);
        ThreadPoolManager.getInstance().execute(new SendIntPairTask(this, maxWidth, maxHeight));

        settingsManager = SettingsManager.getInstance(this);
        pagerAdapter = new ControllerPagerAdapter(getSupportFragmentManager(), 1);
        controllerViewPager.setAdapter(pagerAdapter);
        controllerViewPager.addOnPageChangeListener(this);
        pagerAdapter.notifyDataSetChanged();

        radioGroup.setOnCheckedChangeListener(this);
        volumeProgress.setOnSeekBarChangeListener(this);
        // The volume range is 0 to 100, and SeekBar clamps any progress outside that range to the
        // nearest end.
        volumeProgress.setMax(100);
        // The saved sensitivity is shown before the listener is attached. Sensitivity is persisted
        // only in onStopTrackingTouch anyway.
        mouseSensitivity.setProgress(settingsManager.getMouseSensitivity());
        mouseSensitivity.setOnSeekBarChangeListener(this);
        if (isLandscape) {
            leftButton.setOnClickListener(new PrimaryButtonListener(this));
            rightButton.setOnClickListener(new SecondaryButtonListener(this));
        }


        // This is read before any radio selection changes the height, so it keeps the layout's
        // original value.
        initialPagerHeight = controllerViewPager.getLayoutParams().height;


        final View rootView = findViewById(android.R.id.content);
        final View inputBarView = findViewById(R.id.input_bar);

        ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsListener(this, inputBarView));

        // The back callback is registered as enabled and receives the input bar, which it is given
        // to act on.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, true, inputBarView));
    }

    @Override
    public void onDestroy() {
        // The listener is cleared before super.onDestroy, so socket messages stop reaching this
        // screen.
        controlManager.module.setControllerProcessor(null);
        super.onDestroy();
    }

    @OnClick({R.id.image_exit, R.id.btn_volume_down, R.id.btn_volume_up, R.id.key_back, R.id.key_home, R.id.key_keyboard, R.id.key_sound, R.id.btn_send})
    public void onViewClicked(View view) {
        // Every click vibrates for 100 ms, including a send with empty text that returns straight
        // away.
        this.vibrator.vibrate(100L);
        switch (view.getId()) {
            case R.id.btn_send: {
                // send button
                String text = editInput.getText().toString();
                if (text.length() == 0) {
                    return;
                }
                ThreadPoolManager.getInstance().execute(new SendTextTask(text));
                AdLog.tag("jdoe").log(("text length is" + text.length()));
                // The text watcher is attached only after the keyboard key is pressed, so the
                // button is also disabled directly here.
                editInput.setText("");
                btnSend.setEnabled(false);
                break;
            }
            case R.id.image_exit: {
                finish();
                break;
            }
            case R.id.key_home: {
                sendKey(63238);
                break;
            }
            case R.id.key_back: {
                sendKey(63236);
                break;
            }
            case R.id.key_sound: {
                sendKey(61273);
                break;
            }
            case R.id.key_keyboard: {
                // When a manager is held, the keyboard is hidden through the input bar's token and
                // the reference is dropped.
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(inputBar.getWindowToken(), 0);
                    inputMethodManager = null;
                }
                // The watcher is removed before the text is cleared and added back afterwards.
                // This stops setText from reaching it and keeps it from being registered twice,
                // since addTextChangedListener does not skip a listener that is already attached.
                editInput.removeTextChangedListener(inputWatcher);
                editInput.setOnKeyListener(null);
                editInput.clearFocus();
                editInput.setText("");
                inputBar.setVisibility(View.GONE);

                if (inputBar.getVisibility() != View.VISIBLE) {
                    inputBar.setVisibility(View.VISIBLE);
                }
                editInput.addTextChangedListener(inputWatcher);
                editInput.setOnKeyListener(new BackspaceKeyListener(this));

                // Posting runs the task after the current UI work, once the bar has been made
                // visible.
                editInput.post(new ShowKeyboardTask(this));
                break;
            }
            case R.id.btn_volume_down: {
                // The new progress is clamped, so pressing down at 0 stays at 0. The value sent is
                // read back after clamping.
                volumeProgress.setProgress(volumeProgress.getProgress() - 1);
                setVolume(volumeProgress.getProgress());
                break;
            }
            case R.id.btn_volume_up: {
                volumeProgress.setProgress(volumeProgress.getProgress() + 1);
                this.setVolume(volumeProgress.getProgress());
                break;
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Checking the button fires onCheckedChanged, so a swipe sets the same visibility and
        // pager height as tapping that button would.
        radioGroup.check(pageButtonIds[i]);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Volume is sent only when the thumb is released, because onProgressChanged does nothing
        // during a drag.
        if (seekBar == volumeProgress) {
            setVolume(this.volumeProgress.getProgress());
        } else if (seekBar == mouseSensitivity) {
            // Mouse sensitivity is saved only on release, under the settings manager's mouse
            // sensitivity key.
            settingsManager.putInt2(settingsManager.mouseSensitivityKey, this.
                    mouseSensitivity.getProgress());
        }
    }

    /**
     * The processor the socket module holds while this screen is open; its messages (mode, app
     * list, volume) reach the activity through this$0.
     */
    public static class ControllerListener implements Options {
        public final ControllerActivity this$0;

        /**
         * The listener keeps a reference to the activity for as long as the socket module holds
         * it.
         */
        public ControllerListener(ControllerActivity activity) {
            this$0 = activity;
        }
    }
}
