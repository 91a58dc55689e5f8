package com.bribenex.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.network.ActionHelper;
import com.alsalin.sdk.account.provider.InitSdkProvider;
import com.alsalin.sdk.account.ui.HqBindRegisterDialog;
import com.alsalin.sdk.account.ui.HqGameAccountDialog;
import com.alsalin.sdk.account.utils.MD5Util;
import com.alsalin.sdk.account.utils.SPUtils;
import com.alsalin.standin.StandInServer;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the host as a device does: the app from the manifest (FApplication), the SDK's provider with its CDN
 * fetch and ping against the stand-in server, then the example game, which calls SDK.init. Each test class runs
 * in a JVM of its own (the SDK keeps its host and singletons for the process).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkHostTest {
    public static final String GAME_ID = "1001";
    public static final String GAME_KEY = "example-game-key-1001";

    protected static StandInServer server;
    protected static String base;
    protected Application app;
    protected ActivityController<ExampleGameActivity> controller;
    protected ExampleGameActivity game;

    @Before
    public void startHost() throws Exception {
        if (server == null) {
            server = new StandInServer(GAME_ID, GAME_KEY);
            base = server.start();
        }
        app = RuntimeEnvironment.getApplication();
        SPUtils.putString(app, "hq_cdn_host_url_key", base);
        Robolectric.setupContentProvider(InitSdkProvider.class, "com.alsalin.sdk.account.InitSdkProvider");
        waitFor("the ping to store the stand-in as host",
                () -> (base + "/sdk_service/").equals(SPUtils.getString(app, "hq_host_url_key", "")));
        ExampleGameActivity.CALLBACKS.clear();
        controller = Robolectric.buildActivity(ExampleGameActivity.class).setup();
        game = controller.get();
        awaitCallback("initCallBack 1");
    }

    /** Types text into the dialog's field (an EditText) with this id. */
    public static void fill(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /**
     * Makes an e-mail account as a player does: a visitor logs in, opens the user centre and
     * binds an e-mail with the code the server mailed. The player is then logged in to it; returns
     * its openid.
     */
    protected String emailAccount(String email, String password) {
        FUser.getInstance().login();
        String openid = awaitCallback("onLoginResult 99 ").substring("onLoginResult 99 ".length());
        FUser.getInstance().account(null, "Hero", "role-7", "Lions", "Gems", "120");
        awaitDialog(HqGameAccountDialog.class).findViewById(R.id.hq_account_email_bind_email_btn_layout).performClick();
        HqBindRegisterDialog register = awaitDialog(HqBindRegisterDialog.class);
        fill(register, R.id.hq_s_register_edit_username, email);
        register.findViewById(R.id.hq_sdk_send_code_btn).performClick();
        waitFor("the mailed code", () -> server.lastCode(email) != null);
        fill(register, R.id.hq_sdk_verify_code_et, server.lastCode(email));
        fill(register, R.id.hq_s_register_edit_password, password);
        fill(register, R.id.hq_s_register_edit_password_again, password);
        ((CheckBox) register.findViewById(R.id.hq_s_agree_cb)).setChecked(true);
        register.findViewById(R.id.hq_s_register_click_btn).performClick();
        awaitCallback("onAccountResult 1");
        return openid;
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 20 s of real time. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a callback whose line starts with the given text and returns that line. */
    public static String awaitCallback(String prefix) {
        String[] found = new String[1];
        waitFor(prefix, () -> {
            for (String line : new java.util.ArrayList<>(ExampleGameActivity.CALLBACKS)) {
                if (line.startsWith(prefix)) {
                    found[0] = line;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until a dialog of this type is showing and returns the latest one shown. */
    public static <T extends Dialog> T awaitDialog(Class<T> type) {
        Dialog[] found = new Dialog[1];
        waitFor(type.getSimpleName(), () -> {
            found[0] = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /**
     * Creates an e-mail account on the stand-in as the register dialog does (no dialog in the login flow
     * registers): the mailed code (type 2), then account/register through the SDK's ActionHelper.
     */
    protected void registerEmailAccount(String email, String password) {
        ActionHelper.sendEmailCode(game, "", email, "2", new Button(game));
        waitFor("the code mailed to " + email, () -> server.lastCode(email) != null);
        boolean[] done = new boolean[1];
        ActionHelper.register(email, MD5Util.md5(password), "", server.lastCode(email),
                (errorId, code, msg, entity) -> done[0] = entity != null);
        waitFor("the account " + email, () -> done[0]);
    }
}
