/*
 * Reads the signed-in user's record under "users" once and fills the plan fields from it,
 * including a list of every date from start_date through today. The user types a current weight in
 * kg or lbs. The enter button compares it with the stored goal in kg, shows the gap or opens the
 * achieved screen, and saves the weight. Continue drops the target date and daily calories and
 * returns to the goal screen with the old goal and week. New plan rewrites the user node, deletes
 * this user's calorie entries for each listed date, and opens the gender screen once every date
 * has answered.
 */
package com.jalvalix.health.calorie.steps.meter.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.infoActivities.GetGenderActivity;
import com.jalvalix.health.calorie.steps.meter.infoActivities.GetGoalActivity;
import com.jalvalix.health.calorie.steps.meter.modelClass.User;
import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ResultsActivity extends AppCompatActivity {

    /**
     * Plan length from the stored "weeks" string; stays 1 until the initial read parses it.
     */
    int weeks = 1;
    EditText weightEditText;
    Button enterButton,continueButton,newButton;
    TextView resultText;
    String goal,targetDate, goalText;
    double currentWeight, weightGap;
    ConstraintLayout inputLayout,resultLayout;
    Spinner spinner;
    String weightIn,weights,week;
    double convertedWeight;
    DatabaseReference databaseReference;
    /**
     * Set to true only at the end of a read that found a record. The new-plan button clears it on
     * use, and no later read sets it again, so a second tap only shows the wait message.
     */
    boolean isDataCollected = false;
    /**
     * Day keys in yyyy-MM-dd form, from start_date to today inclusive; the new-plan deletion runs
     * one query per entry.
     */
    List<String> dates = new ArrayList<>();
    /**
     * Grows by one entry per answered date query; only its size is used, to tell when every date
     * has replied.
     */
    List<String> finishedDays = new ArrayList<>();
    String keys;
    String startDate,stepStartDate;
    /**
     * Kept from the record, or defaulted to 7000, so the User written by the new plan carries the
     * step settings over.
     */
    int stepGoal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);

        databaseReference = FirebaseDatabase.getInstance().getReference("users");

        // The read is asynchronous, so goal, dates and the step fields stay unset until it
        // answers; both the enter and new-plan buttons check for that before using them.
        databaseReference.child(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // With no record nothing is filled, goal stays null and isDataCollected stays
                // false, so both the enter and new-plan buttons keep showing the wait message.
                if (snapshot.exists()) {
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                    Calendar cal = Calendar.getInstance();
                    // Today in the same pattern as the stored dates, used as the last day of the
                    // range and as the default step start and reset date.
                    String stop = df.format(cal.getTime());

                    targetDate = snapshot.child("target_date").getValue(String.class);
                    goal = snapshot.child("goal").getValue(String.class);
                    startDate = snapshot.child("start_date").getValue(String.class);
                    week = snapshot.child("weeks").getValue(String.class);
                    // When step tracking was never set up, the defaults are written to the
                    // database and also held locally, because the write does not update these
                    // fields.
                    if (snapshot.child("step_start_date").exists()){
                        stepGoal = snapshot.child("steps_goal").getValue(Integer.class);
                        stepStartDate = snapshot.child("step_start_date").getValue(String.class);
                    }else {
                        FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getUid()).child("steps_goal").setValue(7000);
                        FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getUid()).child("step_start_date").setValue(stop);
                        FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid())).child("resetDate").setValue(stop);
                        stepStartDate = stop;
                        stepGoal = 7000;
                    }
                    // Integer.parseInt throws NumberFormatException when "weights" is missing
                    // (null) or not a whole number.
                    weeks = Integer.parseInt(week);
                    String start = startDate;

                    dates = new ArrayList<>();

                    // Both branches build the same strings, because LocalDate.toString and the
                    // yyyy-MM-dd pattern match. A start_date three days before today gives four
                    // entries; a start_date after today gives an empty list.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        LocalDate startDate = LocalDate.parse(start);
                        LocalDate endDate = LocalDate.parse(stop);
                        while (!startDate.isAfter(endDate)) {
                            dates.add(String.valueOf(startDate));
                            startDate = startDate.plusDays(1);
                        }
                    }else {
                        Date startDay = null;
                        Date stopDay = null;
                        try {
                            startDay = df.parse(start);
                            stopDay = df.parse(stop);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Calendar startDate = Calendar.getInstance();
                        startDate.setTime(startDay);

                        Calendar endDate = Calendar.getInstance();
                        endDate.setTime(stopDay);
                        // Calendar.after is false for an equal time, so the end day is included,
                        // like isAfter in the other branch.
                        while (!startDate.after(endDate)){
                            dates.add(df.format(startDate.getTime()));
                            startDate.add(Calendar.DATE,1);
                        }
                    }
                    isDataCollected = true;
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        // Order matters: position 0 is "kg", so the spinner starts on kg and weightIn begins as
        // "kg".
        String[] units = {"kg","lbs"};

        weightEditText = findViewById(R.id.weightText);
        enterButton = findViewById(R.id.enterButton);
        continueButton = findViewById(R.id.continuePlanBtn);
        newButton = findViewById(R.id.newPlanBtn);
        resultText = findViewById(R.id.results);
        inputLayout = findViewById(R.id.constraint);
        resultLayout = findViewById(R.id.constraint2);

        spinner = findViewById(R.id.spinner);
        ArrayAdapter arrayAdapter = new ArrayAdapter(ResultsActivity.this, android.R.layout.simple_spinner_dropdown_item, units);
        spinner.setAdapter(arrayAdapter);

        weightIn = spinner.getSelectedItem().toString();

        // Changing the unit rewrites an entered value in the new unit, so the value in the box
        // always matches weightIn. Choosing lbs multiplies by 2.205 and choosing kg divides, so 70
        // becomes 154.35 and then 70.0 again.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                weightIn = String.valueOf(parent.getItemAtPosition(position));
                if (!weightEditText.getText().toString().isEmpty()) {
                    double weightDouble = Double.parseDouble(weightEditText.getText().toString());
                    if (weightIn.equals("lbs")){
                        convertedWeight = weightDouble * 2.205;
                    }else {
                        convertedWeight = weightDouble / 2.205;
                    }
                    // Rounds to two decimals: 154.3499 becomes 154.35.
                    double val = Math.round(convertedWeight * 100.0) / 100.0;
                    weightEditText.setText(String.valueOf(val));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the goal and plan flags are cleared, so the other profile steps are kept
                // and the goal screen is entered in "target" mode.
                InfoPreferences.setGoalInfo(ResultsActivity.this,false);
                InfoPreferences.setPlanInfo(ResultsActivity.this,false);
                FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getUid()).child("target_date").removeValue();
                FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getUid()).child("calories_per_day").removeValue();
                // goal and week are the strings from the initial read and are null if it has not
                // answered yet.
                startActivity(new Intent(ResultsActivity.this,GetGoalActivity.class).putExtra("from","target")
                        .putExtra("goal",goal).putExtra("week",week));
            }
        });

        newButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isDataCollected) {
                    isDataCollected = false;
                    FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                    // setValue replaces the whole user node, so goal, weight, dates and the other
                    // plan fields go, and only the name, email and the step values carried over
                    // stay.
                    User user = new User(firebaseUser.getDisplayName(),firebaseUser.getEmail(),stepStartDate,stepGoal);
                    FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getUid()).setValue(user);

                    finishedDays = new ArrayList<>();

                    // finalI gives each callback its own date for the delete path. Answers can
                    // come back in any order, which is why completion is counted by size and not
                    // by index.
                    for (int i = 0; i < dates.size(); i++) {
                        int finalI = i;
                        FirebaseDatabase.getInstance().getReference("calories")
                                .child(dates.get(i)).orderByChild("userID").equalTo(FirebaseAuth.getInstance().getUid())
                                .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {

                                if (snapshot.exists()) {
                                    keys = "";
                                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                        // keys is a shared field that each callback overwrites, so
                                        // the entry added below is whatever key was set last.
                                        keys = dataSnapshot.getKey();
                                        FirebaseDatabase.getInstance().getReference("calories")
                                                .child(dates.get(finalI)).child(keys).removeValue();
                                    }
                                    // Each finished day adds one entry, its last deleted key, and a
                                    // day with no entries adds "0".
                                    finishedDays.add(keys);
                                }else {
                                    finishedDays.add("0");
                                }

                                // Flags are reset and the gender screen opens once finishedDays
                                // reaches the number of days. If dates is empty no query runs, so
                                // this point is never reached.
                                if (finishedDays.size() == dates.size()) {
                                    InfoPreferences.setActivityInfo(ResultsActivity.this, false);
                                    InfoPreferences.setAgeInfo(ResultsActivity.this, false);
                                    InfoPreferences.setGenderInfo(ResultsActivity.this, false);
                                    InfoPreferences.setGoalInfo(ResultsActivity.this, false);
                                    InfoPreferences.setHeightInfo(ResultsActivity.this, false);
                                    InfoPreferences.setWeightInfo(ResultsActivity.this, false);
                                    InfoPreferences.setPlanInfo(ResultsActivity.this, false);
                                    startActivity(new Intent(ResultsActivity.this, GetGenderActivity.class));
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {
                                // A cancelled query only shows the message and adds nothing to
                                // finishedDays, so the count cannot reach dates.size() and the
                                // gender screen does not open.
                                Toast.makeText(ResultsActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }else {
                    Toast.makeText(ResultsActivity.this, "Please Wait!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Until the initial read has finished there is no goal to compare with. An empty
                // field only shows an error. Nothing is compared or saved in either case.
                if (goal == null) {
                    Toast.makeText(ResultsActivity.this, "Please Wait!", Toast.LENGTH_SHORT).show();
                }else if (!weightEditText.getText().toString().isEmpty()){
                    // The goal is held as a whole number of kilograms, so it must parse as an int.
                    int goalInt = Integer.parseInt(goal);
                    double goalDouble;
                    double weightDouble = Double.parseDouble(weightEditText.getText().toString());

                    // In lbs the value must be at least 40. It is then converted to kg and rounded
                    // to a whole kilogram: 165 lbs gives 74.83, then 75, and a goal of 70 shows
                    // "You need to lose extra 5.0 kgs."
                    if (weightIn.equals("lbs")){
                        if (weightDouble < 40) {
                            Toast.makeText(ResultsActivity.this, "Weight should be more than 40 lbs.", Toast.LENGTH_SHORT).show();
                        }else {
                            convertedWeight = weightDouble/2.205;
                            // Math.round yields a long that is stored in a double, so the gap
                            // shown always ends in ".0" in this branch.
                            currentWeight = Math.round(convertedWeight);
                            goalDouble = goalInt;
                            if (goalDouble > currentWeight) {
                                goalText = "Gain";
                                weightGap = goalDouble - currentWeight;
                                inputLayout.setVisibility(View.GONE);
                                resultLayout.setVisibility(View.VISIBLE);
                                resultText.setText("You need to gain extra " + weightGap +" kgs.");
                            }else if (goalDouble < currentWeight){
                                goalText = "Lose";
                                weightGap = currentWeight - goalDouble;
                                inputLayout.setVisibility(View.GONE);
                                resultLayout.setVisibility(View.VISIBLE);
                                resultText.setText("You need to lose extra " + weightGap + " kgs.");
                            }else if (goalDouble == currentWeight){
                                startActivity(new Intent(ResultsActivity.this,TargetAchievedActivity.class));
                            }
                            // Saves the rounded kg value as text, so 165 lbs is stored as "75.0".
                            FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid())).child("weight").setValue(String.valueOf(currentWeight));
                        }
                    }else {
                        // In kg the value must be at least 20 and is used as typed, without
                        // rounding: 72.5 with a goal of 70 shows a gap of 2.5.
                        if (weightDouble < 20){
                            Toast.makeText(ResultsActivity.this, "Weight should be more than 20 kg.", Toast.LENGTH_SHORT).show();
                        }else {
                            weights = weightEditText.getText().toString();
                            currentWeight = Double.parseDouble(weights);
                            goalDouble = goalInt;
                            if (goalDouble > currentWeight) {
                                goalText = "Gain";
                                weightGap = goalDouble - currentWeight;
                                inputLayout.setVisibility(View.GONE);
                                resultLayout.setVisibility(View.VISIBLE);
                                resultText.setText("You need to gain extra " + weightGap + " kgs.");
                            } else if (goalDouble < currentWeight) {
                                goalText = "Lose";
                                weightGap = currentWeight - goalDouble;
                                inputLayout.setVisibility(View.GONE);
                                resultLayout.setVisibility(View.VISIBLE);
                                resultText.setText("You need to lose extra " + weightGap + " kgs.");
                            } else if (goalDouble == currentWeight) {
                                startActivity(new Intent(ResultsActivity.this,TargetAchievedActivity.class));
                            }
                            // Stores the text exactly as typed, not the parsed number.
                            FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid())).child("weight").setValue(weights);
                        }
                    }

                }else {
                    // An empty field only sets an error on the box and leaves both layouts as they
                    // are.
                    weightEditText.setError("Please Enter Weight");
                }

            }
        });
    }
}
