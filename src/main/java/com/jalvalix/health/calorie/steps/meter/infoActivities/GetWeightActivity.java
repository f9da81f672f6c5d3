/*
 * Collects body weight in kilograms or pounds and saves it in Firebase under users/<uid>/weight.
 * Switching the unit spinner converts whatever is in the text field between the two units, rounded
 * to two decimals. The next button checks a minimum for each unit and then stores kilograms:
 * pounds are converted and rounded to a whole number, while kilograms are stored as typed. It then
 * sets the stored weight flag and opens the activity-level screen. When the flag is already set,
 * the screen forwards and finishes immediately.
 */
package com.jalvalix.health.calorie.steps.meter.infoActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Objects;

public class GetWeightActivity extends AppCompatActivity {

    EditText weight;
    ImageView nextButton;
    /**
     * Holds the kilogram text exactly as typed, which is written unchanged to the database.
     */
    String weights;
    /**
     * Shared scratch value for both the spinner conversion and the pound-to-kilogram conversion on
     * save.
     */
    Double weightKg;
    String weightIn;
    Spinner spinner;
    ImageView backButton;
    Boolean isWeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_weight);
        nextButton = findViewById(R.id.nextButton);
        weight = findViewById(R.id.weightText);
        backButton=findViewById(R.id.backImage);
        isWeight= InfoPreferences.getWeightInfo(this);
        // When the flag is set, the screen forwards immediately and closes; no spinner or
        // listeners are attached.
        if(isWeight){
            startActivity(new Intent(GetWeightActivity.this,GetActivityActivity.class));
            finish();
        }else{
            String[] units = {"kg", "lbs"};
            spinner=findViewById(R.id.spinner);

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_dropdown_item, units);
            spinner.setAdapter(adapter);
            // Seeds the unit from the adapter's first item, "kg", so the next button has a unit
            // even before the spinner callback runs.
            weightIn=spinner.getSelectedItem().toString();
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    weightIn=String.valueOf(adapterView.getItemAtPosition(position));
                    // Spinners report an initial selection, which usually arrives while the field
                    // is empty, so nothing gets converted. A lone decimal point counts as empty.
                    if(!weight.getText().toString().replace(".", "").isEmpty()) {
                        double weightCon = Double.parseDouble(weight.getText().toString());
                        // Selecting lbs means the field still holds kilograms, so it is
                        // multiplied; selecting kg divides. Example: 70 becomes 154.35 on
                        // switching to lbs, and back to 70.0 on switching to kg.
                        if (weightIn.equals("lbs")) {
                            weightKg = weightCon * 2.205;
                        } else {
                            weightKg = weightCon / 2.205;
                        }
                        // Rounds to two decimals by scaling by 100 and back; 77.1234 becomes
                        // 77.12.
                        double rounded = Math.round(weightKg * 100.0) / 100.0;
                        weight.setText(String.valueOf(rounded));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same emptiness test as the spinner listener, so an empty field or a lone "."
                    // shows an error instead of being parsed.
                    if (weight.getText().toString().replace(".", "").isEmpty()){
                        weight.setError("Please enter weight");
                    }else {
                        double weightCon = Double.parseDouble(weight.getText().toString());
                        if (weightIn.equals("lbs")) {
                            // Pound readings below 40 are rejected with a toast and nothing is
                            // saved.
                            if (weightCon < 40.0) {
                                Toast.makeText(GetWeightActivity.this, "Weight should be more than 40 lbs.", Toast.LENGTH_SHORT).show();
                            } else {
                                weightKg = weightCon / 2.205;
                                // Example: 154.35 lbs / 2.205 = 70.0, rounded to 70 and stored as
                                // "70.0" since the value is held as a float.
                                float roundedKg = Math.round(weightKg);
                                FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid())).child("weight")
                                        .setValue(String.valueOf(roundedKg));
                                // The flag is set after the write, so the next launch skips
                                // straight past this screen.
                                InfoPreferences.setWeightInfo(GetWeightActivity.this,true);
                                startActivity(new Intent(GetWeightActivity.this, GetActivityActivity.class));
                            }
                        } else {
                            // Kilogram readings below 20 are rejected; accepted ones are stored as
                            // the field's exact text, so decimals survive.
                            if (weightCon < 20.0) {
                                Toast.makeText(GetWeightActivity.this, "Weight should be more than 20 kg.", Toast.LENGTH_SHORT).show();
                            } else {
                                weights = weight.getText().toString();
                                FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid())).child("weight")
                                        .setValue(weights);
                                InfoPreferences.setWeightInfo(GetWeightActivity.this,true);
                                startActivity(new Intent(GetWeightActivity.this, GetActivityActivity.class));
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
}
