// Stand-in for Firebase Auth's AuthResult (the real SDK is not served): the outcome of a sign-in.
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
