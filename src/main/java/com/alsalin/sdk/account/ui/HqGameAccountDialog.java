/*
 * Shows the player's game profile and its email and Google binding state, with buttons to bind
 * either one or to switch account. The constructor copies profile text and a head image from
 * Intent extras. initView fills the views, resets both buttons to unbound when loginType is 99,
 * and then calls updateStatus. updateStatus asks HQSDKHandler for the account list and redraws the
 * tip area and both buttons from the reply. doOther wires the buttons: binding an email opens a
 * register-bind dialog or an email-bind dialog, depending on loginType and the openid found by
 * that query. Every bind path reports to bindResultListener, which queries again, forwards a
 * result code to loginInfoListener and can change loginType, so later clicks take a different
 * path.
 */
package com.alsalin.sdk.account.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsalin.sdk.account.HQSDKHandler;
import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.ui.base.BaseDialog;
import com.alsalin.sdk.account.utils.HQUtils;
import com.alsalin.sdk.account.utils.ResourceUtils;
import com.alsalin.sdk.account.utils.SPUtils;
import com.alsalin.sdk.account.utils.Utils;

public class HqGameAccountDialog extends BaseDialog {
    /**
     * The value 99 selects the unbound start-up view in initView and the register-bind path for
     * the email button; bindResultListener overwrites it with 1 or 3 after a bind, which sends
     * later email clicks to HqBindEmailDialog.
     */
    private int loginType;
    private TextView nameTv, idTv, allianceTv;
    private LinearLayout tipLayout, bindEmailBtnLayout, googleBtnLayout;
    private ImageView emailBtnIv;
    private TextView emailBtnTv;
    private TextView emailLinkTv;
    private String name, uid, alliance, diamondTipTxt, diamondNum;
    private byte[] headBytes;
    private ImageView headIv;
    private int colorD2c7bd, colorD2c7bdAlpha, color191411;
    private TextView googleBtnTv;
    private TextView googleLinkTv;
    private Button loginBtn;
    /**
     * Stays null until updateStatus gets code 1 with a map. While it is empty and loginType is 99,
     * the email button opens the register-bind dialog.
     */
    private String currentOpenId = null;
    private String email;
    private String googleNickName;
    private String googleEmail;

    /**
     * With a null intent every profile field stays null, and initView then leaves the layout's own
     * texts and image in place.
     */
    public HqGameAccountDialog(Context context, int loginType, Intent intent,
                               HQCallBackListener<LoginInfoEntity> loginInfoListener) {
        super(context, loginInfoListener);
        this.loginType = loginType;
        if (intent != null) {
            this.name = intent.getStringExtra("hq_s_game_name");
            this.uid = intent.getStringExtra("hq_s_game_id");
            this.alliance = intent.getStringExtra("hq_s_game_alliance");
            this.diamondTipTxt = intent.getStringExtra("hq_s_diamond_tip_txt");
            this.diamondNum = intent.getStringExtra("hq_s_diamond_num");
            this.headBytes = intent.getByteArrayExtra("hq_s_game_picture_bytes");
        }
    }

    @Override
    public int layout() {
        return R.layout.hq_sdk_dialog_game_account;
    }

