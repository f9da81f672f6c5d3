package com.jalvalix.health.calorie.steps.meter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Test support: stub state reset, sign-in through the auth stand-ins, tree access, dates, hosting. */
public final class TestSupport {
    /** The signed-in user's uid, set by signedIn. */
    public static String uid;

    private TestSupport() {
    }

    /** Empties the tree and signs out. */
    public static void reset() {
        FirebaseDatabase.getInstance().getReference().removeValue();
        FirebaseAuth.getInstance().signOut();
    }

    /** The default account's sign-in intent, as the app's own client makes it. */
    public static Intent signInIntent() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("id").requestEmail().build();
        return GoogleSignIn.getClient(activity, options).getSignInIntent();
    }

    /** Resets, signs the default account in, stores the given user fields (key, value, ...); returns the uid. */
    public static String signedIn(Object... fields) {
        reset();
        String token = GoogleSignIn.getSignedInAccountFromIntent(signInIntent()).getResult().getIdToken();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        uid = FirebaseAuth.getInstance().getUid();
        for (int i = 0; i < fields.length; i += 2) put("users/" + uid + "/" + fields[i], fields[i + 1]);
        return uid;
    }

    public static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    /** The value stored at path, read as the app reads it. */
    public static Object get(String path) {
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

    /** The value stored under users/<uid>/key. */
    public static Object user(String key) {
        return get("users/" + uid + "/" + key);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Today plus offset days, as yyyy-MM-dd or in another pattern. */
    public static String day(int offset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    public static String day(int offset) {
        return day(offset, "yyyy-MM-dd");
    }

    /** Shows the fragment in a plain themed activity, with the database replies delivered. */
    public static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.Theme_MyHealthDiary);
        AppCompatActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    /** The class name of the activity the given one started last, or null. */
    public static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }
}
