/*
 * Each test resets the singletons the ball uses, turns on overlay permission and the ControlBall
 * function, then delivers user reports either over the socket from FakeTv or straight into
 * ConnectedUserManager.onInfo. Helpers open the panel and force a measure and layout so the
 * RecyclerView creates its row holders. Tests click row buttons and read what the TV received with
 * tv.take, decoding the client id as a long and any flag as an int. Lock and speaker rules are
 * checked on the manager's user list directly, and the last test drives the panel timeout on the
 * looper clock.
 */
package app.core.core.floating;

import static cn.synenia.jkf.tvscreen.FakeTv.untilUi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.core.net.socket.SocketClient;
import app.screen.Placeholder.module.settings.SettingsManager;
import cn.synenia.jkf.connectedmanager.ConnectedListAdapter.ConnectedListHolder;
import cn.synenia.jkf.screenshare.phone.MyApplication;
import cn.synenia.jkf.tvscreen.FakeTv;
import mirror.core.link.protocol.packet.ScreenInfo;

/**
 * The connected-users ball and panel against a test-side TV on 127.0.0.1: the TV reports its users
 * (4102) through the phone's real TcpModule; the ball and panel show them; each row button and
 * panel switch reaches the TV as its command.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingBallTest {

    /**
     * Three users covering the row variants: 101 (clientMode 5, sharing), 102 (clientMode 1, not
     * sharing) and 103 (clientMode 10, sharing). Panel positions 0, 1 and 2 follow this order,
     * which every row(...) call below relies on.
     */
    static final String USERS = "[{\"client\":101,\"clientMode\":5,\"name\":\"Phone A\",\"share\":true},"
            + "{\"client\":102,\"clientMode\":1,\"name\":\"Laptop B\",\"share\":false},"
            + "{\"client\":103,\"clientMode\":10,\"name\":\"Miracast C\",\"share\":true}]";

    Context context;
    FakeTv tv;
    SocketClient client;

    @Before
    public void connect() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Nulling these singletons makes each getInstance build a fresh one for this run, so
        // users, windows or a socket from an earlier test cannot leak in.
        SettingsManager.instance = null;
        ConnectedUserManager.instance = null;
        FloatingBallManager.instance = null;
        SocketClient.instance = null;
        MyApplication.commonConfig = null;
        ShadowSettings.setCanDrawOverlays(true);
        // With the overlay permission above, this puts ControlBall in the saved functions list
        // before any report reaches the ball.
        SettingsManager.getInstance(context).saveFunctionsList("{\"ControlBall\":true}".getBytes());
        tv = new FakeTv();
        client = tv.client;
        // As the connect path does: the user manager takes the TV's user reports.
        client.module.setSpeakerControlProcessor(ConnectedUserManager.getInstance(context));
    }

    @After
    public void disconnect() throws Exception {
        // The ball and panel windows go before the next test's screens.
        if (FloatingBallManager.instance != null) {
            FloatingBallManager.instance.removeAllViews();
            shadowOf(Looper.getMainLooper()).idle();
        }
        tv.close();
        // The client module is destroyed and its singleton cleared, in the same spirit as
        // connect() clears the others, so no later test starts on this run's connection.
        client.module.destroy();
        SocketClient.instance = null;
    }

    FloatingBallManager ball() {
        return FloatingBallManager.getInstance(context);
    }

    /** Taps the ball and lays the panel out so its rows exist. */
    FloatingBallManager openPanel() {
        FloatingBallManager ball = ball();
        ball.ballView.performClick();
        layoutPanel();
        return ball;
    }

    /**
     * Idles first so posted list and visibility updates land, then lays the panel out at a fixed
     * 1000 x 2000 px. Without this, findViewHolderForAdapterPosition in row() returns null for
     * rows that were never laid out.
     */
    void layoutPanel() {
        shadowOf(Looper.getMainLooper()).idle();
        View panel = ball().panelView;
        panel.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1000, 2000);
    }

    ConnectedListHolder row(int position) {
        return (ConnectedListHolder) ball().listView.findViewHolderForAdapterPosition(position);
    }

    void report(String users) {
        // Sends the JSON straight to the manager's onInfo rather than over the socket, then idles
        // so the ball and list pick up the change.
        ConnectedUserManager.getInstance(context).onInfo(users);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tvUsersShowInThePanelAndEachButtonReachesTheTv() throws Exception {
        tv.send(4102, USERS.getBytes(StandardCharsets.UTF_8));
        // The report over the socket is handled asynchronously, so the test waits with untilUi for
        // the ball to show before reading its count of 3.
        untilUi(() -> ball().ballView != null && ball().ballView.getVisibility() == View.VISIBLE);
        assertEquals("3", ball().ballView.numberText.getText().toString());

        openPanel();
        assertEquals(View.VISIBLE, ball().panelView.getVisibility());
        assertEquals(View.GONE, ball().ballView.getVisibility());
        assertEquals("Phone A", row(0).textName.getText().toString());

        row(0).imageLock.performClick();
        // tv.take returns the payload of a received command of that type. The lock payload is the
        // client id as a long and then an int, 1 after the first lock click on 101.
        ByteBuffer lock = ByteBuffer.wrap(tv.take(4113));
        assertEquals(101, lock.getLong());
        assertEquals(1, lock.getInt());
        row(0).imageSpeaker.performClick();
        ByteBuffer speaker = ByteBuffer.wrap(tv.take(4114));
        assertEquals(101, speaker.getLong());
        assertEquals(1, speaker.getInt());
        row(0).imageCast.performClick();
        // Cast clicks send only the client id. Phone A's cast and Miracast C's cast arrive as
        // different command types, 0x9013 and 0x9014.
        assertEquals(101, ByteBuffer.wrap(tv.take(0x9013)).getLong());
        row(2).imageCast.performClick();
        assertEquals(103, ByteBuffer.wrap(tv.take(0x9014)).getLong());
        row(0).imageReverseCast.performClick();
        assertEquals(101, ByteBuffer.wrap(tv.take(0x9012)).getLong());
        row(1).imageDisconnect.performClick();
        assertEquals(102, ByteBuffer.wrap(tv.take(0x1010)).getLong());

        ball().connectSwitch.setChecked(!ball().connectSwitch.isChecked());
        // Only the arrival of the connect switch's command is checked, not its payload. The
        // auto-connect check sends an int that follows isMirrorSplitType: 1 when true, 0 when
        // false.
        tv.take(0x9011);
        ball().autoConnectCheck.setChecked(!ball().autoConnectCheck.isChecked());
        assertEquals(SettingsManager.getInstance(context).isMirrorSplitType() ? 1 : 0, ByteBuffer.wrap(tv.take(4105)).getInt());
    }

    @Test
    public void rowsShowButtonsByClientModeAndVersion() {
        report(USERS);
        openPanel();
        // Phones get the speaker button; other app clients only when the TV's app version is over 74.
        assertEquals(View.VISIBLE, row(0).imageSpeaker.getVisibility());
        assertEquals(View.GONE, row(1).imageSpeaker.getVisibility());
        assertEquals(View.GONE, row(2).imageSpeaker.getVisibility());
        // Setting appVersion to 75 and rebinding the adapter crosses the over-74 rule, so Laptop
        // B's speaker button now shows.
        MyApplication.commonConfig = new ScreenInfo();
        MyApplication.commonConfig.appVersion = 75;
        ball().listAdapter.notifyDataSetChanged();
        layoutPanel();
        assertEquals(View.VISIBLE, row(1).imageSpeaker.getVisibility());
        // A cast client's speaker button is disabled, and its reverse control only tells it is in use.
        assertFalse(row(2).imageSpeaker.isEnabled());
        row(2).imageReverseCast.performClick();
        assertEquals(context.getString(cn.synenia.jkf.screenshare.phone.R.string.connect_used), ShadowToast.getTextOfLatestToast());
        // A non-sharing app client's cast button is disabled while another user holds the lock.
        assertTrue(row(1).imageCast.isEnabled());
        // Locking Phone A, which is sharing, changes row 1's state; layoutPanel idles and relays
        // out so its holder is rebound before the check.
        row(0).imageLock.performClick();
        layoutPanel();
        assertFalse(row(1).imageCast.isEnabled());
    }

    @Test
    public void lockOnlyWhileSharingAndOneLockAndOnePhoneSpeakerAtATime() {
        report(USERS);
        openPanel();
        ConnectedUserManager users = ConnectedUserManager.getInstance(context);
        // Laptop B is not sharing: no lock, a toast instead.
        row(1).imageLock.performClick();
        assertFalse(users.users.get(1).isLock());
        assertEquals(context.getString(cn.synenia.jkf.screenshare.phone.R.string.str_only_casting_selectable), ShadowToast.getTextOfLatestToast());

        // updateLock keeps at most one lock: locking 103 after 101 moves the lock, and -1 leaves
        // no user locked.
        users.updateLock(101);
        users.updateLock(103);
        assertFalse(users.users.get(0).isLock());
        assertTrue(users.users.get(2).isLock());
        users.updateLock(-1);
        assertFalse(users.users.get(2).isLock());

        users.updateSpeaker(101);
        assertTrue(users.users.get(0).isSpeaker());
        // Only phones can be the speaker; naming another client clears it.
        users.updateSpeaker(103);
        assertFalse(users.users.get(0).isSpeaker());
        assertFalse(users.users.get(2).isSpeaker());
    }

    @Test
    public void panelGoesBackToTheBallAfter30sUnlessCollapsed() {
        report(USERS);
        FloatingBallManager ball = openPanel();
        // 29 s keeps the panel just inside its 30 s timeout; the next second reaches it, and the
        // ball comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(View.VISIBLE, ball.panelView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, ball.panelView.getVisibility());
        assertEquals(View.VISIBLE, ball.ballView.getVisibility());

        ball.ballView.performClick();
        // Reopening the panel and tapping expand sets collapsed, after which the panel is still
        // visible a further 60 s on.
        ball.expandButton.performClick();
        assertTrue(ball.collapsed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.VISIBLE, ball.panelView.getVisibility());
    }
}
