/*
 * Reusable confirm dialog with an optional title, message, confirm and cancel labels, and an
 * optional highlighted name. The constructors only store these values. initView applies the title
 * and the confirm label. doOther applies cancel visibility and text, the message and both click
 * handlers, so it needs the views that initView looks up. Confirm runs the OnConfirmListener, if
 * there is one, and then cancels; cancel only cancels. Touching outside the dialog does not
 * dismiss it.
 */
package com.alsalin.sdk.account.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.ui.base.BaseDialog;
import com.alsalin.sdk.account.utils.ResourceUtils;
import com.alsalin.sdk.account.utils.SpanUtils;

public final class HqAlertDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String message;
    private String cancel;
    private String confirm;
    private String title;
    private Button okBtn;
    private TextView contentTv;
    private Button cancelBtn;
    private String name;
    /**
     * Defaults to true, so the cancel button shows unless a constructor passes false; the name
     * constructor leaves it true.
     */
    private boolean isCancel = true;
    private OnConfirmListener onConfirmListener;

    /**
     * Gives BaseDialog a null listener; this dialog reports its result through onConfirmListener
     * instead.
     */
    public HqAlertDialog(Context context) {
        super(context, null);
    }

    /**
     * An empty title hides the title view, and empty confirm and cancel labels keep the layout's
     * own button texts.
     */
    public HqAlertDialog(Context context, String message, OnConfirmListener onConfirmListener) {
        this(context, "", message, onConfirmListener, true);
    }

    public HqAlertDialog(Context context, String title, String message, OnConfirmListener onConfirmListener) {
        this(context, title, message, onConfirmListener, true);
    }

    public HqAlertDialog(Context context, String title, String message, OnConfirmListener onConfirmListener, boolean cancel) {
        this(context, title, message, "", "", onConfirmListener, cancel);
    }

    /**
     * Only this constructor sets name, which makes doOther rebuild the content as the message, a
     * newline, the name and " ?".
     */
    public HqAlertDialog(Context context, String title, String message, String name, OnConfirmListener onConfirmListener) {
        this(context);
        this.title = title;
        this.message = message;
        this.name = name;
        this.confirm = "";
        this.cancel = "";
        this.onConfirmListener = onConfirmListener;
    }

    public HqAlertDialog(Context context, String title, String message, String confirm, OnConfirmListener onConfirmListener, boolean cancel) {
        this(context, title, message, confirm, "", onConfirmListener, cancel);
    }

    public HqAlertDialog(Context context, String title, String message, String confirm, String cancel, OnConfirmListener onConfirmListener, boolean isCancel) {
        this(context);
        this.title = title;
        this.message = message;
        this.confirm = confirm;
        this.cancel = cancel;
        this.isCancel = isCancel;
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public int layout() {
        return R.layout.hq_sdk_common_alert_layout;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 410, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setCanceledOnTouchOutside(false);
        TextView titleTv = findViewById(R.id.hq_final_toast_title);
        titleTv.setVisibility(View.GONE);
        // The title starts hidden and is revealed only for a non-empty title, so null and ""
        // behave alike.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        contentTv = findViewById(R.id.hq_final_toast_content);
        okBtn = findViewById(R.id.hq_final_toast_ok);
        cancelBtn = findViewById(R.id.hq_final_toast_cancel);
        if (!TextUtils.isEmpty(confirm)) {
            okBtn.setText(confirm);
        }
        ResourceUtils.setFangZhengTypeface(cancelBtn, okBtn);
    }

    @Override
    public void doOther() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isCancel) {
            cancelBtn.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(cancel)) {
                cancelBtn.setText(cancel);
            }
        } else {
            cancelBtn.setVisibility(View.GONE);
        }
        cancelBtn.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 414, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            cancel();
        });
        contentTv.setText(message);
        // When name is set, SpanUtils replaces the plain message with the message, a newline, the
        // name in a fixed color with font size 16 set after it, and then " ?". For example,
        // message "Delete" and name "abc" give "Delete", with "abc ?" on the next line.
        if (!TextUtils.isEmpty(name)) {
            try {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ede8e4")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpanUtils.with(contentTv).append(message).append("\n").append(spannableStringBuilder).setFontSize(16, true).append(" ?").create();
            } catch (Exception e) {
                // A failed span build is only printed, which leaves the plain message that was set
                // above.
                e.printStackTrace();
            }
        }

        okBtn.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 413, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null listener is allowed, and the dialog is cancelled after the click either way.
            if (onConfirmListener != null) {
                onConfirmListener.onClick();
            }
            cancel();
        });
    }

    public interface OnConfirmListener {
        void onClick();
    }
}
