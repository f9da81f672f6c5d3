/*
 * Shows the user's calorie plan after reading their Firebase record once. The read listener fills
 * the daily calorie budget and target date from users/<uid> and derives a weekly kilogram figure
 * from the calories. It labels that figure with the goal passed in the "text" extra and animates
 * each view. The next button sets the stored plan flag and opens the main screen.
 */
package com.jalvalix.health.calorie.steps.meter.infoActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.activities.MainActivity;
import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class YourPlanActivity extends AppCompatActivity {

    TextView kg,calorieBudget,endDate;
    ImageView backButton;
    Button nextButton;
    TextView question;
    String calories, date;
    /**
     * Computed only inside the database callback, so these hold nothing useful until it has run.
     */
    double caloriesPerWeek, kgsPerWeek;
    DatabaseReference databaseReference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_your_plan);
        calorieBudget=findViewById(R.id.calorieBudget);
        kg=findViewById(R.id.kgPerWeek);
        endDate=findViewById(R.id.targetDate);
        nextButton=findViewById(R.id.nextButton);
        backButton=findViewById(R.id.backImage);
        question=findViewById(R.id.question);

        // Any non-null "from" extra switches the heading to the updated-plan text.
        if (getIntent().getStringExtra("from")!=null){
            question.setText(getString(R.string.your_plan_is_updated));
        }

        databaseReference= FirebaseDatabase.getInstance().getReference("users");

        // A single read, so later changes to the record do not refresh this screen.
        databaseReference.child(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // With no record, the views keep their layout text and no animation runs.
                if (snapshot.exists()){

                    // calories_per_day is stored as a string and is parsed as a number for the
                    // weekly figure below.
                    calories = snapshot.child("calories_per_day").getValue(String.class);
                    calorieBudget.setText(calories);
                    calorieBudget.startAnimation(AnimationUtils.loadAnimation(YourPlanActivity.this, R.anim.zoom_in));

                    date = snapshot.child("target_date").getValue(String.class);
                    endDate.setText(date);
                    endDate.startAnimation(AnimationUtils.loadAnimation(YourPlanActivity.this, R.anim.zoom_in));

                    // Example: 1540 a day gives 10780 a week; divided by 53900 that is 0.2, shown
                    // as 0.2 after two-decimal rounding.
                    caloriesPerWeek = 7 * Double.parseDouble(calories);
                    kgsPerWeek = caloriesPerWeek/53900.0;

                    double rounded = Math.round(kgsPerWeek * 100.0) / 100.0;

                    // Only "Lose", "Sustain" and "Gain" set the label; any other value leaves it
                    // unchanged, though it still animates.
                    switch (getIntent().getStringExtra("text")){
                        case "Lose":
                            kg.setText("Lose "+rounded+" kg/week");
                            break;
                        case "Sustain":
                            kg.setText("Sustain "+rounded+" kg/week");
                            break;
                        case "Gain":
                            kg.setText("Gain "+rounded+" kg/week");
                            break;
                    }

                    kg.startAnimation(AnimationUtils.loadAnimation(YourPlanActivity.this, R.anim.zoom_in));

                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A failed read only shows the error message, and the plan views stay as laid out.
                Toast.makeText(YourPlanActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the plan step as done in InfoPreferences before opening the main screen.
                InfoPreferences.setPlanInfo(YourPlanActivity.this, true);
                startActivity(new Intent(YourPlanActivity.this, MainActivity.class));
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
