/*
 * Routes SDK callbacks through an FSDKListener subclass that stores each type and JSON pair it
 * receives. The test registers it with the game activity, logs in as a visitor and requests
 * product details. It then checks the Login and GetProductDetails payloads against the server's
 * visitor account and the store catalogue.
 */
package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;

import com.alsalin.master.FSDKListener;
import com.alsalin.standin.StandInServer;
import com.android.billingclient.api.BillingStandIn;
import com.bribenex.sdk.components.FPay;
import com.bribenex.sdk.components.FUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The native bridge: a host that sets com.alsalin.master.FSDKListener gets each callback as a type and JSON
 * in jueDoSDKResponse. That method is native; the game's native side is played here by overriding it.
 */
public class NativeBridgeTest extends SdkHostTest {

    /** The game's native side: keeps every (type, json) it receives. */
    static class NativeSide extends FSDKListener {
        /**
         * Responses are added as the SDK calls back, and readers iterate over a copy.
         */
        final List<String[]> responses = new ArrayList<>();

        @Override
        public void jueDoSDKResponse(String type, String jsonStr) {
            System.out.println("[native] " + type + " " + jsonStr);
            responses.add(new String[]{type, jsonStr});
        }

        /**
         * Waits until a payload of this type arrives, then parses the first one stored. A later
         * response of the same type is never returned.
         */
        JSONObject await(String type) throws Exception {
            waitFor("a " + type + " response", () -> find(type) != null);
            return new JSONObject(find(type));
        }

        private String find(String type) {
            // Iterating a copy keeps an append made during the loop from causing a
            // ConcurrentModificationException.
            for (String[] r : new ArrayList<>(responses)) {
                if (r[0].equals(type)) {
                    return r[1];
                }
            }
            return null;
        }
    }

    @Test
    public void loginAndProductDetailsReachTheNativeSideAsJson() throws Exception {
        NativeSide bridge = new NativeSide();
        bridge.setActivity(game);
        // From here on, the SDK delivers its callbacks to this listener as type and JSON strings.
        SDK.getInstance().setSDKListener(bridge);

        FUser.getInstance().login();
        JSONObject login = bridge.await("Login");
        assertEquals(0, login.getInt("code"));
        JSONObject data = login.getJSONObject("data");
        StandInServer.Account visitor = server.account(data.getString("uid"));
        assertEquals(visitor.gameToken, data.getString("access_token"));
        // The loginType 99 matches the visitor type that the other tests see in their
        // onLoginResult 99 lines.
        assertEquals("0", data.getString("channel"));
        assertEquals("99,0,,", data.getString("extension"));
        assertEquals(99, data.getInt("loginType"));

        // The catalogue is set after login so the details request finds gem_100 in the store.
        BillingStandIn.setCatalogue(Collections.singletonList(new BillingStandIn.Product("gem_100", "1.99", "USD")));
        FPay.getInstance().getProductDetails("gem_100");
        JSONObject details = bridge.await("GetProductDetails");
        assertEquals(0, details.getInt("code"));
        JSONArray products = details.getJSONArray("data");
        assertEquals(1, products.length());
        // Each entry's "data" is the product as a JSON text of its own.
        JSONObject product = new JSONObject(products.getJSONObject(0).getString("data"));
        assertEquals("gem_100", product.getString("sku"));
        assertEquals("USD", product.getString("priceCurrencyCode"));
        assertEquals("1.99", product.getString("priceAmountMicros"));
    }
}
