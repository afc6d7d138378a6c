/*
 * Turns gyroscope rotation into relative mouse moves, and touchpad gestures into mouse button
 * events, both sent through a thread pool. The sensor listener is registered in onResume and
 * removed in onPause. Each event is smoothed, scaled by the stored sensitivity and added to the
 * accumulators under lock. At most once per 16 ms the integer part is taken out, clamped to ±60
 * and handed to an AirMouseSender, unless one is still flagged as sending. Taps, long presses and
 * releases reach mouseListener through a TouchController and go out as MouseMoveTask codes with
 * zero deltas.
 */
package cn.synenia.jkf.controller.fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.synenia.jkf.R;
import cn.synenia.jkf.widget.MouseTouchpadView;

import java.util.Objects;

import screen.common.common.util.ThreadPoolManager;
import app.screen.Placeholder.module.settings.SettingsManager;
import app.remote.client.util.mouse.MouseMoveTask;
import app.screen.remote.core.input.AirMouseSender;
import app.screen.remote.core.input.ReleaseAllSender;
import app.remote.client.util.touch.TouchController;
import app.remote.client.util.touch.TouchListener;
import support.math.filter.util.FilterUtils;

public class AirMouseFragment extends BaseFragment implements SensorEventListener {

    @BindView(R.id.mouseTouchpadView)
    public MouseTouchpadView mouseTouchpadView;
    @BindView(R.id.touchPoint)
    public ImageView touchPoint;
    @BindView(R.id.center)
    public ImageView center;
    public SensorManager sensorManager;
    public static final int defaultMode = 0;
    public Sensor gyroscope;
    public float accumulatedDx = 0f;
    public float accumulatedDy = 0f;
    public long lastSendTime = 0;
    public final Object lock = new Object(); // 同步锁对象
    private static final float FILTER_ALPHA = 0.8f; // 滤波系数

    public float[] filteredValues = new float[3]; // 滤波后的传感器数据
    public Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean sending = false; // 通过volatile保证可见性

    public final Object sendLock = new Object(); // 发送同步锁


