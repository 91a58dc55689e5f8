/*
 * Robolectric test of account deletion against the fake server. An e-mail account is deleted
 * through four account dialogs. Along the way an empty uid is refused, the agreement link opens
 * its page, the agreement has to be ticked through a prompt, and a reason the form finds too short
 * is stopped before the server sees it. A visitor is then deleted through the two visitor dialogs.
 * Each deletion logs out first and then reports success, and the server records the request's
 * fields.
 */
package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.ui.HqAlertDialog;
import com.alsalin.sdk.account.ui.HqProtocolDialog;
import com.alsalin.sdk.account.ui.delete.HqDeleteAccount1Dialog;
import com.alsalin.sdk.account.ui.delete.HqDeleteAccount2Dialog;
import com.alsalin.sdk.account.ui.delete.HqDeleteAccount3Dialog;
import com.alsalin.sdk.account.ui.delete.HqDeleteAccount8Dialog;
import com.alsalin.sdk.account.ui.delete.HqDeleteVisitor1Dialog;
import com.alsalin.sdk.account.ui.delete.HqDeleteVisitor2Dialog;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Delete account: an e-mail account through dialogs 1, 2, 3 and 8, then a visitor through 1 and 2. */
public class DeleteAccountTest extends SdkHostTest {
    private static final String REASON = "I no longer play this game at all";

    @Test
    public void emailAccountThenVisitorAreDeleted() {
        String openid = emailAccount("fay@example.com", "abc12345");
        // An empty role id fails before any dialog opens.
        FUser.getInstance().deleteAccount("");
        awaitCallback("onDeleteAccountResult -1 uid is null");

        FUser.getInstance().deleteAccount("role-7");
        awaitDialog(HqDeleteAccount1Dialog.class).findViewById(R.id.hq_alert_ok).performClick();
        HqDeleteAccount2Dialog agreement = awaitDialog(HqDeleteAccount2Dialog.class);
        // The cancellation agreement link opens its page.
        TextView link = agreement.findViewById(R.id.hq_s_register_agree_servers);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        HqProtocolDialog page = awaitDialog(HqProtocolDialog.class);
        WebView web = page.findViewById(R.id.hq_sdk_web_view);
        // The page address includes the game id.
        assertEquals("https://sdkimage.vendor.example/policy/" + GAME_ID + "/CancellationAgreement.html",
                shadowOf(web).getLastLoadedUrl());
        // Closes the page and returns to the agreement dialog.
        page.findViewById(R.id.hq_s_left_iv).performClick();
        // Agreeing is required: the prompt's confirm ticks the box.
        agreement.findViewById(R.id.hq_alert_ok).performClick();
        awaitDialog(HqAlertDialog.class).findViewById(R.id.hq_final_toast_ok).performClick();
        assertTrue(((CheckBox) agreement.findViewById(R.id.hq_s_agree_cb)).isChecked());
        // With the box ticked, the same button now moves on to the form.
        agreement.findViewById(R.id.hq_alert_ok).performClick();

        HqDeleteAccount3Dialog form = awaitDialog(HqDeleteAccount3Dialog.class);
        fill(form, R.id.hq_s_game_name, "Hero");
        fill(form, R.id.hq_s_delete_email, "fay.contact@example.com");
        // This reason fails the form's length check.
        fill(form, R.id.hq_s_delete_reason, "too short");
        form.findViewById(R.id.hq_alert_ok).performClick();
        String tooShort = app.getString(R.string.hq_s_delete_account_6_reason);
        waitFor("the reason's check", () -> tooShort.equals(ShadowToast.getTextOfLatestToast()));
        // Shows that the short reason was stopped in the dialog and never reached the server.
        assertNull(server.account(openid).cancelRequest);
        fill(form, R.id.hq_s_delete_reason, REASON);
        // Cleared so the list below holds only this deletion's callbacks.
        ExampleGameActivity.CALLBACKS.clear();
        form.findViewById(R.id.hq_alert_ok).performClick();
        awaitDialog(HqDeleteAccount8Dialog.class);
        awaitCallback("onDeleteAccountResult 1 success");
        // Order matters: the logout callback arrives before the deletion result.
        assertEquals(List.of("logoutCallBack 1 logout success", "onDeleteAccountResult 1 success"),
                ExampleGameActivity.CALLBACKS);
        // The recorded request maps the form fields: the role id becomes uid, the game name
        // becomes nickname and the contact e-mail becomes cancelEmail, with orderId 0000.
        assertEquals("{uid=role-7, nickname=Hero, cancelEmail=fay.contact@example.com, orderId=0000, reason=" + REASON + "}",
                server.account(openid).cancelRequest.toString());

        FUser.getInstance().login();
        // Removing the "onLoginResult 99 " prefix leaves the new visitor's openid.
        String visitor = awaitCallback("onLoginResult 99 ").substring("onLoginResult 99 ".length());
        ExampleGameActivity.CALLBACKS.clear();
        FUser.getInstance().deleteAccount("role-8");
        awaitDialog(HqDeleteVisitor1Dialog.class).findViewById(R.id.hq_alert_ok).performClick();
        awaitDialog(HqDeleteVisitor2Dialog.class);
        awaitCallback("onDeleteAccountResult 1 success");
        assertEquals(List.of("logoutCallBack 1 logout success", "onDeleteAccountResult 1 success"),
                ExampleGameActivity.CALLBACKS);
        // A visitor's request holds only the uid and its openid, with no form fields.
        assertEquals("{uid=role-8, openid=" + visitor + "}", server.account(visitor).cancelRequest.toString());
    }
}
