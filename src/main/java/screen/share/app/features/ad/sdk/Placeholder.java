/*
 * Callback for the SDK's start. success does nothing, while fail clears AdSdkInitializer.started
 * so that a later start call runs again.
 */
package screen.share.app.features.ad.sdk;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class Placeholder implements TTAdSdk.Callback {
    @Override
    public void success() {

    }

    @Override
    public void fail(int code, String msg) {
        AdSdkInitializer.started = false;
    }
}
