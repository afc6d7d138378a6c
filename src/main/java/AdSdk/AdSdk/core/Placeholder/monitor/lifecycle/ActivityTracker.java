/*
 * Records Activity lifecycle events through callbacks registered on the Application. Each creation
 * appends a class name and time to the alive lists, and each destruction adds an entry to the
 * destroyed lists. Resume and pause adjust a counter that drives the foreground flag. The create,
 * start, resume, pause and stop callbacks each overwrite a last-seen name and timestamp. The
 * getters turn each pair of parallel lists into a JSON array of name/time objects.
 */
package AdSdk.AdSdk.core.Placeholder.monitor.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.utils.dz;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTracker {

    /**
     * Parallel to aliveActivityTimes, so entry i of each list describes the same Activity. Both
     * lists must be appended to and removed from at the same index.
     */
    public List<String> aliveActivityNames = new ArrayList<>();
    public List<Long> aliveActivityTimes = new ArrayList<>();

    /**
     * Parallel pair like the alive lists, but nothing in this class removes from them, so they
     * grow with every destroyed Activity.
     */
    public List<String> destroyedActivityNames = new ArrayList<>();
    public List<Long> destroyedActivityTimes = new ArrayList<>();

    /**
     * Goes up on each resume and down on each pause, and inForeground turns false once the count
     * reaches zero or below. For example, resuming A and then B gives 2, and pausing A gives 1, so
     * the app is still in the foreground. Pausing B gives 0 and clears the flag.
     */
    public int activeCount = 0;
    public boolean inForeground = false;

    public String createdActivityName;
    public long createdTime;

    public String startedActivityName;
    public long startedTime;

    public String resumedActivityName;
    public long resumedTime;

    public String pausedActivityName;
    public long pausedTime;


    public String stoppedActivityName;
    public long stoppedTime;
    public Context context;
    public Application application;

    /**
     * Callbacks are registered only when the Context is itself an Application. For any other
     * Context, application stays null and no events are recorded.
     */
    public ActivityTracker(@NonNull Context context) {
        this.context = context;
        if(context instanceof Application)
            application = (Application)context;

        if (application != null) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * A JSONException from put is caught, so an object is still returned, possibly without one of
     * the keys.
     */
    public final JSONObject toJsonEntry(String activityName, long time) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", activityName);
            json.put("time", time);
        } catch (JSONException e) {
            dz.xe(e);
        }
        return json;
    }

    /**
     * 获取存活的 activity 名字
     */
    public final JSONArray getAliveActivities() {
        JSONArray json = new JSONArray();
        if (aliveActivityNames != null && !aliveActivityNames.isEmpty()) {
            // Indexes into both lists at once. If the times list is shorter, get throws, and the
            // break returns only the entries built so far.
            for (int i = 0; i < aliveActivityNames.size(); i++) {
                try {
                    json.put(toJsonEntry(aliveActivityNames.get(i), aliveActivityTimes.get(i)));
                } catch (Throwable ex) {
                    break;
                }
            }
        }
        return json;
    }

    /**
     * 获取被销毁的 activity 名字
     */
    public final JSONArray getDestroyedActivities() {
        JSONArray json = new JSONArray();
        if (destroyedActivityNames != null && !destroyedActivityNames.isEmpty()) {
            for (int i = 0; i < destroyedActivityNames.size(); i++) {
                try {
                    json.put(toJsonEntry(destroyedActivityNames.get(i), destroyedActivityTimes.get(i)));
                } catch (Throwable ex) {
                    break;
                }
            }
        }
        return json;
    }

    /**
     * 所有的生命周期
     */
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            createdActivityName = activity.getClass().getName();
            createdTime = System.currentTimeMillis();
            //存活Activity
            aliveActivityNames.add(createdActivityName);
            //存活Activity
            aliveActivityTimes.add(createdTime);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityName = activity.getClass().getName();
            startedTime = System.currentTimeMillis();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivityName = activity.getClass().getName();
            resumedTime = System.currentTimeMillis();
            inForeground = true;
            activeCount++;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            pausedActivityName = activity.getClass().getName();
            pausedTime = System.currentTimeMillis();
            activeCount--;
            if (activeCount <= 0) {
                inForeground = false;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            stoppedActivityName = activity.getClass().getName();
            stoppedTime = System.currentTimeMillis();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // No-op
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            String name = activity.getClass().getName();
            //存活Activity
            int index = aliveActivityNames.indexOf(name);
            if (index >= 0 && index < aliveActivityNames.size()) {
                //存活Activity
                aliveActivityNames.remove(index);
                //存活Activity
                aliveActivityTimes.remove(index);
            }
            // Recorded even when no alive entry matched, such as an Activity created before the
            // callbacks were registered.
            destroyedActivityNames.add(name);
            destroyedActivityTimes.add(System.currentTimeMillis());
        }
    };

}
