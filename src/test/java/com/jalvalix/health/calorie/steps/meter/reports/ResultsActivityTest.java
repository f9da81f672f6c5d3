/*
 * Checks the weight results screen against a stored user record, through what the screen shows,
 * what is written under users/ and calories/, and which activity it starts next. setUp signs in a
 * user with a 70 kg goal over 4 weeks and a plan from two days ago until today. It then builds the
 * activity and calls idle, so the record has been read before any weight is entered. The enter
 * helper sets the unit, types the weight, presses Enter and returns the result text, and next
 * takes the last started intent from the Robolectric shadow.
 */
package com.jalvalix.health.calorie.steps.meter.reports;

import static com.jalvalix.health.calorie.steps.meter.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.activities.MainActivity;
import com.jalvalix.health.calorie.steps.meter.activities.ResultsActivity;
import com.jalvalix.health.calorie.steps.meter.activities.TargetAchievedActivity;
import com.jalvalix.health.calorie.steps.meter.infoActivities.GetGenderActivity;
import com.jalvalix.health.calorie.steps.meter.infoActivities.GetGoalActivity;
import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ResultsActivityTest {
    private String uid;
    private ResultsActivity activity;

    @Before
    public void setUp() throws Exception {
        // These fields set the expected results: goal 70 is what weights are compared with, goal
        // and weeks are passed on by continueThePlan, and start_date and target_date bound the
        // days whose calories newPlan deletes.
        uid = signedIn("name", "Test User", "email", "user@example.com", "gender", "Male", "goal", "70",
                "weeks", "4", "start_date", day(-2), "target_date", day(0), "calories_per_day", "1900",
                "step_start_date", day(-5), "steps_goal", 8000);
        // setup() takes the activity through create, start and resume, and the idle that follows
        // lets the record read finish; one test builds with create() alone to catch the screen
        // before that read.
        activity = Robolectric.buildActivity(ResultsActivity.class).setup().get();
        idle();
    }

    /** Types a weight in a unit and presses Enter; returns the result text. */
    private String enter(String weight, int unit) {
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(unit);
        // The unit is settled before the weight is typed, so the entry uses it: index 0 is
        // kilograms and 1 is pounds, as the expected messages show.
        idle();
        ((EditText) activity.findViewById(R.id.weightText)).setText(weight);
        activity.findViewById(R.id.enterButton).performClick();
        idle();
        // The result is read after idle, so it includes text set by work the click started.
        return ((TextView) activity.findViewById(R.id.results)).getText().toString();
    }

    /**
     * Each call removes the intent it returns from the shadow's queue, so null means no activity
     * was started since the previous call.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void currentWeightAgainstTheGoal() {
        // 72.5 kg against the 70 kg goal leaves 2.5 to lose; a shown result swaps the visible
        // layout, and the typed weight is stored in the record as text.
        assertEquals("You need to lose extra 2.5 kgs.", enter("72.5", 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.constraint2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.constraint).getVisibility());
        assertEquals("72.5", get("users/" + uid + "/weight"));
        assertEquals("You need to gain extra 5.0 kgs.", enter("65", 0));
        // Weights away from the goal start nothing, while 70, equal to the goal, opens the
        // target-achieved screen.
        assertNull(next());
        enter("70", 0);
        assertEquals(TargetAchievedActivity.class.getName(), next().getComponent().getClassName());
        // 165 lbs is 74.83 kg, taken as 75.
        assertEquals("You need to lose extra 5.0 kgs.", enter("165", 1));
        // The record keeps the rounded kilogram value, not the pounds that were typed.
        assertEquals("75.0", get("users/" + uid + "/weight"));
        // 132 lbs is about 59.87 kg, taken as 60, which is 10 below the goal.
        assertEquals("You need to gain extra 10.0 kgs.", enter("132", 1));
        // 154 lbs is about 69.85 kg, taken as 70, which meets the goal.
        enter("154", 1);
        assertEquals(TargetAchievedActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void emptyOrTooLowWeightIsRefused() {
        // before the record is read there is no goal to compare with
        ResultsActivity reading = Robolectric.buildActivity(ResultsActivity.class).create().get();
        ((EditText) reading.findViewById(R.id.weightText)).setText("72");
        // This activity has not read the record yet, so a valid weight only shows a wait toast.
        reading.findViewById(R.id.enterButton).performClick();
        assertEquals("Please Wait!", ShadowToast.getTextOfLatestToast());
        // An empty field gets an error on the field itself instead of a toast.
        enter("", 0);
        assertEquals("Please Enter Weight", ((EditText) activity.findViewById(R.id.weightText)).getError().toString());
        // The lower limit depends on the unit: 19 fails the 20 kg limit and 39 fails the 40 lbs
        // limit.
        enter("19", 0);
        assertEquals("Weight should be more than 20 kg.", ShadowToast.getTextOfLatestToast());
        enter("39", 1);
        assertEquals("Weight should be more than 40 lbs.", ShadowToast.getTextOfLatestToast());
        // Refused entries store no weight and leave the result layout hidden.
        assertNull(get("users/" + uid + "/weight"));
        assertEquals(View.GONE, activity.findViewById(R.id.constraint2).getVisibility());
    }

    @Test
    public void continueThePlan() {
        ResultsActivity context = activity;
        // The flags are set true first, so the test can show that the button clears them.
        InfoPreferences.setGoalInfo(context, true);
        InfoPreferences.setPlanInfo(context, true);
        activity.findViewById(R.id.continuePlanBtn).performClick();
        // Continuing deletes the plan dates and daily calories but keeps the goal.
        assertNull(get("users/" + uid + "/target_date"));
        assertNull(get("users/" + uid + "/calories_per_day"));
        assertEquals("70", get("users/" + uid + "/goal"));
        assertFalse(InfoPreferences.getGoalInfo(context));
        assertFalse(InfoPreferences.getPlanInfo(context));
        // The goal question is opened with from=target and the old goal and week count, so it can
        // start from the current plan.
        Intent intent = next();
        assertEquals(GetGoalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("target", intent.getStringExtra("from"));
        assertEquals("70", intent.getStringExtra("goal"));
        assertEquals("4", intent.getStringExtra("week"));
    }

    @Test
    public void newPlan() {
        ResultsActivity context = activity;
        // two records of the user on each day
        for (int d = -3; d <= 0; d++) {
            // On each day from -3 to today the user has a record k with a calorie total and a
            // record j with only the user id.
            put("calories/" + day(d) + "/k" + d + "/userID", uid);
            put("calories/" + day(d) + "/k" + d + "/total_calories", "500");
            put("calories/" + day(d) + "/j" + d + "/userID", uid);
        }
        // A record of another user on a plan day has to survive the reset.
        put("calories/" + day(-1) + "/other/userID", "someone");
        InfoPreferences.setGenderInfo(context, true);
        InfoPreferences.setWeightInfo(context, true);
        InfoPreferences.setPlanInfo(context, true);
        // Without a step goal yet, the default 7000 from today is carried into the new record.
        put("users/" + uid + "/step_start_date", null);
        put("users/" + uid + "/steps_goal", null);
        // The activity is rebuilt so that it reads the record after the step fields were removed.
        activity = Robolectric.buildActivity(ResultsActivity.class).setup().get();
        idle();

        activity.findViewById(R.id.newPlanBtn).performClick();
        idle();
        Map<String, Object> user = new HashMap<>();
        user.put("name", "Test User");
        user.put("email", "user@example.com");
        user.put("step_start_date", day(0));
        user.put("steps_goal", 7000L);
        // After a new plan the record holds only name, email and fresh step fields, with a step
        // start of today and the default goal of 7000.
        assertEquals(user, get("users/" + uid));
        // The plan ran from day -2 to today; day -3 was before it.
        assertEquals("500", get("calories/" + day(-3) + "/k-3/total_calories"));
        // Both records on days -2 to today are removed whole, while day -3, outside the plan,
        // keeps its total.
        for (int d = -2; d <= 0; d++) assertNull(get("calories/" + day(d) + "/k" + d));
        for (int d = -2; d <= 0; d++) assertNull(get("calories/" + day(d) + "/j" + d));
        assertEquals("someone", get("calories/" + day(-1) + "/other/userID"));
        // The gender, weight and plan flags are cleared, and the flow restarts at the gender
        // question.
        assertFalse(InfoPreferences.getGenderInfo(context));
        assertFalse(InfoPreferences.getWeightInfo(context));
        assertFalse(InfoPreferences.getPlanInfo(context));
        assertEquals(GetGenderActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void targetAchievedOpensTheMainScreen() {
        // Built on its own, with no extras, this screen still shows the congratulations text, and
        // its next button leads to the main screen.
        TargetAchievedActivity achieved = Robolectric.buildActivity(TargetAchievedActivity.class).setup().get();
        assertEquals(activity.getString(R.string.congratulations), ((TextView) achieved.findViewById(R.id.congratsText)).getText().toString());
        achieved.findViewById(R.id.nextButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(achieved).getNextStartedActivity().getComponent().getClassName());
    }
}
