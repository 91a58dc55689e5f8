/*
 * Robolectric test of the password change. It checks which dialogs let the player edit the name.
 * It then runs the dialog's local checks (old password equal to new, repeat that does not match)
 * and a server refusal of a wrong old password. After that it changes the password and logs in
 * fresh by e-mail, showing that the old password is refused and the new one returns the same
 * openid.
 */
package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.ui.HqAccountLoginDialog;
import com.alsalin.sdk.account.ui.HqChangePasswordDialog;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Change password: the dialog's checks, a wrong old password, then the next login. */
public class ChangePasswordTest extends SdkHostTest {
    private static final String EMAIL = "bob@example.com";

    @Test
    public void changedPasswordIsTheOneTheNextLoginTakes() {
        // The returned openid is the one the final login must give back.
        String openid = emailAccount(EMAIL, "abc12345");

        // resetPassword() lets the player edit the name; resetPassword(false) keeps the account's.
        FUser.getInstance().resetPassword();
        HqChangePasswordDialog editable = awaitDialog(HqChangePasswordDialog.class);
        assertTrue(editable.findViewById(R.id.hq_s_change_password_username).isEnabled());
        // Leaves this dialog before the next case opens another.
        editable.findViewById(R.id.hq_s_right_iv).performClick();
        // Opened with no intent, the dialog lets the player type the name too.
        HqChangePasswordDialog noIntent = new HqChangePasswordDialog(game, null, (code, result) -> { });
        // Built directly rather than through FUser, to cover a null intent.
        noIntent.show();
        assertTrue(noIntent.findViewById(R.id.hq_s_change_password_username).isEnabled());
        noIntent.findViewById(R.id.hq_s_right_iv).performClick();
        FUser.getInstance().resetPassword(false);
        HqChangePasswordDialog change = awaitDialog(HqChangePasswordDialog.class);
        // Opened with false, the dialog fills the name from the logged-in account and locks the
        // field.
        assertEquals(EMAIL, ((TextView) change.findViewById(R.id.hq_s_change_password_username)).getText().toString());
        assertFalse(change.findViewById(R.id.hq_s_change_password_username).isEnabled());

        // This submit and the next fail on the dialog's own checks, shown as string-resource
        // toasts without a server call.
        submit(change, "abc12345", "abc12345", "abc12345");
        assertEquals(app.getString(R.string.hq_s_old_equal_new), ShadowToast.getTextOfLatestToast());
        submit(change, "abc12345", "xyz98765", "xyz98766");
        assertEquals(app.getString(R.string.hq_s_not_equal), ShadowToast.getTextOfLatestToast());
        // A wrong old password passes the local checks, so only the server refuses it; hence the
        // test waits for the toast.
        submit(change, "wrong123", "xyz98765", "xyz98765");
        waitFor("the refusal", () -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(change.isShowing());

        submit(change, "abc12345", "xyz98765", "xyz98765");
        awaitCallback("onResetPasswordResult 1 success");
        // A successful change closes the dialog.
        assertFalse(change.isShowing());

        FUser.getInstance().logout();
        awaitCallback("logoutCallBack 1");
        // Cleared after logout, so only callbacks from the login below can appear.
        ExampleGameActivity.CALLBACKS.clear();
        FUser.getInstance().login(1);
        HqAccountLoginDialog login = awaitDialog(HqAccountLoginDialog.class);
        ((CheckBox) login.findViewById(R.id.hq_s_agree_cb)).setChecked(true);
        fill(login, R.id.hq_s_login_edit_email, EMAIL);
        fill(login, R.id.hq_s_login_edit_password, "abc12345");
        // Reset so that a toast left over from earlier cannot satisfy the wait below.
        ShadowToast.reset();
        login.findViewById(R.id.hq_s_login_login_btn).performClick();
        waitFor("the refusal", () -> "wrong e-mail or password".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login sends nothing to the game.
        assertTrue(ExampleGameActivity.CALLBACKS.isEmpty());

        fill(login, R.id.hq_s_login_edit_password, "xyz98765");
        login.findViewById(R.id.hq_s_login_login_btn).performClick();
        assertEquals("onLoginResult 1 " + openid, awaitCallback("onLoginResult"));
    }

    /**
     * Fills the three password fields, clears the toast and presses confirm. The closing waitFor
     * has a condition that is already true, so it only passes through waitFor's looper handling
     * before returning.
     */
    private static void submit(HqChangePasswordDialog change, String old, String next, String again) {
        fill(change, R.id.hq_s_change_password_edit_password, old);
        fill(change, R.id.hq_s_change_password_edit_new_password, next);
        fill(change, R.id.hq_s_change_password_edit_new_password_again, again);
        ShadowToast.reset();
        change.findViewById(R.id.hq_s_change_password_confirm_btn).performClick();
        waitFor("the main looper", () -> true);
    }
}
