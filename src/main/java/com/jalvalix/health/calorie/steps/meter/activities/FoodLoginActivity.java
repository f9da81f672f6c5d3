/*
 * Shows one food's servings and logs a chosen amount of it into today's calorie record for one
 * meal. The intent supplies the food name, the meal ("breakfast", "lunch", "dinner" or "snack")
 * and a JSON list of servings. getAllData turns the selected serving and the unit count typed in
 * unitText into calories, weight and macro grams held in fields, and addDataSet charts the macros.
 * A one-time database query at start loads the signed-in user's record for today into
 * caloriesInfo, and the floating button, after an interstitial ad when one is loaded, runs
 * addingData, which writes into that record or a new one and then returns to MainActivity.
 * getImages fills a header slider with seven meal pictures from storage.
 */
package com.jalvalix.health.calorie.steps.meter.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.adapters.SliderAdapter;
import com.jalvalix.health.calorie.steps.meter.modelClass.Calories;
import com.jalvalix.health.calorie.steps.meter.modelClass.Food;
import com.jalvalix.health.calorie.steps.meter.modelClass.SliderData;
import com.fatsecret.platform.model.Serving;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smarteist.autoimageslider.SliderView;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * All state lives in fields because the click listeners, the text watcher, the ad callbacks and
 * the database callback are separate anonymous classes that run later and read what getAllData
 * last computed.
 */
public class FoodLoginActivity extends AppCompatActivity {
    /**
     * Unit count for the chosen serving; getAllData parses it as an integer, so it must hold
     * digits whenever that method runs.
     */
    EditText unitText;
    TextView weight;
    TextView servings;
    TextView name;
    TextView calories;
    ImageView imageView;
    Button button;
    Toolbar mToolbar;
    SliderView sliderView;
    PieChart pieChart;
    /**
     * Per-serving macro amounts of the last serving that had them; their scaled and truncated
     * grams go to fatGrams, proteinGrams and carbGrams.
     */
    BigDecimal fat;
    BigDecimal protein;
    BigDecimal carb;
    /**
     * Today's stored record for this user, or null until the startup query finds one; addingData
     * updates it in place when present and otherwise creates a new record.
     */
    Calories caloriesInfo;
    Food foodClass;
    RadioGroup rg;
    String foodName;
    /**
     * facts holds the legend labels with scaled grams and values the matching raw per-serving
     * amounts, both in the order carbs, protein, fat, so addDataSet pairs them by index.
     */
    String[] facts;
    BigDecimal[] values;
    /**
     * Scaled, truncated grams and weight from the last getAllData call; addInfoToFirebase stores
     * these with each logged food.
     */
    int fatGrams, proteinGrams, carbGrams, metricAmount;
    ProgressBar progressBar;
    /**
     * Today's day key in yyyy-MM-dd form, used both to find and to create the day's record.
     */
    String date;
    /**
     * Meal name from the intent; it selects the images, the toolbar title and the meal field that
     * addingData writes.
     */
    String intentFrom;
    FloatingActionButton fab;
    /**
     * mealCalories holds the calories of the current selection scaled by units; totalCalories
     * accumulates the day total while addingData runs; the per-meal ints hold the sums being
     * written.
     */
    int breakfastCalories, lunchCalories, dinnerCalories, snackCalories, totalCalories=0, units, mealCalories;
    String breakfastCaloriesText, lunchCaloriesText, dinnerCaloriesText, snackCaloriesText, totalCaloriesText;
    /**
     * Root "calories" node; records sit under calories/<date>/<key> with userID, per-meal totals,
     * total_calories and a meals list, numbers stored as strings.
     */
    DatabaseReference reference;
    StorageReference mImageRef;
    /**
     * id is the key of a record created by addingData when no record for today was found.
     */
    String uid, id;
    /**
     * One more than the number of slider images that have arrived; getImages resets it to 1 and
     * the seventh image's callback checks for 7.
     */
    int count = 1;

    /**
     * Image entries for the slider, appended in the order their download URLs arrive.
     */
    ArrayList<SliderData> sliderDataArrayList = new ArrayList<>();

