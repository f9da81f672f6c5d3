/*
 * Lets the user pick male or female during onboarding and stores the choice in Firebase before
 * opening the age step. onCreate binds the views and then reads a saved flag. When the flag is set
 * it starts GetAgeActivity at once; otherwise it plays zoom animations and wires the buttons. The
 * two image click handlers share isMaleSelected and isFemaleSelected, keep at most one of them
 * true, and show the matching check image. Next writes under users/<uid>/gender only when a choice
 * is made, and back ends this activity together with the ones below it in its task.
 */
package com.jalvalix.health.calorie.steps.meter.infoActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Objects;

public class GetGenderActivity extends AppCompatActivity {
    ImageView male , female;
    ImageView nextBtn , backButton;
    ImageView maleSelected , femaleSelected;
    DatabaseReference databaseReference;
    Boolean isMaleSelected = false , isFemaleSelected = false;
    Boolean isGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_gender);

        male = findViewById(R.id.male);
        female = findViewById(R.id.female);
        nextBtn = findViewById(R.id.nextButton);

        backButton = findViewById(R.id.backImage);

        maleSelected = findViewById(R.id.male_selected);
        femaleSelected = findViewById(R.id.female_selected);
        isGender = InfoPreferences.getGenderInfo(this);
        // Unlike the other steps, this screen is not finished after forwarding, so it stays below
        // the age screen.
        if (isGender){
            startActivity(new Intent(this, GetAgeActivity.class));
        }else {

            male.startAnimation(AnimationUtils.loadAnimation(this , R.anim.zoom_in));
            female.startAnimation(AnimationUtils.loadAnimation(this , R.anim.zoom_in));

            databaseReference = FirebaseDatabase.getInstance().getReference("users");

            male.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With nothing selected yet, this shows the male check. With female selected,
                    // it moves the check from female to male and clears her flag. With male
                    // already selected, neither branch runs and the flag stays true.
                    if (!(isFemaleSelected || isMaleSelected)) {
                        maleSelected.setVisibility(View.VISIBLE);
                        view.startAnimation(AnimationUtils.loadAnimation(GetGenderActivity.this, R.anim.zoom_in_delayed));
                    } else if (isFemaleSelected) {
                        maleSelected.setVisibility(View.VISIBLE);

                        view.startAnimation(AnimationUtils.loadAnimation(GetGenderActivity.this, R.anim.zoom_in_delayed));

                        femaleSelected.setVisibility(View.GONE);
                        female.startAnimation(AnimationUtils.loadAnimation(GetGenderActivity.this, R.anim.zoom_out_delayed));
                        isFemaleSelected = false;
                    }
                    isMaleSelected = true;
                }
            });

            female.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirrors the male handler with the roles swapped, which keeps at most one of
                    // the two flags true.
                    if (!(isFemaleSelected || isMaleSelected)) {
                        femaleSelected.setVisibility(View.VISIBLE);
                        view.startAnimation(AnimationUtils.loadAnimation(GetGenderActivity.this, R.anim.zoom_in_delayed));
                    }
                    else if (isMaleSelected) {
                        femaleSelected.setVisibility(View.VISIBLE);

                        view.startAnimation(AnimationUtils.loadAnimation(GetGenderActivity.this, R.anim.zoom_in_delayed));

                        maleSelected.setVisibility(View.GONE);
                        male.startAnimation(AnimationUtils.loadAnimation(GetGenderActivity.this, R.anim.zoom_out_delayed));
                        isMaleSelected = false;
                    }
                    isFemaleSelected = true;
                }
            });
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a choice nothing is written and a toast asks for one. With a choice,
                    // the stored gender is the text Male or Female, and the flag is set before the
                    // age step opens.
                    if (isFemaleSelected || isMaleSelected) {
                        if (isMaleSelected) {
                            FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()))
                                    .child("gender").setValue("Male");
                        }
                        else{
                            FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()))
                                    .child("gender").setValue("Female");
                        }
                        InfoPreferences.setGenderInfo(GetGenderActivity.this, true);
                        startActivity(new Intent(GetGenderActivity.this, GetAgeActivity.class));
                    }else {
                        Toast.makeText(GetGenderActivity.this, "Please choose one option", Toast.LENGTH_SHORT).show();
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

    @Override
    public void onBackPressed() {
        finish();
        finishAffinity();
    }
}
