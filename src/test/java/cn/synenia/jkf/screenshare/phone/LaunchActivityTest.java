/*
 * Checks the launch screen's first-run agreement flow. A dialog asks for agreement. OK stores the
 * agreement flag in settings and opens the home screen after a one-second delay, while Cancel
 * finishes the activity without storing it. A later start with the flag already set skips the
 * dialog. The SettingsManager singleton is cleared before each test so each builds a manager on
 * fresh preferences, and the main looper is drained after each so delayed work never spills into
 * the next test.
 */
package cn.synenia.jkf.screenshare.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.screen.Placeholder.module.settings.SettingsManager;
import cn.synenia.jkf.setting.CopyrightActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Before
    public void freshSettings() {
        SettingsManager.instance = null;
    }

    @After
    public void runPendingWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartAsksAgreementAndOkOpensHomeAfterASecond() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.ok).performClick();
        assertTrue(SettingsManager.getInstance(activity).prefs.getBoolean("agreement", false));
        // Right after OK nothing has started yet; the home screen only opens once the looper is
        // advanced by 1000 ms.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        // Handing over to the home screen also finishes the launch screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelLeavesTheApp() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(!SettingsManager.getInstance(activity).prefs.getBoolean("agreement", false));
    }

    @Test
    public void laterStartSkipsTheDialog() {
        // Built without setup, only to get a Context for writing the flag before the real launch.
        LaunchActivity first = Robolectric.buildActivity(LaunchActivity.class).get();
        SettingsManager.getInstance(first).putBoolean2("agreement", true);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // With the flag stored, no dialog is shown at all during this test, so the latest dialog
        // is null.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(FirstActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenTheLegalPages() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.agreement_tip);
        // The agreement text carries its two links as ClickableSpans inside a Spanned; the check
        // requires exactly two.
        ClickableSpan[] spans = ((Spanned) tip.getText()).getSpans(0, tip.getText().length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (int type = 0; type < 2; type++) {
            spans[type].onClick(tip);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(CopyrightActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getIntExtra("intent_copyright_type", -1));
        }
    }
}
