/*
 * Static helpers that call framework methods directly: building a touch delegate info from a map,
 * saving styleable attribute data on a RecyclerView and a ViewPager2 for view inspection, and
 * copying an input stream into a file stream.
 */
package androidx.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.FileUtils;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public abstract class O0O0ou166O0O0ou8bcu166_2 {
    public static AccessibilityNodeInfo.TouchDelegateInfo O0OOoŨO0OOoચŨ(Map delegatesMap) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(delegatesMap);
    }

    public static void OOo0ŻOOo0૭Ż(RecyclerView recyclerView, Context context, int[] attrs, AttributeSet set, TypedArray a, int defStyleAttr) {
        // The trailing 0 passes no default style resource, while the caller's defStyleAttr is
        // kept.
        recyclerView.saveAttributeDataForStyleable(context, attrs, set, a, defStyleAttr, 0);
    }

    public static void OOoOŽOOoOࣗŽ(ViewPager2 viewPager2, Context context, int[] attrs, AttributeSet set, TypedArray a) {
        // Both the default style attribute and the default style resource are passed as 0.
        viewPager2.saveAttributeDataForStyleable(context, attrs, set, a, 0, 0);
    }

    public static void Oo00oƀOo00oરƀ(InputStream inputStream, FileOutputStream fileOutputStream) throws IOException {
        // Any IOException raised while reading or writing reaches the caller.
        FileUtils.copy(inputStream, fileOutputStream);
    }
}
