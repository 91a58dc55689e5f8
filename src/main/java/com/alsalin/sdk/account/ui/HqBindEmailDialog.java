/*
 * Binds an email address to an existing account: the user enters an email, asks for a verification
 * code, enters a password twice plus the code, then submits. The login entity and username come
 * from the intent extras read in the constructors. initView looks up the views, and doOther
 * attaches the click handlers. Both buttons re-read and validate the email field before any
 * network call. On a non-null server result, the dialog closes on the main thread, hands the email
 * to the optional completion listener, and passes the stored login entity to the base listener.
 */
package com.alsalin.sdk.account.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.listener.HQOnCompleteListener;
import com.alsalin.sdk.account.network.ActionHelper;
import com.alsalin.sdk.account.ui.base.BaseDialog;
import com.alsalin.sdk.account.ui.widget.PasswordEditText;
import com.alsalin.sdk.account.utils.HQUtils;
import com.alsalin.sdk.account.utils.MD5Util;
import com.alsalin.sdk.account.utils.ResourceUtils;
import com.alsalin.sdk.account.utils.Utils;

/**
 * @desc 绑定邮箱
 */
public final class HqBindEmailDialog extends BaseDialog {

    private EditText emailEt ;
    private PasswordEditText psdAgainEt ;
    private PasswordEditText psdEt;
    private Button codeBtn;
    private Button okBtn;

    private String userName;
    private String email;
    private String emailCodeStr;
    private String psd;

    private LoginInfoEntity loginBean;
    private EditText emailCodeEt;

    private HQOnCompleteListener completeListener;

    /**
     * Reads the "hq_s_userdata" and "hq_s_username" extras. A null intent leaves loginBean and
     * userName null.
     */
    public HqBindEmailDialog(Context context, Intent intent, HQCallBackListener<LoginInfoEntity> listener) {
        super(context, listener);
        if (intent != null) {
            loginBean = (LoginInfoEntity) intent.getSerializableExtra("hq_s_userdata");
            userName = intent.getStringExtra("hq_s_username");
        }
    }

    /**
     * Same extras as the three-argument constructor, plus completeListener. That listener is the
     * only way the bound address reaches the caller, and it stays null when the other constructor
     * is used.
     */
    public HqBindEmailDialog(Context context, Intent intent, HQCallBackListener<LoginInfoEntity> listener, HQOnCompleteListener completeListener) {
        super(context, listener);
        this.completeListener = completeListener;
        if (intent != null) {
            loginBean = (LoginInfoEntity) intent.getSerializableExtra("hq_s_userdata");
            userName = intent.getStringExtra("hq_s_username");
        }
    }

    @Override
    public int layout() {
        return R.layout.hq_sdk_dialog_bind_email;
    }

    @Override
    public void initView() {
        ImageView leftIv = findViewById(R.id.hq_s_left_iv);
        ImageView rightIv = findViewById(R.id.hq_s_right_iv);
        TextView titleTv = findViewById(R.id.hq_s_title_name);

        // Both header icons only cancel the dialog, so no listener is told that binding was
        // abandoned.
        leftIv.setOnClickListener(v -> cancel());
        rightIv.setOnClickListener(v -> cancel());

        titleTv.setText(R.string.hq_s_bind_email);

        emailEt = findViewById(R.id.hq_s_bind_email_username);
        emailCodeEt = findViewById(R.id.hq_sdk_verify_code_et);
        psdEt = findViewById(R.id.hq_s_bind_email_password);
        psdAgainEt = findViewById(R.id.hq_s_bind_email_password_again);
        codeBtn = findViewById(R.id.hq_sdk_send_code_btn);
        okBtn = findViewById(R.id.hq_s_bind_email_confirm_btn);

        ResourceUtils.setFangZhengTypeface(codeBtn,okBtn);
    }

    @Override
    public void doOther() {
        // checkParam both validates the field and stores it in email, so the code goes to the
        // address currently typed, together with userName from the intent.
        codeBtn.setOnClickListener(v->{
            //发送验证码
            if (checkParam()) {
                ActionHelper.sendEmailCode(context, userName, email, "2", codeBtn);
            }
        });

        okBtn.setOnClickListener(v->{
            //绑定
            bindEmail();
        });

    }

    /**
     * Trims the field into email before checking it. The empty check runs first, so a blank field
     * shows the "complete info" toast rather than the format error.
     */
    private boolean checkParam() {
        email = emailEt.getEditableText().toString().trim();

        if (TextUtils.isEmpty(email)) {
            showToast(R.string.hq_s_complete_info);
            return false;
        }

        if (!Utils.isEmail(email)) {
            showToast(R.string.hq_s_email_error);
            return false;
        }

        return true;
    }

    /**
     * Despite its name, this validates the password pair as well as the code. Only the first
     * failing check shows its toast, in this order: any field empty, then length below 6, then
     * Utils.psdMatch, then mismatch. The trimmed values are kept in psd and emailCodeStr for
     * bindEmail.
     */
    private boolean checkEmailCode() {
        psd = psdEt.getEditableText().toString().trim();
        String psdAgain = psdAgainEt.getEditableText().toString().trim();
        emailCodeStr = emailCodeEt.getEditableText().toString().trim();

        if (TextUtils.isEmpty(psd) || TextUtils.isEmpty(psdAgain) || TextUtils.isEmpty(emailCodeStr)) {
            showToast(R.string.hq_s_complete_info);
            return false;
        }

        if (!Utils.lengthAtLeast6(psd)) {
            showToast(R.string.hq_s_password_length_less_6);
            return false;
        }

        if (!Utils.psdMatch(psd)) {
            showToast(R.string.hq_s_psd_rule);
            return false;
        }

        if (!psd.equals(psdAgain)) {
            showToast(R.string.hq_s_not_equal);
            return false;
        }

        if (TextUtils.isEmpty(emailCodeStr)) {
            showToast(R.string.hq_s_complete_info);
            return false;
        }

        return true;

    }

    /**
     * The && short-circuits, so the password checks run only once the email is valid. The server
     * receives the MD5 of the password, never the typed text.
     */
    private void bindEmail() {
        if (checkParam() && checkEmailCode()) {
            ActionHelper.bindEmail(userName, email, emailCodeStr, MD5Util.md5(psd),
                    (errorId, code, errorMsg, result) -> {
                        // Only a non-null result counts as success. Otherwise nothing changes here
                        // and the dialog stays open for another try.
                        if (null != result) {
                            log("bind email success!");
                            // The dismissal and both listener calls are posted together through
                            // HQUtils.runOnMainThread. cancel() runs before the listeners are
                            // told.
                            HQUtils.runOnMainThread(() -> {
                                cancel();

                                //把邮箱返回客户端
                                if (null != completeListener) {
                                    // The email is the value stored by the last checkParam, which
                                    // is the one just sent to the server.
                                    completeListener.onComplete(email, "");
                                }

                                if (null != loginInfoListener) {
                                    // Reports code 5 with the login entity taken from the intent,
                                    // not with anything from the server result.
                                    loginInfoListener.callBack(5,
                                            loginBean);
                                }
                            });
                        }
                    });
        }
    }
}
