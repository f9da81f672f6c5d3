/*
 * Walks each profile-question activity under Robolectric. Each test fills the screen's input and
 * clicks next, then checks the value written for the signed-in user, the InfoPreferences flag for
 * that step and the screen started next. The steps run gender, age, height, weight, activity
 * level, goal and plan, and end at MainActivity. start takes an optional intent so extras can be
 * passed, and click idles after every click before the asserts read anything. GetGoalActivity's
 * static caloriesPerDay and targetDate are also checked directly with worked numbers.
 */
package com.jalvalix.health.calorie.steps.meter.profile;

import static com.jalvalix.health.calorie.steps.meter.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.infoActivities.GetActivityActivity;
import com.jalvalix.health.calorie.steps.meter.infoActivities.GetAgeActivity;
import com.jalvalix.health.calorie.steps.meter.infoActivities.GetGenderActivity;
import com.jalvalix.health.calorie.steps.meter.infoActivities.GetGoalActivity;
import com.jalvalix.health.calorie.steps.meter.infoActivities.GetHeightActivity;
import com.jalvalix.health.calorie.steps.meter.infoActivities.GetWeightActivity;
import com.jalvalix.health.calorie.steps.meter.infoActivities.YourPlanActivity;
import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ProfileStepsTest {

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void genderNeedsAChoiceThenStoresIt() throws Exception {
        signedIn();
        GetGenderActivity activity = start(GetGenderActivity.class);
        // Clicking next with no option chosen shows a toast and starts nothing.
        click(activity, R.id.nextButton);
        assertEquals("Please choose one option", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        // Male is clicked, then female, which checks that the last choice is the one stored.
        activity.findViewById(R.id.male).performClick();
        activity.findViewById(R.id.female).performClick();
        click(activity, R.id.nextButton);
        assertEquals("Female", user("gender"));
        assertTrue(InfoPreferences.getGenderInfo(activity));
        assertEquals("GetAgeActivity", next(activity));
    }

    @Test
    public void ageStoresAgeAndBirthday() throws Exception {
        signedIn();
        GetAgeActivity activity = start(GetAgeActivity.class);
        ((DatePicker) activity.findViewById(R.id.date_picker)).updateDate(2000, 0, 31);
        // The month in updateDate is zero-based, so (2000, 0, 31) is 31 January 2000. The expected
        // age is computed against today, so the assert holds on any day the test runs.
        click(activity, R.id.nextButton);
        assertEquals(String.valueOf(Period.between(LocalDate.of(2000, 1, 31), LocalDate.now()).getYears()), user("age"));
        assertEquals("2000-01-31", user("birthday"));
        assertTrue(InfoPreferences.getAgeInfo(activity));
        assertEquals("GetHeightActivity", next(activity));
    }

    @Test
    public void heightStoresCentimetres() throws Exception {
        signedIn();
        GetHeightActivity activity = start(GetHeightActivity.class);
        ((NumberPicker) activity.findViewById(R.id.second_number)).setValue(82);
        // Only the second picker is set, to 82; with the first left as created, the stored height
        // is 182 cm.
        click(activity, R.id.nextButton);
        assertEquals("182", user("height"));
        assertTrue(InfoPreferences.getHeightInfo(activity));
        assertEquals("GetWeightActivity", next(activity));
    }

    @Test
    public void weightRefusesEmptyAndLowValuesThenStoresKg() throws Exception {
        signedIn();
        GetWeightActivity activity = start(GetWeightActivity.class);
        EditText weight = activity.findViewById(R.id.weightText);
        click(activity, R.id.nextButton);
        assertEquals("Please enter weight", weight.getError().toString());
        // A lone dot is refused like empty input. The unit spinner is switched to 1 and back to 0
        // in between, so the unit ends at its starting choice and the same error is expected.
        weight.setText(".");
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        idle();
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(0);
        idle();
        click(activity, R.id.nextButton);
        assertEquals("Please enter weight", weight.getError().toString());
        // 19.5 passes the empty check but falls under the 20 kg floor, so only a toast appears:
        // nothing is stored and no screen starts.
        weight.setText("19.5");
        click(activity, R.id.nextButton);
        assertEquals("Weight should be more than 20 kg.", ShadowToast.getTextOfLatestToast());
        assertNull(user("weight"));
        assertNull(next(activity));
        weight.setText("72.5");
        click(activity, R.id.nextButton);
        assertEquals("72.5", user("weight"));
        assertTrue(InfoPreferences.getWeightInfo(activity));
        assertEquals("GetActivityActivity", next(activity));
    }

    @Test
    public void activityLevelStoresTheMultiplier() throws Exception {
        signedIn();
        GetActivityActivity activity = start(GetActivityActivity.class);
        ((RadioGroup) activity.findViewById(R.id.levelGroup)).check(R.id.rb3);
        // Choosing rb3 stores the multiplier 1.55.
        click(activity, R.id.nextButton);
        assertEquals("1.55", user("activity_level"));
        assertTrue(InfoPreferences.getActivityInfo(activity));
        assertEquals("GetGoalActivity", next(activity));
    }

    @Test
    public void answeredStepsGoOnAndClose() throws Exception {
        signedIn();
        // With the age and activity flags already set, each of those screens skips its question:
        // it starts the next step and finishes as soon as it is created.
        InfoPreferences.setAgeInfo(RuntimeEnvironment.getApplication(), true);
        InfoPreferences.setActivityInfo(RuntimeEnvironment.getApplication(), true);
        GetAgeActivity age = start(GetAgeActivity.class);
        assertEquals("GetHeightActivity", next(age));
        assertTrue(age.isFinishing());
        GetActivityActivity level = start(GetActivityActivity.class);
        assertEquals("GetGoalActivity", next(level));
        assertTrue(level.isFinishing());
    }

    @Test
    public void goalRefusesLowWeightThenStoresThePlan() throws Exception {
        // The profile values the goal step reads to work out the daily budget checked below.
        signedIn("gender", "Male", "age", "30", "height", "180", "weight", "80.0", "activity_level", "1.55");
        // The week extra of 5 gives a 35-day plan, and goal 30 is the target weight the screen
        // starts with.
        GetGoalActivity activity = start(GetGoalActivity.class, new Intent(RuntimeEnvironment.getApplication(), GetGoalActivity.class)
                .putExtra("from", "target").putExtra("goal", "30").putExtra("week", "5"));
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        // With spinner 1 chosen, the target of 30 is refused against a 40 lbs floor and no goal is
        // stored.
        click(activity, R.id.nextButton);
        assertEquals("Weight should be more than 40 lbs.", ShadowToast.getTextOfLatestToast());
        assertNull(user("goal"));
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(0);
        ((EditText) activity.findViewById(R.id.target_weight)).setText("75");
        click(activity, R.id.nextButton);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        assertEquals(format.format(day.getTime()), user("start_date"));
        // Five weeks are 35 days after the start date.
        day.add(Calendar.DATE, 35);
        assertEquals(format.format(day.getTime()), user("target_date"));
        assertEquals("75", user("goal"));
        assertEquals("5", user("weeks"));
        // (10 x 80 + 6.25 x 180 - 5 x 30 + 5) x 1.55 - 5 kg x 7700 / 35 days
        assertEquals("1659", user("calories_per_day"));
        assertTrue(InfoPreferences.getGoalInfo(activity));
        // The plan screen is started with text Lose because the 75 kg target is under the stored
        // 80 kg.
        Intent plan = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("Lose", plan.getStringExtra("text"));
        assertEquals(YourPlanActivity.class.getName(), plan.getComponent().getClassName());

        // with the plan stored, the goal step goes on to the plan, which shows its direction
        plan = org.robolectric.Shadows.shadowOf(start(GetGoalActivity.class)).getNextStartedActivity();
        // With the goal flag set, a fresh GetGoalActivity goes straight on to the plan; that
        // intent is launched here to check the direction text it carries.
        YourPlanActivity shown = start(YourPlanActivity.class, plan);
        assertEquals("Lose 0.22 kg/week", ((TextView) shown.findViewById(R.id.kgPerWeek)).getText().toString());
    }

    @Test
    public void budgetFollowsGenderAndDirection() {
        // Female: 10 x 60 + 6.25 x 165 - 5 x 25 - 161 = 1345.25, x 1.2 = 1614.3, no change
        assertEquals("1614", GetGoalActivity.caloriesPerDay("Female", 25, 165, 60, 1.2, 60, 28));
        // Male gaining 2 kg over 14 days: 1780 x 1.2 + 2 x 7700 / 14 = 2136 + 1100
        assertEquals("3236", GetGoalActivity.caloriesPerDay("Male", 30, 180, 80, 1.2, 82, 14));
        // targetDate adds whole weeks to the start date: one week after 26 February 2024 runs past
        // the 29 days of the leap-year February and lands on 4 March.
        assertEquals("2024-03-04", GetGoalActivity.targetDate("2024-02-26", 1));
    }

    @Test
    public void yourPlanShowsBudgetRateAndDate() throws Exception {
        // The budget and the date shown come from the stored user, and the direction comes from
        // the text extra.
        signedIn("calories_per_day", "1659", "target_date", "2030-05-01");
        YourPlanActivity activity = start(YourPlanActivity.class, new Intent(RuntimeEnvironment.getApplication(), YourPlanActivity.class)
                .putExtra("text", "Lose"));
        assertEquals("1659", ((TextView) activity.findViewById(R.id.calorieBudget)).getText().toString());
        assertEquals("Lose 0.22 kg/week", ((TextView) activity.findViewById(R.id.kgPerWeek)).getText().toString());
        assertEquals("2030-05-01", ((TextView) activity.findViewById(R.id.targetDate)).getText().toString());
        click(activity, R.id.nextButton);
        // Clicking next on the plan sets the plan flag and opens MainActivity.
        assertTrue(InfoPreferences.getPlanInfo(activity));
        assertEquals("MainActivity", next(activity));
    }
}
