// Stand-in for the ad SDK (the SDK is not served by any registry): only what the app's code calls.
// Shown as a full-screen dialog holding a plain text and a close button (no video).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * In this stub, pressing close always reports onVideoComplete and then onAdClose, while
 * onSkippedVideo and the download listener are never called; the SDK instead reports these from
 * the ad's real playback and downloads.
 */
public class TTFullScreenVideoAd {
    private final String codeId;
    private FullScreenVideoAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    public Dialog dialog;

    TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    /** 0: a plain full-screen video. */
    public int getFullVideoAdType() {
        return 0;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText("Ad " + codeId);
        text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        });
        Button close = new Button(activity);
        close.setText("x");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
        layout.addView(close);
        layout.addView(text);
        dialog.setContentView(layout);
        dialog.show();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
