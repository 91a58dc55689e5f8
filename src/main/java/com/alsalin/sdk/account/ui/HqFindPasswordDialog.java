/*
 * Runs the password-recovery dialog by email, reading an address and a verification code from two
 * text fields. The send-code button checks the address and asks ActionHelper to send a code to it.
 * The confirm button checks both fields and then calls ActionHelper.forgetPassword. When that
 * returns a non-null response, the dialog deletes the locally stored user with that address and
 * shows an alert whose confirm button closes the dialogs and opens the account login dialog. The
 * email and emailCodeStr fields are filled by the two checks and read by the requests that follow
 * them.
 */
package com.alsalin.sdk.account.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.database.HQUserDao;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.network.ActionHelper;
import com.alsalin.sdk.account.ui.base.BaseDialog;
import com.alsalin.sdk.account.utils.HQUtils;
import com.alsalin.sdk.account.utils.ResourceUtils;
import com.alsalin.sdk.account.utils.Utils;

/**
 * 查找密码对话框：通过邮件找回密码
 */
public final class HqFindPasswordDialog extends BaseDialog {
    private EditText emailEt;
    private EditText codeEt;
    private Button sendCodeBtn;
    private Button confirmBtn;
    /**
     * Holds the trimmed address from the latest checkParam call, so every request that reads it
     * must run checkParam first.
     */
    private String email;
    private String emailCodeStr;

    public HqFindPasswordDialog(Context context,
                                HQCallBackListener<LoginInfoEntity> loginInfoListener) {
        super(context, loginInfoListener);
    }

    /**
     * 邮件验证码的合法性校验
     */
    private boolean checkEmailCode() {
        // Trimming makes whitespace-only input count as empty, so it gets the incomplete-info
        // toast rather than being sent.
        emailCodeStr = codeEt.getEditableText().toString().trim();
        if (TextUtils.isEmpty(emailCodeStr)) {
            showToast(R.string.hq_s_complete_info);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 邮箱的合法性校验
     */
    private boolean checkParam() {
        email = emailEt.getEditableText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showToast(R.string.hq_s_complete_info);
            return false;
        }
        if (!Utils.isEmail(email)) {
            showToast(R.string.hq_s_email_error);
            // A badly formed address is cleared from the field so the user has to type it again.
            emailEt.setText("");
            return false;
        }
        return true;
    }

    /**
     * 调用忘记密码的接口
     */
    private void findPassword() {
        // Because && short-circuits, the code field is not checked, and no second toast appears,
        // when the email check fails; both fields are set before the request reads them.
        if (checkParam() && checkEmailCode()) {
            ActionHelper.forgetPassword(email, emailCodeStr, (errorId, code, errorMsg, response) -> {
                // Only a non-null response is treated as success. errorId is not read, and any
                // other outcome shows nothing here.
                if (response != null) {
                    log("forget password email success!");
                    HQUtils.runOnMainThread(() -> {
                        // 删除本地存储的该邮箱信息
                        HQUserDao.getInstance().delUserByUserName(email);
                        // The alert is built with false as its last argument, and its confirm
                        // action calls cancelAll before showing a new login dialog with the same
                        // listener.
                        HqAlertDialog dialog = new HqAlertDialog(getmActivity(), getString(R.string.hq_tips), getString(R
                                .string.hq_s_look_email), getString(R.string.hq_s_confirm), () -> {
                            cancelAll();
                            new HqAccountLoginDialog(getmActivity(), loginInfoListener).show();
                        }, false);
                        dialog.show();
                    });
                }
            });
        }
    }

    @Override
    public int layout() {
        return R.layout.hq_sdk_dialog_find_password;
    }

    @Override
    public void initView() {
        // A login dialog is built here and passed with the title text to setTitleClick.
        setTitleClick(new HqAccountLoginDialog(getmActivity(), loginInfoListener),
                getString(R.string.hq_s_find_password));

        emailEt = findViewById(R.id.hq_s_find_password_username);
        codeEt = findViewById(R.id.hq_sdk_verify_code_et);
        sendCodeBtn = findViewById(R.id.hq_sdk_send_code_btn);
        confirmBtn = findViewById(R.id.hq_s_find_password_confirm_btn);
        ResourceUtils.setFangZhengTypeface(codeEt, confirmBtn);
    }

    @Override
    public void doOther() {
        // Uses the buttons that initView looks up, so initView must run before doOther.
        sendCodeBtn.setOnClickListener(v -> {
            if (checkParam()) {
                // checkParam refreshes the email field just before sending, so the code goes to
                // the address currently in the field.
                ActionHelper.sendEmailCode(context, "", email, "1", sendCodeBtn);
            }
        });
        confirmBtn.setOnClickListener(v -> findPassword());
    }
}
