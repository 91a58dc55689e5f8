/*
 * Robolectric test of e-mail binding against SdkHostTest's fake server. A visitor logs in, and
 * bind(1) with no account is refused. Then bind(99, openid) opens the register dialog, whose
 * completed form turns the visitor into an e-mail account under the same openid. A second bind(1)
 * opens the bind-e-mail dialog. There a wrong code is refused with no callback, and the right code
 * then changes the e-mail. Last, an empty openid is refused.
 */
package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.ui.HqBindEmailDialog;
import com.alsalin.sdk.account.ui.HqBindRegisterDialog;
import com.alsalin.sdk.account.utils.SPUtils;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Bind e-mail through the API: a visitor's bind(99, openid), then an account's bind(1, ...). */
public class BindEmailTest extends SdkHostTest {
    private static final String FIRST = "dan@example.com";
    private static final String SECOND = "dan.second@example.com";

    @Test
    public void visitorThenAccountBindAnEmail() {
        FUser.getInstance().login();
        // The callback text is "onLoginResult 99 <openid>", so removing the prefix leaves the
        // visitor's openid.
        String openid = awaitCallback("onLoginResult 99 ").substring("onLoginResult 99 ".length());
        // While only a visitor session exists, bind(1) has no user name and fails at once.
        FUser.getInstance().bind(1, null);
        awaitCallback("onBindResult -1 The userName is null");

        FUser.getInstance().bind(99, openid);
        HqBindRegisterDialog register = awaitDialog(HqBindRegisterDialog.class);
        fill(register, R.id.hq_s_register_edit_username, FIRST);
        register.findViewById(R.id.hq_sdk_send_code_btn).performClick();
        // The code is known only after the fake server has recorded the mail it sent, so the test
        // polls for it.
        waitFor("the mailed code", () -> server.lastCode(FIRST) != null);
        fill(register, R.id.hq_sdk_verify_code_et, server.lastCode(FIRST));
        fill(register, R.id.hq_s_register_edit_password, "abc12345");
        fill(register, R.id.hq_s_register_edit_password_again, "abc12345");
        ((CheckBox) register.findViewById(R.id.hq_s_agree_cb)).setChecked(true);
        register.findViewById(R.id.hq_s_register_click_btn).performClick();
        // Completing the register form logs the player in again as type 1 with the unchanged
        // openid.
        assertEquals("onLoginResult 1 " + openid, awaitCallback("onLoginResult 1"));
        assertEquals(FIRST, server.account(openid).email);
        assertFalse(server.account(openid).visitor);
        // After the upgrade, the stored visitor openid has been removed.
        assertNull(SPUtils.getObject(app, "hq_visit_open_id"));

        FUser.getInstance().bind(1, null);
        HqBindEmailDialog bind = awaitDialog(HqBindEmailDialog.class);
        fill(bind, R.id.hq_s_bind_email_username, SECOND);
        bind.findViewById(R.id.hq_sdk_send_code_btn).performClick();
        waitFor("the mailed code", () -> server.lastCode(SECOND) != null);
        // Picks a six-digit code that cannot match the real one: 000001 if the real code is
        // 000000, otherwise 000000.
        String wrong = server.lastCode(SECOND).equals("000000") ? "000001" : "000000";
        fill(bind, R.id.hq_sdk_verify_code_et, wrong);
        fill(bind, R.id.hq_s_bind_email_password, "xyz98765");
        fill(bind, R.id.hq_s_bind_email_password_again, "xyz98765");
        // Cleared so that the emptiness check below proves the wrong code produced no callback.
        ExampleGameActivity.CALLBACKS.clear();
        bind.findViewById(R.id.hq_s_bind_email_confirm_btn).performClick();
        // The refusal shows only as a toast, and the dialog stays open for another try.
        waitFor("the refusal", () -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bind.isShowing());
        assertTrue(ExampleGameActivity.CALLBACKS.isEmpty());

        fill(bind, R.id.hq_sdk_verify_code_et, server.lastCode(SECOND));
        bind.findViewById(R.id.hq_s_bind_email_confirm_btn).performClick();
        awaitCallback("onBindResult 1 bind email success");
        assertEquals(SECOND, server.account(openid).email);

        // An empty openid outside a visitor session is refused.
        FUser.getInstance().bind(99, "");
        awaitCallback("onBindResult -1 the openid is null");
    }
}
