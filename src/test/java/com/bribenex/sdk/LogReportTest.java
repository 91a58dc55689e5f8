package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * Game info and log reports: what the game hands the SDK reaches the stand-in's account requests and
 * its stat URL, where the SDK's own events and, through HQLogReportListener (URL taken once, at init) and
 * HQSdkHttpTask, the game's reports arrive. The datas funnel events reach onResult.
 */
public class LogReportTest extends SdkHostTest {

    @Test
    public void gameInfoAndReportsReachTheServer() {
        SDK sdk = SDK.getInstance();
        sdk.gameExtendInfo("2.3.4", "device-42", "googleplay");
        FUser.getInstance().login();
        awaitCallback("onLoginResult 99");
        String openid = ExampleGameActivity.lastLogin.getUid();
        // The visitor request carried the game's device id: the stand-in keyed the visitor by it.
        assertEquals("device-42", server.account(openid).deviceId);
        // The SDK's own event for that login (flag 11000) carries the game info and the player.
        assertReport("11000", "deviceid", "device-42", "gamechannel", "googleplay", "gameversion", "2.3.4",
                "gameid", GAME_ID, "openid", openid, "serverstatus", "0");

        Map<String, String> log = new HashMap<>();
        log.put("flag", "1031");
        log.put("account", "player-7");
        sdk.sendLog(log);
        sdk.sendLoginResultLog();
        Map<String, String> pay = new HashMap<>();
        pay.put("flag", "80000");
        pay.put("orderId", "order-1");
        pay.put("serverStatus", "3");
        pay.put("openid", openid);
        sdk.sendPayLogReport(pay);
        assertReport("1031", "account", "player-7", "deviceid", "device-42", "gamechannel", "googleplay",
                "gameversion", "2.3.4", "gameid", GAME_ID, "sdkchannel", "0", "ostype", "1");
        assertReport("1030", "deviceid", "device-42", "gamechannel", "googleplay", "gameid", GAME_ID);
        assertReport("80000", "orderId", "order-1", "serverstatus", "3", "openid", openid, "version", "1.0.8",
                "deviceid", "device-42", "gameversion", "2.3.4", "gamechannel", "googleplay");

        sdk.datasInit();
        sdk.datasLogin();
        sdk.datasLoginSuccess();
        sdk.datasPay();
        sdk.datasPaySuccess();
        // "hq" is the name of channel 0, the K_Channel of developer_config.properties.
        for (int step = 1; step <= 5; step++) {
            assertTrue(ExampleGameActivity.CALLBACKS.contains("onResult 1 datas_" + GAME_ID + "_hq_" + step));
        }
    }

    /** Waits for the stat URL to receive a report with this flag, then checks its fields (key, value, ...). */
    private static void assertReport(String flag, String... fields) {
        waitFor("a report with flag " + flag, () -> report(flag) != null);
        Map<String, String> report = report(flag);
        assertTrue(report.get("time").length() > 0);
        for (int i = 0; i < fields.length; i += 2) {
            assertEquals(flag + " " + fields[i], fields[i + 1], report.get(fields[i]));
        }
    }

    private static Map<String, String> report(String flag) {
        for (Map<String, String> r : server.statReports()) {
            if (flag.equals(r.get("flag"))) {
                return r;
            }
        }
        return null;
    }
}
