package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alsalin.sdk.account.utils.SPUtils;
import com.alsalin.sdk.login.google.HQGoogleLoginManager;
import com.alsalin.standin.StandInServer;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** login(3) through the Google sign-in, the server's googleLogin, then the silent re-login with the saved JWT. */
public class GoogleLoginTest extends SdkHostTest {
    static final int SIGN_IN_REQUEST = 23467674;

    /** Plays the device's sign-in screen: takes the Intent the SDK started and returns the chosen account. */
    static void signIn(Activity game, String googleId, String name, String email) {
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertNotNull("the Google sign-in was started", started);
        assertEquals(SIGN_IN_REQUEST, started.requestCode);
        shadowOf(game).receiveResult(started.intent, Activity.RESULT_OK,
                GoogleSignInAccount.toResultIntent(googleId, "id-token-" + googleId, name, email));
    }

    @Test
    public void googleLoginThenSilentReLogin() {
        FUser.getInstance().login(3);
        waitFor("the sign-in to start", () -> shadowOf(game).peekNextStartedActivityForResult() != null);
        signIn(game, "g-1001", "Amy", "amy@gmail.com");

        String line = awaitCallback("onLoginResult 3 ");
        StandInServer.Account account = server.accounts().get(0);
        assertEquals("g-1001", account.googleId);
        assertEquals("onLoginResult 3 " + account.openid, line);
        assertEquals(account.gameToken, ExampleGameActivity.lastLogin.getAccessToken());
        assertNotNull(SPUtils.getObject(app, "hq_google_login_jwt"));

        // The next login(3) goes straight to the server with the saved token: no sign-in screen.
        ExampleGameActivity.CALLBACKS.clear();
        FUser.getInstance().login(3);
        assertEquals("onLoginResult 3 " + account.openid, awaitCallback("onLoginResult "));
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertEquals(1, server.accounts().size());

        // A second manager, built once the sign-in options exist, signs in and out as the first does.
        HQGoogleLoginManager second = new HQGoogleLoginManager(game, "second-client-id");
        List<String> results = new ArrayList<>();
        second.login(game, result -> results.add(result.getMessage()));
        assertNotNull(shadowOf(game).getNextStartedActivityForResult());
        second.logout(results::add);
        waitFor("the sign-out", () -> !results.isEmpty());
        assertEquals(List.of("logout success"), results);
    }
}
