/*
 * Empty marker interface for crash listeners; it declares no methods.
 */
package AdSdk.AdSdk.crash.listener;

public interface Listener {
}
