package app.cache.task.core.dialog.AdSdk;

/**
 * 标记接口，不含任何方法。
 */
public interface DelegateMarker {
}
