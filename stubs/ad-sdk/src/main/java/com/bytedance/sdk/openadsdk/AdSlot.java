// Stand-in for the ad SDK (the SDK is not served by any registry): only what the app's code calls.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    public String codeId;
    public boolean supportDeepLink;
    public TTAdLoadType adLoadType;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            slot.adLoadType = type;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
