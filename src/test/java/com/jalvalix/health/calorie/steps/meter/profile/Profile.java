package com.jalvalix.health.calorie.steps.meter.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;

/** Test support: stub state reset, sign-in through the auth stand-ins, the user's record. */
final class Profile {
    static String uid;

    private Profile() {
    }

    /** Empties the tree and signs out. */
    static void reset() {
        FirebaseDatabase.getInstance().getReference().removeValue();
        FirebaseAuth.getInstance().signOut();
    }

    /** The default account's sign-in intent, as the app's own client makes it. */
    static Intent signInIntent() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("id").requestEmail().build();
        return GoogleSignIn.getClient(activity, options).getSignInIntent();
    }

    /** Resets, signs the default account in and stores the given user fields (key, value, ...). */
    static void signedIn(Object... fields) throws Exception {
        reset();
        String token = GoogleSignIn.getSignedInAccountFromIntent(signInIntent()).getResult().getIdToken();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        uid = FirebaseAuth.getInstance().getUid();
        for (int i = 0; i < fields.length; i += 2) put("users/" + uid + "/" + fields[i], fields[i + 1]);
    }

    static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    /** The value stored under users/<uid>/key. */
    static Object user(String key) {
        Object[] out = new Object[1];
        FirebaseDatabase.getInstance().getReference("users").child(uid).child(key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return out[0];
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the activity the given one started last, or null. */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }
}
