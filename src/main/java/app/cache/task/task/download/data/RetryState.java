/*
 * Tracks a retry count and a state flag in which only the value 1 means retrying.
 */
package app.cache.task.task.download.data;

public class RetryState {


    /**
     * 为1时表示重试中
     */
    public int state = 0;

    public int count = 0;

    public boolean isRetrying() {
        return state == 1;
    }
}
