/*
 * Drives a floating overlay that switches between a small draggable ball and a larger connection
 * panel. The ball and the panel are added through one WindowManager and share one LayoutParams, so
 * the x and y position survives each switch. A tap on the ball builds the panel on first use, with
 * a full-screen transparent mask behind it, or refreshes it on later taps. Touching the mask, or
 * 30 seconds without activity, calls showBall to shrink back. The schedule methods only post or
 * cancel runnables on the main-looper handler, and each is gated by the "ControlBall" entry in the
 * settings functions list.
 */
package app.core.core.floating;

import cn.synenia.jkf.R;
import AdSdk.log.core.AdLog;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.synenia.jkf.connectedmanager.BallConnectView;
import cn.synenia.jkf.connectedmanager.ConnectedListAdapter;
import cn.synenia.jkf.connectedmanager.FloatingConnectView;
import cn.synenia.jkf.connectedmanager.MyLinearLayoutManager;
import app.screen.Placeholder.module.settings.SettingsManager;
import app.core.main.util.DeviceUtils;
import app.core.net.socket.SocketClient;

public class FloatingBallManager implements View.OnClickListener {
    public Context context;
    public SettingsManager settings;
    public SocketClient connectionHelper;
    /**
     * Bound to the main looper, so every runnable posted through it runs on the UI thread.
     */
    public Handler handler;
    
    public WindowManager windowManager;
    /**
     * One params object serves both ball and panel: showBall and onClick rewrite width and height,
     * drags change x and y, so the window keeps its place across a switch.
     */
    public WindowManager.LayoutParams layoutParams;
    public BallConnectView ballView;
    public View panelView;
    public View maskView;
    public RecyclerView listView;
    public FloatingConnectView connectCountView;
    public ImageButton closeButton;
    public ImageButton expandButton;
    public Switch connectSwitch;
    public ConnectedListAdapter listAdapter;
    public CheckBox autoConnectCheck;
    public TextView autoConnectHint;
    
    public static volatile FloatingBallManager instance;
    
    /**
     * Set by the ball's touch listener when a gesture ends and read by onClick, which runs after
     * that touch handling, to drop the tap that ends a drag.
     */
    public boolean dragged = false;
    /**
     * Read by PanelDragListener and scheduleAutoHide; while true the panel cannot be dragged and
     * the auto-hide timer is not re-armed.
     */
    public volatile boolean collapsed = false;
    public long lastActionTime = 0L;
    
    /**
     * Held as one instance so removeCallbacks can find and cancel the pending auto-hide.
     */
    public Runnable showBallRunnable = this::showBall;
    public Runnable ballRunnable = new UpdateViewsTask(this);
    public Runnable panelRunnable = new ConnectedRefreshTask(this);
    
    // ========== 单例与构造 ==========
    
    public FloatingBallManager(Context context) {
        // Keeps the application context, so the singleton holds no activity; only the first
        // caller's context is ever used.
        this.context = context.getApplicationContext();
        this.settings = SettingsManager.getInstance(context);
        this.connectionHelper = SocketClient.getInstance();
        this.handler = new Handler(Looper.getMainLooper());
    }
    
