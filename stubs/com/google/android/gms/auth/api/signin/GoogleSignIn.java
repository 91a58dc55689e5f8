/*
 * Stand-in for Google Sign-In's GoogleSignIn entry point (play-services-auth), which no registry here serves.
 * Reads the account out of the sign-in result Intent and remembers it as the app's last signed-in account
 * until GoogleSignInClient.signOut. A result without an account fails as a cancelled sign-in does on a
 * device: ApiException with status 12501 (GoogleSignInStatusCodes.SIGN_IN_CANCELLED).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;

    static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = GoogleSignInAccount.fromResultIntent(data);
        if (account == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "sign in cancelled"));
        }
        lastSignedInAccount = account;
        return Task.forResult(account);
    }
}