    @Override
    public void initView() {
        ImageView backIv = findViewById(R.id.hq_s_left_iv);
        ImageView closeIv = findViewById(R.id.hq_s_right_iv);
        TextView titleTv = findViewById(R.id.hq_s_title_name);
        backIv.setOnClickListener(v -> {
            cancelAll();
        });

        closeIv.setOnClickListener(v -> {
            cancelAll();
        });
        titleTv.setText(R.string.hq_s_title_account);
        headIv = findViewById(R.id.hq_account_email_head);
        TextView nameTipTv = findViewById(R.id.hq_account_email_name_tip);
        nameTv = findViewById(R.id.hq_account_email_name);
        TextView idTipTv = findViewById(R.id.hq_account_email_id_tip);
        idTv = findViewById(R.id.hq_account_email_id);
        TextView allianceTipTv = findViewById(R.id.hq_account_email_alliance_tip);
        allianceTv = findViewById(R.id.hq_account_email_alliance);
        tipLayout = findViewById(R.id.hq_account_email_tip_demon_layout);
        TextView tip1Tv = findViewById(R.id.hq_account_email_tip1);
        TextView tip2Tv = findViewById(R.id.hq_account_email_tip2);
        bindEmailBtnLayout = findViewById(R.id.hq_account_email_bind_email_btn_layout);
        emailBtnIv = findViewById(R.id.hq_account_email_btn_icon);
        emailBtnTv = findViewById(R.id.hq_account_email_btn_txt);
        emailLinkTv = findViewById(R.id.hq_account_email_link);
        googleBtnLayout = findViewById(R.id.hq_account_email_google_layout);
        ImageView googleIconIv = findViewById(R.id.hq_account_email_google_icon);
        googleBtnTv = findViewById(R.id.hq_account_email_google_txt);
        googleLinkTv = findViewById(R.id.hq_account_email_google_link);
        loginBtn = findViewById(R.id.hq_account_email_switch_account);
        //设置字体
        ResourceUtils.setFangZhengTypeface(titleTv, loginBtn, emailLinkTv, googleLinkTv);
        ResourceUtils.setBlackTypeface(nameTipTv, nameTv, idTipTv, idTv, allianceTipTv, allianceTv, tip1Tv, tip2Tv, googleBtnTv, emailBtnTv);
        if (headBytes != null) {
            // Only a non-null drawable replaces the layout's head image.
            Drawable drawable = Utils.bytesToDrawable(headBytes, getmActivity().getResources());
            if (drawable != null) headIv.setImageDrawable(drawable);
        }

        // Each extra replaces the layout text only when it is non-empty.
        if (!TextUtils.isEmpty(name)) nameTv.setText(name);
        if (!TextUtils.isEmpty(uid)) idTv.setText(uid);
        if (!TextUtils.isEmpty(alliance)) allianceTv.setText(alliance);
        if (!TextUtils.isEmpty(diamondTipTxt)) tip1Tv.setText(diamondTipTxt);
        if (!TextUtils.isEmpty(diamondNum)) tip2Tv.setText(diamondNum);
        // The colors are read here, before noEmailLink, noGoogleLink and updateStatus use them;
        // moving this later would leave those methods using the zero default.
        colorD2c7bd = getmActivity().getResources().getColor(R.color.hq_sdk_color_edit_text_d2c7bd);
        colorD2c7bdAlpha = getmActivity().getResources().getColor(R.color.hq_sdk_color_alpha_d2c7bd);
        color191411 = getmActivity().getResources().getColor(R.color.hq_sdk_color_191411);

        // For type 99 the diamond tip shows only when both texts are present. For example, a tip
        // text with an empty count hides it.
        if (loginType == 99) {
            if (TextUtils.isEmpty(diamondTipTxt) || TextUtils.isEmpty(diamondNum))
                tipLayout.setVisibility(View.GONE);
            else tipLayout.setVisibility(View.VISIBLE);

            noEmailLink();
            noGoogleLink();
        }
        // The query replies later and may override the tip visibility and button states set above.
        updateStatus();
    }


    @Override
    public void doOther() {
        loginBtn.setOnClickListener(v -> {
            cancel();
            HQSDKHandler.getInstance().login(getmActivity(), loginInfoListener);
        });

        // The stored visitor openid is read once, when doOther runs; the register-bind dialog and
        // the Google bind both use this captured value.
        LoginInfoEntity loginInfoEntity = (LoginInfoEntity) SPUtils.getObject(context, "hq_visit_open_id");
        String openid = null;
        if (loginInfoEntity != null)
            openid = loginInfoEntity.getOpenid();
        final String finalOpenid = openid;
        bindEmailBtnLayout.setOnClickListener(v -> {
            Intent intent = new Intent();
            BaseDialog baseDialog;
            // Example: with loginType 99 and no openid from the query, the register-bind dialog
            // opens with the visitor openid. After a bind sets loginType to 1, the email-bind
            // dialog opens with the global user info.
            if (loginType == 99 && TextUtils.isEmpty(currentOpenId)) {
                intent.putExtra("hq_s_openId", finalOpenid);
                baseDialog = new HqBindRegisterDialog(context, intent, bindResultListener, (email, boundOpenid) -> {
                    //1、邮箱按钮改为绑定成功
                    emailLinked(email);
                    //2、如果绑定的是游客账号，则删掉
                    LoginInfoEntity info = (LoginInfoEntity) SPUtils.getObject(HQUtils.getContext(),
                            "hq_visit_open_id");
                    // The stored visitor entry is removed only when the bound openid equals the
                    // stored one, so a different account's bind leaves it in place.
                    if (info != null && boundOpenid.equals(info.getOpenid())) {
                        HQUtils.printLog("delete visitor openid ");
                        SPUtils.remove(HQUtils.getContext(), "hq_visit_open_id");
                    }
                    //3.关闭当前界面
                    cancel();
                });
            } else {
                intent.putExtra("hq_s_userdata", HQSDKHandler.getGlobalUserInfo());
                baseDialog = new HqBindEmailDialog(context, intent, bindResultListener, (email, boundOpenid) -> {
                    emailLinked(email);
                    cancel();
                });
            }
            baseDialog.show();
        });

        googleBtnLayout.setOnClickListener(v -> {
            // The Google completion only closes this dialog; the button state here is not changed,
            // unlike the email paths.
            HQSDKHandler.getInstance().bindGoogle(getmActivity(), finalOpenid, loginType, bindResultListener,
                    (email, boundOpenid) -> {
                        cancel();
                    });
        });
    }

