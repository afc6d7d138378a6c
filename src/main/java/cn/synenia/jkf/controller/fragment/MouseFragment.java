/*
 * Turns gestures on the mouse touchpad into mouse messages that are sent off the UI thread.
 * initView builds a TouchController, gives it this fragment's listener, and hands it to the
 * touchpad view along with the touch-point image. Each listener callback then calls sendMouseEvent
 * with its own message type, which queues a MouseMoveSender on the shared thread pool.
 */
package cn.synenia.jkf.controller.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.synenia.jkf.R;
import cn.synenia.jkf.widget.MouseTouchpadView;

import java.util.Objects;

import screen.common.common.util.ThreadPoolManager;
import app.screen.Placeholder.module.settings.SettingsManager;
import app.screen.remote.core.input.MouseMoveSender;
import app.remote.client.util.touch.TouchListener;
import app.remote.client.util.touch.TouchController;

public class MouseFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Only checks that a fragment was passed, throwing NullPointerException otherwise. The event
     * is built from the other three arguments and runs asynchronously, so callers get no result or
     * error back.
     */
    public static void sendMouseEvent(MouseFragment fragment, int messageType, int x, int y) {
        Objects.requireNonNull(fragment);
        ThreadPoolManager.getInstance().execute(new MouseMoveSender(x, y, messageType));
    }

    @BindView(R.id.mouseTouchpadView)
    public MouseTouchpadView mouseTouchpadView;
    @BindView(R.id.touch_point)
    public ImageView touchPoint;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mouse;
    }

    @Override
    public void initView(View view) {
        TouchController touchManage = new TouchController(getContext());
        touchManage.listener = touchListener;
        mouseTouchpadView.setMouseManager(touchManage);
        mouseTouchpadView.setTouchPoint(touchPoint);
    }

    public TouchListener touchListener = new TouchListener() {
        @Override
        public void onSingleTap() {
            sendMouseEvent(MouseFragment.this, 16388, 0, 0);
        }

        @Override
        public void onLongPress() {
            sendMouseEvent(MouseFragment.this, 16386, 0, 0);
        }

        @Override
        public void onMove(float deltaX, float deltaY) {
            // The stored speed setting is zero-based, so it is shifted by one to get the multiplier
            int value = SettingsManager.getInstance(getContext()).getMouseSensitivity() + 1;
            // Each delta is truncated toward zero before scaling. With stored sensitivity 1, a
            // deltaX of 2.7 gives 2 * 2 = 4 and a deltaX of -0.9 gives 0, so moves under one pixel
            // are dropped.
            sendMouseEvent(MouseFragment.this, 16387, Float.valueOf(deltaX).intValue() * value, Float.valueOf(deltaY).intValue() * value);
        }

        @Override
        public void onRelease() {
            sendMouseEvent(MouseFragment.this, 16389, 0, 0);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