    @Override
    public void initView(View view) {
        if(mouseTouchpadView!=null){
            TouchController localMouseManager = new TouchController(getContext());
            // mouseListener is a field initializer, so it is already set when onCreateView calls
            // initView.
            localMouseManager.listener = mouseListener;
            mouseTouchpadView.setMouseManager(localMouseManager);
            mouseTouchpadView.setTouchPoint(touchPoint);
        }
        if(this.center!=null){
            center.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ReleaseAllSender runs on the pool rather than on the UI thread.
                    ThreadPoolManager.getInstance().execute(ReleaseAllSender.INSTANCE);
                }
            });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_air_mouse;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // gyroscope stays null on devices without one, and onResume then registers nothing.
        if (sensorManager != null) gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops anything still queued on handler once the view is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sensorManager != null) sensorManager.unregisterListener(this);
        synchronized(lock) {
            // Motion collected before the pause is discarded so that it is not sent after resume.
            accumulatedDx = 0;
            accumulatedDy = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sensorManager != null && gyroscope != null) {
            sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_GYROSCOPE) return;

        float[] rawValues = event.values;
        // 初始化滤波数据
        if (filteredValues == null) {
            filteredValues = new float[rawValues.length];
            System.arraycopy(rawValues, 0, filteredValues, 0, rawValues.length);
        } else {
            // 应用低通滤波
            for (int i = 0; i < rawValues.length; i++) {
                float previous = filteredValues[i];
                filteredValues[i] = FilterUtils.lowPassFilter(rawValues[i], filteredValues[i], FILTER_ALPHA,previous);
            }
        }
        float[] values = filteredValues;
        // 获取角速度
        float xAxis = values[0];
        float yAxis = values[1];
        float zAxis = values[2];
        // Only rotation about x and z moves the pointer. When both are below 0.002 the event is
        // skipped, including the send check, so any remainder waits for a later event.
        if (Math.abs(xAxis) < 0.002f  && Math.abs(zAxis) < 0.002f ) return;

        // 获取动态灵敏度
        SettingsManager sensitivityManager = SettingsManager.getInstance(getContext());
        int sensitivity = sensitivityManager.getMouseSensitivity();
        // Two linear ranges: 0 gives 0.2, 49 gives 0.69, 50 gives 0.7 and 100 gives 3.2, so the
        // upper half rises five times faster.
        float sensitivityMultiplier = sensitivity < 50
                ? 0.2f + (sensitivity * 0.01f)
                : 0.7f + ((sensitivity - 50) * 0.05f);

        // 计算偏移量
        final float SENSITIVITY = 22.5f;
        final float FINAL_SCALE = 0.5f;
        // Rotation about z drives dx and rotation about x drives dy, both with the sign flipped.
        // Example: z = -1.0 rad/s at multiplier 0.7 gives dx = 1.0 * 22.5 * 0.7 * 0.5 = 7.875.
        float dx = -zAxis * SENSITIVITY * sensitivityMultiplier * FINAL_SCALE;

        float dy = -xAxis * SENSITIVITY * sensitivityMultiplier * FINAL_SCALE;

        // Negative dx is enlarged by 1% and positive dy by 2.5%; the other directions are left
        // unchanged.
        if (dx < 0) dx *= 1.01f;
        if (dy > 0) dy *= 1.025f;


        synchronized (lock) {
            accumulatedDx += dx;
            accumulatedDy += dy;
        }


        // 发送频率控制（~60Hz）
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastSendTime;

        // lastSendTime starts at 0, so the first event always passes this check.
        if (elapsedTime >= 16) {
            synchronized (lock) {
                if (Math.abs(accumulatedDx) >= 0.5f || Math.abs(accumulatedDy) >= 0.5f) {
                    // 先保存当前累积值
                    int tempDx = (int)accumulatedDx;
                    // The cast truncates toward zero: 7.875 sends 7 and keeps 0.875, and -2.7
                    // sends -2 and keeps -0.7. A value of 0.6 passes the 0.5 test but truncates to
                    // 0, so nothing is sent and it stays accumulated.
                    int tempDy = (int)accumulatedDy;

                    // 立即扣除已取出的整数部分，保留小数余量
                    accumulatedDx -= tempDx;
                    accumulatedDy -= tempDy;

                    // 使用局部变量处理范围
                    int safeDx = Math.min(Math.max(tempDx, -60), 60);
                    // The clamp comes after the subtraction, so of an integer part of 75 only 60
                    // is sent and the other 15 is not kept.
                    int safeDy = Math.min(Math.max(tempDy, -60), 60);

                    // 仅当存在有效移动时发送
                    if (safeDx != 0 || safeDy != 0) {
                        boolean busy;
                        // Check-and-set under sendLock keeps at most one AirMouseSender queued
                        // from here. A move that finds it busy is lost, since it was already
                        // taken out of the accumulators.
                        synchronized(sendLock){
                            busy = sending;
                            if(!busy) sending = true;
                        }
                        if(!busy) {
                            // sending is set to true only here. AirMouseSender receives this
                            // fragment, and nothing in this class sets sending back to false.
                            ThreadPoolManager.getInstance().execute(new AirMouseSender(this,safeDx, safeDy));
                        }
                    }
                }
            }
            // Updated after every 16 ms window, even when nothing was sent.
            lastSendTime = currentTime;
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
    public TouchListener mouseListener = new TouchListener() {
        @Override public void onMove(float deltaX, float deltaY) {

        } // 空实现不处理移动
        @Override public void onSingleTap() {
            // Each gesture sends its code with zero dx and dy on the pool.
            sendMouseEvent(16386, 0, 0);
        }
        @Override public void onLongPress(){
            sendMouseEvent(16388, 0, 0);
        }
        @Override public void onRelease() {
            sendMouseEvent(16389, 0, 0);
        }
    };
    private void sendMouseEvent(int key, int dx, int dy) {
        ThreadPoolManager.getInstance().execute(new MouseMoveTask(dx, dy, key));
    }

}
