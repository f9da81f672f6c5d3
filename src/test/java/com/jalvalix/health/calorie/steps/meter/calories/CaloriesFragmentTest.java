/*
 * Checks the calories tab of the main screen: the day's totals against the budget, per-meal
 * calories and macros, food rows for the day picked on the calendar strip, and removal of logged
 * foods. Each test writes database entries through put before Main.start builds MainActivity, so
 * the first load already sees them. The helpers lay out RecyclerViews at a fixed width and
 * unbounded height so every row becomes a child, then read text views by id. Records belonging to
 * another user sit beside the signed-in user's, and the assertions show that only the user's own
 * records are counted or changed.
 */
package com.jalvalix.health.calorie.steps.meter.calories;

import static com.jalvalix.health.calorie.steps.meter.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.activities.MainActivity;
import com.jalvalix.health.calorie.steps.meter.activities.ResultsActivity;
import com.jalvalix.health.calorie.steps.meter.modelClass.Food;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CaloriesFragmentTest {

    /** A calorie record of the signed-in user, as FoodLoginActivity writes it (key, value, ...). */
    private static Map<String, Object> record(String owner, Object... keyValues) {
        // The owner goes under userID, and the rest are alternating keys and values. An odd number
        // of them throws ArrayIndexOutOfBoundsException, and a non-String key throws
        // ClassCastException.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", owner);
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    private static Map<String, Object> meals(Food... foods) {
        Map<String, Object> map = new HashMap<>();
        // Keys m0, m1, ... follow the argument order; the removal test addresses foods by these
        // keys.
        for (int i = 0; i < foods.length; i++) map.put("m" + i, foods[i]);
        return map;
    }

    /** Today: breakfast Egg 150 and Toast 100, lunch Rice 300. */
    private static void today() {
        // In each Food, the third to sixth arguments are calories, carbs, protein and fat, and the
        // last is the meal, as the row assertions show. Breakfast therefore sums to 21 g carbs, 15
        // g protein and 11 g fat (1+20, 12+3, 10+1).
        put("calories/" + day(0) + "/r1", record(uid, "breakfast_calories", "250", "lunch_calories", "300", "total_calories", "550",
                "meals", meals(new Food("Egg", "50", "150", "1", "12", "10", "breakfast"),
                        new Food("Toast", "30", "100", "20", "3", "1", "breakfast"),
                        new Food("Rice", "200", "300", "60", "5", "2", "lunch"))));
        // Another user's record for today, whose 999 must be neither counted nor touched.
        put("calories/" + day(0) + "/r2", record("someone", "total_calories", "999"));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // An exact width with an unspecified height lets the list measure tall enough for all its
        // rows, so layout creates a child for each one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list;
    }

    private static String row(View root, int id, int position) {
        View item = list(root, id).getChildAt(position);
        return text(item, R.id.foodName) + " " + text(item, R.id.cals) + " " + text(item, R.id.carbs) + " " + text(item, R.id.protein) + " " + text(item, R.id.fat);
    }

    private static String meal(View root, int cals, int carbs, int protein, int fat, int list) {
        return text(root, cals) + " " + text(root, carbs) + " " + text(root, protein) + " " + text(root, fat) + " " + list(root, list).getAdapter().getItemCount();
    }

    private static void pick(View root, int offset) {
        // The first child of calendarView holds one text cell per day, labelled with the weekday
        // abbreviation, a newline and the two-digit day of the month.
        ViewGroup strip = (ViewGroup) ((ViewGroup) root.findViewById(R.id.calendarView)).getChildAt(0);
        String label = day(offset, "EEE\ndd");
        int i = 0;
        while (!((TextView) strip.getChildAt(i)).getText().toString().equals(label)) i++;
        strip.getChildAt(i).performClick();
        idle();
    }

    @Test
    public void showsTheDayPickedOnTheStrip() throws Exception {
        // A budget of 2000 a day and a target date of tomorrow, so no results screen opens.
        signedIn("goal", "65", "calories_per_day", "2000", "target_date", day(1));
        today();
        put("calories/" + day(-1) + "/r3", record(uid, "dinner_calories", "400", "total_calories", "400",
                "meals", meals(new Food("Soup", "250", "400", "30", "20", "15", "dinner"))));
        put("steps/" + day(0) + "/s1", record(uid, "steps_taken", "4321"));
        put("steps/" + day(0) + "/s2", record("someone", "steps_taken", "99"));
        MainActivity activity = Main.start();
        View root = activity.findViewById(R.id.caloriesLayout).getRootView();

        // 2000 - 550 = 1450 calories left; r2's 999 is not added in.
        assertEquals("550 2000 1450", text(root, R.id.calories_eaten) + " " + text(root, R.id.todayCalorie) + " " + text(root, R.id.calorie_left));
        // 250 = 150 + 100, with two rows in the breakfast list.
        assertEquals("250 cal 21 g 15 g 11 g 2", meal(root, R.id.bCals, R.id.bCarbs, R.id.bProtein, R.id.bFat, R.id.bfMealItemsRV));
        assertEquals("300 cal 60 g 5 g 2 g 1", meal(root, R.id.lCals, R.id.lCarbs, R.id.lProtein, R.id.lFat, R.id.lunchMealItemsRV));
        assertEquals("0 cal 0 g 0 g 0 g 0", meal(root, R.id.dCals, R.id.dCarbs, R.id.dProtein, R.id.dFat, R.id.dinnerMealItemsRV));
        assertEquals("0 cal 0 g 0 g 0 g 0", meal(root, R.id.sCals, R.id.sCarbs, R.id.sProtein, R.id.sFat, R.id.snackMealItemsRV));
        assertEquals("Toast 100 cal 20 g 3 g 1 g", row(root, R.id.bfMealItemsRV, 1));
        // Only the user's steps record counts; s2 belongs to another user.
        assertEquals("4321", text(root, R.id.todaySteps));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Yesterday holds only the soup dinner, so 2000 - 400 = 1600 are left.
        pick(root, -1);
        assertEquals("400 1600", text(root, R.id.calories_eaten) + " " + text(root, R.id.calorie_left));
        assertEquals("0 cal 0 g 0 g 0 g 0", meal(root, R.id.bCals, R.id.bCarbs, R.id.bProtein, R.id.bFat, R.id.bfMealItemsRV));
        assertEquals("400 cal 30 g 20 g 15 g 1", meal(root, R.id.dCals, R.id.dCarbs, R.id.dProtein, R.id.dFat, R.id.dinnerMealItemsRV));
        assertEquals("Soup 400 cal 30 g 20 g 15 g", row(root, R.id.dinnerMealItemsRV, 0));

        // Two days back has no record: nothing eaten and the whole 2000 left.
        pick(root, -2);
        assertEquals("0 2000", text(root, R.id.calories_eaten) + " " + text(root, R.id.calorie_left));
        assertEquals("0 cal 0 g 0 g 0 g 0", meal(root, R.id.dCals, R.id.dCarbs, R.id.dProtein, R.id.dFat, R.id.dinnerMealItemsRV));
        // The steps figure keeps showing today's 4321 whichever day is picked.
        assertEquals("4321", text(root, R.id.todaySteps));
    }

    @Test
    public void withoutBudgetAskToSetAPlanAndPastTargetOpensResults() throws Exception {
        // No calories_per_day, and a target date that has already passed.
        signedIn("goal", "65", "target_date", day(-1));
        MainActivity activity = Main.start();
        View root = activity.findViewById(R.id.caloriesLayout).getRootView();
        assertEquals(activity.getString(R.string.you_need_to_set_a_plan_to_see_the_daily_calorie_budget), text(root, R.id.todayCalorie));
        assertEquals("0", text(root, R.id.calories_eaten));
        assertEquals("0", text(root, R.id.todaySteps));
        // A past target date opens the results screen as soon as the main screen starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void removingFoodsLowersTheTotalsAndDeletesTheEntries() throws Exception {
        signedIn("goal", "65", "calories_per_day", "2000");
        today();
        String record = "calories/" + day(0) + "/r1/";
        // the same food in a second meal, and a larger one of it in the same meal
        put(record + "meals/m3", new Food("Egg", "50", "150", "1", "12", "10", "snack"));
        put(record + "meals/m4", new Food("Egg", "70", "200", "1", "17", "14", "breakfast"));
        put(record + "snack_calories", "150");
        // Breakfast becomes 150 + 100 + 200 = 450, and the day becomes 550 + 150 + 200 = 900.
        put(record + "breakfast_calories", "450");
        put(record + "total_calories", "900");
        View root = Main.start().findViewById(R.id.caloriesLayout).getRootView();

        // Removes the first breakfast row, the 150-calorie Egg stored at m0.
        list(root, R.id.bfMealItemsRV).getChildAt(0).findViewById(R.id.removeItem).performClick();
        idle();
        // 900 - 150 = 750 and 450 - 150 = 300, while the snack stays at 150: only the removed
        // food's meal figure changes.
        assertEquals("750 300 150", get(record + "total_calories") + " " + get(record + "breakfast_calories") + " " + get(record + "snack_calories"));
        assertNull(get(record + "meals/m0"));
        // Only m0 is deleted; the same-named Egg in the snack and the 200-calorie Egg in breakfast
        // both stay.
        assertTrue(get(record + "meals/m1") != null);
        assertTrue(get(record + "meals/m3") != null);
        assertTrue(get(record + "meals/m4") != null);
        assertEquals(2, list(root, R.id.bfMealItemsRV).getAdapter().getItemCount());
        // Toast moves to the top of the breakfast list.
        assertEquals("Toast 100 cal 20 g 3 g 1 g", row(root, R.id.bfMealItemsRV, 0));

        list(root, R.id.lunchMealItemsRV).getChildAt(0).findViewById(R.id.removeItem).performClick();
        idle();
        // 750 - 300 = 450 in total, and lunch drops from 300 to 0.
        assertEquals("450 0", get(record + "total_calories") + " " + get(record + "lunch_calories"));
        assertNull(get(record + "meals/m2"));
        assertEquals(0, list(root, R.id.lunchMealItemsRV).getAdapter().getItemCount());
        // The other user's record is untouched.
        assertEquals("999", get("calories/" + day(0) + "/r2/total_calories"));
    }
}
