/*
 * Manages a system overlay that switches between a small draggable circle and an expanded panel
 * listing connected devices with option switches. A single shared instance, built from the
 * application context, posts its view changes through a main-thread Handler. showPanel,
 * refreshState and scheduleAutoHide each cancel any pending copy of their Runnable before posting,
 * so repeated calls collapse into one. Tapping the circle, unless the touch was a drag, hides it
 * and shows the panel, which is inflated and wired once and reused later. windowManager and
 * layoutParams are not assigned here and must be set before the circle or panel is shown.
 */
package app.core.main.floating;

import cn.synenia.jkf.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.synenia.jkf.connectedmanager.ConnectedListAdapter;
import cn.synenia.jkf.connectedmanager.ConnectedSmallCircleView;
import cn.synenia.jkf.connectedmanager.MyLinearLayoutManager;

import app.core.common.controller.TouchChannel;
import app.core.main.device.ConnectedSettings;
import app.core.main.device.prefs.SettingsStore;

public class ConnectedFloatWindow implements View.OnClickListener {

    /**
     * Volatile so the double-checked locking in getInstance cannot hand another thread a partly
     * constructed object.
     */
    public static volatile ConnectedFloatWindow instance;

    public Context appContext;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    public ConnectedSmallCircleView smallCircleView;
    public View expandedView;
    public RecyclerView recyclerView;
    public ConnectedListAdapter adapter;
    public ImageButton closeButton;
    public ImageButton minimizeButton;

    public Switch firstOptionSwitch;
    public Switch secondOptionSwitch;
    public CheckBox optionCheckBox;
    public TextView optionLabel;

    public SettingsStore settings;
    public TouchChannel appConfig;

    /**
     * Set on ACTION_UP when the finger moved more than 5 pixels; onClick reads it to ignore the
     * click that ends a drag.
     */
    public boolean dragged = false;
    /**
     * When true, scheduleAutoHide cancels the pending collapse and posts no new one; opening the
     * panel resets it to false.
     */
    public volatile boolean hideScheduled = false;
    public long lastShownTime = 0;

    /**
     * Bound to the main Looper, so every posted task touches views on the UI thread whatever
     * thread the caller is on.
     */
    public Handler handler;
    /**
     * Kept as fields so removeCallbacks is given the same Runnable instance that was posted; a new
     * lambda on each call would never match.
     */
    public Runnable showCircleRunnable = this::showCircle;
    public Runnable showPanelRunnable = new ShowPanelTask(this);
    public Runnable refreshRunnable = new CheckOverlayTask(this);

