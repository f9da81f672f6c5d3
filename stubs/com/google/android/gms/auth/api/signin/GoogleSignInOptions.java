// Stand-in for Google Sign-In's GoogleSignInOptions (play-services-auth is not served): records
// whether an ID token was asked for.
package com.google.android.gms.auth.api.signin;

/**
 * Ignores serverClientId, which the library keeps for the ID token; requestEmail below likewise
 * records nothing.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);

    final boolean idTokenRequested;

    private GoogleSignInOptions(boolean idTokenRequested) {
        this.idTokenRequested = idTokenRequested;
    }

    public static final class Builder {
        private boolean idTokenRequested;

        public Builder(GoogleSignInOptions options) {
            idTokenRequested = options.idTokenRequested;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenRequested = true;
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenRequested);
        }
    }
}
