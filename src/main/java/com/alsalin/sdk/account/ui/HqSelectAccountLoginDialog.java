/*
 * Lets the user pick a saved account and log in with it, or switch to the full login dialog.
 * Accounts come from HQUserDao or from the caller, and the spinner shows them. userEntity holds
 * the current choice: item clicks set it, and deleting an account updates it. A delete also
 * removes the account from the database, from the list and from any stored auto-login record.
 * login picks a path by account type: 101 with a password uses email login, 3 uses Google login,
 * and any other case does nothing. doOther uses buttons looked up in initView, so initView must
 * run first.
 */
package com.alsalin.sdk.account.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsalin.sdk.account.HQSDKHandler;
import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.database.HQUserDao;
import com.alsalin.sdk.account.database.entity.UserEntity;
import com.alsalin.sdk.account.entity.HQThirdAutoLoginLocalBean;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.listener.HQOnCompleteListener;
import com.alsalin.sdk.account.network.ActionHelper;
import com.alsalin.sdk.account.ui.base.BaseDialog;
import com.alsalin.sdk.account.ui.widget.EditSpinner;
import com.alsalin.sdk.account.utils.HQUtils;
import com.alsalin.sdk.account.utils.ResourceUtils;
import com.alsalin.sdk.account.utils.SPUtils;
import com.alsalin.sdk.login.HQLoginHelper;
import com.alsalin.sdk.login.HQLoginType;

import java.util.List;

public final class HqSelectAccountLoginDialog extends BaseDialog {
    private EditSpinner accountEt;
    private Button loginBtn;
    private Button otherLoginBtn;
    /**
     * With the second constructor this is the caller's own list object, so deletes in the spinner
     * shrink the caller's list as well.
     */
    private final List<UserEntity> userList;
    /**
     * Stays null when the list is empty or null; login then does nothing.
     */
    private UserEntity userEntity;

    public HqSelectAccountLoginDialog(Context context, HQCallBackListener<LoginInfoEntity> loginInfoListener) {
        super(context, loginInfoListener);
        userList = HQUserDao.getInstance().getAllUsers();
    }

    public HqSelectAccountLoginDialog(Context context, List<UserEntity> userList, HQCallBackListener<LoginInfoEntity> loginInfoListener) {
        super(context, loginInfoListener);
        this.userList = userList;
    }

    private void initAccounts() {
        // With a null or empty list the spinner gets no data and no listeners.
        if (userList != null && userList.size() > 0) {
            accountEt.addData(userList);
            userEntity = userList.get(0);

            accountEt.setUIData(userList, 0, accountEt);
            accountEt.setOnEditSpinnerItemClickListener(position -> userEntity = userList.get(position));
            accountEt.setOnDeletedListener(position -> {
                // This local shadows the field; the field is reached below as this.userEntity,
                // since this in a lambda is the dialog.
                UserEntity userEntity = userList.get(position);
                String tobeDeletedUserOpenId = userEntity.getOpenId();
                log("delete -- >" + tobeDeletedUserOpenId);
                HQUserDao.getInstance().delUserByOpenId(tobeDeletedUserOpenId);

                // The auto-login record is matched to the deleted account by openId.
                LoginInfoEntity loginInfoEntity = (LoginInfoEntity) SPUtils.getObject(context, "hq_auto_login_key");
                // 删除了自动登录的账号，则清除
                if (loginInfoEntity != null && TextUtils.equals(tobeDeletedUserOpenId, loginInfoEntity.getOpenid())) {
                    SPUtils.remove(context, "hq_auto_login_key");
                }

                String userName = userEntity.getUserName();
                // Type 3 is the Google path in login; the stored Google record is cleared only
                // when its tpUserId equals the deleted account's user name.
                if (userEntity.getAccountType() == 3) {// 删除google自动登录
                    HQThirdAutoLoginLocalBean autoLoginBean = (HQThirdAutoLoginLocalBean) SPUtils.getObject(getmActivity(), "hq_google_login_jwt");
                    if (autoLoginBean != null && !TextUtils.isEmpty(tobeDeletedUserOpenId) && TextUtils.equals(autoLoginBean.getTpUserId(), userName)) {
                        SPUtils.remove(HQUtils.getContext(), "hq_google_login_jwt");
                    }
                }

                // The entry is removed only after its fields are read, because position indexes
                // the list as it was before removal.
                userList.remove(position);

                // When the last account is deleted, this dialog closes and the full login dialog
                // opens in its place.
                if (userList.size() == 0) {
                    this.cancel();
                    new HqAccountLoginDialog(context, loginInfoListener).show();
                } else {
                    // The choice resets only when the deleted account was the chosen one. Example:
                    // with [A, B, C] and B chosen, deleting B leaves [A, C] with A chosen;
                    // deleting C keeps B. If either openId is empty, the choice is left unchanged.
                    String currentUserOpenId = this.userEntity.getOpenId();
                    if (!TextUtils.isEmpty(tobeDeletedUserOpenId) && !TextUtils.isEmpty(currentUserOpenId)) {
                        if (TextUtils.equals(tobeDeletedUserOpenId, currentUserOpenId)) {
                            this.userEntity = userList.get(0);
                            accountEt.setUIData(userList, 0, accountEt);
                        }
                    }
                }
            });
        }
    }


