/*
 * Seeds calorie and step records for a signed-in user, hosts ReportsFragment and reads back its
 * two bar charts and summary fields. The calorie chart has four data sets (breakfast, lunch,
 * dinner and snack) with one bar per day from start_date up to today, capped at seven days. The
 * step chart has one bar per day from step_start_date. Records are keyed by date and carry a
 * userID, so other users' records and days outside the window must not show. record builds those
 * maps, and bars flattens one data set's y values for comparison.
 */
package com.jalvalix.health.calorie.steps.meter.reports;

import static com.jalvalix.health.calorie.steps.meter.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.fragments.ReportsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportsFragmentTest {

    /**
     * keyValues alternate key and value, so an odd count throws on i + 1; userID is always put in
     * first.
     */
    private static Map<String, Object> record(String uid, String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", uid);
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The y values of one data set of a chart. */
    private static String bars(BarChart chart, int set) {
        BarData data = chart.getData();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < data.getDataSetByIndex(set).getEntryCount(); i++) {
            // Values are cut to int and joined with spaces, so a set of seven zeros reads "0 0 0 0
            // 0 0 0".
            out.append((int) data.getDataSetByIndex(set).getEntryForIndex(i).getY()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void lastSevenDaysOfCaloriesAndSteps() throws Exception {
        // A start_date nine days back shows that the calorie chart keeps only the last seven days;
        // a step_start_date three days back gives four step bars.
        String uid = signedIn("calories_per_day", "1800", "goal", "65", "start_date", day(-9),
                "step_start_date", day(-3), "steps_goal", 8000);
        put("calories/" + day(-6) + "/a", record(uid, "breakfast_calories", "300", "lunch_calories", "500",
                "dinner_calories", "700", "snack_calories", "100", "total_calories", "1600"));
        // Same day as record a but another user's, so its 999 must not appear.
        put("calories/" + day(-6) + "/b", record("someone", "breakfast_calories", "999", "total_calories", "999"));
        put("calories/" + day(0) + "/c", record(uid, "lunch_calories", "200", "total_calories", "200"));
        // Eight days back is before the seven-day window, so its 400 is dropped.
        put("calories/" + day(-8) + "/d", record(uid, "breakfast_calories", "400", "total_calories", "400"));
        put("steps/" + day(-3) + "/e", record(uid, "steps_taken", "4000"));
        put("steps/" + day(-1) + "/f", record(uid, "steps_taken", "6000"));
        put("steps/" + day(-1) + "/g", record("someone", "steps_taken", "9000"));

        View root = host(new ReportsFragment()).getWindow().getDecorView();
        BarChart calories = root.findViewById(R.id.chart1);
        assertEquals(4, calories.getData().getDataSetCount());
        assertEquals("Breakfast", calories.getData().getDataSetByIndex(0).getLabel());
        // Bar 0 is six days ago and bar 6 is today: record a fills the first day in each meal set,
        // and record c fills only today's lunch.
        assertEquals("300 0 0 0 0 0 0", bars(calories, 0));
        assertEquals("500 0 0 0 0 0 200", bars(calories, 1));
        assertEquals("700 0 0 0 0 0 0", bars(calories, 2));
        assertEquals("100 0 0 0 0 0 0", bars(calories, 3));
        assertEquals(day(-6, "EEE dd"), calories.getXAxis().getValueFormatter().getFormattedValue(0f));
        assertEquals(day(0, "EEE dd"), calories.getXAxis().getValueFormatter().getFormattedValue(6f));
        assertEquals("1,500.0 $", calories.getAxisLeft().getValueFormatter().getFormattedValue(1500f, calories.getAxisLeft()));
        assertEquals("1800", text(root, R.id.totalCaloriesPerWeek));
        // The week total 1600 + 200 = 1800 is averaged over seven days: 1800 / 7 = 257.14, shown
        // as 257.
        assertEquals("257", text(root, R.id.dailyAverage));
        assertEquals("1800 cal", text(root, R.id.goal));

        BarChart steps = root.findViewById(R.id.bargraph);
        // The bars run from three days ago to today: 4000, nothing, 6000 (the 9000 belongs to
        // someone else), nothing.
        assertEquals("4000 0 6000 0", bars(steps, 0));
        assertEquals(day(-1, "EE dd"), steps.getXAxis().getValueFormatter().getFormattedValue(2f));
        assertEquals("10000", text(root, R.id.totalStepsPerWeek));
        assertEquals("2500", text(root, R.id.dailyStepAverage)); // over the four days since the step start
        assertEquals("8000 steps", text(root, R.id.stepGoal));
        assertEquals(View.GONE, root.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.progress_bar2).getVisibility());
    }

    @Test
    public void recordsWithoutTotalsCountAsZero() throws Exception {
        String uid = signedIn("calories_per_day", "1800", "goal", "65", "start_date", day(-1),
                "step_start_date", day(-1), "steps_goal", 8000);
        // Record a has a breakfast but no total, so its bar shows 300 while the week total counts
        // it as 0 and comes to 500.
        put("calories/" + day(-1) + "/a", record(uid, "breakfast_calories", "300"));
        put("calories/" + day(0) + "/b", record(uid, "lunch_calories", "500", "total_calories", "500"));
        // storedSteps is not the steps_taken key, so that day's bar is 0.
        put("steps/" + day(-1) + "/c", record(uid, "storedSteps", "1200"));
        put("steps/" + day(0) + "/d", record(uid, "steps_taken", "3000"));

        View root = host(new ReportsFragment()).getWindow().getDecorView();
        assertEquals("300 0", bars(root.findViewById(R.id.chart1), 0));
        assertEquals("500", text(root, R.id.totalCaloriesPerWeek));
        assertEquals("0 3000", bars(root.findViewById(R.id.bargraph), 0));
        assertEquals("3000", text(root, R.id.totalStepsPerWeek));
        assertEquals(View.GONE, root.findViewById(R.id.progress_bar2).getVisibility());
    }

    @Test
    public void goalOfZeroWithoutStartDateShowsTheSteps() throws Exception {
        // With no start_date and a zero goal the calorie side has nothing to chart, yet the step
        // chart still loads and its spinner hides.
        String uid = signedIn("calories_per_day", "0", "goal", "0", "step_start_date", day(0), "steps_goal", 6000);
        put("steps/" + day(0) + "/a", record(uid, "steps_taken", "2500"));

        View root = host(new ReportsFragment()).getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.progress_bar).getVisibility());
        assertEquals("2500", bars(root.findViewById(R.id.bargraph), 0));
        assertEquals("2500", text(root, R.id.totalStepsPerWeek));
        assertEquals("6000 steps", text(root, R.id.stepGoal));
    }

    @Test
    public void userWithoutRecordsGetsZeroBarsAndTheDefaultStepGoal() throws Exception {
        // With no step_start_date and no steps_goal the fragment is expected to write 7000 and
        // today's date for the user; a start_date two days back gives three zero calorie bars.
        String uid = signedIn("calories_per_day", "2000", "goal", "60", "start_date", day(-2));

        View root = host(new ReportsFragment()).getWindow().getDecorView();
        BarChart calories = root.findViewById(R.id.chart1);
        for (int set = 0; set < 4; set++) assertEquals("0 0 0", bars(calories, set));
        assertEquals("0", text(root, R.id.totalCaloriesPerWeek));
        assertEquals("0", text(root, R.id.dailyAverage));
        assertEquals("2000 cal", text(root, R.id.goal));
        assertEquals("0", bars(root.findViewById(R.id.bargraph), 0));
        assertEquals("0", text(root, R.id.totalStepsPerWeek));
        assertEquals("7000 steps", text(root, R.id.stepGoal));
        assertEquals(7000L, get("users/" + uid + "/steps_goal"));
        assertEquals(day(0), get("users/" + uid + "/step_start_date"));
    }
}
