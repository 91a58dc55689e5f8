/*
 * Shared base for the account and visitor deletion dialogs. Each subclass supplies a layout and
 * chains to the next step by cancelling itself and showing a new dialog with the same listener.
 * The static bean carries the user name and uid from the first step to the request in the third
 * step. initView binds the common title, content text and buttons. doOther wires cancel to close
 * every dialog.
 */
package com.alsalin.sdk.account.ui.delete;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.ui.base.BaseDialog;
import com.alsalin.sdk.account.utils.ResourceUtils;

/**
 * 删除账号 dialog
 * 1. 静态数据处理
 * 2. 初始化
 */
public abstract class BaseDeleteAccountDialog extends BaseDialog {
    protected Button ok;
    protected Button cancel;
    protected TextView contentTv;

    /**
     * Static so that separate dialog instances in one deletion flow share the same data;
     * HqDeleteAccount3Dialog sets it back to null after a successful request.
     */
    protected static HqDeleteDataBean hqDeleteDataBean;

    public BaseDeleteAccountDialog(Context context, HQCallBackListener<String> listener) {
        super(context, listener, "delete_account");
        this.deleteAccountListener = listener;
    }

    /**
     * Creates the bean on first access, including after a reset to null, so later steps read the
     * values the first step stored.
     */
    public static HqDeleteDataBean getHqDeleteDataBean() {
        if (hqDeleteDataBean == null) {
            hqDeleteDataBean = new HqDeleteDataBean();
        }
        return hqDeleteDataBean;
    }

    @Override
    public void doOther() {
        super.doOther();

        // findViewById returns null when a layout has no hq_alert_cancel view, so the listener is
        // only attached if the button exists.
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelAll();
                }
            });
        }
    }

    @Override
    public void initView() {
        setTitleClick(R.string.hq_s_logout_delete_account);

        contentTv = findViewById(R.id.hq_toast_content);
        // Makes the tips text selectable so the user can copy it, for example the feedback email
        // shown in step two.
        contentTv.setTextIsSelectable(true);

        ok = findViewById(R.id.hq_alert_ok);
        cancel = findViewById(R.id.hq_alert_cancel);

        ResourceUtils.setFangZhengTypeface(ok, cancel);
    }
}
