/*
 * Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth), which no registry here serves.
 * On a device the sign-in screen returns the account in its result Intent; here the account travels as a
 * Bundle extra, and toResultIntent builds that Intent for a test or example that plays the sign-in screen.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.os.Bundle;

public class GoogleSignInAccount {
    private static final String EXTRA_ACCOUNT = "com.google.android.gms.auth.api.signin.EXTRA_ACCOUNT";

    private final String id;
    private final String idToken;
    private final String displayName;
    private final String email;

    private GoogleSignInAccount(String id, String idToken, String displayName, String email) {
        this.id = id;
        this.idToken = idToken;
        this.displayName = displayName;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The result Intent of a sign-in that chose this account, as the host gets it in onActivityResult.
     */
    public static Intent toResultIntent(String id, String idToken, String displayName, String email) {
        Bundle account = new Bundle();
        account.putString("id", id);
        account.putString("idToken", idToken);
        account.putString("displayName", displayName);
        account.putString("email", email);
        return new Intent().putExtra(EXTRA_ACCOUNT, account);
    }

    /**
     * Null when there is no Intent or it carries no account (a cancelled sign-in).
     */
    static GoogleSignInAccount fromResultIntent(Intent data) {
        Bundle account = data == null ? null : data.getBundleExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return null;
        }
        return new GoogleSignInAccount(account.getString("id"), account.getString("idToken"),
                account.getString("displayName"), account.getString("email"));
    }
}
