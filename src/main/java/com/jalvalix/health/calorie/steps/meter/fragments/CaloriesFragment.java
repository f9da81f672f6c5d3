/*
 * Builds the calorie diary from one-shot Firebase reads. onCreateView sets up the four meal lists
 * and a calendar strip reaching a month either side of today. It reads the user's budget and
 * target date, then loads a day. A separate read fills in today's step count. loadDay stores the
 * requested date in selectedDateStr and ignores answers for older requests. It takes the last
 * calorie record of the day, sorts its meals by type and gives each group to showMeal, which sums
 * the macros and sets a MealsAdapter. Every onDataChange checks binding, which onDestroyView
 * clears.
 */
package com.jalvalix.health.calorie.steps.meter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.activities.ResultsActivity;
import com.jalvalix.health.calorie.steps.meter.adapters.MealsAdapter;
import com.jalvalix.health.calorie.steps.meter.databinding.FragmentCaloriesBinding;
import com.jalvalix.health.calorie.steps.meter.modelClass.Food;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.HorizontalCalendarListener;

/**
 * The day's calorie diary: budget, eaten and left for the date picked on the calendar strip, each
 * meal's calories, macros and foods, and today's steps. Calorie records live under
 * calories/<yyyy-MM-dd>/<key> with the user's userID, as FoodLoginActivity writes them.
 */
public class CaloriesFragment extends Fragment {

