// Stand-in for Firebase Auth's AuthCredential (the real SDK is not served): holds the ID token
// that the Google sign-in stand-in hands out.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
