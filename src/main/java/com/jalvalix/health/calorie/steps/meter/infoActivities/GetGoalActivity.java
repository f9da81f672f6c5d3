/*
 * Collects a target weight and a week count, or goes straight to the plan screen when the goal
 * flag in InfoPreferences is already set. On Next, a weight in lbs is converted to whole kg.
 * savePlan then reads the profile under users/<uid> once, computes the daily calories with
 * caloriesPerDay and the end date with targetDate, and writes the plan back as text fields. It
 * then sets the goal flag and opens YourPlanActivity with planText's direction. The static helpers
 * hold all the arithmetic and touch no state, so they can be called on their own.
 */
package com.jalvalix.health.calorie.steps.meter.infoActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

/**
 * Last onboarding step: the target weight and the weeks to reach it. Next works out the daily
 * calorie budget from the stored profile and stores the plan under users/<uid>.
 */
public class GetGoalActivity extends AppCompatActivity {

    EditText targetWeight;
    Spinner spinner;
    NumberPicker weekPicker;
    ImageView nextButton, backButton;
    /**
     * weightIn is the unit read on Next, and from is passed on to YourPlanActivity only when the
     * caller set it.
     */
    String weightIn, from;
    Boolean isGoal;

    /**
     * Daily budget: the Mifflin-St Jeor BMR times the activity level, plus the weight change at
     * 7700 kcal a kg spread over the days to the target date. Returned as a whole number in text.
     */
    public static String caloriesPerDay(String gender, int age, double heightCm, double weightKg,
                                        double activityLevel, double goalKg, int days) {
        // Worked example: a male aged 30, 180 cm and 80 kg gives 800 + 1125 - 150 + 5 = 1780 kcal.
        double bmr = 10 * weightKg + 6.25 * heightCm - 5 * age + ("Male".equals(gender) ? 5 : -161);
        // With activity 1.2, a goal of 75 kg and 28 days: 1780 x 1.2 = 2136, plus (75 - 80) x 7700
        // / 28 = -1375, giving "761". A lower goal makes the second term negative. days must not
        // be zero, and savePlan passes 7 x weeks with weeks at least 1.
        return String.valueOf(Math.round(bmr * activityLevel + (goalKg - weightKg) * 7700 / days));
    }

    /**
     * The plan's direction, as YourPlanActivity's "text" extra: Lose, Gain or Sustain.
     */
    public static String planText(double goal, double weight) {
        // The values are compared exactly, so a goal of 70 against a weight of 70.4 gives Lose,
        // and only an equal pair gives Sustain.
        return goal < weight ? "Lose" : goal > weight ? "Gain" : "Sustain";
    }

    /**
     * The yyyy-MM-dd date 7 x weeks days after startDate.
     */
    public static String targetDate(String startDate, int weeks) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Adding days rolls over months and years, e.g. 4 weeks adds 28 days.
        calendar.add(Calendar.DATE, 7 * weeks);
        return format.format(calendar.getTime());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_goal);
        isGoal = InfoPreferences.getGoalInfo(this);
        // Both branches end in YourPlanActivity, but only this one skips the form.
        if (isGoal) {
            // The plan is stored already: it is shown with its direction from the stored goal.
            FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()))
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // goal and weight are stored as text, as savePlan writes them, so both
                            // are parsed before planText compares them.
                            startActivity(new Intent(GetGoalActivity.this, YourPlanActivity.class).putExtra("text",
                                    planText(Double.parseDouble(snapshot.child("goal").getValue(String.class)),
                                            Double.parseDouble(snapshot.child("weight").getValue(String.class)))));
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
        } else {
            targetWeight = findViewById(R.id.target_weight);
            spinner = findViewById(R.id.spinner);
            weekPicker = findViewById(R.id.first_number);
            nextButton = findViewById(R.id.nextButton);
            backButton = findViewById(R.id.backImage);

            // Next reads the selected label's text, so only the item "lbs" triggers the
            // conversion.
            String[] units = {"kg", "lbs"};
            spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, units));
            // The 1 to 52 week range keeps the day count passed to caloriesPerDay above zero.
            weekPicker.setMinValue(1);
            weekPicker.setMaxValue(52);
            weekPicker.setValue(4);

            // ResultsActivity continues a plan from its goal and week count.
            from = getIntent().getStringExtra("from");
            // Extras prefill the form, and a missing extra leaves the field empty or the picker at
            // 4 weeks.
            if (getIntent().getStringExtra("goal") != null) {
                targetWeight.setText(getIntent().getStringExtra("goal"));
            }
            if (getIntent().getStringExtra("week") != null) {
                weekPicker.setValue(Integer.parseInt(getIntent().getStringExtra("week")));
            }

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    weightIn = spinner.getSelectedItem().toString();
                    if (targetWeight.getText().toString().isEmpty()) {
                        targetWeight.setError("Please enter weight");
                    } else {
                        double goalCon = Double.parseDouble(targetWeight.getText().toString());
                        // The same lower limits as the weight step: 40 lbs and 20 kg.
                        if (weightIn.equals("lbs")) {
                            if (goalCon < 40.0) {
                                Toast.makeText(GetGoalActivity.this, "Weight should be more than 40 lbs.", Toast.LENGTH_SHORT).show();
                            } else {
                                // Pounds are converted at 2.205 per kg and rounded, e.g. 154 lbs
                                // gives 69.84, saved as 70.
                                savePlan(Math.round(goalCon / 2.205), weekPicker.getValue());
                            }
                        } else {
                            if (goalCon < 20.0) {
                                Toast.makeText(GetGoalActivity.this, "Weight should be more than 20 kg.", Toast.LENGTH_SHORT).show();
                            } else {
                                // Kilograms are rounded too, so 70.6 is saved as 71.
                                savePlan(Math.round(goalCon), weekPicker.getValue());
                            }
                        }
                    }
                }
            });
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Reads the stored profile, then writes goal, weeks, start_date, target_date and
     * calories_per_day, all as text, and opens the plan.
     */
    private void savePlan(long goal, int weeks) {
        // requireNonNull throws when no user is signed in, because the plan is stored under the
        // uid.
        DatabaseReference userRef = FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()));
        userRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The current weight read here is also the base for the plan's direction further
                // down.
                double weight = Double.parseDouble(snapshot.child("weight").getValue(String.class));
                // The start date is today, in the same yyyy-MM-dd form that targetDate parses, so
                // the two dates line up.
                String startDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                String calories = caloriesPerDay(snapshot.child("gender").getValue(String.class),
                        Integer.parseInt(snapshot.child("age").getValue(String.class)),
                        Double.parseDouble(snapshot.child("height").getValue(String.class)), weight,
                        Double.parseDouble(snapshot.child("activity_level").getValue(String.class)), goal, 7 * weeks);

                // Each field is a separate write, all stored as strings so later reads parse them
                // the same way as here.
                userRef.child("goal").setValue(String.valueOf(goal));
                userRef.child("weeks").setValue(String.valueOf(weeks));
                userRef.child("start_date").setValue(startDate);
                userRef.child("target_date").setValue(targetDate(startDate, weeks));
                userRef.child("calories_per_day").setValue(calories);
                // Setting the flag makes the next onCreate take the stored-plan branch instead of
                // the form.
                InfoPreferences.setGoalInfo(GetGoalActivity.this, true);

                Intent intent = new Intent(GetGoalActivity.this, YourPlanActivity.class).putExtra("text", planText(goal, weight));
                if (from != null) {
                    intent.putExtra("from", from);
                }
                startActivity(intent);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}
