/*
 * Loads a full-screen video ad and shows it once it is cached. loadAd stores the context and hands
 * a fresh FullScreenLoadListener to the SDK; that listener keeps the first loaded ad, attaches
 * interaction and download listeners, and on the cache callback shows the ad on the stored
 * context, then drops it. DownloadListener only logs download progress and is also used for
 * express ads.
 */
package app.screen.Placeholder.module.ads;

import AdSdk.log.core.AdLog;
import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import screen.share.app.features.ad.sdk.AdSdkInitializer;

public class FullScreenAdManager {
    public static FullScreenAdManager instance;
    /**
     * Kept from the last loadAd call and cast to Activity when the cached ad is shown.
     */
    public Context context;
    public TTAdNative adNative;
    public FullScreenLoadListener loadListener;

    /**
     * Each call replaces adNative and loadListener; an earlier listener still waiting for
     * callbacks will show its ad on the newer context, because it reads this shared field.
     */
    public void loadAd(Context context, String codeId) {
        this.context = context;
        TTAdManager adManager = AdSdkInitializer.getAdManager();
        // If adNative is null, the check below skips the load with no callback and no log.
        adNative = adManager.createAdNative(context);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        if (null != adNative) {
            loadListener = new FullScreenLoadListener();
            adNative.loadFullScreenVideoAd(adSlot, loadListener);
        }
    }

    /**
     * Static so it can be created without a manager instance, as ExpressAdLoadListener does; each
     * callback only logs byte counts and names under the DML tag.
     */
    public static class DownloadListener implements TTAppDownloadListener {

        @Override
        public void onIdle() {

        }

        @Override
        public void onDownloadActive(long total, long current, String fileName, String appName) {
            AdLog.tag("DML")
                    .info("onDownloadActive==totalBytes=" + total + ",currBytes=" + current + ",fileName=" + fileName + ",appName=" + appName);

        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            AdLog.tag("DML")
                    .info("onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            AdLog.tag("DML")
                    .info("onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            AdLog.tag("DML")
                    .info("onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

        }

        @Override
        public void onInstalled(String fileName, String appName) {
            AdLog.tag("DML")
                    .info("onInstalled==,fileName=" + fileName + ",appName=" + appName);
        }
    }

    /**
     * Every callback is empty, so attaching it to the loaded ad adds no behaviour.
     */
    public class InteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdVideoBarClick() {

        }

        @Override
        public void onAdClose() {

        }

        @Override
        public void onVideoComplete() {

        }

        @Override
        public void onSkippedVideo() {

        }
    }

    /**
     * Non-static so the cache callback can reach the manager's context when showing the ad.
     */
    public class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {
        /**
         * Holds the ad between the load and cache callbacks; null means nothing is waiting to be
         * shown.
         */
        public TTFullScreenVideoAd fullScreenAd;

        @Override
        public void onError(int code, String message) {
            AdLog.tag("InteractionAd")
                    .error("Callback --> onError: " + code + ", msg: " + message);

        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            AdLog.tag("InteractionAd")
                    .info("Callback --> onFullScreenVideoAdLoad");
            AdLog title = AdLog.tag("InteractionAd");
            StringBuilder builder = new StringBuilder("FullVideoAd loaded  广告类型：");
            // The type code is only logged: 0 plain, 1 Playable, 2 pure Playable, 3 live stream,
            // anything else unknown.
            int type = ad.getFullVideoAdType();
            switch (type) {
                case 0:
                    builder.append("普通全屏视频，type=" + type);
                    break;
                case 1:
                    builder.append("Playable全屏视频，type=" + type);
                    break;
                case 2:
                    builder.append("纯Playable，type=" + type);
                    break;
                case 3:
                    builder.append("直播流，type=" + type);
                    break;
                default:
                    builder.append("未知类型+type=" + type);
                    break;
            }
            title.info(builder.toString());
            // Only the first loaded ad is kept; an ad loaded while the field is still set is
            // logged but ignored.
            if (fullScreenAd == null) {
                fullScreenAd = ad;
                fullScreenAd.setFullScreenVideoAdInteractionListener(new InteractionListener());
                fullScreenAd.setDownloadListener(new DownloadListener());
            }
        }

        /**
         * This no-argument variant does nothing; only the variant that receives the ad triggers
         * showing.
         */
        @Override
        public void onFullScreenVideoCached() {

        }

        /**
         * Shows the ad stored at load time rather than the one passed in; if none is stored it
         * only logs.
         */
        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            AdLog.tag("InteractionAd")
                    .info("Callback --> onFullScreenVideoCached 成功缓存");


            TTAdConstant.RitScenes scenes = TTAdConstant.RitScenes.CUSTOMIZE_SCENES;
            TTFullScreenVideoAd tt = this.fullScreenAd;
            if (tt == null) {
                AdLog.tag("InteractionAd")
                        .info("Callback --> showAd 插屏广告对象为空");
            } else {
                tt.showFullScreenVideoAd((Activity) context, scenes, null);
                // Clearing the field makes a later cache callback find nothing and only log, so
                // each stored ad is shown at most once.
                this.fullScreenAd = null;
            }
        }
    }
}
