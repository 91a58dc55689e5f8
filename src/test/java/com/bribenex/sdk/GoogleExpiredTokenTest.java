package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alsalin.sdk.account.entity.HQThirdAutoLoginLocalBean;
import com.alsalin.sdk.account.utils.SPUtils;
import com.bribenex.sdk.components.FUser;

import org.junit.Test;

/**
 * A saved Google token the server refuses (errorid "110") is dropped and login(3) falls back to the sign-in.
 */
public class GoogleExpiredTokenTest extends SdkHostTest {

    @Test
    public void refusedSavedTokenFallsBackToTheSignIn() {
        SPUtils.setObject(app, "hq_google_login_jwt",
                new HQThirdAutoLoginLocalBean("token-the-server-forgot", "g-3003", "Cy", "cy@gmail.com"));
        FUser.getInstance().login(3);
        waitFor("the sign-in to start", () -> shadowOf(game).peekNextStartedActivityForResult() != null);
        GoogleLoginTest.signIn(game, "g-3003", "Cy", "cy@gmail.com");

        String line = awaitCallback("onLoginResult ");
        assertEquals("onLoginResult 3 " + server.accounts().get(0).openid, line);
        HQThirdAutoLoginLocalBean saved = SPUtils.getObject(app, "hq_google_login_jwt");
        // A different authorization shows that the token from the new sign-in overwrote the
        // refused one.
        assertNotEquals("token-the-server-forgot", saved.getAuthorization());
    }
}
