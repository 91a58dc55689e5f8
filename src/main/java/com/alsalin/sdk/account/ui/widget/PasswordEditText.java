package com.alsalin.sdk.account.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.utils.ResourceUtils;

/**
 * Password field: an EditText that hides what is typed and, like BgEditText, shows the default
 * background while empty and the active background once it holds text.
 */
public class PasswordEditText extends EditText {

    private Drawable defaultBackground;
    private Drawable activeBackground;

    public PasswordEditText(Context context, AttributeSet attrs) {
        // editTextStyle keeps the platform EditText look, as in BgEditText.
        super(context, attrs, android.R.attr.editTextStyle);

        init();
    }

    private void init() {
        // A password input type also switches the typeface to monospace, so the SDK typeface is
        // applied after it.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        try {
            defaultBackground = getResources().getDrawable(R.drawable.hq_sdk_edit_text_bg);
            activeBackground = getResources().getDrawable(R.drawable.hq_sdk_edit_text_active_bg);
            setBackground(TextUtils.isEmpty(getText()) ? defaultBackground : activeBackground);
        } catch (Exception e) {
            e.printStackTrace();
        }
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBackground(TextUtils.isEmpty(s) ? defaultBackground : activeBackground);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ResourceUtils.setBlackTypeface(this);
    }
}
