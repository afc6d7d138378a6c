/*
 * Lazily creates one shared holder with double-checked locking. Its activity is held only weakly,
 * so the holder never keeps an activity alive.
 */
package screen.share.app.common.activity;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public class ActivityHolder {

    public static volatile ActivityHolder instance;

    public WeakReference<Activity> activity;

    public ActivityHolder(Context context) {
        context.getApplicationContext();
    }

    public static ActivityHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (ActivityHolder.class) {
                if (instance == null) {
                    instance = new ActivityHolder(context);
                }
            }
        }

        return instance;
    }
}
