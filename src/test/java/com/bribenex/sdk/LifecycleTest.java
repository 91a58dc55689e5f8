package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alsalin.sdk.account.ui.HqAccountLoginDialog;
import com.bribenex.sdk.components.FUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Lifecycle forwarding: the game's onActivityResult and onConfigurationChanged reach HQSdk's adapter.
 * The Google sign-in result rides on onActivityResult; a configuration change re-lays-out the open dialogs.
 */
public class LifecycleTest extends SdkHostTest {

    @Test
    public void activityResultAndConfigurationChangeReachTheSdk() {
        FUser.getInstance().login(3);
        waitFor("the Google sign-in screen", () -> shadowOf(game).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult signIn = shadowOf(game).getNextStartedActivityForResult();
        // The player backs out of Google's screen; the game's onActivityResult hands that to the SDK, whose
        // sign-in handling falls back to the account login dialog.
        shadowOf(game).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        waitFor("the account login dialog", () -> ShadowDialog.getLatestDialog() instanceof HqAccountLoginDialog
                && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().setLayout(200, 200);
        dialog.getWindow().setGravity(Gravity.TOP);
        game.onConfigurationChanged(new Configuration(game.getResources().getConfiguration()));
        WindowManager.LayoutParams laidOut = dialog.getWindow().getAttributes();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, laidOut.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, laidOut.height);
        assertTrue(laidOut.gravity == Gravity.CENTER);
    }
}
