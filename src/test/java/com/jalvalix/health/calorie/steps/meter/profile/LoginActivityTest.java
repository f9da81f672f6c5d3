/*
 * Drives LoginActivity under Robolectric through launch, sign-in and the routing that follows,
 * asserting which screen it starts next for a given stored profile. Each test begins with reset()
 * or signedIn(...) from TestSupport and then launches. signIn clicks the button, takes the sign-in
 * intent the activity started and returns a result to it, so it must run after launch. Stored
 * values are read back with user(...), the next screen with next(...), and the per-device progress
 * the activity writes through InfoPreferences.
 */
package com.jalvalix.health.calorie.steps.meter.profile;

import static com.jalvalix.health.calorie.steps.meter.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.auth.FirebaseAuth;
import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.activities.LoginActivity;
import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Field-value pairs in the order the profile steps ask for them;
     * missingProfileFieldsAreAskedInOrder relies on this order when it cuts the array at an even
     * length. calories_per_day 1659 is what the goal step works out for these values.
     */
    private static final Object[] FULL = {"gender", "Male", "age", "30", "height", "180", "weight", "80",
            "activity_level", "1.55", "goal", "75", "target_date", "2099-01-01", "calories_per_day", "1659"};

    private static LoginActivity launch() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Clicks sign in and hands the sign-in screen's result back. */
    private static void signIn(LoginActivity activity, int resultCode, boolean withAccount) {
        activity.findViewById(R.id.bt_sign_in).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        // With withAccount the request intent itself is returned as the result data; otherwise the
        // data is null, as after a dismissed sign-in.
        shadowOf(activity).receiveResult(request, resultCode, withAccount ? request : null);
        idle();
    }

    @Test
    public void launchWithoutNetworkToastsAndFinishes() {
        reset();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the launch find no connection, so it shows the Wi-fi toast
        // and finishes.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity activity = launch();
        assertEquals("Please connect to your Wi-fi", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchSignedOutEnablesSignIn() {
        reset();
        LoginActivity activity = launch();
        assertTrue(activity.findViewById(R.id.bt_sign_in).isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBarSignBtn).getVisibility());
        assertNull(next(activity));
    }

    @Test
    public void launchWithFullProfileLoadsWeekStepsAndOpensMain() throws Exception {
        signedIn(FULL);
        String today = day(0);
        Map<String, Object> steps = new HashMap<>();
        steps.put("userID", uid);
        steps.put("steps_taken", "1200");
        put("steps/" + today + "/k", steps);
        LoginActivity activity = launch();
        idle();
        Integer[] week = {0, 0, 0, 0, 0, 0, 0};
        // The stored week starts on Monday: Calendar gives Sunday 1 to Saturday 7, so Monday (2)
        // maps to (2 + 5) % 7 = 0 and Sunday (1) maps to 6.
        week[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7] = 1200;
        assertEquals(Arrays.asList(week), InfoPreferences.getWeeklySteps(activity));
        assertEquals(today, user("step_start_date"));
        // FULL has no steps goal, so the launch is expected to store 7000 and today's date as the
        // step start.
        assertEquals(7000L, user("steps_goal"));
        assertEquals(1, InfoPreferences.getTotalDays(activity));
        assertEquals("MainActivity", next(activity));
    }

    /** Without a field and every later one, the launch opens that field's step. */
    @Test
    public void missingProfileFieldsAreAskedInOrder() throws Exception {
        String[] steps = {"GetGenderActivity", "GetAgeActivity", "GetHeightActivity", "GetWeightActivity",
                "GetActivityActivity", "GetGoalActivity", "GetGoalActivity", "YourPlanActivity"};
        for (int field = 0; field < steps.length; field++) {
            // copyOf keeps the first field pairs. Field 0 gives an empty profile, so gender is
            // asked. Field 5 keeps everything up to activity_level, so the goal is asked. Field 6
            // has the goal but no target date and still opens GetGoalActivity. Field 7 lacks only
            // calories_per_day and opens YourPlanActivity.
            signedIn(Arrays.copyOf(FULL, 2 * field));
            assertEquals(steps[field], next(launch()));
        }
    }

    @Test
    public void firstSignInStoresNameAndEmailAndOpensGender() {
        reset();
        LoginActivity activity = launch();
        signIn(activity, Activity.RESULT_OK, true);
        uid = FirebaseAuth.getInstance().getUid();
        assertEquals("Test User", user("name"));
        assertEquals("user@example.com", user("email"));
        assertEquals("GetGenderActivity", next(activity));
    }

    @Test
    public void returningUserWithoutActivityLevelIsAskedForIt() throws Exception {
        // The first eight entries hold gender, age, height and weight, so activity_level is the
        // first field missing.
        signedIn(Arrays.copyOf(FULL, 8));
        // After sign-out the seeded profile is still in place, so the sign-in below takes the
        // returning-user path.
        FirebaseAuth.getInstance().signOut();
        LoginActivity activity = launch();
        signIn(activity, Activity.RESULT_OK, true);
        assertEquals("GetActivityActivity", next(activity));
    }

    @Test
    public void returningUserWithFullProfileSigningInBeforeAnAdLoadedOpensMain() throws Exception {
        signedIn(FULL);
        FirebaseAuth.getInstance().signOut();
        LoginActivity activity = launch();
        Field ad = LoginActivity.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        // Clearing the private interstitial field by reflection makes the activity find no loaded
        // ad when the sign-in result arrives.
        ad.set(activity, null);
        signIn(activity, Activity.RESULT_OK, true);
        assertEquals(1, InfoPreferences.getTotalDays(activity));
        assertEquals("MainActivity", next(activity));
    }

    @Test
    public void cancelledSignInHidesTheSpinner() {
        reset();
        LoginActivity activity = launch();
        signIn(activity, Activity.RESULT_CANCELED, false);
        // After a cancelled result there is no user, the activity stays open and nothing is
        // started.
        assertNull(FirebaseAuth.getInstance().getUid());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBarSignBtn).getVisibility());
        assertFalse(activity.isFinishing());
        assertNull(next(activity));
    }
}
