/*
 * Each test opens ControllerActivity through Robolectric after FakeTv has connected a client and
 * drives one view. It then reads the payload of the next command of a given type with tv.take,
 * decoding ints with FakeTv.ints and text as UTF-8. page() checks a radio button, idles, and finds
 * the fragment the view pager created by its adapter tag. In the touchpad tests, real sleeps clear
 * the 300 ms double-tap window, while idleFor advances the looper clock so delayed sends fire.
 * SettingsManager.instance is reset before each test, and the TV socket is closed and the module
 * destroyed after it.
 */
package cn.synenia.jkf.controller;

import static cn.synenia.jkf.tvscreen.FakeTv.enableClicks;
import static cn.synenia.jkf.tvscreen.FakeTv.ints;
import static cn.synenia.jkf.tvscreen.FakeTv.untilUi;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.core.net.socket.SocketClient;
import cn.synenia.jkf.R;
import cn.synenia.jkf.controller.dialog.MouseSensitivityDialog;
import cn.synenia.jkf.controller.fragment.AirMouseFragment;
import cn.synenia.jkf.controller.fragment.ApplicationFragment;
import cn.synenia.jkf.controller.fragment.MouseFragment;
import cn.synenia.jkf.controller.fragment.PressKeyFragment;
import cn.synenia.jkf.controller.fragment.TouchFragment;
import app.screen.Placeholder.module.settings.SettingsManager;
import cn.synenia.jkf.tvscreen.FakeTv;

