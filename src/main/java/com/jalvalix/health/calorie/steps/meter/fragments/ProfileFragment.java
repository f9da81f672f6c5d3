/*
 * Lets the signed-in user read and edit the profile stored under users/<uid>. onCreateView reads
 * the node once to fill the rows and connects each row to a dialog. Each dialog writes its keys
 * straight to Firebase and updates its own row, without reading them back. Update reads the whole
 * node again and recomputes weeks, target date and daily budget through GetGoalActivity. It writes
 * all three and opens YourPlanActivity. New plan opens ResultsActivity. Log out signs out, clears
 * the InfoPreferences flags and restarts at LoginActivity in a cleared task.
 */
package com.jalvalix.health.calorie.steps.meter.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.activities.LoginActivity;
import com.jalvalix.health.calorie.steps.meter.activities.ResultsActivity;
import com.jalvalix.health.calorie.steps.meter.databinding.ActivityDialogBinding;
import com.jalvalix.health.calorie.steps.meter.databinding.FragmentProfileBinding;
import com.jalvalix.health.calorie.steps.meter.databinding.GenderDialogBinding;
import com.jalvalix.health.calorie.steps.meter.databinding.HeightDialogBinding;
import com.jalvalix.health.calorie.steps.meter.databinding.WeightDialogBinding;
import com.jalvalix.health.calorie.steps.meter.infoActivities.GetGoalActivity;
import com.jalvalix.health.calorie.steps.meter.infoActivities.YourPlanActivity;
import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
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
 * Profile tab: shows the values the profile question screens stored under users/<uid>. Each value
 * opens its dialog and is stored again with the same key and format as its question screen.
 * Update works the plan out again from the stored values with GetGoalActivity's budget rule.
 */
public class ProfileFragment extends Fragment {

    /** The activity level names GetActivityActivity matches, and the multiplier each stores. */
    static final String[] LEVELS = {"Sedentary Activity Level", "Slightly Activity Level",
            "Moderately Activity Level", "Very Activity Level", "Extra Activity Level"};
    /**
     * Matched to LEVELS by index. Index 2 pairs "Moderately Activity Level" with 1.55, which is
     * stored as the text "1.55" from String.valueOf.
     */
    static final double[] FACTORS = {1.2, 1.375, 1.55, 1.725, 1.9};

