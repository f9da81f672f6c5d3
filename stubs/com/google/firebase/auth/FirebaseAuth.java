// Stand-in for Firebase Auth (the real SDK is not served; no real authentication): one signed-in
// user per process. signInWithCredential reads the email and name out of the ID token made by the
// GoogleSignIn stand-in and signs that account in under a uid derived from the email.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        FirebaseUser user = currentUser;
        return user == null ? null : user.getUid();
    }

    /** Succeeds for a token from the GoogleSignIn stand-in; fails for anything else. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String[] account = readIdToken(credential.idToken);
        if (account == null) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed."));
        }
        FirebaseUser user = new FirebaseUser(uidFor(account[0]), account[0], account[1]);
        currentUser = user;
        return Tasks.forResult(new AuthResult());
    }

    public void signOut() {
        currentUser = null;
    }

    /** The email and name in a token "signin.<email>.<name>" (each Base64, URL-safe). */
    private static String[] readIdToken(String idToken) {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.", -1);
        if (parts.length != 3 || !parts[0].equals("signin")) return null;
        try {
            String email = new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8);
            String name = new String(Base64.decode(parts[2], Base64.URL_SAFE), StandardCharsets.UTF_8);
            return email.isEmpty() ? null : new String[]{email, name};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** 28 hex characters of the SHA-256 of the lower-cased email: the same account, the same uid. */
    private static String uidFor(String email) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(email.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
            StringBuilder uid = new StringBuilder();
            for (int i = 0; i < 14; i++) uid.append(String.format("%02x", hash[i]));
            return uid.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
