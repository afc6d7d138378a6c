// Stand-in for the ad SDK downloader's install-plan runner (the SDK is not served by any registry):
// only what the app's code calls.
package sdk.download.core.task.impl;

import com.ss.android.socialbase.downloader.x.xe;

import org.json.JSONObject;

public final class PlanHandler {
    private PlanHandler() {
    }

    /**
     * The stand-in runs no install plan: the result is always NOT_RUN.
     */
    public static PlanResult handleStandardPlan(JSONObject plan, xe settings) {
        return new PlanResult(PlanResult.NOT_RUN);
    }

    public static PlanResult handleGPlan(JSONObject plan, xe settings) {
        return new PlanResult(PlanResult.NOT_RUN);
    }

    public static final class PlanResult {
        /**
         * 0 means the plan was taken.
         */
        public static final int NOT_RUN = 1;
        public final int result;

        public PlanResult(int result) {
            this.result = result;
        }
    }
}
