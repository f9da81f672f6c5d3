/*
 * Hosts ProfileFragment in an activity for a signed-in user whose whole profile is seeded in
 * setUp. The tests then check how the fields are shown, how a weight edited in pounds is stored,
 * how update works the plan out again, and the new-plan and log-out paths. text reads one of the
 * screen's EditTexts, get reads a stored value on the user's path, and next returns the screen the
 * host activity started.
 */
package com.jalvalix.health.calorie.steps.meter.reports;

import static com.jalvalix.health.calorie.steps.meter.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.activities.LoginActivity;
import com.jalvalix.health.calorie.steps.meter.activities.ResultsActivity;
import com.jalvalix.health.calorie.steps.meter.fragments.ProfileFragment;
import com.jalvalix.health.calorie.steps.meter.infoActivities.YourPlanActivity;
import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private String uid;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        // A target date 30 days after the start matters to updateWorksThePlanOutAgain, where it
        // becomes five whole weeks; goal 55 is below weight 60.5, so the direction is Lose.
        uid = signedIn("gender", "Female", "birthday", "1990-05-17", "age", "35", "height", "165",
                "weight", "60.5", "activity_level", "1.55", "goal", "55", "weeks", "4", "start_date", day(0),
                "target_date", day(30), "calories_per_day", "1500");
        activity = host(new ProfileFragment());
    }

    private String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheStoredProfile() {
        assertEquals("Female", text(R.id.gender));
        assertEquals("1990-05-17", text(R.id.birthday));
        assertEquals("165 cm", text(R.id.height));
        assertEquals("60.5 kg", text(R.id.weight));
        // The stored multiplier 1.55 is shown as the moderate level's name.
        assertEquals("Moderately Activity Level", text(R.id.level));
        assertEquals("55 kg", text(R.id.target_weight));
        assertEquals(day(30), text(R.id.target_date));
    }

    @Test
    public void weightChangedInLbsIsStoredInKg() {
        activity.findViewById(R.id.weight).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(1);
        ((EditText) dialog.findViewById(R.id.weightText)).setText("150");
        // OK writes the converted weight and refreshes the field, and the dialog is expected to
        // close.
        dialog.findViewById(R.id.ok).performClick();
        idle();
        // 150 lbs is 68.03 kg, stored in whole kg as the weight step does.
        assertEquals("68.0", get("users/" + uid + "/weight"));
        assertEquals("68.0 kg", text(R.id.weight));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateWorksThePlanOutAgain() {
        activity.findViewById(R.id.updateButton).performClick();
        idle();
        // 30 days are 5 whole weeks. BMR 10 x 60.5 + 6.25 x 165 - 5 x 35 - 161 = 1300.25, x 1.55 =
        // 2015.39, and 5.5 kg to lose over 35 days takes 1210 a day: 805.
        assertEquals("5", get("users/" + uid + "/weeks"));
        // The target date moves to the end of the last whole week, day 35 instead of day 30.
        assertEquals(day(35), get("users/" + uid + "/target_date"));
        assertEquals("805", get("users/" + uid + "/calories_per_day"));
        Intent intent = next();
        assertEquals(YourPlanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Lose", intent.getStringExtra("text"));
        assertEquals("profile", intent.getStringExtra("from"));
    }

    @Test
    public void newPlanAsksFirst() {
        activity.findViewById(R.id.goButton).performClick();
        // The yes button of the confirm dialog must be clicked before ResultsActivity starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        assertEquals(ResultsActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void logOut() {
        // The flags are set first, so the test sees logout clear them and does not just find them
        // unset.
        InfoPreferences.setGenderInfo(activity, true);
        InfoPreferences.setGoalInfo(activity, true);
        InfoPreferences.setPlanInfo(activity, true);
        activity.findViewById(R.id.logoutBtn).performClick();
        // Logout signs out of FirebaseAuth, clears the step flags and returns to LoginActivity.
        assertNull(FirebaseAuth.getInstance().getUid());
        assertFalse(InfoPreferences.getGenderInfo(activity));
        assertFalse(InfoPreferences.getGoalInfo(activity));
        assertFalse(InfoPreferences.getPlanInfo(activity));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }
}
