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

import androidx.appcompat.R;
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
     * Static, so every instance shares it; onCreate sets it from the configuration current at
     * creation.
     */
    public static boolean isLandscape;
    public ControllerPagerAdapter pagerAdapter;
    public SocketClient controlManager;
    public ThreadPoolManager executor;
    public List<AppInfo> appList;
    public SettingsManager settingsManager;
    public View landscapeView;
    public ImageButton leftButton, rightButton;
    public DisplayMetrics displayMetrics;
    public Vibrator vibrator;
    @BindView(R.id.radio)
    public RadioGroup radioGroup;
    @BindView(2131296962)
    public ViewPager controllerViewPager;
    @BindView(2131296699)
    public SeekBar volumeProgress;
    @BindView(2131296955)
    public View mouseSensitivityView;
    @BindView(2131296760)
    public SeekBar mouseSensitivity;
    @BindView(2131296388)
    public Button btnSend;
    @BindView(2131296591)
    public View inputBar;
    @BindView(2131296501)
    public EditText editInput;
    /**
     * Entry i is the radio button for pager page i. The order must match the setCurrentItem values
     * in onCheckedChanged and the adapter's page count.
     */
    public int[] pageButtonIds = {
            2131296709, 2131296716, 2131296706, 2131296710, 2131296707
    };
    public InputMethodManager inputMethodManager = null;
    public int initialPagerHeight = 0;
    public int defaultSensitivity = 10;
    public boolean inputFocused = false;
    public int sensitivityMultiple;
    /**
     * Registered with the socket module in onCreate and cleared in onDestroy.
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
            // Null or empty text disables the send button.
            boolean isEnabled = s != null && s.toString().length() > 0;
            btnSend.setEnabled(isEnabled);
        }
    };

    public static boolean isVisible(View v) {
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
        // Only the initial press is checked, and the event is always passed on, so the touched
        // view still gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isVisible(inputBar)) {
                // touches outside the input bar close the keyboard
                boolean insideInputBar = false;
                if (inputBar != null) {
                    Rect rect = new Rect();
                    inputBar.getGlobalVisibleRect(rect);
                    // Raw coordinates are screen-relative, which matches the global rect of the
                    // bar.
                    insideInputBar = rect.contains((int) ev.getRawX(), (int) ev.getRawY());
                }
                if (!insideInputBar) {
                    hideKeyboard();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Landscape keeps the layout's own pager height.
     */
    public final void setPagerHeight(float newHeight) {
        if (isLandscape) {
            return;
        }
        ViewGroup.LayoutParams params = controllerViewPager.getLayoutParams();
        params.height = (int) newHeight;
        controllerViewPager.setLayoutParams(params);
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Focus is read before it is cleared below. Clearing first would leave no window token and
        // the keyboard would stay up.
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

    /**
     * These listeners call each other through onPageSelected. The loop ends because checking the
     * already checked button, or selecting the current page, does nothing further.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case 2131296706:
                mouseSensitivityView.setVisibility(View.VISIBLE);
                if (isLandscape) {
                    landscapeView.setVisibility(View.GONE);
                }
                setPagerHeight(initialPagerHeight);
                controllerViewPager.setCurrentItem(2);
                break;

            case 2131296709:
                mouseSensitivityView.setVisibility(View.VISIBLE);

                if (isLandscape) {
                    landscapeView.setVisibility(View.GONE);
                }
                setPagerHeight(initialPagerHeight);
                controllerViewPager.setCurrentItem(0);
                break;

            case 2131296710:
                mouseSensitivityView.setVisibility(View.GONE);

                if (isLandscape) {
                    landscapeView.setVisibility(View.VISIBLE);
                }
                // The pager takes a fixed share of the screen. For example, 1920 px / 1.8 gives
                // 1066 px.
                setPagerHeight(displayMetrics.heightPixels / 1.8f);
                controllerViewPager.setCurrentItem(3);
                break;

            // Leaves the sensitivity bar and pager height as the previous page set them.
            case 2131296716:
                controllerViewPager.setCurrentItem(1);
                break;

            case 2131296707:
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

        // The layout is chosen once per creation, and the landscape-only views below exist only in
        // the landscape layout.
        Configuration cf = this.getApplicationContext().getResources().getConfiguration();
        int ort = cf.orientation;


        if (ort == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(2131492896);
            isLandscape = true;

        } else {
            setContentView(2131492895);
            isLandscape = false;
        }

        CommonUtils.applyWindowInsets(this);
        // Must follow setContentView; the bound fields are null until then.
        ButterKnife.bind(this);


        // These stay null in portrait, so every use is guarded by isLandscape.
        if (isLandscape) {
            landscapeView = findViewById(2131296957);
            leftButton = (ImageButton) findViewById(2131296376);
            rightButton = (ImageButton) findViewById(2131296380);
        }


        displayMetrics = getResources().getDisplayMetrics();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        getWindow().setStatusBarColor(getResources().getColor(2131099704));
        getWindow().setNavigationBarColor(getResources().getColor(2131099758));


        executor = ThreadPoolManager.getInstance();
        controlManager = SocketClient.getInstance();
        controlManager.module.setControllerProcessor(controllerProcessor);

        int maxWidth = getResources().getDimensionPixelOffset(2131165537);
        // The screen width, not the height, is used for the height limit.
        int maxHeight = displayMetrics.widthPixels - getResources().getDimensionPixelOffset(2131166256);
        ThreadPoolManager.getInstance().execute(new SendIntPairTask(this, maxWidth, maxHeight));

        settingsManager = SettingsManager.getInstance(this);
        pagerAdapter = new ControllerPagerAdapter(getSupportFragmentManager(), 1);
        controllerViewPager.setAdapter(pagerAdapter);
        controllerViewPager.addOnPageChangeListener(this);
        pagerAdapter.notifyDataSetChanged();

        radioGroup.setOnCheckedChangeListener(this);
        volumeProgress.setOnSeekBarChangeListener(this);
        volumeProgress.setMax(100);
        // The saved value is applied before the listener is attached. Changes are stored only in
        // onStopTrackingTouch.
        mouseSensitivity.setProgress(settingsManager.getMouseSensitivity());
        mouseSensitivity.setOnSeekBarChangeListener(this);
        if (isLandscape) {
            leftButton.setOnClickListener(new PrimaryButtonListener(this));
            rightButton.setOnClickListener(new SecondaryButtonListener(this));
        }


        // This may be a layout constant such as MATCH_PARENT rather than pixels. setPagerHeight
        // writes it back unchanged, so restoring still works.
        initialPagerHeight = controllerViewPager.getLayoutParams().height;


        final View rootView = findViewById(android.R.id.content);
        final View inputBarView = findViewById(2131296591);

        ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsListener(this, inputBarView));

        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, true, inputBarView));
    }

    @Override
    public void onDestroy() {
        // Unregistered before teardown so the socket module no longer holds this activity's
        // processor.
        controlManager.module.setControllerProcessor(null);
        super.onDestroy();
    }

    @OnClick({2131296560, 2131296875, 2131296876, 2131296665, 2131296664, 2131296667, 2131296666, 2131296388})
    public void onViewClicked(View view) {
        // Vibrates on every click, including a send with empty text.
        this.vibrator.vibrate(100L);
        switch (view.getId()) {
            case 2131296388: {
                // send button
                String text = editInput.getText().toString();
                if (text.length() == 0) {
                    return;
                }
                ThreadPoolManager.getInstance().execute(new SendTextTask(text));
                AdLog.tag("jdoe").log(("text length is" + text.length()));
                // Clearing the text and disabling the button leave the bar ready for the next
                // entry.
                editInput.setText("");
                btnSend.setEnabled(false);
                break;
            }
            case 2131296560: {
                finish();
                break;
            }
            case 2131296664: {
                sendKey(63238);
                break;
            }
            case 2131296665: {
                sendKey(63236);
                break;
            }
            case 2131296666: {
                sendKey(61273);
                break;
            }
            case 2131296667: {
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(inputBar.getWindowToken(), 0);
                    inputMethodManager = null;
                }
                // Listeners are removed before the text is cleared and then added again, so each
                // is attached exactly once, however often this button is pressed.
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

                // Posted so the keyboard is requested after the bar becomes visible and is laid
                // out.
                editInput.post(new ShowKeyboardTask(this));
                break;
            }
            case 2131296875: {
                // SeekBar clamps progress to 0..100, so the volume sent never leaves that range.
                volumeProgress.setProgress(volumeProgress.getProgress() - 1);
                setVolume(volumeProgress.getProgress());
                break;
            }
            case 2131296876: {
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
        // i must be below pageButtonIds.length, or this throws.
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
        // Volume is sent and sensitivity is saved only when the user lifts the finger, not while
        // dragging.
        if (seekBar == volumeProgress) {
            setVolume(this.volumeProgress.getProgress());
        } else if (seekBar == mouseSensitivity) {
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

        public ControllerListener(ControllerActivity activity) {
            this$0 = activity;
        }
    }
}
