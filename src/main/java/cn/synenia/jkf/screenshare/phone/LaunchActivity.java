package cn.synenia.jkf.screenshare.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.synenia.jkf.setting.CopyrightActivity;

import screen.share.app.ui.task.OpenFirstActivityTask;
import core.shared.base.activity.callbacks.AgreementClickListener;
import core.shared.base.activity.callbacks.ExitClickListener;
import app.screen.Placeholder.module.settings.SettingsManager;
import core.shared.base.service.runtime.control.ServiceController;

public class LaunchActivity extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_launch);
    SettingsManager manager = SettingsManager.getInstance(this);
    // A missing preference reads as false, so until the flag is stored the agreement dialog is
    // shown.
    if(manager.prefs.getBoolean("agreement",false)){
      ServiceController.start(getApplicationContext());
      getApplicationContext();
      new Handler().postDelayed(new OpenFirstActivityTask(this),1000 );
    }else {
      final Dialog dialog = new Dialog(this, R.style.dialogStyle);
      dialog.setContentView(R.layout.first_open_dialog);
      // Neither a touch outside nor the back key closes the dialog, so only its two buttons end
      // it.
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(false);
      Button ok = (Button) dialog.findViewById(R.id.ok);
      Button cancel = (Button) dialog.findViewById(R.id.cancel);
      TextView tip = (TextView) dialog.findViewById(R.id.agreement_tip);
      String tipMsg = getString(R.string.agreement_content);
      String item1 = getString(R.string.copyright1);
      String item2 = getString(R.string.copyright2);
      SpannableString spannable = new SpannableString(tipMsg);
      int start1 = tipMsg.indexOf(item1);
      int end1 = start1 + item1.length();
      // Exclusive on both ends, so text inserted at either edge of the link is not absorbed into
      // it.
      spannable.setSpan(new LaunchActivity.FirstCopyrightSpan(this), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      int start2 = tipMsg.indexOf(item2);
      int end2 = start2 + item2.length();
      spannable.setSpan(new LaunchActivity.SecondCopyrightSpan(this), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      tip.setText(spannable);
      // LinkMovementMethod routes taps to the ClickableSpans; without it the links would render
      // but ignore taps.
      tip.setMovementMethod(LinkMovementMethod.getInstance());
      // A transparent highlight hides the background otherwise drawn while a link is pressed.
      tip.setHighlightColor(Color.TRANSPARENT);
      ok.setOnClickListener(new AgreementClickListener(this,dialog));
      cancel.setOnClickListener(new ExitClickListener(this));
      Window dialogWindow = dialog.getWindow();
      // getWindow may return null, so the bottom gravity and the full-width, half-window-height
      // size are applied only when a window exists.
      if(dialogWindow != null){
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,getResources().getDimensionPixelSize(R.dimen.half_window_height));
      }
      dialog.show();
    }
  }

  public class FirstCopyrightSpan extends ClickableSpan {
    public final Activity activity;
    public FirstCopyrightSpan(Activity activity){
      this.activity = activity;
    }

    @Override
    public void onClick(View widget) {

      Intent intent = new Intent(activity, CopyrightActivity.class);
      intent.putExtra("intent_copyright_type", 0);
      activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
      // super applies the default link colour and underline; both are then overridden to draw gray
      // text without an underline.
      super.updateDrawState(ds);
      ds.setColor(ContextCompat.getColor(getApplicationContext(),R.color.gray_text_color));
      ds.setUnderlineText(false);
    }
  }

  public class SecondCopyrightSpan extends ClickableSpan {
    public final Activity activity;
    public SecondCopyrightSpan(Activity activity){
      this.activity = activity;
    }
    @Override
    public void onClick(View widget) {
      Intent intent = new Intent(activity, CopyrightActivity.class);
      intent.putExtra("intent_copyright_type", 1);
      activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
      super.updateDrawState(ds);
      ds.setColor(ContextCompat.getColor(getApplicationContext(),R.color.gray_text_color));
      ds.setUnderlineText(false);
    }
  }

}
