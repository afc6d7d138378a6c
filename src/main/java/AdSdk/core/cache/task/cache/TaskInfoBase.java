/*
 * Declares an empty interface, so implementers take on no methods.
 */
package AdSdk.core.cache.task.cache;

public interface TaskInfoBase {
}
