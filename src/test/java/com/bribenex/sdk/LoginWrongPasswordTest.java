/*
 * Registers amy with one password, then submits the login dialog with a different one. It checks
 * that a 13101 report with serverstatus -1 reaches the server and that the server's message is
 * toasted. It also checks that the dialog stays open and the game gets no onLoginResult.
 */
package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.ui.HqAccountLoginDialog;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A wrong password: the server refuses it, the player sees the server's message, the failure is reported (13101, -1). */
public class LoginWrongPasswordTest extends SdkHostTest {

    @Test
    public void wrongPasswordIsRefusedAndReported() {
        registerEmailAccount("amy@example.com", "secret1");
        FUser.getInstance().login(1);
        HqAccountLoginDialog dialog = awaitDialog(HqAccountLoginDialog.class);
        // Toasts are cleared only after the dialog is up, so the message checked later can only
        // come from this attempt.
        ShadowToast.reset();
        ((EditText) dialog.findViewById(R.id.hq_s_login_edit_email)).setText("amy@example.com");
        ((EditText) dialog.findViewById(R.id.hq_s_login_edit_password)).setText("secret9");
        ((CheckBox) dialog.findViewById(R.id.hq_s_agree_cb)).setChecked(true);
        dialog.findViewById(R.id.hq_s_login_login_btn).performClick();

        // The test first waits for any 13101 report and then requires one with -1. This lets the
        // report arrive late, and the test still fails if only a success was reported.
        waitFor("report 13101", () -> server.statReports().stream().anyMatch(r -> "13101".equals(r.get("flag"))));
        assertTrue(server.statReports().stream().anyMatch(r -> "13101".equals(r.get("flag")) && "-1".equals(r.get("serverstatus"))));
        waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null);
        // The expected text is a literal rather than a string resource because the message comes
        // from the server's response.
        assertEquals("wrong e-mail or password", ShadowToast.getTextOfLatestToast());
        assertTrue("the dialog stays for another try", dialog.isShowing());
        assertFalse(String.valueOf(ExampleGameActivity.CALLBACKS),
                ExampleGameActivity.CALLBACKS.stream().anyMatch(l -> l.startsWith("onLoginResult")));
    }
}