    FragmentProfileBinding binding;
    /**
     * Built from the current uid for each new view. requireNonNull throws when nobody is signed
     * in, so this tab needs a session.
     */
    DatabaseReference userRef;
    /**
     * Birthday and target date are stored and parsed in this zero-padded form. days relies on both
     * dates parsing.
     */
    SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        userRef = FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()));

        userRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The rows stay blank when the user has no node yet. binding is checked because
                // the answer can arrive after the view is destroyed.
                if (snapshot.exists() && binding != null) {
                    binding.gender.setText(snapshot.child("gender").getValue(String.class));
                    binding.birthday.setText(snapshot.child("birthday").getValue(String.class));
                    showHeight(snapshot.child("height").getValue(String.class));
                    showWeight(snapshot.child("weight").getValue(String.class));
                    showLevel(snapshot.child("activity_level").getValue(String.class));
                    showGoal(snapshot.child("goal").getValue(String.class));
                    binding.targetDate.setText(snapshot.child("target_date").getValue(String.class));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        binding.gender.setOnClickListener(v -> genderDialog());
        binding.birthday.setOnClickListener(v -> ageDialog());
        binding.height.setOnClickListener(v -> heightDialog());
        binding.weight.setOnClickListener(v -> weightDialog(false));
        binding.level.setOnClickListener(v -> activityDialog());
        binding.targetWeight.setOnClickListener(v -> weightDialog(true));
        binding.targetDate.setOnClickListener(v -> targetDateDialog());
        binding.updateButton.setOnClickListener(v -> updatePlan());
        binding.goButton.setOnClickListener(v -> newPlanDialog());
        binding.logoutBtn.setOnClickListener(v -> logout());
        binding.logoutImage.setOnClickListener(v -> logout());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void showHeight(String height) {
        // A null value sets the row blank instead of showing "null cm". The weight and goal
        // helpers below do the same with " kg".
        binding.height.setText(height == null ? null : height + " cm");
    }

    private void showWeight(String weight) {
        binding.weight.setText(weight == null ? null : weight + " kg");
    }

    private void showGoal(String goal) {
        binding.targetWeight.setText(goal == null ? null : goal + " kg");
    }

    /**
     * The stored multiplier text is compared with String.valueOf of each factor. "1.725" shows
     * "Very Activity Level", and a value that matches none is shown exactly as stored.
     */
    private void showLevel(String level) {
        binding.level.setText(level);
        for (int i = 0; i < FACTORS.length; i++) {
            if (String.valueOf(FACTORS[i]).equals(level)) {
                binding.level.setText(LEVELS[i]);
            }
        }
    }

    /**
     * Shows the view in a new dialog as wide as the screen. The dialog is returned so callers can
     * dismiss it from their buttons.
     */
    private Dialog dialog(View view) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    /** Stores "Male" or "Female" under gender, as GetGenderActivity does. */
    private void genderDialog() {
        GenderDialogBinding gd = GenderDialogBinding.inflate(getLayoutInflater());
        Dialog dialog = dialog(gd.getRoot());
        // The radio buttons start from the row's text, so an empty or unknown value leaves both
        // unchecked.
        gd.maleBtn.setChecked("Male".equals(binding.gender.getText().toString()));
        gd.femaleBtn.setChecked("Female".equals(binding.gender.getText().toString()));
        gd.cancel.setOnClickListener(v -> dialog.dismiss());
        gd.ok.setOnClickListener(v -> {
            // Pressing OK with no choice keeps the dialog open and asks for one.
            if (gd.maleBtn.isChecked() || gd.femaleBtn.isChecked()) {
                String gender = gd.maleBtn.isChecked() ? "Male" : "Female";
                userRef.child("gender").setValue(gender);
                // The row is updated right away, without waiting for the write to finish.
                binding.gender.setText(gender);
                dialog.dismiss();
            } else {
                Toast.makeText(getActivity(), "Please choose one option", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Stores age (whole years, as text) and birthday (yyyy-MM-dd), as GetAgeActivity does. */
    private void ageDialog() {
        View view = getLayoutInflater().inflate(R.layout.age_dialog, null);
        Dialog dialog = dialog(view);
        DatePicker datePicker = view.findViewById(R.id.date_picker);
        // The same range as the age step: born 80 to 14 years ago.
        Calendar calendar = Calendar.getInstance();
        // Allowed births run from January 1 eighty years back to December 31 fourteen years back.
        // With current year Y, that is Y-80 to Y-14.
        int year = calendar.get(Calendar.YEAR);
        calendar.set(year - 80, Calendar.JANUARY, 1);
        datePicker.setMinDate(calendar.getTimeInMillis());
        calendar.set(year - 14, Calendar.DECEMBER, 31);
        datePicker.setMaxDate(calendar.getTimeInMillis());
        try {
            // When parsing succeeds, the picker opens on the stored birthday. Otherwise the
            // calendar still holds the latest allowed date set just above.
            calendar.setTime(dtf.parse(binding.birthday.getText().toString()));
        } catch (ParseException e) {
            // No stored birthday: the picker opens on the latest allowed date.
        }
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        view.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.ok).setOnClickListener(v -> {
            Calendar today = Calendar.getInstance();
            // Age is the difference in years, minus one if this year's birthday has not come yet.
            // Born in year Y-30, month index 2, day 15, and checked on month index 2, day 10 of
            // year Y, this gives 29. Calendar and DatePicker both count months from 0, so they
            // compare directly.
            int age = today.get(Calendar.YEAR) - datePicker.getYear();
            if (today.get(Calendar.MONTH) < datePicker.getMonth()
                    || (today.get(Calendar.MONTH) == datePicker.getMonth() && today.get(Calendar.DAY_OF_MONTH) < datePicker.getDayOfMonth())) {
                age--;
            }
            Calendar dob = Calendar.getInstance();
            // dob takes today's time of day, which the yyyy-MM-dd format drops.
            dob.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            String birthday = dtf.format(dob.getTime());
            userRef.child("age").setValue(String.valueOf(age));
            userRef.child("birthday").setValue(birthday);
            binding.birthday.setText(birthday);
            dialog.dismiss();
        });
    }

    /** Stores the height in cm as text, converted from feet and inches as GetHeightActivity does. */
    private void heightDialog() {
        HeightDialogBinding hd = HeightDialogBinding.inflate(getLayoutInflater());
        Dialog dialog = dialog(hd.getRoot());
        // The OK handler compares the selected text with "Inches", so these labels also act as
        // keys.
        hd.spinner.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, new String[]{"cm", "Inches"}));
        // In metric, the first wheel is whole metres 1–2 and the second is centimetres 0–99. It
        // opens at 1 m and 70 cm.
        hd.firstNumber.setMinValue(1);
        hd.firstNumber.setMaxValue(2);
        hd.secondNumber.setMinValue(0);
        hd.secondNumber.setMaxValue(99);
        hd.secondNumber.setValue(70);
        // Changing the unit resets both wheels. Inches gives feet 3–8 and inches 0–11, starting at
        // 5 ft 7. cm gives 1–2 m and 0–99 cm, starting at 1 m 70. The second wheel's minimum stays
        // 0 in both.
        hd.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                boolean inches = adapterView.getItemAtPosition(i).equals("Inches");
                hd.textView.setText(inches ? "Feet" : "m");
                hd.firstNumber.setMinValue(inches ? 3 : 1);
                hd.firstNumber.setMaxValue(inches ? 8 : 2);
                hd.secondNumber.setMaxValue(inches ? 11 : 99);
                hd.firstNumber.setValue(inches ? 5 : 1);
                hd.secondNumber.setValue(inches ? 7 : 70);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        hd.cancel.setOnClickListener(v -> dialog.dismiss());
        hd.ok.setOnClickListener(v -> {
            String height;
            if (hd.spinner.getSelectedItem().toString().equals("Inches")) {
                // Feet and inches become whole centimetres, stored as float text. 5 ft 7 in is
                // 152.4 + 17.78 = 170.18, rounded to 170 and stored as "170.0". Metric 1 m 70 is
                // stored as "170", with no decimal.
                float cm = (float) Math.round(hd.firstNumber.getValue() * 30.48 + hd.secondNumber.getValue() * 2.54);
                height = String.valueOf(cm);
            } else {
                height = String.valueOf(hd.firstNumber.getValue() * 100 + hd.secondNumber.getValue());
            }
            userRef.child("height").setValue(height);
            showHeight(height);
            dialog.dismiss();
        });
    }

    /**
     * The weight (key weight, kg as typed or whole kg from lbs, as GetWeightActivity stores it) or
     * the target weight (key goal, whole kg, as GetGoalActivity stores it); both refuse less than
     * 20 kg or 40 lbs.
     */
    private void weightDialog(boolean target) {
        // Both modes share one handler but use different layouts. Each layout must have the ids
        // weightText, spinner, cancel and ok.
        View view = getLayoutInflater().inflate(target ? R.layout.target_weight_dialog : R.layout.weight_dialog, null);
        Dialog dialog = dialog(view);
        EditText weightText = view.findViewById(R.id.weightText);
        Spinner spinner = view.findViewById(R.id.spinner);
        spinner.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, new String[]{"kg", "lbs"}));
        view.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.ok).setOnClickListener(v -> {
            if (weightText.getText().toString().isEmpty()) {
                weightText.setError("Please enter weight");
                return;
            }
            double weight = Double.parseDouble(weightText.getText().toString());
            boolean lbs = spinner.getSelectedItem().toString().equals("lbs");
            // The minimum is checked in the unit entered, before any conversion.
            if (lbs && weight < 40.0) {
                Toast.makeText(getActivity(), "Weight should be more than 40 lbs.", Toast.LENGTH_SHORT).show();
            } else if (!lbs && weight < 20.0) {
                Toast.makeText(getActivity(), "Weight should be more than 20 kg.", Toast.LENGTH_SHORT).show();
            } else {
                if (target) {
                    // The goal is rounded to whole kg at 2.205 lbs per kg. 154 lbs gives 154 /
                    // 2.205 ≈ 69.84, stored as "70". A kg entry of 69.6 is also stored as "70".
                    String goal = String.valueOf(Math.round(lbs ? weight / 2.205 : weight));
                    userRef.child("goal").setValue(goal);
                    showGoal(goal);
                } else {
                    // Pounds become whole kg with a ".0", so 154 lbs is stored as "70.0". A kg
                    // entry is stored exactly as typed, for example "69.6".
                    String weights = lbs ? String.valueOf((float) Math.round(weight / 2.205)) : weightText.getText().toString();
                    userRef.child("weight").setValue(weights);
                    showWeight(weights);
                }
                dialog.dismiss();
            }
        });
    }

    /** Stores the multiplier of the chosen level as text, as GetActivityActivity does. */
    private void activityDialog() {
        ActivityDialogBinding ad = ActivityDialogBinding.inflate(getLayoutInflater());
        Dialog dialog = dialog(ad.getRoot());
        ad.cancel.setOnClickListener(v -> dialog.dismiss());
        ad.ok.setOnClickListener(v -> {
            // With nothing checked, the id is -1 and findViewById returns null. Nothing is
            // written, but the dialog still closes.
            RadioButton radioButton = ad.levelGroup.findViewById(ad.levelGroup.getCheckedRadioButtonId());
            for (int i = 0; radioButton != null && i < LEVELS.length; i++) {
                // Buttons are matched by their visible text, so the layout's labels must equal the
                // LEVELS strings exactly.
                if (LEVELS[i].equals(radioButton.getText().toString())) {
                    userRef.child("activity_level").setValue(String.valueOf(FACTORS[i]));
                    binding.level.setText(LEVELS[i]);
                }
            }
            dialog.dismiss();
        });
    }

    /** Stores the picked target date (yyyy-MM-dd); Update then works the plan out to it. */
    private void targetDateDialog() {
        Calendar calendar = Calendar.getInstance();
        try {
            // When the row holds a valid date, the picker opens on it.
            calendar.setTime(dtf.parse(binding.targetDate.getText().toString()));
        } catch (ParseException e) {
            // No stored target date: the picker opens on today.
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // picked keeps the current time of day, which the format drops.
            picked.set(year, month, day);
            String date = dtf.format(picked.getTime());
            userRef.child("target_date").setValue(date);
            binding.targetDate.setText(date);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(R.string.please_enter_new_target_date);
        // The earliest date allowed is 24 hours from now, so today cannot be picked.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
        dialog.show();
    }

    /**
     * Weeks from the start date to the stored target date (whole weeks, rounded up), the target
     * date those weeks give and the daily budget for the days left to it, by GetGoalActivity's
     * rule; then the updated plan is shown.
     */
    private void updatePlan() {
        userRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Every input is read fresh from the node rather than from the rows shown.
                String startDate = snapshot.child("start_date").getValue(String.class);
                String today = dtf.format(Calendar.getInstance().getTime());
                double weight = Double.parseDouble(snapshot.child("weight").getValue(String.class));
                double goal = Double.parseDouble(snapshot.child("goal").getValue(String.class));
                // Weeks are days divided by 7, rounded up, and never fewer than 1. 50 days gives
                // (50 + 6) / 7 = 8. Missing dates make days return 0, which gives 1 week. The
                // stored target date is then replaced by the one GetGoalActivity.targetDate gives
                // for these weeks.
                int weeks = (int) Math.max(1, (days(startDate, snapshot.child("target_date").getValue(String.class)) + 6) / 7);
                String targetDate = GetGoalActivity.targetDate(startDate, weeks);
                String calories = GetGoalActivity.caloriesPerDay(snapshot.child("gender").getValue(String.class),
                        Integer.parseInt(snapshot.child("age").getValue(String.class)),
                        Double.parseDouble(snapshot.child("height").getValue(String.class)), weight,
                        Double.parseDouble(snapshot.child("activity_level").getValue(String.class)), goal,
                        (int) Math.max(1, days(today, targetDate)));

                // The three values are written separately, and the plan screen opens without
                // waiting for them.
                userRef.child("weeks").setValue(String.valueOf(weeks));
                userRef.child("target_date").setValue(targetDate);
                userRef.child("calories_per_day").setValue(calories);

                // The "from" extra set to "profile" tells YourPlanActivity where it was opened
                // from. The text is planText for the goal and current weight.
                startActivity(new Intent(getActivity(), YourPlanActivity.class).putExtra("from", "profile").putExtra("text", GetGoalActivity.planText(goal, weight)));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Days from one yyyy-MM-dd date to another. */
    private long days(String from, String to) {
        try {
            // The millisecond gap is divided by one day and rounded, so an hour gained or lost to
            // a clock change still gives whole days: 7 days minus 1 hour is 6.96, which rounds to
            // 7. A missing date reaches the NullPointerException catch, and both failures return
            // 0.
            return Math.round((dtf.parse(to).getTime() - dtf.parse(from).getTime()) / (24 * 60 * 60 * 1000.0));
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Yes opens ResultsActivity, where the new plan is started. */
    private void newPlanDialog() {
        View view = getLayoutInflater().inflate(R.layout.start_plan_dialog, null);
        Dialog dialog = dialog(view);
        Button yes = view.findViewById(R.id.yesButton);
        Button no = view.findViewById(R.id.noButton);
        no.setOnClickListener(v -> dialog.dismiss());
        yes.setOnClickListener(v -> {
            // The dialog is closed before leaving, so it is not still showing when the user comes
            // back.
            dialog.dismiss();
            startActivity(new Intent(getActivity(), ResultsActivity.class));
        });
    }

    /** Signs out of Firebase and Google, forgets the answered profile steps and shows the login. */
    private void logout() {
        FirebaseAuth.getInstance().signOut();
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();
        // The Google client signs out too, so the next Google sign-in asks for an account again.
        GoogleSignIn.getClient(getActivity(), googleSignInOptions).signOut();
        // All seven flags, one for each profile step, are cleared.
        InfoPreferences.setGenderInfo(getActivity(), false);
        InfoPreferences.setAgeInfo(getActivity(), false);
        InfoPreferences.setHeightInfo(getActivity(), false);
        InfoPreferences.setWeightInfo(getActivity(), false);
        InfoPreferences.setActivityInfo(getActivity(), false);
        InfoPreferences.setGoalInfo(getActivity(), false);
        InfoPreferences.setPlanInfo(getActivity(), false);
        // NEW_TASK together with CLEAR_TASK removes every screen in the task, so back from the
        // login cannot reach the signed-in screens. finish also ends the host activity.
        startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        getActivity().finish();
    }
}
