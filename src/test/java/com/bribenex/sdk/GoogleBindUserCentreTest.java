/*
 * Performs the same bind as the API path, but starts it from the user centre. account(...) opens a
 * dialog whose Google row launches the sign-in. The test then checks the server record, that the
 * centre has closed and that the cached auto-login now has type 3. It also checks that the bind
 * was reported through onAccountResult and no onLoginResult 3 was sent.
 */
package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.account.utils.SPUtils;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Google bind through the user centre: a visitor's Google button binds Google and the game hears onAccountResult. */
public class GoogleBindUserCentreTest extends SdkHostTest {

    @Test
    public void visitorBindsGoogleFromTheUserCentre() {
        FUser.getInstance().login(99);
        String openid = awaitCallback("onLoginResult 99 ").substring("onLoginResult 99 ".length());

        FUser.getInstance().account(null, "Hero", "10086", "Wolves", "Gems", "100");
        // The wait needs both a dialog and the Google row inside it, so an earlier dialog without
        // that row does not end it.
        waitFor("the user centre", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.hq_account_email_google_layout) != null);
        Dialog centre = ShadowDialog.getLatestDialog();
        centre.findViewById(R.id.hq_account_email_google_layout).performClick();
        GoogleLoginTest.signIn(game, "g-5005", "Ed", "ed@gmail.com");

        assertEquals("onAccountResult 1 success", awaitCallback("onAccountResult "));
        assertEquals("g-5005", server.account(openid).googleId);
        assertFalse(centre.isShowing());
        LoginInfoEntity cached = SPUtils.getObject(app, "hq_auto_login_key");
        assertEquals(3, cached.getLoginType());
        // The bind changes the cached login type, yet it must not reach the game as a fresh login.
        assertFalse(ExampleGameActivity.CALLBACKS.stream().anyMatch(l -> l.startsWith("onLoginResult 3")));

        FUser.getInstance().queryAccountList();
        String line = awaitCallback("onQueryAccountListResult ");
        assertTrue(line, line.startsWith("onQueryAccountListResult 1 ") && line.contains("google=g-5005"));
    }
}
