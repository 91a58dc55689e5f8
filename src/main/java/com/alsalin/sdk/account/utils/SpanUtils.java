package com.alsalin.sdk.account.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Builds styled text for one TextView: with(tv).append(...).setFontSize(...).append(...).create().
 * A style call applies to the segment appended last; create() puts the text on the TextView.
 */
public final class SpanUtils {
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int lastStart;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    /**
     * Spans already on text (a Spanned) are kept.
     */
    public SpanUtils append(CharSequence text) {
        lastStart = builder.length();
        builder.append(text);
        return this;
    }

    /**
     * Size of the last appended segment: in sp (following the user's font scale) when isSp,
     * otherwise in pixels.
     */
    public SpanUtils setFontSize(int size, boolean isSp) {
        int px = isSp ? Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                textView.getResources().getDisplayMetrics())) : size;
        if (builder.length() > lastStart) {
            builder.setSpan(new AbsoluteSizeSpan(px), lastStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder create() {
        textView.setText(builder);
        return builder;
    }
}
