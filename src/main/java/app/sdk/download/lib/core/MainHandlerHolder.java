/*
 * Lazily creates one shared holder using double-checked locking; volatile ensures other threads
 * see a fully built instance once the field is non-null.
 */
package app.sdk.download.lib.core;

import android.os.Handler;

public class MainHandlerHolder {
    public static volatile MainHandlerHolder instance;
    public Handler handler = null;

    public static MainHandlerHolder getInstance() {
        if (instance == null) {
            synchronized (MainHandlerHolder.class) {
                if (instance == null) {
                    instance = new MainHandlerHolder();
                }
            }
        }
        return instance;
    }
}
