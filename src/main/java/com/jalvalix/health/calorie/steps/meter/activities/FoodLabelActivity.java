/*
 * Shows a nutrition label for one food serving that the caller passes in, and puts an adaptive
 * banner ad in a container on the screen. onCreate decodes the Serving from the intent's JSON
 * extra, starts the banner, binds every label view, and then fills each row from the matching
 * Serving getter. A row with a value shows the amount and a unit, and most such rows also show a
 * percentage of a fixed per-nutrient divisor. A row without a value shows a dash. getAdSize and
 * loadBanner run once, from onCreate, after the ad unit id is set.
 */
package com.jalvalix.health.calorie.steps.meter.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvalix.health.calorie.steps.meter.R;
import com.fatsecret.platform.model.Serving;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class FoodLabelActivity extends AppCompatActivity {

    /**
     * Decoded from the "labelData" extra in onCreate, and read by every row below, so it has to be
     * set before the label is filled.
     */
    Serving serving;
    String name;

    /**
     * Bound by id in onCreate. The *Text views get the label line and the *Percent views get the
     * rounded percentage. A percent view keeps its layout text when its value is absent.
     */
    TextView
            fatText,fatPercent,saturatedText,saturatedPercent,
            transText,foodName,cholesterolText,cholesterolPercent,
            sodiumText,sodiumPercent,
            carbsText,carbsPercent,fiberText,fiberPercent,
            sugarText,proteinText,vitaminAText,vitaminAPercent,
            vitaminCText,vitaminCPercent,
            calciumText,calciumPercent,ironText,ironPercent,
            potassiumText,potassiumPercent,
            calories,servingUnits,monoText,polyText;

    /**
     * Created in code rather than inflated, then added to adContainerView. Its ad unit id must be
     * set before loadBanner runs.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Expects a Serving serialized as JSON under "labelData" and the display name under
     * "foodName". Every read of serving below assumes "labelData" held a Serving, so serving is
     * not null.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_label);

        // The anonymous TypeToken subclass captures Serving as the target type for Gson's decode
        // below.
        Type type= new TypeToken<Serving>() {
        }.getType();

        Gson gson = new Gson();

        serving = gson.fromJson(getIntent().getStringExtra("labelData"), type);
        name = getIntent().getStringExtra("foodName");

        //Admob banner
        adContainerView = findViewById(R.id.adView_container);

        // Create the adView.

        adView = new AdView(this);
        // The view is attached and given its unit id before loadBanner, because the ad SDK needs
        // both the unit id and the size set before loadAd is called.
        adContainerView.addView(adView);
        adView.setAdUnitId(getResources().getString(R.string.BannerAdUnitID));

        loadBanner();

        foodName = findViewById(R.id.foodName);
        servingUnits = findViewById(R.id.servingUnits);
        calories = findViewById(R.id.calories);
        fatText = findViewById(R.id.fatText);
        fatPercent = findViewById(R.id.fatPercent);
        saturatedText = findViewById(R.id.saturatedText);
        saturatedPercent = findViewById(R.id.saturatedPercent);
        transText = findViewById(R.id.transText);
        polyText = findViewById(R.id.polyText);
        monoText = findViewById(R.id.monoText);
        cholesterolText = findViewById(R.id.cholesterolText);
        cholesterolPercent = findViewById(R.id.cholesterolPercent);
        sodiumText = findViewById(R.id.sodiumText);
        sodiumPercent = findViewById(R.id.sodiumPercent);
        carbsText = findViewById(R.id.carbsText);
        carbsPercent = findViewById(R.id.carbsPercent);
        fiberText = findViewById(R.id.fiberText);
        fiberPercent = findViewById(R.id.fiberPercent);
        sugarText = findViewById(R.id.sugarText);
        proteinText = findViewById(R.id.proteinText);
        vitaminAText = findViewById(R.id.vitaminAText);
        vitaminAPercent = findViewById(R.id.vitaminAPercent);
        vitaminCText = findViewById(R.id.vitaminCText);
        vitaminCPercent = findViewById(R.id.vitaminCPercent);
        calciumText = findViewById(R.id.calciumText);
        calciumPercent = findViewById(R.id.calciumPercent);
        ironText = findViewById(R.id.ironText);
        ironPercent = findViewById(R.id.ironPercent);
        potassiumText = findViewById(R.id.potassiumText);
        potassiumPercent = findViewById(R.id.potassiumPercent);

        foodName.setText(name);

        // Stays empty when no metric amount is given, so the rows that append units then show a
        // bare number.
        String units = "";

        if(serving.getMetricServingAmount()!=null) {
            units = serving.getMetricServingUnit();
            // The amount is converted through its string form to a float and rounded to a whole
            // number. For example, 150.6 with unit "g" shows "151g". A non-numeric string would
            // throw NumberFormatException.
            float amt = Float.parseFloat(String.valueOf(serving.getMetricServingAmount()));
            int servingAmt = Math.round(amt);
            servingUnits.setText(servingAmt+units);
        }

        if(serving.getCalories()!=null){
            calories.setText(String.valueOf(serving.getCalories()));
        }

        // Fat and saturated fat have no else branch, so when the value is absent both views keep
        // the text set in the layout.
        if(serving.getFat()!=null) {
            fatText.setText(getText(R.string.total_fat)+" "+serving.getFat()+units);
            float amt = Float.parseFloat(String.valueOf(serving.getFat()));
            // The percentage is the amount divided by a fixed divisor, times 100, rounded by
            // Math.round. An amount of 13 gives 13/65 = 0.2, shown as "20%", and 9.75 gives
            // 9.75/65 = 0.15, shown as "15%".
            float share = amt/65;
            int percent = Math.round(share*100);
            fatPercent.setText(percent+"%");
        }
        if(serving.getSaturatedFat()!=null) {
            saturatedText.setText("Saturated Fat "+serving.getSaturatedFat()+units);
            float amt = Float.parseFloat(String.valueOf(serving.getSaturatedFat()));
            float share = amt/20;
            int percent = Math.round(share*100);
            saturatedPercent.setText(percent+"%");
        }
        // The trans, mono and poly rows show only the amount, with no percentage, and show a dash
        // when the value is absent.
        if(serving.getTransFat()!=null) {
            transText.setText("Trans Fat "+serving.getTransFat()+units);
        }else{
            transText.setText("Trans Fat -");
        }
        if(serving.getMonounsaturatedFat()!=null) {
            monoText.setText("Mono-saturated Fat "+serving.getMonounsaturatedFat()+units);
        }else{
            monoText.setText("Mono-saturated Fat -");
        }
        if(serving.getPolyunsaturatedFat()!=null) {
            polyText.setText("Poly-saturated Fat "+serving.getPolyunsaturatedFat()+units);
        }else{
            polyText.setText("Poly-saturated Fat -");
        }
        if(serving.getCholesterol()!=null) {
            // Unlike the fat rows, this row appends a literal "mg" instead of the serving unit.
            // Sodium and the vitamin and mineral rows do the same.
            cholesterolText.setText(getString(R.string.cholesterol) + " " + serving.getCholesterol() + "mg");
            float amt = Float.parseFloat(String.valueOf(serving.getCholesterol()));
            // For example, a cholesterol of 150 gives 150/300 = 0.5, shown as "50%". Carbohydrate
            // divides by the same 300.
            float share = amt/300;
            int percent = Math.round(share*100);
            cholesterolPercent.setText(percent+"%");
        }else{
            cholesterolText.setText(getString(R.string.cholesterol) + " -" );
        }
        if(serving.getSodium()!=null) {
            sodiumText.setText(getString(R.string.sodium)+ " "+serving.getSodium()+"mg");
            float amt = Float.parseFloat(String.valueOf(serving.getSodium()));
            // A sodium of 600 gives 600/2400 = 0.25, shown as "25%". Nothing caps the result, so a
            // value above the divisor shows more than 100%.
            float share = amt/2400;
            int percent = Math.round(share*100);
            sodiumPercent.setText(percent+"%");
        }else{
            sodiumText.setText(getString(R.string.sodium) + " -" );

        }
        if(serving.getCarbohydrate()!=null) {
            carbsText.setText(getString(R.string.total_carbohydrates)+" "+serving.getCarbohydrate()+units);
            float amt = Float.parseFloat(String.valueOf(serving.getCarbohydrate()));
            float share = amt/300;
            int percent = Math.round(share*100);
            carbsPercent.setText(percent+"%");
        }else{
            carbsText.setText(getString(R.string.total_carbohydrates) + " -" );
        }
        if(serving.getFiber()!=null) {
            fiberText.setText(getString(R.string.dietary_fiber)+" "+serving.getFiber()+units);
            float amt = Float.parseFloat(String.valueOf(serving.getFiber()));
            float share = amt/25;
            int percent = Math.round(share*100);
            fiberPercent.setText(percent+"%");
        }else{
            fiberText.setText(getString(R.string.dietary_fiber) + " -" );
        }
        // Sugar and protein get no percentage, only the amount or a dash.
        if(serving.getSugar()!=null) {
            sugarText.setText(getString(R.string.total_sugars)+" "+serving.getSugar()+units);
        }else{
            sugarText.setText(getString(R.string.total_sugars) + " -" );
        }
        if(serving.getProtein()!=null) {
            proteinText.setText(getString(R.string.protein)+" "+serving.getProtein()+units);
        }else{
            proteinText.setText(getString(R.string.protein) + " -" );
        }
        if(serving.getVitaminA()!=null) {
            vitaminAText.setText(getString(R.string.vitamin_a) + " " + serving.getVitaminA() + "mg");
            float amt = Float.parseFloat(String.valueOf(serving.getVitaminA()));
            // A vitamin A of 1000 gives 1000/5000 = 0.2, shown as "20%".
            float share = amt/5000;
            int percent = Math.round(share*100);
            vitaminAPercent.setText(percent+"%");
        }else{
            vitaminAText.setText(getString(R.string.vitamin_a) + " -" );
        }
        if(serving.getVitaminC()!=null) {
            vitaminCText.setText(getString(R.string.vitamin_c) + " " + serving.getVitaminC() + "mg");
            float amt = Float.parseFloat(String.valueOf(serving.getVitaminC()));
            float share = amt/60;
            int percent = Math.round(share*100);
            vitaminCPercent.setText(percent+"%");
        }else{
            vitaminCText.setText(getString(R.string.vitamin_c) + " -" );
        }
        if(serving.getCalcium()!=null) {
            calciumText.setText(getString(R.string.calcium) + " " + serving.getCalcium() + "mg");
            float amt = Float.parseFloat(String.valueOf(serving.getCalcium()));
            float share = amt/1000;
            int percent = Math.round(share*100);
            calciumPercent.setText(percent+"%");
        }else{
            calciumText.setText(getString(R.string.calcium) + " -" );
        }
        if(serving.getIron()!=null) {
            ironText.setText(getString(R.string.iron) + " " + serving.getIron() + "mg");
            float amt = Float.parseFloat(String.valueOf(serving.getIron()));
            // An iron of 9 gives 9/18 = 0.5, shown as "50%". Small amounts round down to zero:
            // 0.05/18 × 100 ≈ 0.28, shown as "0%".
            float share = amt/18;
            int percent = Math.round(share*100);
            ironPercent.setText(percent+"%");
        }else{
            ironText.setText(getString(R.string.iron) + " -" );
        }
        if(serving.getPotassium()!=null) {
            potassiumText.setText(getString(R.string.potassium) + " " + serving.getPotassium() + "mg");
            float amt = Float.parseFloat(String.valueOf(serving.getPotassium()));
            // The last row, filled the same way. With no value, potassiumPercent keeps its layout
            // text.
            float share = amt/3500;
            int percent = Math.round(share*100);
            potassiumPercent.setText(percent+"%");
        }else{
            potassiumText.setText(getString(R.string.potassium) + " -" );
        }

    }

    /**
     * Converts the display width from pixels to density-independent units for the adaptive banner.
     * A width of 1080 px at density 3.0 gives 360. The int cast truncates, so 1081 px also gives
     * 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds a default request, sizes the view for the current orientation, and then loads. The
     * size is set before loadAd because the SDK needs a fixed size before a load starts.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

}
