/*
 * Shows the notice under Robolectric and checks its text view and that the close button hides it.
 * It then shows the notice again and advances the main looper's clock to prove the auto-hide fires
 * at 5000 ms and not before.
 */
package app.common.base.ui.view.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.synenia.jkf.screenshare.phone.R;

/** The bottom notice the media screens show: its text, the close button, gone by itself after 5 s. */
@RunWith(RobolectricTestRunner.class)
public class FloatingCloseWindowTest {

    @Test
    public void noticeShowsItsTextClosesOnTapAndHidesAfterFiveSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        FloatingCloseWindow notice = new FloatingCloseWindow(context, "Shared to TV");
        notice.show();
        assertTrue(notice.showing);
        assertEquals("Shared to TV", ((TextView) notice.root.findViewById(R.id.stopping_screen_text)).getText().toString());
        notice.root.findViewById(R.id.stop_shate_btn).performClick();
        assertFalse(notice.showing);

        notice.show();
        // 4900 ms stops 100 ms short of the hide delay, so the notice must still be up; the next
        // 100 ms lands exactly on 5000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(notice.showing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(notice.showing);
    }
}
