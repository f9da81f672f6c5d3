package com.jalvalix.health.calorie.steps.meter.steps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jalvalix.health.calorie.steps.meter.database.Database;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Test support: stub state reset and sign-in, the tree, the step counter, the local Database. */
final class Steps {
    private Steps() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Empties the tree, signs the default Google account in and returns its uid. */
    static String signedIn() throws Exception {
        FirebaseDatabase.getInstance().getReference().removeValue();
        FirebaseAuth.getInstance().signOut();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("id").requestEmail().build();
        String token = GoogleSignIn.getSignedInAccountFromIntent(GoogleSignIn.getClient(activity, options).getSignInIntent()).getResult().getIdToken();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        idle();
        return FirebaseAuth.getInstance().getUid();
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

    static SensorManager sensors() {
        return (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Gives the device a step counter. */
    static Sensor addCounter() {
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors()).addSensor(counter);
        return counter;
    }

    /** Sends a step counter reading to the registered listeners. */
    static void count(Sensor counter, float reading) {
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(counter).setValues(new float[]{reading}).setTimestamp(System.nanoTime()).build());
        idle();
    }

    /** Today's row, Integer.MIN_VALUE if none; with the last counter reading. */
    static int[] stored(long day) {
        Database db = Database.getInstance(app());
        int[] out = {db.getSteps(day), db.getCurrentSteps()};
        db.close();
        return out;
    }
}