    FragmentCaloriesBinding binding;
    HorizontalCalendar horizontalCalendar;
    /**
     * Zero-padded year-month-day in the default locale and time zone. This text is both the child
     * key under calories and steps and the value compared with target_date.
     */
    SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * budget stays null until the users read returns, so a day loaded before then shows "-" as
     * calories left. selectedDateStr always holds the latest date asked for.
     */
    String uid, budget, selectedDateStr;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCaloriesBinding.inflate(inflater, container, false);
        uid = FirebaseAuth.getInstance().getUid();
        // Nested scrolling is turned off, so each meal list moves with the page instead of
        // scrolling on its own.
        for (RecyclerView recyclerView : new RecyclerView[]{binding.bfMealItemsRV, binding.lunchMealItemsRV, binding.dinnerMealItemsRV, binding.snackMealItemsRV}) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setNestedScrollingEnabled(false);
        }

        // The strip runs from one month before today to one month after, with five days visible at
        // once.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -1);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 1);
        horizontalCalendar = new HorizontalCalendar.Builder(binding.getRoot(), R.id.calendarView)
                .range(startDate, endDate)
                .datesNumberOnScreen(5)
                .build();
        // Each pick on the strip reloads the diary for that day.
        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                loadDay(dtf.format(date.getTime()));
            }
        });

        String today = dtf.format(Calendar.getInstance().getTime());
        // The budget is read first, so the calories left of the first day can be worked out.
        FirebaseDatabase.getInstance().getReference("users").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (binding == null) {
                    return;
                }
                budget = snapshot.child("calories_per_day").getValue(String.class);
                if (budget != null) {
                    binding.todayCalorie.setText(budget);
                } else {
                    binding.todayCalorie.setText(R.string.you_need_to_set_a_plan_to_see_the_daily_calorie_budget);
                }
                String targetDate = snapshot.child("target_date").getValue(String.class);
                // Dates are zero-padded yyyy-MM-dd, so text order is date order.
                if (targetDate != null && targetDate.compareTo(today) < 0) {
                    // A target date that has already passed opens the results screen. The diary
                    // still loads the day below.
                    startActivity(new Intent(getActivity(), ResultsActivity.class));
                }
                // If the user picked a date before this answer arrived, that date is reloaded so
                // its calories left use the budget; otherwise today is loaded.
                loadDay(selectedDateStr != null ? selectedDateStr : today);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Only today's record is read, so the step count does not follow the date picked on the
        // strip.
        FirebaseDatabase.getInstance().getReference("steps").child(today).orderByChild("userID").equalTo(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (binding == null) {
                    return;
                }
                String steps = null;
                // As elsewhere, the last matching record of the day is the user's.
                for (DataSnapshot record : snapshot.getChildren()) {
                    steps = record.child("steps_taken").getValue(String.class);
                }
                // Shows "0" when the user has no record for today or the last record has no
                // steps_taken.
                binding.todaySteps.setText(steps != null ? steps : "0");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        return binding.getRoot();
    }

    /**
     * Shows the record of the given day: eaten, left, and for each meal its stored calories, the
     * macros summed over its foods and the foods themselves.
     */
    private void loadDay(String date) {
        // Set before the request starts, so the check in onDataChange can tell whether a newer
        // pick has replaced this one.
        selectedDateStr = date;
        binding.progressBarFoodLogin.setVisibility(View.VISIBLE);
        FirebaseDatabase.getInstance().getReference("calories").child(date).orderByChild("userID").equalTo(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A later pick wins over an answer still on its way for an earlier one.
                if (binding == null || !date.equals(selectedDateStr)) {
                    return;
                }
                // The loop keeps the last matching child, the same rule used for the steps record.
                DataSnapshot record = null;
                for (DataSnapshot child : snapshot.getChildren()) {
                    record = child;
                }
                // A missing record or a missing total_calories counts as 0 eaten.
                String eaten = record != null ? record.child("total_calories").getValue(String.class) : null;
                if (eaten == null) {
                    eaten = "0";
                }
                binding.caloriesEaten.setText(eaten);
                // Left is the budget minus eaten: a budget of "2000" and eaten of "650" give 1350.
                // A negative number means the budget was exceeded.
                binding.calorieLeft.setText(budget != null ? String.valueOf(Integer.parseInt(budget) - Integer.parseInt(eaten)) : "-");

                // The lists are built fresh for each load, so a day without a record shows four
                // empty meals and zero totals.
                ArrayList<Food> breakfast = new ArrayList<>(), lunch = new ArrayList<>(), dinner = new ArrayList<>(), snack = new ArrayList<>();
                if (record != null) {
                    for (DataSnapshot meal : record.child("meals").getChildren()) {
                        Food food = meal.getValue(Food.class);
                        // Entries that do not map to Food, or have no type, are skipped. Any type
                        // other than the four names falls through the switch and is dropped.
                        if (food == null || food.getType() == null) {
                            continue;
                        }
                        switch (food.getType()) {
                            case "breakfast":
                                breakfast.add(food);
                                break;
                            case "lunch":
                                lunch.add(food);
                                break;
                            case "dinner":
                                dinner.add(food);
                                break;
                            case "snack":
                                snack.add(food);
                                break;
                        }
                    }
                }
                // Each meal's calories come from the record's own stored total for that meal, not
                // from adding up its foods.
                showMeal(record, "breakfast_calories", breakfast, binding.bCals, binding.bCarbs, binding.bProtein, binding.bFat, binding.bfMealItemsRV);
                showMeal(record, "lunch_calories", lunch, binding.lCals, binding.lCarbs, binding.lProtein, binding.lFat, binding.lunchMealItemsRV);
                showMeal(record, "dinner_calories", dinner, binding.dCals, binding.dCarbs, binding.dProtein, binding.dFat, binding.dinnerMealItemsRV);
                showMeal(record, "snack_calories", snack, binding.sCals, binding.sCarbs, binding.sProtein, binding.sFat, binding.snackMealItemsRV);
                binding.progressBarFoodLogin.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                if (binding != null) {
                    binding.progressBarFoodLogin.setVisibility(View.GONE);
                }
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows one meal. The calories are the record's text under caloriesKey, or "0" when the record
     * or key is missing. Carbs, protein and fat are the foods' values parsed as whole grams and
     * summed: carbs "10" and "25" show "35 g". The list gets a new MealsAdapter over these foods
     * and the date on screen.
     */
    private void showMeal(DataSnapshot record, String caloriesKey, ArrayList<Food> foods, TextView cals, TextView carbs, TextView protein, TextView fat, RecyclerView recyclerView) {
        String mealCalories = record != null ? record.child(caloriesKey).getValue(String.class) : null;
        int carbGrams = 0, proteinGrams = 0, fatGrams = 0;
        for (Food food : foods) {
            carbGrams += Integer.parseInt(food.getCarbs());
            proteinGrams += Integer.parseInt(food.getProtein());
            fatGrams += Integer.parseInt(food.getFat());
        }
        cals.setText((mealCalories != null ? mealCalories : "0") + " cal");
        carbs.setText(carbGrams + " g");
        protein.setText(proteinGrams + " g");
        fat.setText(fatGrams + " g");
        // Each load replaces the adapter, so the rows always match the record just read.
        recyclerView.setAdapter(new MealsAdapter(getContext(), foods, selectedDateStr));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that late Firebase answers, which check binding first, do nothing once the
        // view is gone.
        binding = null;
    }
}