/**
 * The remote controller against a test-side TV on 127.0.0.1: the phone's real SocketClient and
 * TcpModule (native transport stand-in) connect to it; each test checks what reaches the TV.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllerActivityTest {

    FakeTv tv;
    SocketClient client;
    ControllerActivity activity;

    @Before
    public void connect() throws Exception {
        SettingsManager.instance = null;
        enableClicks();
        tv = new FakeTv();
        client = tv.client;
    }

    @After
    public void disconnect() throws Exception {
        tv.close();
        client.module.destroy();
        SocketClient.instance = null;
    }

    void open() {
        // setup() takes the activity to the resumed, visible state before any test touches its
        // views.
        activity = Robolectric.buildActivity(ControllerActivity.class).setup().get();
    }

    <T> T page(int radioId, Class<T> type) {
        activity.radioGroup.check(radioId);
        // Idling lets the pager's page change and fragment transaction finish, so the tag lookup
        // below can find the page.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter's tag of the page the radio button selected
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:"
                + activity.controllerViewPager.getId() + ":" + activity.controllerViewPager.getCurrentItem());
        return type.cast(f);
    }

    static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void click(View v) {
        v.performClick();
        // Idles after each click so work posted by the click runs before the test reads what the
        // TV got.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void opensAsksTheTvAndBackCloses() throws Exception {
        open();
        // The 16391 request carries two ints: controller_touch_width, and the screen width minus
        // controller_touch_margin.
        assertArrayEquals(new int[]{activity.getResources().getDimensionPixelOffset(R.dimen.controller_touch_width),
                activity.getResources().getDisplayMetrics().widthPixels
                        - activity.getResources().getDimensionPixelOffset(R.dimen.controller_touch_margin)}, ints(tv.take(16391)));
        // For the other two opening requests, only their arrival is checked.
        tv.take(16395);
        tv.take(16398);
        click(activity.findViewById(R.id.image_exit));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tvDisconnectFinishesIt() throws Exception {
        open();
        tv.take(16391);
        tv.socket.close(); // the TV end drops the connection
        // untilUi keeps pumping the UI until the activity reacts to the dropped connection by
        // finishing.
        untilUi(activity::isFinishing);
    }

    @Test
    public void sensitivityDialogShowsTheStoredValueAndSavesOnRelease() throws Exception {
        open();
        SettingsManager settings = SettingsManager.getInstance(activity);
        MouseSensitivityDialog dialog = new MouseSensitivityDialog(activity) {};
        dialog.show();
        assertEquals(settings.getMouseSensitivity(), dialog.mouseSensitivity.getProgress());
        dialog.mouseSensitivity.setProgress(9);
        // The stored value changes when onStopTrackingTouch runs, which the test calls directly in
        // place of a finger lift.
        dialog.onStopTrackingTouch(dialog.mouseSensitivity);
        assertEquals(9, settings.getMouseSensitivity());
    }

    @Test
    public void mousePageMovesWithStoredSensitivityTapsLongPressesAndReleases() throws Exception {
        open();
        // Sensitivity 2 is stored before the page opens. The 30 x 40 px drag that follows reaches
        // the TV as 90, 120, three times the finger's movement at this setting.
        SettingsManager.getInstance(activity).putInt2(SettingsManager.getInstance(activity).mouseSensitivityKey, 2);
        MouseFragment mouse = page(R.id.rb_mouse, MouseFragment.class);
        View pad = mouse.mouseTouchpadView;
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad, MotionEvent.ACTION_MOVE, 130, 140);
        touch(pad, MotionEvent.ACTION_UP, 130, 140);
        assertArrayEquals(new int[]{90, 120}, ints(tv.take(16387)));

        Thread.sleep(350); // past the touchpad's 300 ms double-tap window
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad, MotionEvent.ACTION_UP, 100, 100);
        // Advances the looper 300 ms so the single tap's delayed command is sent.
        idleFor(300);
        tv.take(16388);

        Thread.sleep(350); // past the touchpad's 300 ms double-tap window
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad, MotionEvent.ACTION_UP, 100, 100);
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        // On this page, a second down inside the window sends 16386 before the finger lifts, and
        // the lift sends 16389.
        tv.take(16386);
        touch(pad, MotionEvent.ACTION_UP, 100, 100);
        tv.take(16389);
    }

    @Test
    public void airMousePageClampsGyroMovesAndSendsButtonsAndReleaseAll() throws Exception {
        open();
        AirMouseFragment air = page(R.id.rb_air_mouse, AirMouseFragment.class);
        // Calls onSensorChanged directly with a gyroscope event. The readings 100 on the first
        // axis and -100 on the third arrive clamped, as 60 and -60.
        air.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
                .setTimestamp(1).setValues(new float[]{100f, 0f, -100f}).build());
        assertArrayEquals(new int[]{60, -60}, ints(tv.take(16387)));

        View pad = air.mouseTouchpadView;
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad, MotionEvent.ACTION_UP, 100, 100);
        idleFor(300);
        // The air mouse page uses the two types the other way round from the mouse page: the
        // delayed single tap is 16386, and the second down of a double tap is 16388.
        tv.take(16386);
        Thread.sleep(350); // past the touchpad's 300 ms double-tap window
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad, MotionEvent.ACTION_UP, 100, 100);
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        tv.take(16388);
        touch(pad, MotionEvent.ACTION_UP, 100, 100);
        tv.take(16389);

        click(air.center);
        // The centre button releases everything, sent as four -1 ints.
        assertArrayEquals(new int[]{-1, -1, -1, -1}, ints(tv.take(16640)));
    }

    @Test
    public void airMouseSlowSteadyTurnStillMovesThePointer() throws Exception {
        open();
        // Sensitivity 50 with -0.1 on the third axis gives a slow turn. The events are 20 ms
        // apart, longer than the 16 ms window, and the test expects their sub-pixel parts to add
        // up to one whole pixel, sent as 1, 0.
        SettingsManager.getInstance(activity).putInt2(SettingsManager.getInstance(activity).mouseSensitivityKey, 50);
        AirMouseFragment air = page(R.id.rb_air_mouse, AirMouseFragment.class);
        // A slow turn adds under 1 px (about 0.6-0.8) per 16 ms send window.
        for (int i = 1; i <= 4; i++) {
            air.onSensorChanged(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
                    .setTimestamp(i).setValues(new float[]{0f, 0f, -0.1f}).build());
            Thread.sleep(20);
        }
        assertArrayEquals(new int[]{1, 0}, ints(tv.take(16387)));
    }

    @Test
    public void touchPageSendsDownMoveUpWithCoordinates() throws Exception {
        open();
        View surface = page(R.id.rb_touch, TouchFragment.class).getView();
        touch(surface, MotionEvent.ACTION_DOWN, 10, 20);
        // Down and move carry x, y and two zero ints; the up sends all four as zero, not the last
        // position.
        assertArrayEquals(new int[]{10, 20, 0, 0}, ints(tv.take(16392)));
        touch(surface, MotionEvent.ACTION_MOVE, 30, 40);
        assertArrayEquals(new int[]{30, 40, 0, 0}, ints(tv.take(16393)));
        touch(surface, MotionEvent.ACTION_UP, 30, 40);
        assertArrayEquals(new int[]{0, 0, 0, 0}, ints(tv.take(16394)));
    }

    @Test
    public void touchPageCancelLiftsTheFinger() throws Exception {
        open();
        View surface = page(R.id.rb_touch, TouchFragment.class).getView();
        touch(surface, MotionEvent.ACTION_DOWN, 10, 20);
        tv.take(16392);
        touch(surface, MotionEvent.ACTION_CANCEL, 10, 20);
        // A cancel ends in the same all-zero 16394 command as a lift.
        assertArrayEquals(new int[]{0, 0, 0, 0}, ints(tv.take(16394)));
    }

    /**
     * Each pair is {view id, key code}. Every click must produce a 16385 command whose first int
     * is that code.
     */
    void assertKeys(View root, int[][] idAndCode) throws Exception {
        for (int[] k : idAndCode) {
            click(root.findViewById(k[0]));
            assertEquals(k[1], ints(tv.take(16385))[0]);
        }
    }

    @Test
    public void keyPadAndControllerKeysSendTheirCodes() throws Exception {
        open();
        View pad = page(R.id.rb_press_key, PressKeyFragment.class).getView();
        assertKeys(pad, new int[][]{{R.id.exit_up_start, 61197}, {R.id.bkv_down, 61266}, {R.id.bkv_left, 61265},
                {R.id.bkv_ok, 61268}, {R.id.iv_menu, 61267}, {R.id.iv_volume_add, 61275}, {R.id.iv_volume_minus, 61276}});
        // Home, back and sound sit in the activity layout outside the pager, so they are looked up
        // from the decor view.
        assertKeys(activity.getWindow().getDecorView(), new int[][]{{R.id.key_home, 63238}, {R.id.key_back, 63236},
                {R.id.key_sound, 61273}});
    }

    @Test
    public void appListFromTheTvIsShownAndATapOpensTheApp() throws Exception {
        open();
        ApplicationFragment apps = page(R.id.rb_app, ApplicationFragment.class);
        // The app page asks for the list when it opens; the test waits for that request before
        // answering with two apps.
        tv.take(16398);
        tv.send(16398, ("{\"apps\":[{\"name\":\"Video\",\"packageName\":\"tv.video\",\"url\":\"http://127.0.0.1:80/v.png\"},"
                + "{\"name\":\"Music\",\"packageName\":\"tv.music\",\"url\":\"http://127.0.0.1:80/m.png\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        // The reply is handled asynchronously, so the test waits until the RecyclerView shows both
        // rows.
        untilUi(() -> apps.rvAppList.getChildCount() == 2);
        assertEquals(2, activity.appList.size());
        View second = apps.rvAppList.getChildAt(1);
        assertEquals("Music", ((TextView) second.findViewById(R.id.tv_app_name)).getText().toString());
        click(second);
        // Tapping a row sends that app's packageName as UTF-8 text, here tv.music for the second
        // row.
        assertEquals("tv.music", new String(tv.take(16399), StandardCharsets.UTF_8));
    }

    @Test
    public void textBarSendsTheTextAndBackspaceOnlyWhenEmpty() throws Exception {
        open();
        click(activity.findViewById(R.id.key_keyboard));
        assertEquals(View.VISIBLE, activity.inputBar.getVisibility());
        activity.editInput.setText("hello");
        click(activity.btnSend);
        assertEquals("hello", new String(tv.take(16390), StandardCharsets.UTF_8));
        assertEquals("", activity.editInput.getText().toString());
        activity.editInput.setText("x");
        // A delete with text in the box must send nothing. Only the delete on the empty box sends
        // key 61277, and after the 200 ms pause no second key command may have arrived.
        activity.editInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        activity.editInput.setText("");
        activity.editInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals(61277, ints(tv.take(16385))[0]);
        Thread.sleep(200);
        assertTrue(tv.types().toString(), !tv.types().contains(16385));
    }

    @Test
    public void remoteInputSendsEachEditAndEveryBackspace() throws Exception {
        // Opened on its own, without open(), so no ControllerActivity requests come before its
        // commands.
        RemoteInputActivity input = Robolectric.buildActivity(RemoteInputActivity.class).setup().get();
        input.editInput.setText("abc");
        // The text goes out as soon as it is set and the box is emptied, whereas the controller's
        // bar waits for Send.
        assertEquals("abc", new String(tv.take(16390), StandardCharsets.UTF_8));
        assertEquals("", input.editInput.getText().toString());
        input.editInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals(61277, ints(tv.take(16385))[0]);
    }

    @Test
    public void volumeFromTheTvIsShownAndButtonsAndSeekBarSetIt() throws Exception {
        open();
        tv.take(16391);
        // The TV reports volume 40 as one big-endian int. The buttons then send the new absolute
        // level, 41 and then 40 again, not a step.
        tv.send(16404, ByteBuffer.allocate(4).putInt(40).array());
        untilUi(() -> activity.volumeProgress.getProgress() == 40);
        click(activity.findViewById(R.id.btn_volume_up));
        assertEquals(41, ints(tv.take(16397))[0]);
        click(activity.findViewById(R.id.btn_volume_down));
        assertEquals(40, ints(tv.take(16397))[0]);
        activity.volumeProgress.setProgress(70);
        // As with the sensitivity dialog, the level, here 70, is sent when onStopTrackingTouch
        // runs.
        activity.onStopTrackingTouch(activity.volumeProgress);
        assertEquals(70, ints(tv.take(16397))[0]);
    }
}
