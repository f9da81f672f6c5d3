/*
 * Shows the goal-reached screen. Its single button starts MainActivity and finishes this activity,
 * so pressing back from the main screen does not return here.
 */
package com.jalvalix.health.calorie.steps.meter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvalix.health.calorie.steps.meter.R;

/**
 * Congratulations screen ResultsActivity opens when the current weight equals the goal. Its button
 * returns to the main screen.
 */
public class TargetAchievedActivity extends AppCompatActivity {

    /**
     * Found in onCreate only after setContentView, since findViewById looks in the layout that has
     * been set.
     */
    Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_achieved);

        nextButton = findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TargetAchievedActivity.this, MainActivity.class));
                // finish takes this screen off the back stack once the main screen is on its way.
                finish();
            }
        });
    }
}
