// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth is not served): the
// account a sign-in intent carried. Its ID token "signin.<email>.<name>" (each part Base64,
// URL-safe) is what the FirebaseAuth stand-in reads the account from.
package com.google.android.gms.auth.api.signin;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String email, String displayName, boolean idTokenRequested) {
        idToken = idTokenRequested ? "signin." + encode(email) + "." + encode(displayName) : null;
    }

    private static String encode(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** Null unless the options asked for an ID token. */
    public String getIdToken() {
        return idToken;
    }
}
