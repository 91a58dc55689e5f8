/*
 * Progress dialog that closes on an outside touch and is shown with the navigation bar hidden.
 */
package com.alsalin.sdk.account.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.alsalin.sdk.account.utils.NavigationBarUtil;

public class HqWaitProgressDialog extends ProgressDialog {

    public HqWaitProgressDialog(Context context) {
        // Theme 0 leaves the dialog on the default theme taken from the context.
        this(context, 0);

    }

    public HqWaitProgressDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
    }

    public void show() {
        // focusNotAle runs before the window is shown; the bar hiding and clearFocusNotAle run
        // after it.
        NavigationBarUtil.focusNotAle(getWindow());
        super.show();
        NavigationBarUtil.hideNavigationBar(getWindow());
        NavigationBarUtil.clearFocusNotAle(getWindow());
    }
}
