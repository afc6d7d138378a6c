/*
 * Handles express-ad load results: on error it empties the holder's container and logs, and on
 * success it destroys any previous ad, wires listeners to the first returned ad and starts
 * rendering.
 */
package app.screen.Placeholder.module.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import AdSdk.log.core.AdLog;
import screen.share.app.features.ad.ExpressAdListener;

public class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final ExpressAdHolder holder;

    public ExpressAdLoadListener(ExpressAdHolder expressAdHolder) {
        holder = expressAdHolder;
    }

    @Override
    public void onError(int code, String message) {
        holder.container.removeAllViews();
        AdLog.tag("ExpressAd")
                .info("load error : " + code + ", " + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> arrayList) {
        // An empty result leaves the holder and its current ad untouched.
        if (arrayList.size() == 0) return;
        if (holder.expressAd != null) {
            // Destroying the old ad before replacing it keeps the holder from holding two live
            // ads.
            holder.expressAd.destroy();
        }
        holder.expressAd = arrayList.get(0);
        holder.expressAd.setExpressInteractionListener(new ExpressAdListener(holder));

        // The cast requires the holder's context to be an Activity; any other Context throws
        // ClassCastException here.
        holder.expressAd.setDislikeCallback((Activity) holder.context, new DislikeCallback(holder));
        // 4: ad whose interaction is an app download
        if (holder.expressAd.getInteractionType() == 4) {
            holder.expressAd.setDownloadListener(new FullScreenAdManager.DownloadListener());
        }
        holder.expressAd.render();
    }
}
