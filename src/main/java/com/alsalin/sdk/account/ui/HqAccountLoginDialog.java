/*
 * Login dialog for email and password that also offers Google login, a jump to password recovery
 * and a pick from saved accounts. doOther wires handlers onto the views that initView looks up, so
 * it must run after initView. A login tap goes through checkParam, which validates the inputs and
 * stores them in account and psd, then through the agreement checkbox gate, and then to login. On
 * success, login stores the returned entity in HQSDKHandler, hands it to loginInfoListener with
 * status 1 and calls cancelAll.
 */
package com.alsalin.sdk.account.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.account.HQSDKHandler;
import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.database.HQUserDao;
import com.alsalin.sdk.account.database.entity.UserEntity;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.network.ActionHelper;
import com.alsalin.sdk.account.ui.base.BaseDialog;
import com.alsalin.sdk.account.ui.widget.BgEditText;
import com.alsalin.sdk.account.ui.widget.FZTextView;
import com.alsalin.sdk.account.ui.widget.PasswordEditText;
import com.alsalin.sdk.account.utils.MD5Util;
import com.alsalin.sdk.account.utils.ResourceUtils;
import com.alsalin.sdk.account.utils.Utils;
import com.alsalin.sdk.login.HQLoginHelper;
import com.alsalin.sdk.login.HQLoginType;

import java.util.List;

public final class HqAccountLoginDialog extends BaseDialog {

    /**
     * Robust patch hook read by every PatchProxy.proxy guard in this class; when a guard reports
     * isSupported, the patch's result replaces the method body and the rest of the method is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private BgEditText accountEt;
    private PasswordEditText passwordEt;
    private Button loginBtn;
    private CheckBox checkBox;
    /**
     * Filled only by checkParam from the trimmed inputs; login reads account and psd, so
     * checkParam must succeed before login runs.
     */
    private String account;
    private String psd;
    private FZTextView findPsdTv;
    private FZTextView savedAccountTv;
    private ImageView googleIv;

    public HqAccountLoginDialog(Context context, HQCallBackListener<LoginInfoEntity> loginInfoListener) {
        super(context, loginInfoListener);
    }

