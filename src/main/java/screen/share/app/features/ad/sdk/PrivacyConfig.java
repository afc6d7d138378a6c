package screen.share.app.features.ad.sdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

/**
 * The mediation privacy settings that ConnectionGate hands to the ad SDK.
 */
public final class PrivacyConfig implements IMediationPrivacyConfig {
    public final ConnectionGate controller;

    public PrivacyConfig(ConnectionGate controller) {
        this.controller = controller;
    }
}