    @Override
    public void doOther() {
        loginBtn.setOnClickListener(v -> login());
        otherLoginBtn.setOnClickListener(v -> {
            // The replacement dialog is shown before this one is cancelled.
            new HqAccountLoginDialog(context, loginInfoListener).show();
            cancel();
        });
    }

    @Override
    public void initView() {
        ImageView leftIv = findViewById(R.id.hq_s_left_iv);
        ImageView rightIv = findViewById(R.id.hq_s_right_iv);
        TextView titleTv = findViewById(R.id.hq_s_title_name);

        leftIv.setOnClickListener(v -> cancelAll());
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setOnClickListener(v -> cancel());
        titleTv.setText(getString(R.string.hq_s_select_account));

        accountEt = findViewById(R.id.hq_s_login_edit_username);
        accountEt.setDisable();
        loginBtn = findViewById(R.id.hq_s_login_login_btn);
        otherLoginBtn = findViewById(R.id.hq_s_login_login_other);

        ResourceUtils.setFangZhengTypeface(loginBtn, otherLoginBtn);

        // This runs after accountEt is assigned above, because initAccounts calls methods on it.
        initAccounts();

    }

    private void login() {
        // Email login needs both account type 101 and a stored password. A type-101 account
        // without a password falls to the else branch, where the type check fails and nothing
        // happens.
        if (this.userEntity != null && !TextUtils.isEmpty(userEntity.getPassword()) && 101 == userEntity.getAccountType()) {
            // 已有邮箱帐号自动登录
            String userName = userEntity.getUserName();
            ActionHelper.login(userName, userEntity.getPassword(), (errorId, code, errorMsg, entity) -> {
                // Only a non-null entity is acted on; otherwise the dialog stays open.
                if (entity != null) {
                    log(userName + " login success!");
                    HQSDKHandler.getInstance().setData(entity);
                    // The result goes to the listener with code 1, after the entity is stored in
                    // HQSDKHandler.
                    loginInfoListener.callBack(1, entity);
                    HQSDKHandler.getInstance().sendLog("13200", "selectAccount email auto login success, userName: " + userName);
                    HqSelectAccountLoginDialog.this.cancelAll();
                }
            });
        } else {// google jwt登录
            if (this.userEntity != null && 3 == this.userEntity.getAccountType()) {
                String authorization = userEntity.getAuthorization();
                String tpUserId = this.userEntity.getTpUserId();
                // With both the stored authorization and tpUserId present the stored values are
                // used. Otherwise an interactive Google login is started.
                if (!TextUtils.isEmpty(authorization) && !TextUtils.isEmpty(tpUserId)) {// 调用google自动登录（用服务端给的）
                    HQUtils.printLog("select google jwt auto login, tpUserId: " + tpUserId);
                    // Stored credentials are sent with type 3 and an empty token. On completion
                    // every dialog closes; on failure the saved account is deleted from the
                    // database but the dialog stays open.
                    HQSDKHandler.getInstance().getOpenId(getmActivity(), 3, authorization, "", tpUserId, userEntity.getTpEmail(), userEntity.getTpNickName(), loginInfoListener, new HQOnCompleteListener() {
                        @Override
                        public void onComplete(String openId, String token) {
                            cancelAll();
                        }

                        @Override
                        public void onFail() {
                            HQUserDao.getInstance().delUserByOpenId(userEntity.getOpenId());
                        }
                    });
                    // This log is sent as soon as getOpenId returns, without waiting for either
                    // callback.
                    HQSDKHandler.getInstance().sendLog("14100", "selectAccount google jwt auto login success, tpNickName: " + userEntity.getTpNickName());

                } else {// 弹出google登录（用google返回的）
                    HQUtils.printLog("select google jwt auto login, pull google login ");
                    HQLoginHelper.getInstance().login(HQLoginType.GOOGLE, getmActivity(), bean -> {
                        // Code 0 counts as success; the Google token and id are then passed with
                        // an empty authorization.
                        if (bean.getCode() == 0) {
                            HQUtils.printLog("selectAccount nickName : " + bean.getName());
                            HQSDKHandler.getInstance().getOpenId(getmActivity(), 3, "", bean.getToken(), bean.getId(), bean.getEmail(), bean.getName(), loginInfoListener, (openId, token) -> HqSelectAccountLoginDialog.this.cancelAll());
                            HQSDKHandler.getInstance().sendLog("14000", "selectAccount google login success, tpNickName: " + bean.getName());
                        } else {
                            HQUtils.showToast(getString(R.string.hq_s_login_fail));
                        }
                    });
                }
            }
        }
    }

    @Override
    public int layout() {
        return R.layout.hq_sdk_dialog_select_account;
    }
}