    @Override
    public int layout() {
        return R.layout.hq_sdk_dialog_login;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 396, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageView leftIv = findViewById(R.id.hq_s_left_iv);
        ImageView rightIv = findViewById(R.id.hq_s_right_iv);
        // The right icon is shown and the title is hidden; both corner icons only cancel the
        // dialog.
        rightIv.setVisibility(View.VISIBLE);
        TextView titleTv = findViewById(R.id.hq_s_title_name);
        titleTv.setVisibility(View.GONE);
        leftIv.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 409, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            cancel();
        });
        rightIv.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 408, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            cancel();
        });

        accountEt = findViewById(R.id.hq_s_login_edit_email);
        passwordEt = findViewById(R.id.hq_s_login_edit_password);
        TextView agree = findViewById(R.id.hq_s_register_agree_servers);
        checkBox = findViewById(R.id.hq_s_agree_cb);
        // Each new dialog starts with the agreement box unticked, so the terms must be accepted
        // again before either login path proceeds.
        if (checkBox != null) {
            checkBox.setChecked(false);
        }
        Utils.spannableStr(context, agree);
        findPsdTv = findViewById(R.id.hq_s_login_text_find_password);
        savedAccountTv = findViewById(R.id.hq_s_login_saved_account);
        loginBtn = findViewById(R.id.hq_s_login_login_btn);
        googleIv = findViewById(R.id.hq_sdk_login_google);
        ResourceUtils.setFangZhengTypeface(loginBtn);
        HQSDKHandler.getInstance().sendLog("13000", "enter login dialog");
    }

    @Override
    public void doOther() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 397, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Recovery replaces this dialog and receives the same loginInfoListener that this dialog
        // was given.
        findPsdTv.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 407, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            cancel();
            HqFindPasswordDialog hqFindPasswordDialog = new HqFindPasswordDialog(getmActivity(), loginInfoListener);
            hqFindPasswordDialog.show();
        });

        savedAccountTv.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 406, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Switches to the account picker only when HQUserDao returns at least one account;
            // with an empty list the dialog stays open and a toast is shown instead.
            List<UserEntity> userEntities = HQUserDao.getInstance().getAllUsers();
            if (userEntities.size() > 0) {
                cancel();
                HqSelectAccountLoginDialog hqSelectAccountLoginDialog = new HqSelectAccountLoginDialog(context, userEntities, loginInfoListener);
                hqSelectAccountLoginDialog.show();
            } else {
                showToast(R.string.hq_s_no_saved_account);
            }
        });

        loginBtn.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 404, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // checkParam shows its own toast on failure, so nothing else happens here. On success
            // it has already set account and psd for login.
            if (checkParam()) {
                if (!checkBox.isChecked()) {
                    // The prompt's action only ticks the box, so the user has to press login
                    // again; login runs only from the else branch.
                    Utils.showCustomDialog(getmActivity(), getString(R.string.hq_s_agree_hq_pro), () -> {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 405, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        checkBox.setChecked(true);
                    });
                } else {
                    login();
                }
            }
        });

        // google login
        googleIv.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 401, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The same agreement gate applies as on the login button, so ticking the box through
            // the prompt still needs a second tap on the icon.
            if (!checkBox.isChecked()) {
                Utils.showCustomDialog(getmActivity(), getString(R.string.hq_s_agree_hq_pro), () -> {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 403, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    checkBox.setChecked(true);
                });
            } else {
                // Any earlier Google session is logged out first. Then HQSDKHandler runs the
                // overseas login with 3 and the shared loginInfoListener, and the extra callback
                // only logs the openId and calls cancelAll.
                HQLoginHelper.getInstance().logout(HQLoginType.GOOGLE);
                HQSDKHandler.getInstance().overseasRegistrationLogin(getmActivity(), 3, loginInfoListener, (openId, token) -> {
                    if (PatchProxy.proxy(new Object[]{openId, token}, this, changeQuickRedirect, false, 402, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    log(openId + " login success!");
                    cancelAll();
                }, false);
            }
        });
    }

    private void login() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 399, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The typed password is never passed on as is; ActionHelper receives its MD5 digest from
        // MD5Util together with the trimmed account.
        ActionHelper.login(account, MD5Util.md5(psd), (errorId, code, errorMsg, entity) -> {
            if (PatchProxy.proxy(new Object[]{errorId, code, errorMsg, entity}, this, changeQuickRedirect, false, 400, new Class[]{String.class, String.class, String.class, LoginInfoEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            // A non-null entity is the only success signal and errorId, code and errorMsg are
            // ignored. On failure this callback shows no message, keeps the dialog open and only
            // sends the 13101 fail log.
            if (entity != null) {
                HQSDKHandler.getInstance().setData(entity);
                log(account + " login success!");
                // The entity is stored in HQSDKHandler before the listener gets status 1, so
                // HQSDKHandler already holds it when the caller reacts; cancelAll follows.
                loginInfoListener.callBack(1, entity);
                cancelAll();
                HQSDKHandler.getInstance().sendLog("13101", "login success", "0");
            } else {
                HQSDKHandler.getInstance().sendLog("13101", "login fail", "-1");
            }
        });
    }

    private boolean checkParam() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 398, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Both inputs are trimmed, so " abc " is sent as "abc" and an input made only of spaces
        // counts as empty.
        account = accountEt.getText().toString().trim();
        psd = passwordEt.getEditableText().toString().trim();
        // Emptiness is checked before the email format, so a blank account shows the
        // incomplete-info toast rather than the email error.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(psd)) {
            showToast(R.string.hq_s_complete_info);
            return false;
        } else if (!Utils.isEmail(account)) {
            showToast(R.string.hq_s_email_error);
            return false;
        } else {
            return true;
        }
    }
}
