/*
 * Holds shared crash-monitoring state in public, mutable fields: callback lists keyed by p, string
 * extras, start and stop listener lists, and an optional exception filter.
 */
package AdSdk.AdSdk.crash.core;

import com.bytedance.xe.l.p;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MonitorRegistry {
    public Map<p, List<AppDialog>> callbacksByKey;
    public Map<String, String> extras;
    /**
     * Copy-on-write lists let these listeners be iterated while others are being added, without a
     * ConcurrentModificationException.
     */
    public final List<Object> startListeners;
    public final List<Object> stopListeners;
    /**
     * Stays null until something assigns it, so readers must handle the case where no filter is
     * set.
     */
    public ExceptionFilter exceptionFilter;

    public MonitorRegistry() {
        this.callbacksByKey = new HashMap<p, List<AppDialog>>();
        this.extras = new HashMap<String, String>();
        new CopyOnWriteArrayList<Object>();
        this.startListeners = new CopyOnWriteArrayList<Object>();
        new CopyOnWriteArrayList<Object>();
        this.stopListeners = new CopyOnWriteArrayList<Object>();
        this.exceptionFilter = null;
    }
}
