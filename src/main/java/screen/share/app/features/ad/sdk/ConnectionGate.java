/*
 * Tells the ad SDK which device data it may use. Wi-Fi state and location are refused, and no
 * location provider is given. Most other overrides defer to the base class. The mediation privacy
 * config comes from a PrivacyConfig built around this controller.
 */
package screen.share.app.features.ad.sdk;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

public final class ConnectionGate extends TTCustomController {

    @Override
    public boolean isCanUseWifiState() {
        return false;
    }

    @Override
    public boolean isCanUsePermissionRecordAudio() {
        return super.isCanUsePermissionRecordAudio();
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return super.isCanUseWriteExternal();
    }

    @Override
    public LocationProvider getTTLocation() {
        return null;
    }

    @Override
    public boolean isCanUseLocation() {
        return false;
    }

    @Override
    public boolean isCanUseAndroidId() {
        return super.isCanUseAndroidId();
    }

    @Override
    public String getDevOaid() {
        return super.getDevOaid();
    }

    @Override
    public IMediationPrivacyConfig getMediationPrivacyConfig() {
        // A new PrivacyConfig is built on each call and given this controller.
        return new PrivacyConfig(this);
    }

    @Override
    public String getMacAddress() {
        return super.getMacAddress();
    }

    @Override
    public String getAndroidId() {
        return super.getAndroidId();
    }

}
