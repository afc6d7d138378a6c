/*
 * Clears the express ad's container once the user picks a dislike reason, so the ad disappears;
 * show and cancel events are ignored.
 */
package app.screen.Placeholder.module.ads;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final ExpressAdHolder holder;

    public DislikeCallback(ExpressAdHolder expressAdHolder) {
        holder = expressAdHolder;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        //用户选择不喜欢原因后，移除广告展示
        holder.container.removeAllViews();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onCancel() {

    }
}
