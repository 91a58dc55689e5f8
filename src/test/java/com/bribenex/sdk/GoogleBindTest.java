/*
 * Logs in as a visitor with login(99) and binds Google to that openid through bind(3, openid),
 * answering the sign-in screen with a made-up account. It then checks the server record, the
 * removed visitor key and the line from the account list callback.
 */
package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alsalin.sdk.account.utils.SPUtils;
import com.alsalin.standin.StandInServer;
import com.bribenex.sdk.components.FUser;

import org.junit.Test;

/** Google bind through the API: a visitor's bind(3, openid) binds the Google account and queryAccountList then shows it. */
public class GoogleBindTest extends SdkHostTest {

    @Test
    public void visitorBindsGoogleAndTheAccountListShowsIt() {
        FUser.getInstance().login(99);
        // The callback line ends with the visitor's openid, so cutting off the prefix leaves the
        // openid for bind and the server lookups.
        String openid = awaitCallback("onLoginResult 99 ").substring("onLoginResult 99 ".length());

        FUser.getInstance().bind(3, openid);
        waitFor("the sign-in to start", () -> shadowOf(game).peekNextStartedActivityForResult() != null);
        GoogleLoginTest.signIn(game, "g-4004", "Di", "di@gmail.com");
        // The saved Google JWT marks the end of the bind, so the server checks run only after it
        // is there.
        waitFor("the bind to be saved", () -> SPUtils.getObject(app, "hq_google_login_jwt") != null);

        StandInServer.Account account = server.account(openid);
        assertEquals("g-4004", account.googleId);
        assertNull(SPUtils.getObject(app, "hq_visit_open_id"));
        FUser.getInstance().queryAccountList();
        String line = awaitCallback("onQueryAccountListResult ");
        assertTrue(line, line.startsWith("onQueryAccountListResult 1 "));
        assertTrue(line, line.contains("google=g-4004") && line.contains("openid=" + openid));
    }
}
