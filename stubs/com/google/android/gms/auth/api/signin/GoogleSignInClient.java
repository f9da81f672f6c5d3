// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth is not served; no real
// sign-in): its sign-in intent carries the account named by the system properties signin.email
// and signin.name (defaults user@example.com and Test User). Handing that intent back as the
// activity result's data is a completed sign-in. No Google session is kept between sign-ins.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_EMAIL = "signin.email";
    static final String EXTRA_NAME = "signin.name";
    static final String EXTRA_ID_TOKEN = "signin.idToken";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra(EXTRA_EMAIL, System.getProperty("signin.email", "user@example.com"))
                .putExtra(EXTRA_NAME, System.getProperty("signin.name", "Test User"))
                .putExtra(EXTRA_ID_TOKEN, options.idTokenRequested);
    }

    /** The stand-in keeps no Google session, so there is nothing to end. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
