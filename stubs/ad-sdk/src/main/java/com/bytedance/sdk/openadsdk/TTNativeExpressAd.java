// Stand-in for the ad SDK (the SDK is not served by any registry): only what the app's code calls.
// The ad is a plain view: its text opens nothing but reports a click; its "x" button is the
// dislike (close) control.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TTNativeExpressAd {
    /** Interaction type of an ad that opens a page in the browser. */
    public static final int INTERACTION_BROWSER = 2;

    public final LinearLayout view;
    public final TextView text;
    public final Button close;
    private AdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private TTAppDownloadListener downloadListener;

    TTNativeExpressAd(Context context, String codeId) {
        view = new LinearLayout(context);
        view.setBackgroundColor(Color.LTGRAY);
        text = new TextView(context);
        text.setText("Ad " + codeId);
        close = new Button(context);
        close.setText("x");
        view.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        view.addView(close);
        text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, getInteractionType());
            }
        });
        close.setOnClickListener(v -> {
            if (dislike != null) {
                dislike.onShow();
                dislike.onSelected(0, "close", false);
            }
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(view, getInteractionType());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_BROWSER;
    }

    /**
     * Rendering a local view cannot fail: onRenderSuccess hands the view to the app.
     */
    public void render() {
        if (listener != null) {
            listener.onRenderSuccess(view, 320, 50);
        }
    }

    public void destroy() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        listener = null;
        dislike = null;
    }

    public interface AdInteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onAdDismiss();

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
