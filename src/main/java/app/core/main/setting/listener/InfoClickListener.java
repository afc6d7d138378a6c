/*
 * Turns a click on an info row of the settings list into the matching dialog, using holder's
 * adapter for the context and listener. The edit and quality dialogs get callbacks that carry
 * infoHolder, so a confirmed value ends up in that row's text. The feedback case builds its own
 * link dialog and keeps it in the adapter's static activeDialog field, which is shared state and
 * outlives this listener.
 */
package app.core.main.setting.listener;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.synenia.jkf.R;
import cn.synenia.jkf.setting.adapter.SettingAdapter;
import cn.synenia.jkf.setting.dialog.QualityDialog;
import cn.synenia.jkf.setting.dialog.UpdateDialog;
import cn.synenia.jkf.utils.dialog.EditDialog;

import app.base.core.data.setting.item.SettingItem;

/**
 * Opens a dialog chosen by info.id: 2000, 2002, 2004 or 2006. Any other type does nothing.
 */
public final class InfoClickListener implements View.OnClickListener {

    /**
     * Only used to reach the adapter, which supplies the context and listener for the dialogs.
     */
    public final SettingAdapter.InfoViewHolder holder;
    public final SettingItem info;
    /**
     * The row whose text the callbacks overwrite once a value is confirmed.
     */
    public final SettingAdapter.InfoViewHolder infoHolder;

    public InfoClickListener(SettingAdapter.InfoViewHolder holder,
                             SettingItem info,
                             SettingAdapter.InfoViewHolder infoHolder) {
        this.holder = holder;
        this.info = info;
        this.infoHolder = infoHolder;
    }

    @Override
    public void onClick(View v) {
        switch (info.id) {
            case 2000: {
                new UpdateDialog(holder.adapter.context, holder.adapter.listener).show();
                break;
            }
            case 2002: {
                EditDialog dlg = new EditDialog(holder.adapter.context, 4000);
                // The callback saves the entered text as the device name and also shows it in
                // infoHolder.
                dlg.updateListener = new InfoUpdateListener(holder, infoHolder);
                dlg.show();
                break;
            }
            case 2004: {
                QualityDialog dlg = new QualityDialog(holder.adapter.context);
                // The callback shows the picked value in infoHolder and broadcasts it.
                dlg.listener = new QualityCallback(holder, infoHolder);
                dlg.show();
                break;
            }
            case 2006: {                       // feedback
                Context ctx = holder.adapter.context;
                if (SettingAdapter.activeDialog != null && SettingAdapter.activeDialog.isShowing()) {
                    // If another dialog is already active, do nothing
                    return;
                }
                // Kept in the static field so that a second click while this dialog is showing
                // hits the guard above instead of stacking a second dialog.
                SettingAdapter.activeDialog = new Dialog(ctx);
                SettingAdapter.activeDialog.setContentView(R.layout.dialog_click_link);

                Window window = SettingAdapter.activeDialog.getWindow();
                if (window != null) {
                    // The transparent background lets the layout's own shape show, and the 0.6 dim
                    // darkens the screen behind it.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setDimAmount(0.6f);
                }
                // Back presses and outside touches won't close it, so the close button wired below
                // is the way out.
                SettingAdapter.activeDialog.setCancelable(false);

                TextView tv = SettingAdapter.activeDialog.findViewById(R.id.dataContent);
                String html = ctx.getString(R.string.set_feedback_title)
                        + "<br>"
                        + "<a href='https://app.example/website/feedback'>https://app.example/website/feedback</a>";
                tv.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
                // Without LinkMovementMethod the anchor looks like a link, but taps on it do
                // nothing.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setLinkTextColor(ctx.getResources().getColor(R.color.colorPrimary));

                View closeButton = SettingAdapter.activeDialog.findViewById(R.id.dialog_close);
                // Dismissing leaves activeDialog pointing at the old dialog, but isShowing() is
                // then false, so the next click builds a fresh one.
                closeButton.setOnClickListener(new DismissClickListener(SettingAdapter.activeDialog));

                SettingAdapter.activeDialog.show();
                break;
            }
        }
    }
}
