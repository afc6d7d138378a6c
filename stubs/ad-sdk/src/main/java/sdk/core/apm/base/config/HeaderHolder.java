// Stand-in for the ad SDK's APM header holder (the SDK is not served by any registry): only what
// the app's code calls.
package sdk.core.apm.base.config;

public final class HeaderHolder {
}
