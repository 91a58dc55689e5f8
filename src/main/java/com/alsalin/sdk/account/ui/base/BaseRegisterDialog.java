/*
 * Shared base for registration dialogs. Subclasses collect the user name, password and code and
 * pass them to toRegisterVerified, which sends the request only when the agreement box is ticked.
 * register() sends the password as an MD5 hash along with an optional openId. On success it stores
 * the returned login info in HQSDKHandler, reports it to loginInfoListener, and closes either this
 * dialog or the whole dialog stack. checkEmail validates emailEt and fills email for the
 * completion callback.
 */
package com.alsalin.sdk.account.ui.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.account.HQSDKHandler;
import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.listener.HQOnCompleteListener;
import com.alsalin.sdk.account.network.ActionHelper;
import com.alsalin.sdk.account.utils.MD5Util;
import com.alsalin.sdk.account.utils.ResourceUtils;
import com.alsalin.sdk.account.utils.Utils;

public abstract class BaseRegisterDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected HQOnCompleteListener completeListener;
    protected TextView serversTv;
    private CheckBox checkBox;
    private String psd;
    private String userName;
    protected String code;
    /**
     * An empty openId is set to null before the request, and that choice also picks which event is
     * logged.
     */
    protected String openId = null;
    protected String email;
    /**
     * A subclass must set this before checkEmail runs.
     */
    protected EditText emailEt;

    public BaseRegisterDialog(Context context, HQCallBackListener<LoginInfoEntity> callBackListener) {
        super(context, callBackListener);
    }

    public BaseRegisterDialog(Context context, HQCallBackListener<LoginInfoEntity> callBackListener, HQOnCompleteListener completeListener) {
        super(context, callBackListener);
        this.completeListener = completeListener;
    }

    private void register() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 536, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(TextUtils.isEmpty(openId)){
            openId = null;
        } else {
            log("openId =" + openId);
        }
        // The callback treats a non-null entity as success; a non-empty responseCode additionally
        // marks the account as having an e-mail before it is stored.
        ActionHelper.register(userName, MD5Util.md5(psd), openId, code, (errorId, responseCode, errorMsg, entity) -> {
            if (PatchProxy.proxy(new Object[]{errorId, responseCode, errorMsg, entity}, this, changeQuickRedirect, false, 539, new Class[]{String.class, String.class, String.class, LoginInfoEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            if (entity != null) {
                log("register success!");
                if (!TextUtils.isEmpty(responseCode)) {
                    log("bind email register success!");
                    entity.setHasEmail("1");
                }
                HQSDKHandler.getInstance().setData(entity);
                loginInfoListener.callBack(1, entity);
                // With a completion listener, only this dialog closes and the caller receives the
                // e-mail and the returned openid; without one, every dialog on the stack closes.
                if (completeListener != null) {
                    completeListener.onComplete(email, entity.getOpenid());
                    cancel();
                } else {
                    cancelAll();
                }
                // a guest binding an e-mail is reported under its own event
                if(TextUtils.isEmpty(openId)){
                    HQSDKHandler.getInstance().sendLog("12102", "register success", "0");
                }else{
                    HQSDKHandler.getInstance().sendLog("12200", "visitor bind email success", "0");
                }
            } else {
                if(TextUtils.isEmpty(openId)){
                    HQSDKHandler.getInstance().sendLog("12102", "register fail", "-1");
                }else{
                    HQSDKHandler.getInstance().sendLog("12200", "visitor bind email fail", "-1");
                }
            }

        });
    }

    /**
     * Trims the field into email; an empty value shows the incomplete-info toast and a malformed
     * address shows the e-mail error toast, and both cases return false.
     */
    public boolean checkEmail() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 535, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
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

    @Override
    public void doOther() {

    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 534, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        serversTv = (TextView) findViewById(R.id.hq_s_register_agree_servers);
        checkBox = (CheckBox) findViewById(R.id.hq_s_agree_cb);
        // The agreement box starts unticked each time the view is built.
        if (checkBox != null)
            checkBox.setChecked(false);
        Utils.spannableStr(context, serversTv);
        ResourceUtils.setBlackTypeface(serversTv);
    }

    public void toRegisterVerified(String userName, String psd, String code) {
        if (PatchProxy.proxy(new Object[]{userName, psd, code}, this, changeQuickRedirect, false, 537, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.userName = userName;
        this.psd = psd;
        this.code = code;
        // With the box unticked, a confirmation dialog is shown instead; accepting it only ticks
        // the box, so registration waits for the next call to this method.
        if (!checkBox.isChecked()) {
            Utils.showCustomDialog(getmActivity(), getString(R.string.hq_s_agree_hq_pro), this::onAgreementAccepted);
            return;
        }
        register();
    }

    // ticks the agreement box once the user accepts the terms dialog
    private void onAgreementAccepted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        checkBox.setChecked(true);
    }
}
