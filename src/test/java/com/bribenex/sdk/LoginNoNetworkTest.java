/*
 * Takes away both the network and the server, calls login() with no arguments, and checks the
 * fallback. The account login dialog opens, the connect-server error string is toasted, and the
 * game gets no onLoginResult.
 */
package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.ui.HqAccountLoginDialog;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** No network: the visitor login can't reach the server; the player sees why and gets the login dialog instead. */
public class LoginNoNetworkTest extends SdkHostTest {

    @Test
    public void visitorLoginWithoutNetworkShowsTheErrorAndFallsBackToTheLoginDialog() {
        // With no active network and the server stopped, the visitor login has no way to reach the
        // server.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        server.stop();
        // Clearing earlier toasts means only a message shown after login() can satisfy the wait
        // below.
        ShadowToast.reset();

        FUser.getInstance().login();
        awaitDialog(HqAccountLoginDialog.class);
        waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.hq_s_connect_server_error), ShadowToast.getTextOfLatestToast());
        assertFalse(String.valueOf(ExampleGameActivity.CALLBACKS),
                ExampleGameActivity.CALLBACKS.stream().anyMatch(l -> l.startsWith("onLoginResult")));
    }
}
