/*
 * Passes each message this Handler receives to a listener held only through a weak reference, so a
 * listener that has been garbage-collected is skipped and its messages are dropped instead of
 * keeping it alive.
 */
package screen.common.common.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MessageHandler extends Handler {
    public WeakReference<MessageListener> listenerRef;

    public interface MessageListener {
        void onMessage(Message msg);
    }

    public MessageHandler(MessageListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = listenerRef.get();
        if (listener != null) {
            listener.onMessage(msg);
        }
    }
}
