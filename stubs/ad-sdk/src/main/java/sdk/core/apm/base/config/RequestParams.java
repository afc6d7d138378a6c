// Stand-in for the ad SDK's APM request parameters (the SDK is not served by any registry): only
// what the app's code calls.
package sdk.core.apm.base.config;

import java.util.Map;

public final class RequestParams {
    /**
     * The custom header fields, fetched once from the provider.
     */
    public Map<String, Object> custom;
    public Provider provider;

    /**
     * Supplies the custom header fields.
     */
    public interface Provider {
        Map<String, Object> t();
    }
}
