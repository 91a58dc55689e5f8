/*
 * Email binding built on the register dialog's layout and base class: it collects an email, a
 * password twice and a verification code, then hands them to the inherited toRegisterVerified. The
 * openId comes from the "hq_s_openId" intent extra into an inherited field. The email field, email
 * and code are also inherited, and this class fills them during validation. A log event is sent
 * whenever the view is set up.
 */
package com.alsalin.sdk.account.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.alsalin.sdk.account.HQSDKHandler;
import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.listener.HQOnCompleteListener;
import com.alsalin.sdk.account.network.ActionHelper;
import com.alsalin.sdk.account.ui.base.BaseRegisterDialog;
import com.alsalin.sdk.account.ui.widget.PasswordEditText;
import com.alsalin.sdk.account.utils.Utils;

public final class HqBindRegisterDialog extends BaseRegisterDialog {

    /**
     * Holds the trimmed password after a successful checkParam, ready for toRegisterVerified.
     */
    private String password;

    /**
     * openId is declared in the base class. It is only overwritten when an intent is given.
     */
    public HqBindRegisterDialog(Context context, Intent intent, HQCallBackListener<LoginInfoEntity> listener) {
        super(context, listener);
        if (intent != null) {
            openId = intent.getStringExtra("hq_s_openId");
        }
    }

    /**
     * Same as the three-argument constructor, but passes completeListener to the base class.
     */
    public HqBindRegisterDialog(Context context, Intent intent, HQCallBackListener<LoginInfoEntity> listener,  HQOnCompleteListener completeListener) {
        super(context, listener, completeListener);
        if (intent != null) {
            openId = intent.getStringExtra("hq_s_openId");
        }

    }

    private PasswordEditText passwordEt;
    private PasswordEditText passwordAgainEt;
    private EditText emailCodeEt;
    private Button okBtn;
    private Button codeBtn;

    @Override
    public int layout() {
        return R.layout.hq_sdk_dialog_register;
    }

    @Override
    public void initView() {
        // The register layout is reused, so the title and, below, the confirm button are
        // relabelled for binding.
        setTitleClick(R.string.hq_s_bind_email);

        emailEt = findViewById(R.id.hq_s_register_edit_username);
        passwordEt = findViewById(R.id.hq_s_register_edit_password);
        passwordAgainEt = findViewById(R.id.hq_s_register_edit_password_again);
        emailCodeEt = findViewById(R.id.hq_sdk_verify_code_et);
        codeBtn = findViewById(R.id.hq_sdk_send_code_btn);
        okBtn = findViewById(R.id.hq_s_register_click_btn);

        okBtn.setText(R.string.hq_s_bind_email);

        // Runs only after this class has assigned its views, including the inherited emailEt.
        super.initView();

        HQSDKHandler.getInstance().sendLog("12000", "bind register dialog");

    }

    @Override
    public void doOther() {

        codeBtn.setOnClickListener(v->{
            //发送验证码
            if (checkEmail()) {
                // Unlike HqBindEmailDialog, no username is sent, only the email that the inherited
                // checkEmail has accepted.
                ActionHelper.sendEmailCode(context, "", email, "2", codeBtn);
            }
        });

        okBtn.setOnClickListener(v->{
            //绑定
            if (checkParam()) {
                // code is the inherited field that checkParam just filled from the code box.
                toRegisterVerified(email, password, code);
            }
        });

    }

    /**
     * The email is checked first. The remaining checks follow the same order as in
     * HqBindEmailDialog. code is stored even when a later check fails, but it is only used once
     * all checks pass.
     */
    private boolean checkParam() {


        if (!checkEmail()) {
            return false;
        }

        password = passwordEt.getEditableText().toString().trim();
        String passwordAgain = passwordAgainEt.getEditableText().toString().trim();
        code = emailCodeEt.getEditableText().toString().trim();

        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain) || TextUtils.isEmpty(code)) {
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

        return true;
    }

}
