package cn.synenia.jkf.setting;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.synenia.jkf.R;

public class CopyrightActivity_ViewBinding implements Unbinder {
  public CopyrightActivity target;

  @UiThread
  public CopyrightActivity_ViewBinding(CopyrightActivity target, View source) {
    this.target = target;

    target.webCopyright = Utils.findRequiredViewAsType(source, R.id.web_copyright, "field 'webCopyright'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyrightActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webCopyright = null;
  }
}