    public static FloatingBallManager getInstance(Context context) {
        // Double-checked creation on the volatile field; the inner null check stops two threads
        // that both passed the outer one from each constructing an instance.
        if (instance == null) {
            synchronized (ConnectedUserManager.class) {
                if (instance == null) {
                    instance = new FloatingBallManager(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * 设置面板的收起状态
     */
    public final void setCollapsed(boolean collapsed) {
        // The flag is stored only once expandButton exists, so a call before the panel is built
        // leaves collapsed unchanged.
        if (expandButton != null) {
            this.collapsed = collapsed;
            expandButton.setSelected(collapsed);
            if (maskView != null) {
                // Collapsing hides the mask, so touches outside the panel no longer return to the
                // ball, and close is disabled in the same state.
                maskView.setVisibility(collapsed ? View.GONE : View.VISIBLE);
            }
        }
        if (closeButton != null) {
            closeButton.setEnabled(!collapsed);
        }
    }
    
    /**
     * 隐藏面板并显示浮窗球
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void showBall() {
        // onClick adds maskView before panelView, so a non-null panel implies a mask here.
        if (panelView != null) {
            panelView.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        }
        // Without layoutParams nothing is shown; both sides take the ball dimension, while x and y
        // stay where the panel left them.
        if (layoutParams != null) {
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.floating_ball_size);
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.floating_ball_size);
            // The first call creates and adds the ball window; later calls resize the existing
            // window and unhide it.
            if (ballView == null) {
                ballView = new BallConnectView(context);
                ballView.setOnClickListener(this);
                ballView.setOnTouchListener(new View.OnTouchListener() {
                    public int lastY;
                    public int downX;
                    public int downY;
                    public int lastX;
                    
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                dragged = false;
                                lastX = (int) event.getRawX();
                                lastY = (int) event.getRawY();
                                downX = lastX;
                                downY = lastY;
                                break;
                            // lastX and lastY hold the last move position, not this up event's, so
                            // the test compares the final move with the down point; e.g. down at
                            // (100,100) and last move at (104,103) stays a tap, while (106,100)
                            // marks a drag.
                            case MotionEvent.ACTION_UP:
                                // 移动超过阈值视为拖动，不触发点击
                                if (Math.abs(lastX - downX) > 5 || Math.abs(lastY - downY) > 5) {
                                    dragged = true;
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                int rawX = (int) event.getRawX();
                                int rawY = (int) event.getRawY();
                                // Deltas come from the previous event, not the down point, and are
                                // added to the shared params; e.g. lastX 100 and rawX 112 move the
                                // window 12 px right.
                                int dx = rawX - lastX;
                                int dy = rawY - lastY;
                                lastX = rawX;
                                lastY = rawY;
                                WindowManager.LayoutParams params = layoutParams;
                                params.x += dx;
                                params.y += dy;
                                windowManager.updateViewLayout(view, params);
                                break;
                        }
                        // Returning false lets the view keep its normal handling, so a tap still
                        // reaches onClick.
                        return false;
                    }
                });
                windowManager.addView(ballView, layoutParams);
            } else {
                windowManager.updateViewLayout(ballView, layoutParams);
                ballView.setVisibility(View.VISIBLE);
            }
            if (ballView != null) {
                // The ball shows the current size of the connected-user list each time it appears.
                ballView.setBallNum(ConnectedUserManager.getInstance(context).users.size());
                ballView.invalidate();
            }
        }
    }
    
    // ========== 公共接口 ==========
    
    /**
     * 检查权限与开关后投递浮窗球任务
     */
    public void scheduleShowBall() {
        // Without overlay permission no window can be added, so nothing is scheduled.
        if (!Settings.canDrawOverlays(context)) {
            return;
        }
        if (!(boolean) SettingsManager.getInstance(context).getFunctionsList().get("ControlBall")) {
            return;
        }
        // The auto-hide timer is re-armed first; removing ballRunnable before posting it turns
        // repeated calls into one pending run.
        scheduleAutoHide();
        
        handler.removeCallbacks(ballRunnable);
        handler.post(ballRunnable);
    }
    
    /**
     * 移除所有视图
     */
    public void removeAllViews() {
        AdLog.tag("removeAllView").log("1111111");
        // Clearing every pending callback, including the auto-hide, ball and panel tasks, stops
        // anything queued earlier from running after the removal task posted next.
        handler.removeCallbacksAndMessages(null);
        
        handler.post(new RemoveViewsTask(this));
    }
    
    /**
     * 显示连接面板
     */
    public void showPanel() {
        if (!(boolean) SettingsManager.getInstance(context).getFunctionsList().get("ControlBall")) {
            return;
        }
        // Removing first keeps at most one pending panel refresh, however often this is called.
        handler.removeCallbacks(panelRunnable);
        handler.post(panelRunnable);
    }
    
    /**
     * 安排自动隐藏
     */
    public void scheduleAutoHide() {
        if (!(boolean) SettingsManager.getInstance(context).getFunctionsList().get("ControlBall")) {
            return;
        }
        
        // Each call restarts the 30000 ms countdown to showBall, so it fires 30 s after the last
        // call; e.g. calls at 0 s and 20 s give one showBall at 50 s. While collapsed, the timer
        // stays cancelled.
        handler.removeCallbacks(showBallRunnable);
        if (!collapsed) {
            handler.postDelayed(showBallRunnable, 30000);
        }
    }
    
    // ========== 点击监听 ==========
    
    @Override
    public void onClick(View v) {
        if (!(boolean) SettingsManager.getInstance(context).getFunctionsList().get("ControlBall")) {
            return;
        }
        // 切换到面板状态
        if (ballView.getVisibility() == View.VISIBLE && !dragged) {
            int apiLevel = Build.VERSION.SDK_INT;
            // Without overlay permission the panel is skipped, but the auto-hide timer below is
            // still re-armed.
            if (Settings.canDrawOverlays(context)) {
                
                // 创建全屏遮罩（点击外部关闭面板）
                if (maskView == null) {
                    maskView = new View(context);
                    maskView.setBackgroundColor(Color.TRANSPARENT);
                    maskView.setOnTouchListener(new PanelTouchListener(this));
                    // The mask fills the screen behind the panel, and its PanelTouchListener
                    // returns to the ball when a touch on it ends.
                    WindowManager.LayoutParams maskParams = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            apiLevel >= Build.VERSION_CODES.O ? 2038 : 2003,
                            40,
                            -3);
                    windowManager.addView(maskView, maskParams);
                } else {
                    maskView.setVisibility(View.VISIBLE);
                }
                
                if (ballView != null) {
                    ballView.setVisibility(View.GONE);
                }
                
                // The shared params switch to panel size while keeping the ball's x and y, so the
                // panel opens where the ball was.
                layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.floating_panel_width);
                layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.floating_panel_height);
                
                // 首次创建面板视图
                if (panelView == null) {
                    // Every child below is found in this freshly inflated layout; the null checks
                    // keep fields that already exist from being bound again.
                    panelView = View.inflate(context, R.layout.floating_panel, null);
                    panelView.setOnTouchListener(new PanelDragListener(this));
                    
                    // 初始化适配器
                    if (listAdapter == null) {
                        listAdapter = new ConnectedListAdapter(context);
                    }
                    
                    // 配置列表
                    if (listView == null) {
                        listView = (RecyclerView) panelView.findViewById(R.id.floating_list);
                        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context, 1, false);
                        listView.setLayoutManager(layoutManager);
                        listView.setAdapter(listAdapter);
                    }
                    
                    // 关闭按钮
                    if (closeButton == null) {
                        closeButton = (ImageButton) panelView.findViewById(R.id.floating_close);
                        closeButton.setOnClickListener(new ShowBallClickListener(this));
                    }
                    
                    // 功能按钮
                    if (DeviceUtils.isFeatureEnabled()) {
                        Button btnHide = (Button) panelView.findViewById(R.id.floating_btn_hide);
                        Button btnStop = (Button) panelView.findViewById(R.id.floating_btn_stop);
                        HideClickListener hideListener = new HideClickListener(this);
                        btnHide.setOnClickListener(hideListener);
                        btnStop.setOnClickListener(hideListener);
                    }
                    
                    // 展开/收缩按钮
                    if (expandButton == null) {
                        expandButton = (ImageButton) panelView.findViewById(R.id.floating_expand);
                        // Resetting to expanded makes the first open uncollapsed, which also
                        // enables close and shows the mask.
                        setCollapsed(false);
                        expandButton.setOnClickListener(new ToggleClickListener(this));
                    } else {
                        setCollapsed(false);
                    }
                    
                    // 连接开关
                    if (connectSwitch == null) {
                        connectSwitch = (Switch) panelView.findViewById(R.id.floating_connect_switch);
                        connectSwitch.setChecked(settings.isConnectEnabled());
                        connectSwitch.setOnCheckedChangeListener(new ControlBallCheckListener(this));
                    }
                    
                    // 已连接数量
                    if (connectCountView == null) {
                        connectCountView = (FloatingConnectView) panelView.findViewById(R.id.floating_connect_count);
                        connectCountView.setConnectNum(ConnectedUserManager.getInstance(context).users.size());
                    }
                    
                    // 自动连接开关（非RK3399平台）
                    if (autoConnectCheck == null) {
                        autoConnectCheck = (CheckBox) panelView.findViewById(R.id.floating_check);
                        autoConnectHint = (TextView) panelView.findViewById(R.id.floating_check_hint);
                        // On rk 3399 models the check box and hint are hidden and get no
                        // listeners, though the field is still set and refreshed on later opens.
                        if (DeviceUtils.isModel("rk", "3399")) {
                            autoConnectCheck.setVisibility(View.GONE);
                            autoConnectHint.setVisibility(View.GONE);
                        } else {
                            autoConnectCheck.setChecked(settings.isMirrorSplitType());
                            autoConnectCheck.setOnTouchListener(new DebounceTouchListener(this));
                            autoConnectCheck.setOnCheckedChangeListener(new SpeakerSwitchListener(this));
                        }
                    }
                    
                    // The panel window is added only on this first-open path; later opens reuse
                    // it.
                    windowManager.addView(panelView, layoutParams);
                } else {
                    // 恢复显示
                    windowManager.updateViewLayout(panelView, layoutParams);
                    // Later opens re-read both toggles from settings and the count and list from
                    // ConnectedUserManager, so changes made while hidden appear.
                    panelView.setVisibility(View.VISIBLE);
                    
                    // 刷新开关状态
                    connectSwitch.setChecked(settings.isConnectEnabled());
                    autoConnectCheck.setChecked(settings.isMirrorSplitType());
                    
                    // 刷新数据
                    connectCountView.setConnectNum(ConnectedUserManager.getInstance(context).users.size());
                    setCollapsed(false);
                    if (listAdapter != null) {
                        // The adapter is pointed at the manager's users list before
                        // notifyDataSetChanged rebinds every row.
                        listAdapter.users = ConnectedUserManager.getInstance(context).users;
                        listAdapter.notifyDataSetChanged();
                    }
                }
                
                // 无连接时自动隐藏面板
                if (panelView != null && ConnectedUserManager.getInstance(context).users.isEmpty()) {
                    // With no connected users the panel and mask are hidden right after being
                    // prepared; the ball was hidden above, so nothing shows until the auto-hide
                    // timer calls showBall.
                    panelView.setVisibility(View.GONE);
                    maskView.setVisibility(View.GONE);
                }
            }
            // Reached on every accepted tap, so opening the panel starts the 30 s countdown back
            // to the ball.
            scheduleAutoHide();
        }
    }
}