    /**
     * Measurement descriptions of servingList in the same order, used as the radio labels and to
     * look up the displayed serving.
     */
    ArrayList<String> servingUnits = new ArrayList<>();
    ArrayList<Serving> servingList = new ArrayList<>();
    /**
     * Loaded interstitial, or null when none is ready; set by setAds and cleared after an ad has
     * been used.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Order matters here: views and the storage reference are bound before getImages uses them,
     * the unit field is filled before getAllData parses it, and getAllData fills facts and values
     * before addDataSet reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_login);
        unitText = findViewById(R.id.numberOfUnits);
        calories = findViewById(R.id.caloriesPerServing);
        weight = findViewById(R.id.weightPerServing);
        servings = findViewById(R.id.servings);
        name = findViewById(R.id.name);
        fab = findViewById(R.id.floatingActionButton);
        imageView = findViewById(R.id.imageView);
        button = findViewById(R.id.foodTableButton);
        progressBar = findViewById(R.id.progressBarFoodLogin);
        mToolbar = findViewById(R.id.toolbar);
        sliderView = findViewById(R.id.viewPage);
        mImageRef = FirebaseStorage.getInstance().getReference();

        // getImages switches on the meal name, so it must run after intentFrom is read from the
        // same intent.
        if (getIntent() != null) {
            foodName = getIntent().getStringExtra("foodName");
            intentFrom = getIntent().getStringExtra("from");
            getImages();
        }

        // The completion listener is empty; setAds starts loading right after without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        setAds();
        reference = FirebaseDatabase.getInstance().getReference("calories");
        uid = FirebaseAuth.getInstance().getUid();
        // The day is taken from the device clock and default time zone, so the record read and
        // written changes at local midnight.
        date = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

        // Reads once rather than listening, so caloriesInfo reflects the record as it was when the
        // screen opened; the day's records are filtered to those whose userID equals the signed-in
        // uid.
        reference
                .child(date)
                .orderByChild("userID")
                .equalTo(uid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            String key = "";
                            // If several records match, the loop leaves key at the last one, and
                            // that record is the one used.
                            for (DataSnapshot keyNode : snapshot.getChildren()) {
                                key = keyNode.getKey();
                            }
                            // A meal field never written comes back null; addingData then writes
                            // the new food's calories alone for that meal.
                            breakfastCaloriesText = snapshot.child(key).child("breakfast_calories").getValue(String.class);
                            lunchCaloriesText = snapshot.child(key).child("lunch_calories").getValue(String.class);
                            dinnerCaloriesText = snapshot.child(key).child("dinner_calories").getValue(String.class);
                            snackCaloriesText = snapshot.child(key).child("snack_calories").getValue(String.class);
                            totalCaloriesText = snapshot.child(key).child("total_calories").getValue(String.class);
                            // The record key is kept so later writes in addingData go to this same
                            // record.
                            caloriesInfo = new Calories(uid, breakfastCaloriesText, lunchCaloriesText, dinnerCaloriesText, snackCaloriesText, totalCaloriesText, date, key);
                            progressBar.setVisibility(View.GONE);

                        } else {
                            progressBar.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // On failure caloriesInfo stays null, so a later save creates a new
                        // record.
                        Toast.makeText(FoodLoginActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }
                });

        // The TypeToken keeps the generic element type, so Gson builds Serving objects rather than
        // generic maps.
        Type foodListType = new TypeToken<List<Serving>>() {
        }.getType();
        // private_list must hold at least one serving: index 0 is read next and is the starting
        // selection.
        servingList = new Gson().fromJson(getIntent().getStringExtra("private_list"), foodListType);
        // The default unit count is the first serving's number of units truncated, so 1.5 gives 1
        // and 0.5 gives 0.
        int value = new BigDecimal(servingList.get(0).getNumberOfUnits().toString()).setScale(0, RoundingMode.DOWN).intValue();
        // This runs before the text watcher is added below, so it triggers no recompute;
        // getAllData(0) does that once.
        unitText.setText(String.valueOf(value));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FoodLoginActivity.this, FoodLabelActivity.class);
                // Sends the serving shown; servingUnits keeps the order of servingList.
                intent.putExtra("labelData", new Gson().toJson(servingList.get(servingUnits.indexOf(servings.getText().toString()))));
                intent.putExtra("foodName", foodName);
                startActivity(intent);
            }
        });

        // Serving 0 is the starting selection and also sets the servings label that the label
        // button and the text watcher look up.
        getAllData(0);
        name.setText(foodName);

        pieChart = findViewById(R.id.idPieChart);
        // Draws the chart from the facts and values that getAllData has just set.
        addDataSet();

        // servingUnits keeps the order of servingList. Each radio button's position in rg then
        // equals the index passed to getAllData.
        for (int i = 0; i < servingList.size(); i++) {
            servingUnits.add(servingList.get(i).getMeasurementDescription());
        }
        // The dialog is built once and reused on each open; its radio buttons follow servingList
        // order.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.radiobutton_dialog);
        dialog.setTitle("Select a Serving Unit");

        rg = dialog.findViewById(R.id.radio_group);
        for (int i = 0; i < servingUnits.size(); i++) {
            RadioButton rb = new RadioButton(this);//dynamically creating RadioButton and adding to RadioGroup.
            rb.setText(servingUnits.get(i));
            rb.setTextSize(16);
            rg.addView(rb);
        }

        servings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the button whose label matches the current serving, so the dialog opens
                // on the present selection; with duplicate descriptions the last match stays
                // checked.
                for (int i = 0; i < rg.getChildCount(); i++) {
                    RadioButton option = (RadioButton) rg.getChildAt(i);
                    if (option.getText().toString().equals(servings.getText().toString())) {
                        rg.check(option.getId());
                    }
                }

                dialog.show();
                // The listener is set again on every open, replacing the previous one, and acts on
                // whichever button the user picks.
                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The position of the checked button equals the serving index, as noted
                        // where the buttons are built.
                        int id = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
                        RadioButton radioButton = (RadioButton) group.getChildAt(id);
                        servings.setText(radioButton.getText().toString());
                        // getAllData must run before addDataSet so the chart is built from the
                        // newly chosen serving's values.
                        getAllData(id);
                        addDataSet();
                        dialog.dismiss();
                    }
                });
            }
        });

        unitText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped because getAllData parses the field with Integer.parseInt,
                // which rejects an empty string. The serving is found by its displayed
                // description; with duplicates the first match in servingList is used.
                if (s.length() > 0) {
                    for (int i = 0; i < servingList.size(); i++) {
                        if (servingList.get(i).getMeasurementDescription().equals(servings.getText().toString())) {
                            getAllData(i);
                            addDataSet();
                            break;
                        }

                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //made blank intentionally
            }

            @Override
            public void afterTextChanged(Editable s) {
                //made blank intentionally
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an ad is loaded the save waits for its callbacks; otherwise it runs at
                // once.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FoodLoginActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // Not again after a click, which has saved and cleared mInterstitialAd.
                            if (mInterstitialAd != null) {
                                addingData();
                            }
                            // Clearing the field and loading again readies a fresh ad for the next
                            // save.
                            mInterstitialAd = null;
                            setAds();

                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            // A click on the ad saves right away, before the ad is closed, and the
                            // null assignment below keeps the dismiss callback from saving twice.
                            addingData();
                            mInterstitialAd = null;

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // The entry is still saved when the ad cannot show; mInterstitialAd is
                            // left as it is.
                            addingData();
                        }
                    });

                } else {
                    addingData();
                }

            }
        });

    }

    /**
     * Starts an asynchronous load; mInterstitialAd keeps its old value until a callback runs, so a
     * save before loading finishes goes straight to addingData.
     */
    public void setAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.adUnitID), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Adds mealCalories to today's record under the meal in intentFrom, logs the food under meals,
     * then opens MainActivity. The setValue calls are not awaited, so navigation does not wait for
     * the writes to finish.
     */
    private void addingData() {
        progressBar.setVisibility(View.VISIBLE);
        // An empty unit field stops with an error on the field; the amounts saved come from the
        // last getAllData run, not from reading the field again.
        if (!unitText.getText().toString().isEmpty()) {
            if (caloriesInfo != null) {
                // Starts from the stored day total as loaded at startup; addInfoToFirebase adds
                // the new food to it before it is written back.
                totalCalories = Integer.parseInt(caloriesInfo.getTotalCalories());
                switch (intentFrom) {
                    case "breakfast":
                        // With stored breakfast "200", total "500" and mealCalories 150, this
                        // writes breakfast_calories "350", addInfoToFirebase raises totalCalories
                        // to 650, and total_calories becomes "650".
                        if (caloriesInfo.getBreakfastCalories() != null) {
                            breakfastCaloriesText = caloriesInfo.getBreakfastCalories();
                            breakfastCalories = Integer.parseInt(breakfastCaloriesText);
                            breakfastCalories += mealCalories;
                            reference.child(caloriesInfo.getDate()).child(caloriesInfo.getKey()).child("breakfast_calories").setValue(String.valueOf(breakfastCalories));
                            addInfoToFirebase(mealCalories);

                        } else {
                            // A meal with no stored value yet gets this food's calories alone.
                            reference.child(caloriesInfo.getDate()).child(caloriesInfo.getKey()).child("breakfast_calories").setValue(String.valueOf(mealCalories));
                            addInfoToFirebase(mealCalories);

                        }
                        break;

                    case "lunch":
                        if (caloriesInfo.getLunchCalories() != null) {
                            lunchCaloriesText = caloriesInfo.getLunchCalories();
                            lunchCalories = Integer.parseInt(lunchCaloriesText);
                            lunchCalories += mealCalories;
                            reference.child(caloriesInfo.getDate()).child(caloriesInfo.getKey()).child("lunch_calories").setValue(String.valueOf(lunchCalories));
                            addInfoToFirebase(mealCalories);
                        } else {
                            reference.child(caloriesInfo.getDate()).child(caloriesInfo.getKey()).child("lunch_calories").setValue(String.valueOf(mealCalories));
                            addInfoToFirebase(mealCalories);
                        }
                        break;

                    case "dinner":
                        if (caloriesInfo.getDinnerCalories() != null) {
                            dinnerCaloriesText = caloriesInfo.getDinnerCalories();
                            dinnerCalories = Integer.parseInt(dinnerCaloriesText);
                            dinnerCalories += mealCalories;
                            reference.child(caloriesInfo.getDate()).child(caloriesInfo.getKey()).child("dinner_calories").setValue(String.valueOf(dinnerCalories));
                            addInfoToFirebase(mealCalories);
                        } else {
                            reference.child(caloriesInfo.getDate()).child(caloriesInfo.getKey()).child("dinner_calories").setValue(String.valueOf(mealCalories));
                            addInfoToFirebase(mealCalories);
                        }
                        break;

                    case "snack":
                        if (caloriesInfo.getSnackCalories() != null) {
                            snackCaloriesText = caloriesInfo.getSnackCalories();
                            snackCalories = Integer.parseInt(snackCaloriesText);
                            snackCalories += mealCalories;
                            reference.child(caloriesInfo.getDate()).child(caloriesInfo.getKey()).child("snack_calories").setValue(String.valueOf(snackCalories));
                            addInfoToFirebase(mealCalories);
                        } else {
                            reference.child(caloriesInfo.getDate()).child(caloriesInfo.getKey()).child("snack_calories").setValue(String.valueOf(mealCalories));
                            addInfoToFirebase(mealCalories);
                        }
                        break;
                }

                // Written after the switch; a meal name outside the four cases writes the stored
                // total back unchanged, since nothing was added.
                reference.child(caloriesInfo.getDate()).child(caloriesInfo.getKey()).child("total_calories").setValue(String.valueOf(totalCalories));

            } else {
                // push() only makes a unique, time-ordered key locally here; the record appears
                // once its children are written under calories/<date>/<id>.
                id = reference.getRef().push().getKey();
                // userID is the field the startup query filters on, so opening this screen again
                // today finds this record.
                reference.child(date).child(id).child("userID").setValue(FirebaseAuth.getInstance().getUid());

                switch (intentFrom) {
                    case "breakfast":
                        reference.child(date).child(id).child("breakfast_calories").setValue(String.valueOf(mealCalories));
                        // The no-argument overload writes under date and id, because caloriesInfo
                        // is null on this path.
                        addInfoToFirebase();
                        break;

                    case "lunch":
                        reference.child(date).child(id).child("lunch_calories").setValue(String.valueOf(mealCalories));
                        addInfoToFirebase();
                        break;

                    case "dinner":
                        reference.child(date).child(id).child("dinner_calories").setValue(String.valueOf(mealCalories));
                        addInfoToFirebase();
                        break;

                    case "snack":
                        reference.child(date).child(id).child("snack_calories").setValue(String.valueOf(mealCalories));
                        addInfoToFirebase();
                        break;
                }
                // A new record's day total is just this food's calories.
                reference.child(date).child(id).child("total_calories").setValue(String.valueOf(mealCalories));
            }
            progressBar.setVisibility(View.GONE);
            // CLEAR_TOP returns to an existing MainActivity and removes the screens above it; the
            // extras tell it what was logged and for which day and meal.
            startActivity(new Intent(FoodLoginActivity.this, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("fromActivity", "foodLogin")
                    .putExtra("name", foodName)
                    .putExtra("date", date)
                    .putExtra("meal", intentFrom)
            );
        } else {
            progressBar.setVisibility(View.GONE);
            unitText.setError("Required Field");
        }

    }

    /**
     * Logs one food under the existing record's meals list with a fresh push key and adds
     * foodCalories to the running totalCalories, which addingData writes afterwards. caloriesInfo
     * must be non-null here.
     */
    public void addInfoToFirebase(int foodCalories) {
        String foodKey = reference.getRef().push().getKey();
        // Amounts come from the fields set by the last getAllData call and are stored as strings
        // like the record's other numbers.
        foodClass = new Food(foodName, String.valueOf(metricAmount), String.valueOf(foodCalories), String.valueOf(carbGrams), String.valueOf(proteinGrams), String.valueOf(fatGrams), intentFrom);
        reference.child(caloriesInfo.getDate()).child(caloriesInfo.getKey()).child("meals").child(foodKey).setValue(foodClass);
        totalCalories = totalCalories + foodCalories;
    }

    /**
     * Logs the same entry into a record created in this session; it leaves totalCalories alone
     * because addingData writes mealCalories as the new total directly.
     */
    public void addInfoToFirebase() {
        String foodKey = reference.getRef().push().getKey();
        foodClass = new Food(foodName, String.valueOf(metricAmount), String.valueOf(mealCalories), String.valueOf(carbGrams), String.valueOf(proteinGrams), String.valueOf(fatGrams), intentFrom);
        reference.child(date).child(id).child("meals").child(foodKey).setValue(foodClass);
    }

    /**
     * Recomputes the shown calories, weight, unit and macros for the serving at index, scaled by
     * the unit count in unitText. index must be a valid index into servingList.
     */
    private void getAllData(int index) {
        Serving serving = servingList.get(index);
        if (serving.getCalories() != null) {
            // Calories per serving are truncated before scaling: 52.9 with 3 units gives 52 * 3 =
            // 156, not 158.
            int calorie = new BigDecimal(serving.getCalories().toString()).setScale(0, RoundingMode.DOWN).intValue();
            // units is parsed only here; for a serving without calories it keeps its previous
            // value for the weight and macro scaling below.
            units = Integer.parseInt(String.valueOf(unitText.getText()));
            mealCalories = calorie * units;
            calories.setText(mealCalories + "cals");
        }
        if (serving.getMetricServingAmount() != null) {
            // Weight is truncated and then scaled: a 28.35 g serving with 2 units shows 28 * 2 =
            // 56 g.
            metricAmount = new BigDecimal(serving.getMetricServingAmount().toString()).setScale(0, RoundingMode.DOWN).intValue();
            String metricServingUnit = serving.getMetricServingUnit();
            // For a "g" serving the unit count is itself the weight, so it is shown unscaled.
            // metricAmount ends as the weight shown, which a logged entry stores.
            if (serving.getMeasurementDescription().equals("g")) {
                metricAmount = units;
                weight.setText(getString(R.string.weight_f) + units + " " + metricServingUnit);
            } else {
                int weightMeasure = metricAmount * units;
                metricAmount = weightMeasure;
                weight.setText(getString(R.string.weight_f) + weightMeasure + " " + metricServingUnit);
            }
        } else {
            // Without a metric amount the weight row is hidden and metricAmount keeps its previous
            // value.
            weight.setVisibility(View.GONE);
        }

        // A null description leaves the previous label and skips the macro block, so facts and
        // values keep the earlier serving's entries.
        if (serving.getMeasurementDescription() != null) {
            servings.setText(serving.getMeasurementDescription());
        }

        if (serving.getMeasurementDescription() != null) {
            // values holds raw per-serving amounts, not scaled ones; the chart shows shares, and
            // scaling all three by units would not change the slices.
            values = new BigDecimal[]{serving.getCarbohydrate(), serving.getProtein(), serving.getFat()};
            if (serving.getFat() != null) {
                fat = new BigDecimal(serving.getFat().toString());
                // Macro grams cover the unit count, truncated after scaling: 0.39 g with 3 units
                // gives 1. A missing macro keeps the value from the previously shown serving.
                fatGrams = fat.multiply(BigDecimal.valueOf(units)).setScale(0, RoundingMode.DOWN).intValue();
            }
            if (serving.getProtein() != null) {
                protein = new BigDecimal(serving.getProtein().toString());
                proteinGrams = protein.multiply(BigDecimal.valueOf(units)).setScale(0, RoundingMode.DOWN).intValue();
            }
            if (serving.getCarbohydrate() != null) {
                carb = new BigDecimal(serving.getCarbohydrate().toString());
                carbGrams = carb.multiply(BigDecimal.valueOf(units)).setScale(0, RoundingMode.DOWN).intValue();
            }
            // Labels show the scaled grams in the same carbs, protein, fat order as values.
            facts = new String[]{"Carbs:   " + carbGrams + "g", "Protein:   " + proteinGrams + "g", "Fat:   " + fatGrams + "g"};
        }

    }

    /**
     * Rebuilds the macro pie from values and facts on each call, replacing any earlier data, then
     * redraws and animates it.
     */
    private void addDataSet() {

        pieChart.setDrawHoleEnabled(true);
        // Percent mode shows each slice as its share of the three amounts: 30, 10 and 10 grams
        // show 60%, 20% and 20%.
        pieChart.setUsePercentValues(true);
        pieChart.setEntryLabelTextSize(12f);
        // A hole radius of 0 with the hole enabled draws a solid pie.
        pieChart.setHoleRadius(0);
        pieChart.setTransparentCircleAlpha(0);//Hide the transparent circle around the hole.
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.getDescription().setEnabled(false);
        // Entry labels are off, so the gram labels from facts appear only in the legend.
        pieChart.setDrawEntryLabels(false);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setTextSize(12f);
        l.setDrawInside(false);
        l.setEnabled(true);

        ArrayList<PieEntry> yValues = new ArrayList<>();
        for (int i = 0; i < facts.length; i++) {
            // Each amount is truncated to two decimals before charting: 12.345 becomes 12.34.
            float value = new BigDecimal(String.valueOf(values[i])).setScale(2, RoundingMode.DOWN).floatValue();
            yValues.add(
                    new PieEntry(
                            value,
                            facts[i]));
        }

        ArrayList<Integer> colors = new ArrayList<>();
        //to set colors for the given values
        for (int color : ColorTemplate.MATERIAL_COLORS) {
            colors.add(color);
        }

        for (int color : ColorTemplate.VORDIPLOM_COLORS) {
            colors.add(color);
        }

        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setColors(colors);
        dataSet.setSliceSpace(2f);

        PieData data = new PieData(dataSet);
        data.setDrawValues(true);// Show the values on the slices.
        data.setValueTextColor(Color.WHITE);
        // Given the chart, the formatter renders slice values as percentages.
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(12f);
        pieChart.setData(data);
        pieChart.invalidate(); // to refresh our PieChart.
        // The 1400 ms animation replays on every call, that is on each serving or unit change.
        pieChart.animateY(1400, Easing.EaseInOutQuad);
    }

    /**
     * Picks the placeholder image, toolbar title and seven storage images for the meal in
     * intentFrom. Each download-URL request is asynchronous; the first six successes append an
     * entry and increment count, and the seventh appends its entry and builds the slider only if
     * count has reached 7, meaning the other six arrived first. Otherwise the placeholder stays.
     * Only success listeners are attached, so a failed request adds nothing.
     */
    private void getImages() {
        // A meal name outside the four cases leaves the placeholder and title untouched and loads
        // nothing.
        switch (intentFrom) {
            case "breakfast":
                imageView.setImageResource(R.drawable.bf1);
                // count restarts at 1 so that six earlier arrivals bring it to 7.
                count = 1;
                mToolbar.setTitle("Log Breakfast");

                mImageRef.child("bf1.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        // Entries are appended in arrival order, so the slide order can differ
                        // from the file numbering.
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("bf2.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("bf3.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("bf4.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("bf5.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("bf6.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("bf7.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);

                        // The seventh callback does not increment count; it only checks that the
                        // six others have arrived, and if it lands earlier the slider is not set
                        // up.
                        if (count == 7) {
                            SliderAdapter adapter = new SliderAdapter(FoodLoginActivity.this, sliderDataArrayList);
                            // The placeholder is hidden only once the slider has its images.
                            imageView.setVisibility(View.GONE);
                            sliderView.setSliderAdapter(adapter);
                            sliderView.setAutoCycle(true);
                            sliderView.startAutoCycle();
                        }

                    }

                });
                break;

            case "lunch":
                imageView.setImageResource(R.drawable.l1);
                count = 1;
                mToolbar.setTitle("Log Lunch");

                mImageRef.child("l1.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("l2.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("l3.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("l4.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("l5.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("l6.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("l7.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);

                        if (count == 7) {
                            SliderAdapter adapter = new SliderAdapter(FoodLoginActivity.this, sliderDataArrayList);
                            imageView.setVisibility(View.GONE);
                            // Unlike the breakfast case, this case also sets the auto-cycle
                            // direction to left to right before attaching the adapter.
                            sliderView.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
                            sliderView.setSliderAdapter(adapter);
                            sliderView.setAutoCycle(true);
                            sliderView.startAutoCycle();
                        }
                    }

                });

                break;

            case "dinner":
                imageView.setImageResource(R.drawable.d1);
                count = 1;
                mToolbar.setTitle("Log Dinner");

                // Same pattern as breakfast, with the dinner images d1.png to d7.png and count
                // reset just above.
                mImageRef.child("d1.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("d2.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("d3.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("d4.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("d5.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("d6.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("d7.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        // As in the other cases, the slider appears only if the six earlier dinner
                        // images have all arrived.
                        if (count == 7) {
                            SliderAdapter adapter = new SliderAdapter(FoodLoginActivity.this, sliderDataArrayList);
                            imageView.setVisibility(View.GONE);
                            sliderView.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
                            sliderView.setSliderAdapter(adapter);
                            sliderView.setAutoCycle(true);
                            sliderView.startAutoCycle();

                        }
                    }

                });
                break;

            case "snack":
                imageView.setImageResource(R.drawable.s1);
                count = 1;
                mToolbar.setTitle("Log Snacks");

                // Same pattern as breakfast, with the snack images s1.png to s7.png and count
                // reset just above.
                mImageRef.child("s1.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("s2.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("s3.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("s4.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("s5.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("s6.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);
                        count++;
                    }

                });

                mImageRef.child("s7.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        SliderData sliderData = new SliderData(uri);
                        sliderDataArrayList.add(sliderData);

                        // As in the other cases, the slider appears only if the six earlier snack
                        // images have all arrived.
                        if (count == 7) {
                            SliderAdapter adapter = new SliderAdapter(FoodLoginActivity.this, sliderDataArrayList);
                            imageView.setVisibility(View.GONE);
                            sliderView.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
                            sliderView.setSliderAdapter(adapter);
                            sliderView.setAutoCycle(true);
                            sliderView.startAutoCycle();
                        }

                    }

                });
                break;

        }

    }

}
