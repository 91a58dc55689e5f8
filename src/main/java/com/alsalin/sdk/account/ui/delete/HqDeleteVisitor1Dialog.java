/*
 * First step of visitor deletion. On confirm it reads the saved visitor entry and sends its open
 * id and token with the given uid. On a non-null response it clears the saved visitor entry and a
 * visitor-type auto login. It then closes every dialog and shows the second visitor step.
 */
package com.alsalin.sdk.account.ui.delete;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.network.ActionHelper;
import com.alsalin.sdk.account.utils.HQUtils;
import com.alsalin.sdk.account.utils.SPUtils;

public class HqDeleteVisitor1Dialog extends BaseDeleteAccountDialog {
    /**
     * Passed as the second argument of the delete request, alongside the open id taken from the
     * saved visitor entry.
     */
    private final String uid;

    public HqDeleteVisitor1Dialog(Context context, String uid, HQCallBackListener<String> listener) {
        super(context, listener);
        this.uid = uid;
    }

    @Override
    public int layout() {
        return R.layout.hq_sdk_dialog_delete_visitor_1;
    }

    @Override
    public void doOther() {
        super.doOther();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        ok.setText(R.string.hq_s_confirm);
    }

    private void delete() {
        // If no visitor entry is saved, pressing confirm does nothing and the dialog stays open.
        LoginInfoEntity visitInfoEntity = (LoginInfoEntity) SPUtils.getObject(context, "hq_visit_open_id");
        if (visitInfoEntity != null) {
            String openId = visitInfoEntity.getOpenid();
            String token = visitInfoEntity.getGameToken();
            HQUtils.printLog("delete openid = " + openId);
            ActionHelper.deleteVisitor(openId, uid, token, (errorId, code, errorMsg, response) -> {
                if (response != null) {
                    SPUtils.remove(context, "hq_visit_open_id");

                    //需要清空visitor的自动登录（99: 游客登录）
                    LoginInfoEntity autoLoginEntity = (LoginInfoEntity) SPUtils.getObject(context, "hq_auto_login_key");
                    // Cleared only when the saved auto login has an empty user name and login type
                    // 99, so an auto login for a named account is kept.
                    if (autoLoginEntity != null && TextUtils.isEmpty(autoLoginEntity.getUsername()) && 99 == autoLoginEntity.getLoginType()) {
                        log("visitor auto login clear");
                        SPUtils.remove(context, "hq_auto_login_key");
                    }
                    log("申请注销 success!");
                    cancelAll();
                    new HqDeleteVisitor2Dialog(getmActivity(), deleteAccountListener).show();
                }
            });
        }
    }
}
