package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.ui.HqBindRegisterDialog;
import com.alsalin.sdk.account.ui.HqGameAccountDialog;
import com.alsalin.sdk.account.ui.HqSelectAccountLoginDialog;
import com.alsalin.standin.StandInServer;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The user centre and the visitor's e-mail bind-register it leads to. */
public class UserCentreTest extends SdkHostTest {
    private static final String EMAIL = "amy@example.com";

    @Test
    public void userCentreShowsTheRoleAndTurnsTheVisitorIntoAnEmailAccount() {
        FUser.getInstance().login();
        String openid = awaitCallback("onLoginResult 99 ").substring("onLoginResult 99 ".length());

        FUser.getInstance().account(null, "", "role-7", "Lions", "Gems", "120");
        awaitCallback("onAccountResult -1");

        FUser.getInstance().account(null, "Hero", "role-7", "Lions", "Gems", "120");
        HqGameAccountDialog centre = awaitDialog(HqGameAccountDialog.class);
        assertEquals("Hero", text(centre, R.id.hq_account_email_name));
        assertEquals("role-7", text(centre, R.id.hq_account_email_id));
        assertEquals("Lions", text(centre, R.id.hq_account_email_alliance));
        assertEquals("Gems", text(centre, R.id.hq_account_email_tip1));
        assertEquals("120", text(centre, R.id.hq_account_email_tip2));
        assertEquals(app.getString(R.string.hq_s_bind_email), text(centre, R.id.hq_account_email_btn_txt));

        // The visitor binds an e-mail: a wrong code is refused and changes nothing.
        centre.findViewById(R.id.hq_account_email_bind_email_btn_layout).performClick();
        HqBindRegisterDialog register = awaitDialog(HqBindRegisterDialog.class);
        fill(register, R.id.hq_s_register_edit_username, EMAIL);
        register.findViewById(R.id.hq_sdk_send_code_btn).performClick();
        waitFor("the mailed code", () -> server.lastCode(EMAIL) != null);
        String wrong = server.lastCode(EMAIL).equals("000000") ? "000001" : "000000";
        fill(register, R.id.hq_sdk_verify_code_et, wrong);
        fill(register, R.id.hq_s_register_edit_password, "abc12345");
        fill(register, R.id.hq_s_register_edit_password_again, "abc12345");
        ((CheckBox) register.findViewById(R.id.hq_s_agree_cb)).setChecked(true);
        register.findViewById(R.id.hq_s_register_click_btn).performClick();
        waitFor("the refusal", () -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(register.isShowing());
        assertTrue(server.account(openid).visitor);

        fill(register, R.id.hq_sdk_verify_code_et, server.lastCode(EMAIL));
        register.findViewById(R.id.hq_s_register_click_btn).performClick();
        awaitCallback("onAccountResult 1");
        StandInServer.Account account = server.account(openid);
        assertFalse(account.visitor);
        assertEquals(EMAIL, account.email);
        assertFalse(centre.isShowing());

        // Reopened, the centre shows the e-mail as bound; its switch button leads to the login.
        FUser.getInstance().account(null, "Hero", "role-7", "Lions", "Gems", "120");
        HqGameAccountDialog again = awaitDialog(HqGameAccountDialog.class);
        waitFor("the bound e-mail", () -> EMAIL.equals(text(again, R.id.hq_account_email_btn_txt)));
        assertFalse(again.findViewById(R.id.hq_account_email_bind_email_btn_layout).isEnabled());
        ExampleGameActivity.CALLBACKS.clear();
        again.findViewById(R.id.hq_account_email_switch_account).performClick();
        awaitDialog(HqSelectAccountLoginDialog.class).findViewById(R.id.hq_s_login_login_btn).performClick();
        assertEquals("onLoginResult 1 " + openid, awaitCallback("onLoginResult"));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
