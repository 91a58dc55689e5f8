/*
 * Cancels the Google sign-in that login(3) starts by returning RESULT_CANCELED. It checks that a
 * login-failed toast and the login dialog appear, with no login callback, no saved token and no
 * server account. The player then ticks the agreement box and clicks the dialog's Google icon.
 * This second sign-in logs in, closes the dialog and saves the token.
 */
package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.utils.SPUtils;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A cancelled Google sign-in logs nobody in and falls back to the login dialog; the player then signs in
 * with the dialog's Google icon.
 */
public class GoogleSignInCancelTest extends SdkHostTest {

    @Test
    public void cancelledSignInOpensTheLoginDialogWhoseGoogleIconSignsIn() {
        FUser.getInstance().login(3);
        waitFor("the sign-in to start", () -> shadowOf(game).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        // Unlike GoogleLoginTest.signIn, this answers the started Intent with the cancel code and
        // no data Intent.
        shadowOf(game).receiveResult(started.intent, Activity.RESULT_CANCELED, null);

        waitFor("the login dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.hq_sdk_login_google) != null);
        assertEquals(app.getString(R.string.hq_s_login_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(ExampleGameActivity.CALLBACKS.stream().anyMatch(l -> l.startsWith("onLoginResult")));
        assertNull(SPUtils.getObject(app, "hq_google_login_jwt"));
        // Zero accounts shows that the cancelled sign-in created nothing on the server.
        assertEquals(0, server.accounts().size());

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.hq_s_agree_cb)).setChecked(true);
        dialog.findViewById(R.id.hq_sdk_login_google).performClick();
        GoogleLoginTest.signIn(game, "g-2002", "Bo", "bo@gmail.com");

        // The server had no accounts before this sign-in, so get(0) is the account this sign-in
        // created.
        String line = awaitCallback("onLoginResult ");
        assertEquals("onLoginResult 3 " + server.accounts().get(0).openid, line);
        assertFalse(dialog.isShowing());
        assertNotNull(SPUtils.getObject(app, "hq_google_login_jwt"));
    }
}
