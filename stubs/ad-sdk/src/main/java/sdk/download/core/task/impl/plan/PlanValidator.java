// Stand-in for the ad SDK downloader's install-plan check (the SDK is not served by any registry):
// only what the app's code calls.
package sdk.download.core.task.impl.plan;

import org.json.JSONObject;

public final class PlanValidator {
    private PlanValidator() {
    }

    /**
     * A plan is usable when it names its type.
     */
    public static boolean isValid(JSONObject plan) {
        return plan != null && plan.has("type");
    }
}