    /**
     * 更新状态
     */
    private void updateStatus() {
        // Only a reply with code 1 and a non-null map changes anything; any other reply leaves the
        // current view as it is.
        HQSDKHandler.getInstance().queryAccountList(getmActivity(), (code, map) -> {
            if (1 == code && map != null) {
                currentOpenId = (String) map.get("openid");
                email = (String) map.get("email");
                googleNickName = (String) map.get("googleNickName");
                googleEmail = (String) map.get("googleEmail");
                final String google = (String) map.get("google");
                HQUtils.runOnMainThread(() -> {
                    //如果没有邮箱和google绑定，则显示提示区域的内容，否则不显示
                    if (TextUtils.isEmpty(google) && TextUtils.isEmpty(email)) {
                        tipLayout.setVisibility(View.VISIBLE);
                    } else tipLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(email)) emailLinked(email);
                    else noEmailLink();

                    // The Google label uses the nickname first, then the generic Google string
                    // when only the google value is set, and otherwise falls back to the unbound
                    // view.
                    if (!TextUtils.isEmpty(googleNickName)) {
                        googleLinked(googleNickName);
                    } else if (!TextUtils.isEmpty(google)) {
                        googleLinked(getString(R.string.hq_s_google));
                    } else {
                        noGoogleLink();
                    }
                });
            }
        });
    }

    /**
     * Restores the unbound look and enables the Google button so it can be clicked again.
     */
    private void noGoogleLink() {
        googleBtnTv.setTextColor(color191411);
        googleBtnTv.setText(R.string.hq_s_bind_google);
        googleLinkTv.setTextColor(color191411);
        googleLinkTv.setText(R.string.hq_s_link);
        googleBtnLayout.setEnabled(true);
        googleBtnLayout.setBackgroundResource(R.drawable.hq_sdk_account_email_btn_white);
    }

    /**
     * Shows the given text as linked and disables the button, so a bound Google account cannot
     * start another bind from here.
     */
    private void googleLinked(String txt) {
        googleBtnTv.setTextColor(colorD2c7bd);
        googleBtnTv.setText(txt);
        googleLinkTv.setTextColor(colorD2c7bdAlpha);
        googleLinkTv.setText(R.string.hq_s_linked);
        googleBtnLayout.setEnabled(false);
        googleBtnLayout.setBackgroundResource(R.drawable.hq_sdk_account_email_btn_linked);
    }


    private void noEmailLink() {
        emailBtnIv.setImageResource(R.drawable.hq_sdk_account_email_icon_mail);
        emailBtnTv.setTextColor(color191411);
        emailBtnTv.setText(R.string.hq_s_bind_email);
        emailLinkTv.setTextColor(color191411);
        emailLinkTv.setText(R.string.hq_s_link);
        bindEmailBtnLayout.setEnabled(true);
        bindEmailBtnLayout.setBackgroundResource(R.drawable.hq_sdk_account_email_btn_white);
    }

    /**
     * Same as googleLinked but for email, also swapping the icon; the button is disabled after the
     * background is set.
     */
    private void emailLinked(String email) {
        emailBtnIv.setImageResource(R.drawable.hq_sdk_account_email_lingked_icon);
        emailBtnTv.setTextColor(colorD2c7bd);
        emailBtnTv.setText(email);
        emailLinkTv.setTextColor(colorD2c7bdAlpha);
        emailLinkTv.setText(R.string.hq_s_linked);
        bindEmailBtnLayout.setBackgroundResource(R.drawable.hq_sdk_account_email_btn_linked);
        bindEmailBtnLayout.setEnabled(false);
    }

    /**
     * Shared by both bind dialogs and the Google bind. It queries the accounts again and reports
     * back only when exactly one of email or Google is bound; a query with no map reports nothing.
     */
    private final HQCallBackListener<LoginInfoEntity> bindResultListener = (code, entity) -> {
        HQSDKHandler.getInstance().queryAccountList(getmActivity(), (code1, map) -> {
            if (map == null) {
                return;
            }
            final String email = (String) map.get("email");
            final String google = (String) map.get("google");
            // With && binding tighter than ||, this is true only when exactly one value is
            // non-empty. For example, email and google both set gives false, so nothing is
            // forwarded.
            if ((!TextUtils.isEmpty(email) && TextUtils.isEmpty(google)) || (TextUtils.isEmpty(email)) &&
                    !TextUtils.isEmpty(google)) {
                // The branch is chosen by the bind result code, not the query's code1. Code 1
                // becomes callBack 6 with login type 1, code 4 becomes callBack 4 with login type
                // 3, code 5 becomes callBack 5 with no entity, and any other code is dropped.
                switch (code) {
                    case 1:
                        entity.setLoginType(1);
                        loginType = 1;
                        loginInfoListener.callBack(6, entity);
                        break;
                    case 4:
                        entity.setLoginType(3);
                        loginType = 3;
                        loginInfoListener.callBack(4, entity);
                        break;
                    case 5:
                        loginInfoListener.callBack(5, null);
                        break;
                }
            }
        });

    };
}
