/*
 * Final step of visitor deletion. It shows a result text that can be dismissed by touching
 * outside. One second after setup it reports success to the listener.
 */
package com.alsalin.sdk.account.ui.delete;

import android.content.Context;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.utils.HQUtils;

public class HqDeleteVisitor2Dialog extends BaseDeleteAccountDialog {

    public HqDeleteVisitor2Dialog(Context context, HQCallBackListener<String> listener) {
        super(context, listener);
    }

    @Override
    public int layout() {
        return R.layout.hq_sdk_dialog_delete_visitor_2;
    }

    @Override
    public void doOther() {
        // Does not call super.doOther. The callback reports code 1 with "success" after a 1000 ms
        // delay on the main thread.
        HQUtils.runOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {
                if (deleteAccountListener != null) {
                    deleteAccountListener.callBack(1, "success");
                }
            }
        }, 1000);
    }

    @Override
    public void initView() {
        // Skips super.initView, so the ok and cancel buttons are never bound in this step.
        setTitleClick(R.string.hq_s_logout_delete_account);

        contentTv = findViewById(R.id.hq_toast_content);
        contentTv.setTextIsSelectable(true);

        setCanceledOnTouchOutside(true);
    }
}
