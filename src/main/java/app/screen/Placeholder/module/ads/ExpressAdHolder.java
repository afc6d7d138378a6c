/*
 * Plain mutable state for one express ad, handed to the load and dislike callbacks, which read the
 * container and context and replace the ad.
 */
package app.screen.Placeholder.module.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressAdHolder {

    public FrameLayout container;
    public Context context;
    public TTNativeExpressAd expressAd;
    public static ExpressAdHolder current;

    public TTAdNative adNative;


}
