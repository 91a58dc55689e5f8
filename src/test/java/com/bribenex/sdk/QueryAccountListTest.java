/*
 * Queries bound accounts twice. As a fresh visitor the result is -1 with an empty map. After
 * logout and an e-mail bound through emailAccount, it is 1 with that openid and e-mail.
 */
package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;

import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;

/** Query bound accounts: what the server holds for the player; a visitor has no binds. */
public class QueryAccountListTest extends SdkHostTest {

    @Test
    public void queryGivesTheServersBinds() {
        FUser.getInstance().login();
        awaitCallback("onLoginResult 99");
        FUser.getInstance().queryAccountList();
        assertEquals("onQueryAccountListResult -1 {}", awaitCallback("onQueryAccountListResult"));
        FUser.getInstance().logout();
        awaitCallback("logoutCallBack 1");
        // Clearing the callbacks lets the second awaitCallback match only the new query's result
        // and not the earlier -1 line.
        ExampleGameActivity.CALLBACKS.clear();

        String openid = emailAccount("eve@example.com", "abc12345");
        FUser.getInstance().queryAccountList();
        assertEquals("onQueryAccountListResult 1 {openid=" + openid + ", email=eve@example.com}",
                awaitCallback("onQueryAccountListResult"));
    }
}
