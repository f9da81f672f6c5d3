/*
 * Runs the app's main screen. A bottom bar swaps four fragment instances into one container, and a
 * floating button opens a meal picker that launches FoodSearchActivity. A banner ad and an
 * interstitial ad load at start. A boolean flag kept through AdPreferences gates the interstitial:
 * switching to the calories, reports or steps tab, or picking a meal, shows the loaded ad only
 * while the flag is false, and each of those paths writes the flag again. The intent's
 * "fromActivity" extra chooses the starting tab, and a one-time Firebase read of the user's goal
 * decides whether the floating button is enabled.
 */
package com.jalvalix.health.calorie.steps.meter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.fragments.CaloriesFragment;
import com.jalvalix.health.calorie.steps.meter.fragments.ProfileFragment;
import com.jalvalix.health.calorie.steps.meter.fragments.ReportsFragment;
import com.jalvalix.health.calorie.steps.meter.fragments.StepsFragment;
import com.jalvalix.health.calorie.steps.meter.modelClass.User;
import com.jalvalix.health.calorie.steps.meter.preferences.AdPreferences;
import com.jalvalix.health.calorie.steps.meter.services.NotificationService;
import com.jalvalix.health.calorie.steps.meter.services.SensorListenerService;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * The activity is the bottom bar's item listener, so user taps and the setSelectedItemId calls in
 * onCreate and onBackPressed all run through onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements NavigationBarView.OnItemSelectedListener {

    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Holds the loaded interstitial. It is null until setAds succeeds, after a failed load, and
     * after the ad was dismissed or clicked, so every show path checks it before use.
     */
    InterstitialAd mInterstitialAd;
    BottomNavigationView bottomNavigationView;
    FloatingActionButton fab;
    BottomSheetDialog bottomSheetDialog;
    boolean isFABOpen = false;
    String from, meal, name, date, goal;
    View shadowView;
    /**
     * Counts back presses made while the calories tab is selected. Every navigation selection
     * resets it to 0, so exiting takes two presses with no tab change between them.
     */
    int backPressCount = 0;
    /**
     * Each fragment is created once with the activity and reused for every switch to its tab, so a
     * replace puts the same instance back rather than a new one.
     */
    CaloriesFragment caloriesFragment = new CaloriesFragment();
    StepsFragment stepsFragment = new StepsFragment();
    ReportsFragment reportsFragment = new ReportsFragment();
    ProfileFragment profileFragment = new ProfileFragment();
    DatabaseReference databaseReference;
    FrameLayout container;
    Boolean isButtonClicked;
    User userInfo;

    @Override
    protected void onResume() {
        super.onResume();

        // If the flag is false when the screen resumes, it is turned true. The next tab switch or
        // meal pick then takes the no-ad path, which sets the flag back to false, so the action
        // after that tries the ad.
        isButtonClicked = AdPreferences.isButtonClicked(getApplication());
        if(!isButtonClicked){
            AdPreferences.setButtonClicked(MainActivity.this,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // NotificationService is started on every creation of this activity.
        startService(new Intent(this, NotificationService.class));

        // The banner view is built in code and added to its container, then given its unit id
        // before loadBanner sizes and loads it.
        adContainerView = findViewById(R.id.adView_container);
        adView = new AdView(this);
        adContainerView.addView(adView);
        adView.setAdUnitId(getResources().getString(R.string.BannerAdUnitID));
        loadBanner();
        shadowView=findViewById(R.id.shadowView);
        container = findViewById(R.id.container);
        fab = findViewById(R.id.fab);

        // Every handler reads the flag again before acting on it, so this value only holds until
        // the first of those reads.
        isButtonClicked = AdPreferences.isButtonClicked(getApplication());
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Starts the first interstitial load. Until it completes, mInterstitialAd stays null and
        // the gated actions fall through to their no-ad branches.
        setAds();

        databaseReference = FirebaseDatabase.getInstance().getReference("users");
        // Reads the signed-in user's node under "users" once, keyed by the auth uid.
        databaseReference.child(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The goal is stored as a string. "0" disables the floating button and any other
                // value enables it. A missing node or goal leaves the button as the layout set it,
                // and a cancelled read is ignored.
                if(snapshot.exists()){
                    goal = snapshot.child("goal").getValue(String.class);
                    if(goal!=null){
                        fab.setEnabled(!goal.equals("0"));
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBottomSheet();
            }
        });

        // This is null when the intent has no "user_info" extra.
        userInfo = (User) getIntent().getSerializableExtra("user_info");
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        bottomNavigationView.setOnItemSelectedListener(this);

        // "report" selects the reports tab, "foodLogin" selects calories and shows a snackbar, and
        // "steps" selects steps. Any other value makes no selection here, and an absent extra
        // selects calories. Each selection runs onNavigationItemSelected, which fills the
        // container.
        if(getIntent().getStringExtra("fromActivity")!=null){
            from = getIntent().getStringExtra("fromActivity");
            switch (from){
                case "report":
                    bottomNavigationView.setSelectedItemId(R.id.reports);
                    break;
                case "foodLogin":
                    name = getIntent().getStringExtra("name");
                    date = getIntent().getStringExtra("date");
                    meal = getIntent().getStringExtra("meal");
                    bottomNavigationView.setSelectedItemId(R.id.calories);
                    // With name Apple and meal lunch, the text reads "Apple" added to lunch on,
                    // followed by the date extra. The other extras are only used for this message.
                    Snackbar.make(findViewById(android.R.id.content),"\"" + name + "\" added to " + meal + " on " + date, Snackbar.LENGTH_LONG)
                            .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                            .show();
                    break;
                case "steps":
                    bottomNavigationView.setSelectedItemId(R.id.steps);
                    break;
            }
        }
        else {
            bottomNavigationView.setSelectedItemId(R.id.calories);
        }


    }
    /**
     * Gives the ad width in density-independent pixels: screen width in pixels divided by density,
     * truncated. For example, 1080 px at density 2.75 gives 392.7, cast to 392. The adaptive size
     * for the current orientation is then looked up from that width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density));
    }

    /**
     * The ad size must be set on the AdView before loadAd is called. That is why the size is
     * computed and applied first, and why this runs only after the view has its unit id.
     */
    private void loadBanner() {

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }



    /**
     * Loads one interstitial asynchronously into mInterstitialAd, or clears that field if the load
     * fails. The dismissal handlers call this again so another ad is pending for the next gated
     * action.
     */
    public void setAds(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.adUnitID), adRequest, new InterstitialAdLoadCallback() {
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
     * Builds a new dialog on every tap of the floating button, inflates the meal layout, and binds
     * each of the four image cards to one meal type passed to selectMealType.
     */
    private void openBottomSheet() {
        bottomSheetDialog = new BottomSheetDialog(this,R.style.BottomSheetDialogTheme);
        isFABOpen = true;
        bottomSheetDialog.setCancelable(true);
        View view = LayoutInflater.from(this).inflate(R.layout.select_meal_layout, findViewById(R.id.bottom_sheet));

        ImageView breakfastCard =view.findViewById(R.id.card1);
        ImageView lunchCard =view.findViewById(R.id.card2);
        ImageView dinnerCard =view.findViewById(R.id.card3);
        ImageView snackCard =view.findViewById(R.id.card4);
        // Each card closes the sheet before navigating.
        breakfastCard.setOnClickListener(v -> {bottomSheetDialog.dismiss(); selectMealType("breakfast");});
        lunchCard.setOnClickListener(v -> {bottomSheetDialog.dismiss(); selectMealType("lunch");});
        dinnerCard.setOnClickListener(v -> {bottomSheetDialog.dismiss(); selectMealType("dinner");});
        snackCard.setOnClickListener(v -> {bottomSheetDialog.dismiss(); selectMealType("snack");});
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Applies the same ad gating as the tab switches before opening FoodSearchActivity with the
     * meal type in the "from" extra. If the flag is false and an ad is held, the ad is shown and
     * the search screen opens from a callback. Otherwise the flag is set false and the search
     * screen opens at once.
     */
    private void selectMealType(String type){

        isButtonClicked = AdPreferences.isButtonClicked(getApplication());

        if(!isButtonClicked) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity.this);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        Intent intent = new Intent(MainActivity.this, FoodSearchActivity.class);
                        intent.putExtra("from", type);
                        // Not again after a click, which has opened it and cleared mInterstitialAd.
                        if (mInterstitialAd != null) {
                            startActivity(intent);
                        }
                        // After a dismissal the flag becomes true, and the used ad is dropped and
                        // a new one requested. The next meal pick or tab switch therefore skips
                        // the ad, unless a resume or failure changes the flag first.
                        AdPreferences.setButtonClicked(MainActivity.this.getApplication(), true);
                        mInterstitialAd = null;
                        setAds();
                    }
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // A click opens the search screen straight away and clears the ad. The
                        // check in the dismissal handler relies on that cleared field so it does
                        // not open a second copy.
                        AdPreferences.setButtonClicked(MainActivity.this.getApplication(), true);
                        Intent intent = new Intent(MainActivity.this, FoodSearchActivity.class);
                        intent.putExtra("from", type);
                        startActivity(intent);
                        mInterstitialAd = null;
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // When the ad cannot be shown, the flag is set false and the ad stays
                        // held, so the next gated action tries to show it again. The search screen
                        // still opens.
                        AdPreferences.setButtonClicked(MainActivity.this.getApplication(),false);
                        Intent intent = new Intent(MainActivity.this, FoodSearchActivity.class);
                        intent.putExtra("from", type);
                        startActivity(intent);
                    }
                });
            }else{
                // No ad is loaded yet: the flag is kept false and the user goes straight on.
                AdPreferences.setButtonClicked(MainActivity.this.getApplication(),false);
                Intent intent = new Intent(MainActivity.this, FoodSearchActivity.class);
                intent.putExtra("from", type);
                startActivity(intent);
            }
        }else{
            // The flag was true: it is reset to false so the following gated action tries the ad,
            // and the search screen opens without one.
            AdPreferences.setButtonClicked(MainActivity.this.getApplication(),false);
            Intent intent = new Intent(MainActivity.this, FoodSearchActivity.class);
            intent.putExtra("from", type);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_with_fab, menu);
        return true;
    }

    /**
     * The settings item is consumed with no action; other ids go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops SensorListenerService and resets the ad flag to false before the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        stopService(new Intent(this, SensorListenerService.class));
        Log.i("MAINACT", "onDestroy!");
        AdPreferences.setButtonClicked(MainActivity.this.getApplication(),false);
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The flag is read once here and used by the three gated tabs below.
        isButtonClicked = AdPreferences.isButtonClicked(getApplication());
        // A tab switch starts the back-press count on the calories tab again.
        backPressCount = 0;

        switch (item.getItemId()) {

            // The calories, reports and steps branches all follow one pattern. If the flag is
            // true, or no ad is held, the flag is set false and the fragment is replaced at once.
            // If the flag is false and an ad is held, the ad is shown and the replace waits for
            // one of its callbacks. Either way the method returns true straight away, so the bar
            // marks the tab selected while the previous fragment stays under the ad.
            case R.id.calories:
                if(!isButtonClicked){
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();

                                // The fragment instances are fields reused across tab switches.
                                // This skips the replace while the same instance is still being
                                // removed. Ad callbacks can come while this screen is stopped under
                                // the ad, its state saved, so they commit allowing state loss.
                                if(!caloriesFragment.isRemoving()){
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, caloriesFragment).commitAllowingStateLoss();
                                }
                                // Set only after the replace, so the next gated action skips the
                                // ad. The used ad is then dropped and a new one loaded.
                                AdPreferences.setButtonClicked(MainActivity.this.getApplication(),true);
                                mInterstitialAd = null;
                                setAds();
                            }
                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                // A click sets the flag true and shows the tab at once. It clears
                                // the ad but requests no new one here.
                                AdPreferences.setButtonClicked(MainActivity.this.getApplication(),true);
                                if(!caloriesFragment.isRemoving()){
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, caloriesFragment).commitAllowingStateLoss();
                                }
                                mInterstitialAd = null;
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The show failed while the screen was still active, so a plain
                                // commit is used and the ad stays held for the next try.
                                AdPreferences.setButtonClicked(MainActivity.this.getApplication(),false);
                                if(!caloriesFragment.isRemoving()){
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, caloriesFragment).commit();
                                }
                            }
                        });
                    }else{
                        // No ad is loaded: the flag stays false, so the next gated action tries
                        // again once setAds has succeeded.
                        AdPreferences.setButtonClicked(MainActivity.this.getApplication(),false);
                        if(!caloriesFragment.isRemoving()){
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, caloriesFragment).commit();
                        }
                    }
                }else{
                    // The flag was true: this navigation skips the ad and resets the flag so the
                    // following one may show it.
                    AdPreferences.setButtonClicked(MainActivity.this.getApplication(),false);
                    if(!caloriesFragment.isRemoving()){
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, caloriesFragment).commit();
                    }
                }
                return true;

            // Same gating and callbacks as the calories case, applied to reportsFragment.
            case R.id.reports:
                if(!isButtonClicked){
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();

                                if(!reportsFragment.isRemoving()){
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, reportsFragment).commitAllowingStateLoss();
                                }
                                AdPreferences.setButtonClicked(MainActivity.this.getApplication(),true);
                                mInterstitialAd = null;
                                setAds();
                            }
                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                AdPreferences.setButtonClicked(MainActivity.this.getApplication(),true);
                                if(!reportsFragment.isRemoving()){
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, reportsFragment).commitAllowingStateLoss();
                                }
                                mInterstitialAd = null;
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                AdPreferences.setButtonClicked(MainActivity.this.getApplication(),false);
                                if(!reportsFragment.isRemoving()){
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, reportsFragment).commit();
                                }
                            }
                        });
                    }else{
                        AdPreferences.setButtonClicked(MainActivity.this.getApplication(),false);
                        if(!reportsFragment.isRemoving()){
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, reportsFragment).commit();
                        }
                    }
                }else{
                    AdPreferences.setButtonClicked(MainActivity.this.getApplication(),false);
                    if(!reportsFragment.isRemoving()){
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, reportsFragment).commit();
                    }
                }
                return true;

            // Same gating and callbacks as the calories case, applied to stepsFragment.
            case R.id.steps:
                if(!isButtonClicked){
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                if(!stepsFragment.isRemoving()){
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, stepsFragment).commitAllowingStateLoss();
                                }
                                AdPreferences.setButtonClicked(MainActivity.this.getApplication(),true);
                                mInterstitialAd = null;
                                setAds();
                            }
                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                AdPreferences.setButtonClicked(MainActivity.this.getApplication(),true);
                                if(!stepsFragment.isRemoving()){
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, stepsFragment).commitAllowingStateLoss();
                                }
                                mInterstitialAd = null;
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                AdPreferences.setButtonClicked(MainActivity.this.getApplication(),false);
                                if(!stepsFragment.isRemoving()){
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, stepsFragment).commit();
                                }
                            }
                        });
                    }else{
                        AdPreferences.setButtonClicked(MainActivity.this.getApplication(),false);
                        if(!stepsFragment.isRemoving()){
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, stepsFragment).commit();
                        }
                    }
                }else{
                    AdPreferences.setButtonClicked(MainActivity.this.getApplication(),false);
                    if(!stepsFragment.isRemoving()){
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, stepsFragment).commit();
                    }
                }
                return true;

            // The profile tab never shows the interstitial and leaves the flag unchanged.
            case R.id.profile:
                if(!profileFragment.isRemoving()){
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, profileFragment).commit();
                }
                return true;

            default:break;

        }
        // Returning false for an unknown id tells the bar not to mark that item selected.
        return false;
    }

    /**
     * On the calories tab, the first press shows a toast with the count at 1, and the second press
     * reaches 2 and finishes this activity and every activity in its affinity. On any other tab, a
     * press switches to calories instead. That switch runs onNavigationItemSelected, which resets
     * the count and may show the interstitial.
     */
    @Override
    public void onBackPressed() {
        if (bottomNavigationView.getSelectedItemId() == R.id.calories) {
            backPressCount++;
            if(backPressCount==2){
                this.finish();
                this.finishAffinity();
            }
            else if(backPressCount<2){
                Toast.makeText(this,"Press again to exit",Toast.LENGTH_SHORT).show();
            }
        }
        else{
            bottomNavigationView.setSelectedItemId(R.id.calories);
            // Also checks the menu's first item directly, after the selection call above.
            bottomNavigationView.getMenu().getItem(0).setChecked(true);
        }
    }
}
