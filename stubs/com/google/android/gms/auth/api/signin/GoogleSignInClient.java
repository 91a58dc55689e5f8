/*
 * Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth), which no registry here serves.
 * getSignInIntent is the Intent the app starts for result; it names the sign-in action and carries the
 * options (extras "serverClientId" and "requestEmail"). No screen answers it: whoever plays the device
 * hands GoogleSignInAccount.toResultIntent(...) (or nothing, for a cancel) back to onActivityResult.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.putExtra("serverClientId", options.getServerClientId());
        intent.putExtra("requestEmail", options.isEmailRequested());
        return intent;
    }

    /**
     * Forgets the last signed-in account, so the next sign-in starts from the account choice.
     */
    public Task<Void> signOut() {
        GoogleSignIn.lastSignedInAccount = null;
        return Task.forResult(null);
    }
}
