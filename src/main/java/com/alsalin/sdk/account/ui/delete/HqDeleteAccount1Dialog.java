/*
 * First step of account deletion. It records the user name and open id in the shared bean, shows a
 * tips text, and on confirm replaces itself with the second step.
 */
package com.alsalin.sdk.account.ui.delete;

import android.content.Context;
import android.view.View;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.utils.HQUtils;

public class HqDeleteAccount1Dialog extends BaseDeleteAccountDialog {

    public HqDeleteAccount1Dialog(Context context, String userName, String openId, HQCallBackListener<String> listener) {
        super(context, listener);

        HQUtils.printLog("userName = " + userName);
        // Stored here because later steps are built without these values and read them back from
        // the shared bean.
        getHqDeleteDataBean().setUserName(userName);
        getHqDeleteDataBean().setUid(openId);
    }

    @Override
    public int layout() {
        return R.layout.hq_sdk_dialog_delete_account_1;
    }

    @Override
    public void doOther() {
        super.doOther();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this dialog before opening the next. Passing the same listener lets the
                // final dialog report the result to the original caller.
                cancel();
                new HqDeleteAccount2Dialog(getmActivity(), deleteAccountListener).show();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        contentTv.setText(R.string.hq_s_delete_account_1_tips);
        ok.setText(R.string.hq_s_confirm);
    }
}
