package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alsalin.standin.StandInServer;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;

/** Visitor login: the server's visitor openid reaches the game; the next start's login reuses the cached visitor. */
public class LoginVisitorTest extends SdkHostTest {

    @Test
    public void visitorLoginGivesTheServersOpenidAndTheNextLoginReusesIt() {
        FUser.getInstance().login();
        awaitCallback("onLoginResult 99 ");
        String openid = ExampleGameActivity.lastLogin.getUid();
        StandInServer.Account visitor = server.account(openid);
        assertTrue("the uid is a visitor the server made", visitor != null && visitor.visitor);
        assertEquals(visitor.gameToken, ExampleGameActivity.lastLogin.getAccessToken());
        awaitReport("11000");

        // The next start: login() signs the cached visitor in again from the cache (report 11002), no dialog.
        ExampleGameActivity.CALLBACKS.clear();
        FUser.getInstance().login();
        assertEquals("onLoginResult 99 " + openid, awaitCallback("onLoginResult "));
        awaitReport("11002");
    }

    private static void awaitReport(String flag) {
        waitFor("log report " + flag, () -> server.statReports().stream().anyMatch(r -> flag.equals(r.get("flag"))));
    }
}
