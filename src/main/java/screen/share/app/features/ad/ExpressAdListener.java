/*
 * Logs each lifecycle event of an express ad and keeps the holder's container in step with it. A
 * successful render swaps the rendered view in, and a click clears the container so the ad leaves
 * the screen.
 */
package screen.share.app.features.ad;

import android.view.View;

import AdSdk.log.core.AdLog;
import app.screen.Placeholder.module.ads.ExpressAdHolder;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressAdListener implements TTNativeExpressAd.AdInteractionListener {
    public final ExpressAdHolder holder;

    public ExpressAdListener(ExpressAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdShow(View view, int type) {
        AdLog.tag("ExpressAd").log("广告展示");
    }

    @Override
    public void onAdClicked(View view, int type) {
        AdLog.tag("ExpressAd").log("广告点击");
        holder.container.removeAllViews();
    }

    @Override
    public void onAdDismiss() {
        AdLog.tag("ExpressAd").log("广告消失");
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        AdLog.tag("ExpressAd").log("广告渲染失败：" + msg + " code=" + code);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        AdLog.tag("ExpressAd").log("广告渲染成功");
        // Emptying the container first keeps only one ad view in it if a render succeeds more than
        // once.
        holder.container.removeAllViews();
        holder.container.addView(view);
    }

}
