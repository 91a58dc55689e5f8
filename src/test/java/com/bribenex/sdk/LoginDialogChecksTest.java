package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;
import android.widget.EditText;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.ui.HqAccountLoginDialog;
import com.alsalin.sdk.account.utils.Utils;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** The login dialog's own checks: an empty field or a malformed e-mail gives a message and sends no request. */
public class LoginDialogChecksTest extends SdkHostTest {
    private HqAccountLoginDialog dialog;

    @Test
    public void emptyFieldOrMalformedEmailGivesAMessageAndNoRequest() {
        registerEmailAccount("amy@example.com", "secret1");
        FUser.getInstance().login(1);
        dialog = awaitDialog(HqAccountLoginDialog.class);
        // With no keyboard up, the dialog does not take the keyboard for showing.
        assertFalse(Utils.isSoftShowing(dialog.getWindow()));
        ((CheckBox) dialog.findViewById(R.id.hq_s_agree_cb)).setChecked(true);

        tapLogin("amy@example.com", "");
        assertEquals(app.getString(R.string.hq_s_complete_info), awaitToast());
        tapLogin("amy.example.com", "secret1");
        assertEquals(app.getString(R.string.hq_s_email_error), awaitToast());

        // The good input then logs in, and that is the only login request the server answered (report 13101).
        tapLogin("amy@example.com", "secret1");
        awaitCallback("onLoginResult 1 ");
        waitFor("report 13101", () -> !loginReports().isEmpty());
        assertEquals(List.of("0"), loginReports());
        assertEquals(1, ExampleGameActivity.CALLBACKS.stream().filter(l -> l.startsWith("onLoginResult")).count());
    }

    private void tapLogin(String email, String password) {
        ShadowToast.reset();
        ((EditText) dialog.findViewById(R.id.hq_s_login_edit_email)).setText(email);
        ((EditText) dialog.findViewById(R.id.hq_s_login_edit_password)).setText(password);
        dialog.findViewById(R.id.hq_s_login_login_btn).performClick();
    }

    private static String awaitToast() {
        waitFor("a message", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** serverstatus of each login-dialog report 13101: "0" success, "-1" failure. */
    private static List<String> loginReports() {
        return server.statReports().stream().filter(r -> "13101".equals(r.get("flag")))
                .map(r -> r.get("serverstatus")).collect(Collectors.toList());
    }
}