    public ConnectedFloatWindow(Context context) {
        // The application context is stored rather than the caller's, so the long-lived singleton
        // does not keep an Activity alive.
        appContext = context.getApplicationContext();
        settings = SettingsStore.getInstance(context);
        appConfig = TouchChannel.getInstance();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static ConnectedFloatWindow getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConnectedFloatWindow(context);
                }
            }
        }
        return instance;
    }

    public void showPanel() {
        // From API 23 the overlay permission is granted at runtime; without it nothing is posted
        // and the auto-hide timer is not restarted.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !android.provider.Settings.canDrawOverlays(appContext))) {
            return;
        }
        scheduleAutoHide();
        handler.removeCallbacks(showPanelRunnable);
        handler.post(showPanelRunnable);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void showCircle() {
        // The panel is hidden rather than removed, so onClick can later reuse it through
        // updateViewLayout.
        if (expandedView != null) {
            expandedView.setVisibility(View.GONE);
        }

        // Nothing happens until layoutParams exists; width and height use the same dimension
        // resource, so the circle is square.
        if (layoutParams != null) {
            layoutParams.width = appContext.getResources().getDimensionPixelSize(2131166304);
            layoutParams.height = appContext.getResources().getDimensionPixelSize(2131166304);

            // The circle is added to the WindowManager only once; later calls just resize and
            // reshow it, because adding an already added view throws.
            if (smallCircleView == null) {
                smallCircleView = new ConnectedSmallCircleView(appContext);
                smallCircleView.setOnClickListener(this);
                smallCircleView.setOnTouchListener(new View.OnTouchListener() {
                    private int downRawY;
                    private int lastY;

                    private int lastRawY;
                    private int downRawX;

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            // downRawY and lastY track the latest raw X and Y, while lastRawY and
                            // downRawX keep the raw X and Y of the touch-down for the drag test on
                            // release.
                            case MotionEvent.ACTION_DOWN:
                                dragged = false;
                                downRawY = (int) event.getRawX();
                                downRawX = (int) (lastY = (int) event.getRawY());
                                lastRawY = downRawY;
                                lastY = downRawX;
                                break;
                            // Moves the window by the change since the previous event; for example
                            // raw (100,200) to (103,198) shifts layoutParams by (+3,-2).
                            case MotionEvent.ACTION_MOVE:
                                int x1 = (int) event.getRawX();
                                int y2 = (int) event.getRawY();
                                int dx = x1 - downRawY;
                                int dy = y2 - lastY;
                                downRawY = x1;
                                lastY = y2;
                                layoutParams.x += dx;
                                layoutParams.y += dy;
                                windowManager.updateViewLayout(view, layoutParams);
                                break;
                            // Uses the last MOVE position, not the UP event's own; for example
                            // down at (100,200) and last move at (104,210) gives 4 and 10, and 10
                            // marks a drag.
                            case MotionEvent.ACTION_UP:
                                // Consider this a drag if moved more than slightly
                                if ((Math.abs(downRawY - lastRawY) > 5
                                        || Math.abs(lastY - downRawX) > 5)) {
                                    dragged = true;
                                }
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the view's click
                        // handling still runs and onClick fires after a tap or a drag.
                        return false;
                    }
                });

                windowManager.addView(smallCircleView, layoutParams);
            } else {
                windowManager.updateViewLayout(smallCircleView, layoutParams);
                smallCircleView.setVisibility(View.VISIBLE);
            }

            if (smallCircleView != null) {
                smallCircleView.invalidate();
            }
        }
    }

    public void refreshState() {
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
    }

    /**
     * Each call restarts the 30000 ms countdown rather than adding a second one.
     */
    public void scheduleAutoHide() {
        handler.removeCallbacks(showCircleRunnable);
        if (!hideScheduled) {
            handler.postDelayed(showCircleRunnable, 30000);
        }
    }

    @Override
    public void onClick(View view) {
        // Acts only when the circle is showing and the last touch was not a drag.
        if (smallCircleView.getVisibility() == View.VISIBLE && !dragged) {
            if (smallCircleView != null) {
                smallCircleView.setVisibility(View.GONE);
            }

            layoutParams.width = appContext.getResources().getDimensionPixelSize(2131166389);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // On first open the panel is inflated and wired; each lookup below is guarded by null,
            // so listeners are attached only once.
            if (expandedView == null) {
                expandedView = View.inflate(appContext, R.layout.item_photo_chart, null);
                expandedView.setOnTouchListener(new FloatViewTouchListener(this));

                if (adapter == null) {
                    adapter = new ConnectedListAdapter(appContext);
                }
                if (recyclerView == null) {
                    recyclerView = expandedView.findViewById(2131296530);
                    MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(appContext, RecyclerView.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                }
                if (closeButton == null) {
                    closeButton = expandedView.findViewById(R.id.fitCenter);
                    closeButton.setOnClickListener(new CloseClickListener(this));
                }

                if (ConnectedSettings.hasExtraButtons()) {
                    Button btn1 = expandedView.findViewById(R.id.top);
                    Button btn2 = expandedView.findViewById(R.id.stopping_screen_text);
                    ButtonClickListener buttonClickListener = new ButtonClickListener(this);
                    btn1.setOnClickListener(buttonClickListener);
                    btn2.setOnClickListener(buttonClickListener);
                }
                // Clearing the minimize selection and hideScheduled on every open lets the
                // scheduleAutoHide call at the end post a fresh collapse timer.
                if (minimizeButton == null) {
                    minimizeButton = expandedView.findViewById(R.id.left);
                    minimizeButton.setSelected(false);
                    hideScheduled = false;
                    minimizeButton.setOnClickListener(new MinimizeClickListener(this));
                } else {
                    minimizeButton.setSelected(false);
                    hideScheduled = false;
                }

                // The switch states start from SettingsStore values.
                if (firstOptionSwitch == null) {
                    firstOptionSwitch = expandedView.findViewById(2131296668);
                    firstOptionSwitch.setChecked(settings.closeButtonState());
                    firstOptionSwitch.setOnCheckedChangeListener(new ToggleSwitchListener(this));
                }
                if (secondOptionSwitch == null) {
                    secondOptionSwitch = expandedView.findViewById(2131296670);
                    secondOptionSwitch.setChecked(settings.firstOptionState());
                    secondOptionSwitch.setOnCheckedChangeListener(new SecondSwitchCheckListener(this));
                }

                if (optionCheckBox == null) {
                    optionCheckBox = expandedView.findViewById(R.id.src_in);
                    optionLabel = expandedView.findViewById(R.id.rb_press_key);

                    // When this platform check matches, the check box and its label are hidden and
                    // get no listeners.
                    if (ConnectedSettings.isPlatform("rk", "3399")) {
                        optionCheckBox.setVisibility(View.GONE);
                        optionLabel.setVisibility(View.GONE);
                    } else {
                        optionCheckBox.setChecked(settings.optionState());
                        optionCheckBox.setOnTouchListener(new CheckBoxTouchListener(this));
                        optionCheckBox.setOnCheckedChangeListener(new CheckBoxCheckedListener(this));
                    }
                }

                windowManager.addView(expandedView, layoutParams);
            } else {
                // Reopening reuses the inflated panel and reloads the adapter's device list from
                // ConfigStore before redrawing.
                windowManager.updateViewLayout(expandedView, layoutParams);
                expandedView.setVisibility(View.VISIBLE);
                minimizeButton.setSelected(false);
                hideScheduled = false;

                if (adapter != null) {
                    adapter.deviceList = ConfigStore.getInstance(appContext).deviceList;
                    adapter.notifyDataSetChanged();
                }
            }

            // Starts the countdown that collapses the panel back to the circle after 30 seconds
            // unless restarted or cancelled.
            scheduleAutoHide();
        }
    }
}
