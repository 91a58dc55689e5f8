/*
 * Third step of account deletion. It collects a game name, contact email and reason, then
 * validates them. It sends a deletion request that uses the user name and uid stored in the shared
 * bean. On a non-null response it removes the matching local user record and clears saved visitor
 * and auto-login entries that refer to it. It then resets the shared bean, closes every dialog and
 * shows the final step.
 */
package com.alsalin.sdk.account.ui.delete;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alsalin.sdk.account.HQSDKHandler;
import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.database.HQUserDao;
import com.alsalin.sdk.account.database.entity.UserEntity;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.network.ActionHelper;
import com.alsalin.sdk.account.utils.HQUtils;
import com.alsalin.sdk.account.utils.SPUtils;
import com.alsalin.sdk.account.utils.Utils;

public class HqDeleteAccount3Dialog extends BaseDeleteAccountDialog {

    private EditText gameNameEt;
    private EditText emailEt;
    private EditText reasonEt;

    /**
     * Filled by checkParam from the trimmed inputs and read by the request in ok, so checkParam
     * must run first.
     */
    private String gameName;
    private String email;
    private String reason;

    public HqDeleteAccount3Dialog(Context context, HQCallBackListener<String> listener) {
        super(context, listener);
    }

    @Override
    public int layout() {

        return R.layout.hq_sdk_dialog_delete_account_3;
    }

    @Override
    public void initView() {
        super.initView();

        gameNameEt = findViewById(R.id.hq_s_game_name);
        reasonEt = findViewById(R.id.hq_s_delete_reason);
        emailEt = findViewById(R.id.hq_s_delete_email);
    }

    @Override
    public void doOther() {
        super.doOther();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok();
            }
        });
    }

    private void ok() {
        if (checkParam()) {
            // Nothing is sent unless every check passes. The user name and uid come from the bean
            // filled in step one.
            ActionHelper.deleteAccount(getHqDeleteDataBean().getUserName(), getHqDeleteDataBean().getUid(), gameName, email, "0000", reason,
                    (errorId, code, errorMsg, response) -> {
                        // Only a non-null response triggers the cleanup. Otherwise this dialog
                        // stays open and nothing local changes.
                        if (response != null) {
                            deleteLocalAccount();
                            log("申请注销 success!");
                        }
                    });
        }
    }

    /**
     * 检测删除账户所填写的资料
     */
    private boolean checkParam() {
        gameName = gameNameEt.getEditableText().toString().trim();
        email = emailEt.getEditableText().toString().trim();
        reason = reasonEt.getEditableText().toString().trim();
        // Length is measured after trimming. For example, a reason of 19 characters plus
        // surrounding spaces is rejected, while 20 characters pass.
        final int minLength = 20;
        // Checks run in order: any empty field first, then email format, then reason length. Only
        // the first failure is shown.
        if (TextUtils.isEmpty(gameName) || TextUtils.isEmpty(email) || TextUtils.isEmpty(reason)) {
            showToast(R.string.hq_s_complete_info);
            return false;
        } else if (!Utils.isEmail(email)) {
            showToast(getString(R.string.hq_s_email_error));
            return false;
        } else if (reason.length() < minLength) {
            showToast(getString(R.string.hq_s_delete_account_6_reason));
            return false;
        }
        return true;
    }

    /**
     * 删除本地账户
     */
    private void deleteLocalAccount() {
        // Without global user info, all local cleanup is skipped, but the bean reset and the final
        // dialog below still happen.
        LoginInfoEntity infoEntity = HQSDKHandler.getGlobalUserInfo();
        if (null != infoEntity) {
            String openId = infoEntity.getOpenid();
            UserEntity userEntity = HQUserDao.getInstance().queryUserByOpenId(openId);
            if (userEntity != null) {
                HQUtils.printLog("delete userName = " + userEntity.getUserName());
                HQUserDao.getInstance().delUserByOpenId(userEntity.getOpenId());
            }

            // Read before any removals. A visitor entry is cleared only when a local record was
            // found and its open id matches the visitor's.
            LoginInfoEntity visitInfoEntity = (LoginInfoEntity) SPUtils.getObject(context, "hq_visit_open_id");
            //如果删除的账号是visit账号，则需要清除自动登录visit的openid就是当前删除账户的openid
            if (visitInfoEntity != null) {
                if (userEntity != null && TextUtils.equals(visitInfoEntity.getOpenid(), userEntity.getOpenId())) {
                    HQUtils.printLog("delete visitor openid");
                    SPUtils.remove(context, "hq_visit_open_id");
                }
            }

            // Captured before removal so that the check below can still compare its open id with
            // the visitor entry.
            LoginInfoEntity autoLoginEntity = (LoginInfoEntity) SPUtils.getObject(context, "hq_auto_login_key");
            if (autoLoginEntity != null) {
                HQUtils.printLog("clear auto login userName: " + autoLoginEntity.getUsername());
                SPUtils.remove(context, "hq_auto_login_key");

                // 3: Google 登录
                if (3 == autoLoginEntity.getLoginType()) {
                    // Only a Google-type auto login also has a stored JWT to drop.
                    SPUtils.remove(context, "hq_google_login_jwt");
                }
            }

            //如果自动登录账号就是visit账号，则需要清除保存的visit openid
            if (autoLoginEntity != null
                    && visitInfoEntity != null
                    && TextUtils.equals(autoLoginEntity.getOpenid(), visitInfoEntity.getOpenid())) {
                HQUtils.printLog("delete openid: " + autoLoginEntity.getOpenid());
                SPUtils.remove(context, "hq_visit_open_id");
            }

        }

        // Reset so that the next deletion flow starts with an empty bean instead of this user's
        // name and uid.
        hqDeleteDataBean = null;
        cancelAll();
        new HqDeleteAccount8Dialog(getmActivity(), deleteAccountListener).show();
    }
}
