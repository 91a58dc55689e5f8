/*
 * Opens the login dialog, collects the clickable spans in its agreement text, and clicks each one.
 * assertPage checks the protocol dialog each link opens: the URL its WebView loaded, its title and
 * its mixed-content mode. It then closes the dialog with the back icon, so the next awaitDialog
 * can't pick up the old one.
 */
package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.ui.HqAccountLoginDialog;
import com.alsalin.sdk.account.ui.HqProtocolDialog;
import com.bribenex.sdk.components.FUser;

import org.junit.Test;

/** Policy pages: the login dialog's agreement links open the protocol dialog on each page. */
public class PolicyPagesTest extends SdkHostTest {

    @Test
    public void agreementLinksOpenTheirPages() {
        FUser.getInstance().login(1);
        TextView agree = awaitDialog(HqAccountLoginDialog.class).findViewById(R.id.hq_s_register_agree_servers);
        // The test relies on exactly two spans, with links[0] being the user agreement and
        // links[1] the privacy page.
        ClickableSpan[] links = ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        // onClick is called directly with the TextView as its widget, as a tap on the span would
        // do.
        links[0].onClick(agree);
        assertPage("user_agreement", R.string.hq_s_user_protocol);
        links[1].onClick(agree);
        assertPage("privacy", R.string.hq_s_privacy_protocol);
    }

    private void assertPage(String page, int title) {
        HqProtocolDialog dialog = awaitDialog(HqProtocolDialog.class);
        WebView web = dialog.findViewById(R.id.hq_sdk_web_view);
        // The expected URL is built from GAME_ID (1001) and the page name plus .html, under the
        // policy folder.
        assertEquals("https://sdkimage.vendor.example/policy/" + GAME_ID + "/" + page + ".html",
                shadowOf(web).getLastLoadedUrl());
        assertEquals(app.getString(title), ((TextView) dialog.findViewById(R.id.hq_s_title_name)).getText().toString());
        // The secure page loads no plain-HTTP content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The back icon closes this dialog before the next link opens another one.
        dialog.findViewById(R.id.hq_s_left_iv).performClick();
    }
}
