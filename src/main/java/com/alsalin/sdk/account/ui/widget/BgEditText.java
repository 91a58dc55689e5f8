/*
 * An EditText that shows one drawable background while it is empty and switches to a second one as
 * soon as it holds any text. init loads both drawables once per instance and installs a
 * TextWatcher that swaps them on each text change. It also applies the typeface set by
 * ResourceUtils.setBlackTypeface.
 */
package com.alsalin.sdk.account.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.utils.ResourceUtils;

public final class BgEditText extends EditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Drawable defaultBackground;
    private Drawable activeBackground;

    public BgEditText(Context context) {
        this(context, null);
    }

    public BgEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style attribute keeps the platform's standard
        // edit-text look when no style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public BgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // When PatchProxy reports the call as supported, init returns at once, so no backgrounds,
        // watcher or typeface are set up.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A failure to load either drawable is printed and swallowed, so the watcher and typeface
        // are still installed.
        try {
            if (defaultBackground == null) {
                defaultBackground = getResources().getDrawable(R.drawable.hq_sdk_edit_text_bg);
            }
            if (activeBackground == null) {
                activeBackground = getResources().getDrawable(R.drawable.hq_sdk_edit_text_active_bg);
            }
            // This replaces any background set in XML. Text set in XML during the super
            // constructor arrives before the watcher exists, so it also starts with the default
            // background.
            setBackground(defaultBackground);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Switch to the active background while the field holds text
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 571, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // For example, deleting the last character leaves length 0 and restores the
                // default background, while typing one character switches to the active one.
                if (TextUtils.isEmpty(s) || s.length() <= 0) {
                    setBackground(defaultBackground);
                } else {
                    setBackground(activeBackground);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The typeface is applied even when loading the drawables failed.
        ResourceUtils.setBlackTypeface(this);
    }
}
