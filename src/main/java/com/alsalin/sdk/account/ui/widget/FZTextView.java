/*
 * A TextView that applies the typeface set by ResourceUtils.setFangZhengTypeface when it is
 * created, whichever constructor is used.
 */
package com.alsalin.sdk.account.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.alsalin.sdk.account.utils.ResourceUtils;

public class FZTextView extends TextView {
  public static ChangeQuickRedirect changeQuickRedirect;

  public FZTextView(Context context) {
    super(context);
    init();
  }

  public FZTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public FZTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // When PatchProxy reports the call as supported, the typeface is not applied here.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 596, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    ResourceUtils.setFangZhengTypeface(this);
  }
}
