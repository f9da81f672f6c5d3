package com.jalvalix.health.calorie.steps.meter.calories;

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
import com.jalvalix.health.calorie.steps.meter.activities.MainActivity;

import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Test support: stub state reset, sign-in through the auth stand-ins, tree access, the main screen. */
final class Main {
    static String uid;

    private Main() {
    }

    /** Empties the tree, signs the default Google account in and stores the user fields (key, value, ...). */
    static void signedIn(Object... fields) throws Exception {
        FirebaseDatabase.getInstance().getReference().removeValue();
        FirebaseAuth.getInstance().signOut();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("id").requestEmail().build();
        String token = GoogleSignIn.getSignedInAccountFromIntent(GoogleSignIn.getClient(activity, options).getSignInIntent()).getResult().getIdToken();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        uid = FirebaseAuth.getInstance().getUid();
        for (int i = 0; i < fields.length; i += 2) put("users/" + uid + "/" + fields[i], fields[i + 1]);
    }

    static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    static Object get(String path) {
        Object[] out = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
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

    /** Today plus offset days, as yyyy-MM-dd. */
    static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /** MainActivity started with the given extras (key, value, ...), its replies delivered. */
    static MainActivity start(String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }
}
