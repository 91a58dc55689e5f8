/*
 * Changes an account password. The dialog shows a username field (optionally prefilled and
 * locked), the old password and the new password twice. After local validation, the MD5 hashes of
 * the old and new passwords are sent through ActionHelper.changePassword. On a non-null result,
 * the locally stored user record for that username is deleted, callbackListener receives code 1
 * with "success", and cancelAll is called. Results reach the caller only through callbackListener,
 * which only the intent-taking constructor sets.
 */
package com.alsalin.sdk.account.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.database.HQUserDao;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.network.ActionHelper;
import com.alsalin.sdk.account.ui.base.BaseDialog;
import com.alsalin.sdk.account.ui.widget.PasswordEditText;
import com.alsalin.sdk.account.utils.MD5Util;
import com.alsalin.sdk.account.utils.ResourceUtils;
import com.alsalin.sdk.account.utils.Utils;

public final class HqChangePasswordDialog extends BaseDialog {

    private EditText userNameEt;
    private PasswordEditText oldPasswordEt;
    private PasswordEditText passwordEt;
    private PasswordEditText passwordAgainEt;
    private Button okBtn;

    /**
     * Starts as the intent value, then is replaced by whatever the field holds when checkParam
     * runs.
     */
    private String userName;
    private String oldPassword;
    private String password;


    private HQCallBackListener<String> callbackListener;
    // Editable unless the intent says otherwise, as with a missing hq_s_writable extra.
    private boolean writable = true;

    /**
     * Hands the LoginInfoEntity listener to BaseDialog and leaves callbackListener null. On
     * success, the local record is still deleted, but no String callback follows.
     */
    public HqChangePasswordDialog(Context context, HQCallBackListener<LoginInfoEntity> listener) {
        super(context, listener);
    }

    /**
     * Uses the BaseDialog constructor without a listener. The outcome is reported only as a String
     * through callbackListener.
     */
    public HqChangePasswordDialog(Context context, Intent intent, HQCallBackListener<String> mCallbackListener) {
        super(context);
        this.callbackListener = mCallbackListener;
        if (intent != null) {
            userName = intent.getStringExtra("hq_s_username");
            writable = intent.getBooleanExtra("hq_s_writable", true);
        }
    }

    @Override
    public int layout() {
        return R.layout.hq_sdk_dialog_change_password;
    }

    @Override
    public void initView() {
        setTitleClick(R.string.hq_s_change_password);
        userNameEt = findViewById(R.id.hq_s_change_password_username);
        oldPasswordEt = findViewById(R.id.hq_s_change_password_edit_password);
        passwordEt = findViewById(R.id.hq_s_change_password_edit_new_password);
        passwordAgainEt = findViewById(R.id.hq_s_change_password_edit_new_password_again);
        okBtn = findViewById(R.id.hq_s_change_password_confirm_btn);

        // Prefills the username from the intent. When hq_s_writable is false, the field cannot be
        // edited, so the change applies to the given account.
        userNameEt.setText(userName);
        userNameEt.setEnabled(writable);

        ResourceUtils.setFangZhengTypeface(okBtn);
    }

    @Override
    public void doOther() {

        okBtn.setOnClickListener(v->{
            ok();
        });

    }

    private boolean checkParam() {
        // Every field is re-read on each attempt, so an edited username wins over the intent value
        // when the field is writable.
        userName = userNameEt.getEditableText().toString().trim();
        oldPassword = oldPasswordEt.getEditableText().toString().trim();
        password = passwordEt.getEditableText().toString().trim();
        String passwordAgain = passwordAgainEt.getEditableText().toString().trim();

        // All four fields are required. The old password gets no length or rule check; only the
        // new one does.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain)) {
            showToast(R.string.hq_s_complete_info);
            return false;
        }

        if (!Utils.lengthAtLeast6(password)) {
            showToast(R.string.hq_s_password_length_less_6);
            return false;
        }

        if (!Utils.psdMatch(password)) {
            showToast(R.string.hq_s_psd_rule);
            return false;
        }

        if (!password.equals(passwordAgain)) {
            showToast(R.string.hq_s_not_equal);
            return false;
        }

        // This runs last, on the trimmed plain text before hashing. For example, old "abc123" and
        // new "abc123" pass every earlier check and are rejected here.
        if (oldPassword.equals(password)) {
            showToast(R.string.hq_s_old_equal_new);
            return false;
        }

        return true;
    }

    private void ok() {
        if (checkParam()) {
            // Both passwords are sent as MD5 hashes, so the server never receives either typed
            // value.
            ActionHelper.changePassword(userName,
                    MD5Util.md5(oldPassword),
                    MD5Util.md5(password),
                    (errorId, code, errorMsg, result) -> {
                        if (null != result) {
                            log("change password success!");

                            // Deletes the local record keyed by the username that was just sent,
                            // before the listener is told.
                            HQUserDao.getInstance().delUserByUserName(userName);

                            if (null != callbackListener) {
                                callbackListener.callBack(1, "success");
                            }
                            // cancelAll is only reached on success. On a null result, the dialog
                            // stays open.
                            cancelAll();
                        }
                    });
        }
    }
}
