package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.ui.HqAccountLoginDialog;
import com.alsalin.sdk.account.ui.HqSelectAccountLoginDialog;
import com.alsalin.standin.StandInServer;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** E-mail login through the dialog, then auto-login at the next login(), then logout. */
public class LoginEmailTest extends SdkHostTest {

    @Test
    public void emailLoginThroughTheDialogThenAutoLoginThenLogout() {
        registerEmailAccount("amy@example.com", "secret1");
        StandInServer.Account amy = server.accounts().get(0);

        // Nothing saved, so login(1) opens the login dialog; the player types and taps login.
        FUser.getInstance().login(1);
        HqAccountLoginDialog dialog = awaitDialog(HqAccountLoginDialog.class);
        ((EditText) dialog.findViewById(R.id.hq_s_login_edit_email)).setText("amy@example.com");
        ((EditText) dialog.findViewById(R.id.hq_s_login_edit_password)).setText("secret1");
        ((CheckBox) dialog.findViewById(R.id.hq_s_agree_cb)).setChecked(true);
        dialog.findViewById(R.id.hq_s_login_login_btn).performClick();
        assertEquals("onLoginResult 1 " + amy.openid, awaitCallback("onLoginResult "));
        assertEquals("amy@example.com", ExampleGameActivity.lastLogin.getAccount());
        assertEquals(amy.gameToken, ExampleGameActivity.lastLogin.getAccessToken());
        assertFalse(dialog.isShowing());

        // The next login() signs the saved account in again at the server (report 13200), with no dialog.
        ExampleGameActivity.CALLBACKS.clear();
        int shown = ShadowDialog.getShownDialogs().size();
        FUser.getInstance().login();
        assertEquals("onLoginResult 1 " + amy.openid, awaitCallback("onLoginResult "));
        waitFor("report 13200", () -> server.statReports().stream().anyMatch(r -> "13200".equals(r.get("flag"))));
        List<Dialog> later = ShadowDialog.getShownDialogs();
        for (Dialog d : later.subList(shown, later.size())) {
            assertFalse("no login dialog: " + d, d instanceof HqAccountLoginDialog || d instanceof HqSelectAccountLoginDialog);
        }

        // Logout reports 1; the next login no longer signs in on its own: the saved account is only offered.
        ExampleGameActivity.CALLBACKS.clear();
        FUser.getInstance().logout();
        awaitCallback("logoutCallBack 1 ");
        FUser.getInstance().login(1);
        awaitDialog(HqSelectAccountLoginDialog.class);
        assertFalse(String.valueOf(ExampleGameActivity.CALLBACKS),
                ExampleGameActivity.CALLBACKS.stream().anyMatch(l -> l.startsWith("onLoginResult")));
    }
}
