/*
 * Exercises MainActivity's bottom navigation, back-button handling, the timing of tab switches
 * around an interstitial ad, the fromActivity extra and the meal chooser. Each test sets up the
 * signed-in user's plan fields before building the screen, mostly through Main.start. shown reads
 * whichever fragment currently sits in the container, so each assertion checks the fragment
 * actually displayed and not just the selected menu item.
 */
package com.jalvalix.health.calorie.steps.meter.calories;

import static com.jalvalix.health.calorie.steps.meter.TestSupport.*;
import static com.jalvalix.health.calorie.steps.meter.calories.Main.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.activities.FoodSearchActivity;
import com.jalvalix.health.calorie.steps.meter.activities.MainActivity;
import com.jalvalix.health.calorie.steps.meter.fragments.CaloriesFragment;
import com.jalvalix.health.calorie.steps.meter.fragments.ProfileFragment;
import com.jalvalix.health.calorie.steps.meter.fragments.ReportsFragment;
import com.jalvalix.health.calorie.steps.meter.fragments.StepsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * idle lets the fragment change triggered by the selection run before shown is read.
     */
    private static void select(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        idle();
    }

    /** A user whose plan runs from three days ago for five weeks. */
    private static void planned() throws Exception {
        // From day(-3) to day(32) is 35 days, which matches the five weeks.
        signedIn("goal", "65", "weeks", "5", "calories_per_day", "2000", "start_date", day(-3), "target_date", day(32));
    }

    @Test
    public void tabsSwitchFragmentsAndBackTwiceOnCaloriesExits() throws Exception {
        planned();
        MainActivity activity = start();
        assertTrue(shown(activity) instanceof CaloriesFragment);
        select(activity, R.id.steps);
        assertTrue(shown(activity) instanceof StepsFragment);
        select(activity, R.id.reports);
        assertTrue(shown(activity) instanceof ReportsFragment);
        select(activity, R.id.profile);
        assertTrue(shown(activity) instanceof ProfileFragment);

        // The first back press from profile returns to calories instead of leaving.
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof CaloriesFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // On calories, the second back press only shows a warning toast; the third finishes the
        // activity.
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The ad covers the screen, which stops; a tap on the ad, then closing it, reports both. */
    @Test
    public void tabBehindAClickedAdShowsWhenTheScreenComesBack() throws Exception {
        planned();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        select(activity, R.id.steps);
        // the ad shows, its dismissal posted
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.reports);
        // Both the activity's ad and the callback registered on it are private, so the test reads
        // them by reflection.
        Field adField = MainActivity.class.getDeclaredField("mInterstitialAd");
        adField.setAccessible(true);
        Field callbackField = InterstitialAd.class.getDeclaredField("fullScreenContentCallback");
        callbackField.setAccessible(true);
        FullScreenContentCallback ad = (FullScreenContentCallback) callbackField.get(adField.get(activity));
        // The switch to reports has not happened yet; steps stays shown.
        assertTrue(shown(activity) instanceof StepsFragment);

        // The screen is stopped as if covered by the ad, the click is reported, and restart and
        // resume bring the screen back, after which reports shows.
        controller.pause().stop();
        ad.onAdClicked();
        idle();
        controller.restart().resume();
        idle();
        assertTrue(shown(activity) instanceof ReportsFragment);
    }

    @Test
    public void fromActivitySelectsItsTab() throws Exception {
        planned();
        // Each start builds a fresh MainActivity; "report" selects both the reports menu item and
        // its fragment.
        MainActivity activity = start("fromActivity", "report");
        assertEquals(R.id.reports, ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
        assertTrue(shown(activity) instanceof ReportsFragment);

        activity = start("fromActivity", "steps");
        assertTrue(shown(activity) instanceof StepsFragment);

        // foodLogin with name, meal and date stays on calories and shows a snackbar built from
        // those three extras.
        activity = start("fromActivity", "foodLogin", "name", "Apple", "meal", "lunch", "date", "2024-05-01");
        assertTrue(shown(activity) instanceof CaloriesFragment);
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("\"Apple\" added to lunch on 2024-05-01", snackbar.getText().toString());
    }

    @Test
    public void mealButtonIsOffForGoalZero() throws Exception {
        // A goal of 0 disables the meal button; signing in again with 65 before a new start
        // enables it.
        signedIn("goal", "0");
        assertFalse(start().findViewById(R.id.fab).isEnabled());
        signedIn("goal", "65");
        assertTrue(start().findViewById(R.id.fab).isEnabled());
    }

    @Test
    public void mealCardOpensFoodSearchForItsMeal() throws Exception {
        planned();
        MainActivity activity = start();
        activity.findViewById(R.id.fab).performClick();
        // card3 is the dinner card: choosing it starts the food search with from set to dinner and
        // closes the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.card3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoodSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("dinner", intent.getStringExtra("from"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
