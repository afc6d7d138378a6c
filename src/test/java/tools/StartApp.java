/*
 * Walks the first-run path under Robolectric. It builds LaunchActivity and captures it, taps OK on
 * the latest dialog if one is showing, advances the main looper a second, then builds whatever
 * activity launch started and captures that. show lays out a window if needed and draws it into a
 * bitmap written as a PNG under target/start. printTexts logs every visible non-empty TextView in
 * the tree.
 */
package tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.synenia.jkf.screenshare.phone.LaunchActivity;
import cn.synenia.jkf.screenshare.phone.R;

/**
 * Starts the app under Robolectric as a new user would (build/start.sh): LaunchActivity with the
 * agreement dialog, then OK and the home screen. Each window is written as a PNG to target/start
 * and its texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {
    /**
     * Relative to the working directory the test runs in.
     */
    private final File out = new File("target/start");

    @Test
    public void start() throws Exception {
        out.mkdirs();
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        show("1-launch", launch.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No showing dialog means the flow goes straight on.
        if (dialog != null && dialog.isShowing()) {
            show("2-agreement", dialog.getWindow().getDecorView());
            System.out.println("[start] tapping OK");
            dialog.findViewById(R.id.ok).performClick();
        }
        // Advancing the clock a full second lets delayed posts, not just due ones, run before
        // looking for the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(launch).getNextStartedActivity();
        // The run ends early rather than failing if launch started nothing.
        if (next == null) {
            System.out.println("[start] no next screen");
            return;
        }
        // asSubclass throws if the component is not an Activity.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show("3-" + type.getSimpleName(), home.getWindow().getDecorView());
    }

    private void show(String name, View root) throws Exception {
        // Fallback size for a window not yet laid out: 411 by 891 dp at xhdpi's 2x density is 822
        // by 1782 pixels.
        int width = root.getWidth() > 0 ? root.getWidth() : 822;
        int height = root.getHeight() > 0 ? root.getHeight() : 1782;
        // Only an unlaid-out root is measured and laid out, so a window Robolectric already sized
        // is drawn as is.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(out, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[start] " + name + " -> " + file.getPath());
        printTexts(root);
    }

    private void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so no children are visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[start]   text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
