package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.ui.HqAccountLoginDialog;
import com.alsalin.sdk.account.ui.HqAlertDialog;
import com.alsalin.sdk.account.ui.HqFindPasswordDialog;
import com.alsalin.sdk.account.ui.HqSelectAccountLoginDialog;
import com.bribenex.sdk.components.FUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Find password: from the login dialog's link, the mailed code, then the mailed password. */
public class FindPasswordTest extends SdkHostTest {
    private static final String EMAIL = "cat@example.com";

    @Test
    public void mailedPasswordLogsTheAccountIn() {
        // emailAccount returns the openid that the final login result must repeat. The logout is
        // awaited through its callback before login(1) opens the chooser.
        String openid = emailAccount(EMAIL, "abc12345");
        FUser.getInstance().logout();
        awaitCallback("logoutCallBack 1");

        FUser.getInstance().login(1);
        awaitDialog(HqSelectAccountLoginDialog.class).findViewById(R.id.hq_s_login_login_other).performClick();
        awaitDialog(HqAccountLoginDialog.class).findViewById(R.id.hq_s_login_text_find_password).performClick();
        HqFindPasswordDialog find = awaitDialog(HqFindPasswordDialog.class);
        fill(find, R.id.hq_s_find_password_username, EMAIL);
        find.findViewById(R.id.hq_sdk_send_code_btn).performClick();
        waitFor("the mailed code", () -> server.lastCode(EMAIL) != null);

        // Picks a guess that surely differs from the mailed code: if the mailed code is 000000 the
        // guess is 000001, otherwise it is 000000.
        String wrong = server.lastCode(EMAIL).equals("000000") ? "000001" : "000000";
        fill(find, R.id.hq_sdk_verify_code_et, wrong);
        find.findViewById(R.id.hq_s_find_password_confirm_btn).performClick();
        waitFor("the refusal", () -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the dialog stays open and no password has been mailed, so the right
        // code can be entered in the same dialog.
        assertTrue(find.isShowing());
        assertNull(server.lastMailedPassword(EMAIL));

        fill(find, R.id.hq_sdk_verify_code_et, server.lastCode(EMAIL));
        find.findViewById(R.id.hq_s_find_password_confirm_btn).performClick();
        HqAlertDialog alert = awaitDialog(HqAlertDialog.class);
        assertEquals(app.getString(R.string.hq_s_look_email),
                ((TextView) alert.findViewById(R.id.hq_final_toast_content)).getText().toString());
        alert.findViewById(R.id.hq_final_toast_ok).performClick();

        HqAccountLoginDialog login = awaitDialog(HqAccountLoginDialog.class);
        ((CheckBox) login.findViewById(R.id.hq_s_agree_cb)).setChecked(true);
        fill(login, R.id.hq_s_login_edit_email, EMAIL);
        fill(login, R.id.hq_s_login_edit_password, server.lastMailedPassword(EMAIL));
        login.findViewById(R.id.hq_s_login_login_btn).performClick();
        // Getting the same openid back proves that the mailed password belongs to the account
        // created at the start.
        assertEquals("onLoginResult 1 " + openid, awaitCallback("onLoginResult 1"));
    }
}
