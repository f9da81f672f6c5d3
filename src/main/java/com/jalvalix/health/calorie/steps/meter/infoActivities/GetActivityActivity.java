/*
 * Collects the user's activity level during onboarding and then moves on to the goal step.
 * onCreate reads a saved flag from InfoPreferences. If the flag is set, the screen forwards at
 * once; otherwise it binds a radio group and two image buttons. Pressing next turns the checked
 * button's label into a multiplier, writes it under users/<uid>/activity_level in Firebase
 * Realtime Database, sets the flag so later launches skip this screen, and opens GetGoalActivity.
 */
package com.jalvalix.health.calorie.steps.meter.infoActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Objects;

public class GetActivityActivity extends AppCompatActivity {
    Boolean isActivity;
    RadioGroup radioGroup;
    AppCompatRadioButton radioButton;
    ImageView nextButton , backButton;
    /**
     * Factor written when next is pressed; it starts at 0 and keeps its last value when the
     * checked label matches no case.
     */
    double levelNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_activity);

        isActivity = InfoPreferences.getActivityInfo(this);
        // When the flag is set, this forwards to GetGoalActivity without binding any views, and
        // closes, so back from the goal step does not return to an unbound screen.
        if (isActivity){
            startActivity(new Intent(this, GetGoalActivity.class));
            finish();
        }else {
            radioGroup = findViewById(R.id.levelGroup);
            nextButton = findViewById(R.id.nextButton);
            backButton = findViewById(R.id.backImage);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checked button is found by its id, but its visible text chooses the
                    // factor, so each case string must equal a layout label exactly.
                    int selectedId = radioGroup.getCheckedRadioButtonId();
                    radioButton = findViewById(selectedId);

                    String selectedOption = radioButton.getText().toString();
                    switch (selectedOption){
                        case "Very Activity Level":
                            levelNumber = 1.725;
                            break;
                        case "Moderately Activity Level":
                            levelNumber = 1.55;
                            break;
                        case "Slightly Activity Level":
                            levelNumber = 1.375;
                            break;
                        case "Sedentary Activity Level":
                            levelNumber = 1.2;
                            break;
                        case "Extra Activity Level":
                            levelNumber = 1.9;
                            break;
                    }
                    // Objects.requireNonNull throws when no user is signed in, because getUid then
                    // returns null. The factor is stored as text: 1.55, for example, becomes the
                    // string "1.55".
                    FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()))
                            .child("activity_level").setValue(String.valueOf(levelNumber));
                    // The flag is set before the goal step opens, and this screen is not finished,
                    // so going back from the goal step returns here.
                    InfoPreferences.setActivityInfo(GetActivityActivity.this, true);
                    startActivity(new Intent(GetActivityActivity.this, GetGoalActivity.class));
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
}
