/*
 * Contract for deciding whether crash handling is enabled and whether it applies to a given
 * throwable on a given thread.
 */
package AdSdk.AdSdk.crash.core;

public interface ExceptionFilter {

    boolean isEnabled();

    boolean shouldHandle(Throwable throwable, Thread thread);
}
