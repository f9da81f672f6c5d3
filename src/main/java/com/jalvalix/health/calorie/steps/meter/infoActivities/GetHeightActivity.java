/*
 * Collects the user's height with two number pickers and a unit spinner, then stores it in
 * centimetres. The spinner listener sets both pickers' ranges and defaults for either metres and
 * centimetres or feet and inches. The next button reads the pickers, converts the reading to
 * centimetres, and writes it under users/<uid>/height in Firebase. It then sets the stored height
 * flag and opens the weight screen. When that flag is already set on creation, the weight screen
 * is started at once and no views are wired.
 */
package com.jalvalix.health.calorie.steps.meter.infoActivities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Objects;

public class GetHeightActivity extends AppCompatActivity {

    ImageView backButton;
    ImageView nextButton;
    NumberPicker firstNumber,secondNumber;
    /**
     * Defaults match the picker start of 1 m; the value listeners keep these strings current, but
     * the next button reads the pickers directly.
     */
    String meters="1",centimeters="0",height;
    Spinner spinner;
    TextView unitLabel;
    String heightIn;
    Boolean isHeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_height);
        // The next button below sets this InfoPreferences flag, so a returning user skips this
        // screen.
        isHeight= InfoPreferences.getHeightInfo(this);
        if(isHeight){
            startActivity(new Intent(GetHeightActivity.this,GetWeightActivity.class));
        }else{
            firstNumber=findViewById(R.id.first_number);
            secondNumber=findViewById(R.id.second_number);
            nextButton=findViewById(R.id.nextButton);
            backButton=findViewById(R.id.backImage);
            unitLabel=findViewById(R.id.textView);
            // These labels are compared as text in the spinner listener and the next button, so
            // renaming them changes which branch both take.
            String[] units = {"cm", "Inches"};
            spinner=findViewById(R.id.spinner);

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_dropdown_item, units);
            spinner.setAdapter(adapter);
            // Metric layout: the first picker holds whole metres 1–2 without wrapping, and the
            // second holds centimetres 0–99, starting at 1.70 m.
            firstNumber.setMinValue(1);
            firstNumber.setMaxValue(2);
            firstNumber.setWrapSelectorWheel(false);
            secondNumber.setMinValue(0);
            secondNumber.setMaxValue(99);
            secondNumber.setWrapSelectorWheel(true);
            secondNumber.setValue(70);
            // Spinners report their initial selection, so this runs once on start-up and
            // re-applies the metric defaults; every later switch resets the pickers to defaults
            // rather than converting the current reading.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    heightIn=String.valueOf(adapterView.getItemAtPosition(position));
                   if(heightIn.equals("Inches")){
                       unitLabel.setText("Feet");
                       // Imperial layout: feet 3–8 and inches 0–11, defaulting to 5 ft 7 in.
                       firstNumber.setMinValue(3);
                       firstNumber.setMaxValue(8);
                       firstNumber.setWrapSelectorWheel(true);
                       secondNumber.setMinValue(0);
                       secondNumber.setMaxValue(11);
                       secondNumber.setWrapSelectorWheel(true);
                       firstNumber.setValue(5);
                       secondNumber.setValue(7);

                    }else{
                       unitLabel.setText("m");
                       firstNumber.setMinValue(1);
                       firstNumber.setMaxValue(2);
                       firstNumber.setWrapSelectorWheel(false);
                       secondNumber.setMinValue(0);
                       secondNumber.setMaxValue(99);
                       secondNumber.setWrapSelectorWheel(true);
                       firstNumber.setValue(1);
                       secondNumber.setValue(70);

                   }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // NumberPicker.setTextSize exists only from API 29, so older devices keep the default
            // size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                firstNumber.setTextSize(60f);
                secondNumber.setTextSize(60f);
            }

            firstNumber.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                    meters= String.valueOf(newVal);
                }
            });
            secondNumber.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                    centimeters= String.valueOf(newVal);
                }
            });

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The unit is taken from the spinner at click time, not from heightIn.
                    if(spinner.getSelectedItem().toString().equals("Inches")){
                        // feet and inches converted to centimetres
                        float cm= (float) Math.round(firstNumber.getValue()*30.48+secondNumber.getValue()*2.54);
                        // Example: 5 ft 7 in gives 152.4 + 17.78 = 170.18, rounded to 170 and
                        // stored as "170.0" because the value is a float.
                        height= String.valueOf(cm);
                    }else{
                        // metres and centimetres read straight from the pickers
                        height=String.valueOf(firstNumber.getValue()*100+secondNumber.getValue());
                    }
                    // Metric readings stay integers, so 1 m 70 cm is stored as "170";
                    // requireNonNull throws if no user is signed in, before anything is written.
                    FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid())).child("height")
                            .setValue(height);
                    // Setting the flag after the write makes later launches forward straight to
                    // the weight screen.
                    InfoPreferences.setHeightInfo(GetHeightActivity.this,true);
                    startActivity(new Intent(GetHeightActivity.this, GetWeightActivity.class));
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
