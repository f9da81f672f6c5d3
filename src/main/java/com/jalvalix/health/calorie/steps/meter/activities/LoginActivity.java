/*
 * Gates entry to the app behind Google sign-in through Firebase Auth, then reads the user's record
 * under "users" and either opens the screen for the first missing profile field or loads step
 * history before opening MainActivity. Control passes through a chain of single-value reads: the
 * profile read, then seven weekly reads in getStepsWeeklyData, then getAllDates, then per-day
 * reads since resetDate in callStepData and, when step_start_date is earlier, per-day reads since
 * it in callTotalStepData, and finally adFunction. Results are stored through InfoPreferences. The
 * chains keep their positions, running sums and last-read values in fields rather than locals, and
 * both per-day chains append to the same steps list. An interstitial ad is requested at creation
 * and shown before MainActivity if it has loaded by then.
 */
package com.jalvalix.health.calorie.steps.meter.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.infoActivities.GetActivityActivity;
import com.jalvalix.health.calorie.steps.meter.infoActivities.GetAgeActivity;
import com.jalvalix.health.calorie.steps.meter.infoActivities.GetGenderActivity;
import com.jalvalix.health.calorie.steps.meter.infoActivities.GetGoalActivity;
import com.jalvalix.health.calorie.steps.meter.infoActivities.GetHeightActivity;
import com.jalvalix.health.calorie.steps.meter.infoActivities.GetWeightActivity;
import com.jalvalix.health.calorie.steps.meter.infoActivities.YourPlanActivity;
import com.jalvalix.health.calorie.steps.meter.modelClass.User;
import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class LoginActivity extends AppCompatActivity {
    LinearLayout btSignIn;
    GoogleSignInClient googleSignInClient;
    FirebaseAuth firebaseAuth;
    ProgressBar progressBar;
    InterstitialAd mInterstitialAd;
    DatabaseReference databaseReference;
    User user;

    /**
     * Profile values are overwritten by each read of the users record; stepsTaken and keys are
     * overwritten by every callback that reads the steps tree.
     */
    String calories, date, age, height, weight, gender, activity, goal, stepsTaken, birthday, keys;
    DatabaseReference stepsRef;

    /**
     * Running sum of steps_taken over resetDays, added to in callStepData.
     */
    Integer previousSteps = 0;
    /**
     * Running sum over totalDays, added to in callTotalStepData.
     */
    Integer totalSteps = 0;
    /**
     * Positions of the three read chains (total days, weekly and reset days), each advanced by one
     * in its own callback before the next read starts.
     */
    Integer totalDayIndex;
    Integer weekDayIndex;
    Integer resetDayIndex;

    /**
     * Scratch list that each getTotalDays call replaces and returns, so totalDays and resetDays
     * end up holding separate lists.
     */
    ArrayList<String> dates = new ArrayList<>();
    /**
     * Every date from step_start_date through today, inclusive, as yyyy-MM-dd strings.
     */
    ArrayList<String> totalDays = new ArrayList<>();
    /**
     * Every date from resetDate through today, inclusive.
     */
    ArrayList<String> resetDays = new ArrayList<>();
    /**
     * Monday through Sunday of the current week, used as child keys under "steps".
     */
    ArrayList<String> datesList = new ArrayList<>();
    /**
     * Weekly counts in read order, stored whole by InfoPreferences.setWeeklySteps.
     */
    ArrayList<Integer> stepsList = new ArrayList<>();
    /**
     * Per-day counts as strings, appended to by callStepData and callTotalStepData; each chain
     * subtracts the last entry from its sum when it finishes.
     */
    ArrayList<String> steps = new ArrayList<>();
    String stepStartDate;
    Boolean isPlan;

    /**
     * Builds the full-screen login view, starts the ad load and, if online with a session already
     * stored, checks that user's record so a returning user skips the sign-in button. Offline, it
     * shows a toast and finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws when
        // the feature is requested after the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Set content view
        setContentView(R.layout.activity_login);
        isPlan = InfoPreferences.getPlanInfo(LoginActivity.this);

        progressBar = findViewById(R.id.progressBarSignBtn);
        btSignIn = findViewById(R.id.bt_sign_in);
        firebaseAuth = FirebaseAuth.getInstance();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Loading starts here so an ad may be ready by the time adFunction runs at the end of the
        // read chain; if it is not ready, adFunction opens MainActivity directly.
        setAds();
        databaseReference = FirebaseDatabase.getInstance().getReference("users");

        // The spinner stays up through the profile and step reads; each path that ends the flow
        // hides it.
        progressBar.setVisibility(View.VISIBLE);
        if (isNetwork(getApplicationContext())) {
            // The button stays disabled while a stored session is checked, and is enabled again
            // only when no user is signed in or the profile read is cancelled.
            btSignIn.setEnabled(false);
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            if (firebaseUser != null) {
                // getUid is non-null here because getCurrentUser returned a user.
                databaseReference.child(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            calories = snapshot.child("calories_per_day").getValue(String.class);
                            date = snapshot.child("target_date").getValue(String.class);
                            age = snapshot.child("age").getValue(String.class);
                            height = snapshot.child("height").getValue(String.class);
                            weight = snapshot.child("weight").getValue(String.class);
                            gender = snapshot.child("gender").getValue(String.class);
                            activity = snapshot.child("activity_level").getValue(String.class);
                            goal = snapshot.child("goal").getValue(String.class);
                            birthday = snapshot.child("birthday").getValue(String.class);

                            user = new User(calories, date, age, height, weight, gender, activity, goal, birthday);


                            // The nested checks open the screen for the first missing field in the
                            // order gender, age, height, weight, activity level, goal and target
                            // date, and calories last, which opens YourPlanActivity; only a
                            // complete profile goes on to read steps.
                            if (gender != null) {
                                if (age != null) {
                                    if (height != null) {
                                        if (weight != null) {
                                            if (activity != null) {
                                                if (goal != null && date != null) {
                                                    if (calories != null) {

                                                        stepsRef = FirebaseDatabase.getInstance().getReference("steps");
                                                        Calendar c = Calendar.getInstance();
                                                        datesList = new ArrayList<>();

                                                        // With Monday as the first day, setting DAY_OF_WEEK
                                                        // moves back to this week's Monday; on a Wednesday
                                                        // that is two days back, and the loop then yields
                                                        // that Monday through the Sunday four days after
                                                        // Wednesday.
                                                        c.setFirstDayOfWeek(Calendar.MONDAY);
                                                        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
                                                        SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd");

                                                        // Seven iterations, one per weekday, each formatted
                                                        // as yyyy-MM-dd to match the date keys under
                                                        // "steps".
                                                        for (int days = 0; days < 7; days++)    // Weeks start here.
                                                        {
                                                            String date = formattedDate.format(c.getTime());
                                                            datesList.add(date);
                                                            c.add(Calendar.DATE, 1);
                                                        }
                                                        stepsList = new ArrayList<>();
                                                        // Starts the strictly ordered weekly reads; the rest
                                                        // of the flow continues from their last callback.
                                                        getStepsWeeklyData(0);
                                                    } else {
                                                        startActivity(new Intent(LoginActivity.this, YourPlanActivity.class));
                                                        progressBar.setVisibility(View.INVISIBLE);
                                                    }
                                                } else {
                                                    startActivity(new Intent(LoginActivity.this, GetGoalActivity.class));
                                                    progressBar.setVisibility(View.INVISIBLE);
                                                }
                                            } else {
                                                startActivity(new Intent(LoginActivity.this, GetActivityActivity.class));
                                                progressBar.setVisibility(View.INVISIBLE);
                                            }
                                        } else {
                                            startActivity(new Intent(LoginActivity.this, GetWeightActivity.class));
                                            progressBar.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        startActivity(new Intent(LoginActivity.this, GetHeightActivity.class));
                                        progressBar.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    startActivity(new Intent(LoginActivity.this, GetAgeActivity.class));
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                startActivity(new Intent(LoginActivity.this, GetGenderActivity.class));
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // No record at all means a profile was never started, so onboarding
                            // begins at gender.
                            startActivity(new Intent(LoginActivity.this, GetGenderActivity.class));
                            progressBar.setVisibility(View.INVISIBLE);
                        }


                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A failed read leaves sign-in open, as when no one is signed in.
                        displayToast(error.getMessage());
                        progressBar.setVisibility(View.INVISIBLE);
                        btSignIn.setEnabled(true);
                    }
                });
            } else {

                // No stored session: stop the spinner and let the user press the sign-in button.
                progressBar.setVisibility(View.INVISIBLE);
                btSignIn.setEnabled(true);
            }
        } else if (!isNetwork(getApplicationContext())) {
            btSignIn.setEnabled(false);
            progressBar.setVisibility(View.INVISIBLE);
            Toast.makeText(getApplicationContext(), "Please connect to your Wi-fi", Toast.LENGTH_LONG).show();
            // finish does not return from onCreate, so the sign-in client and click listener below
            // are still set up before the activity closes.
            finish();
        }


        // The ID token requested with the web client ID is what onActivityResult passes to
        // GoogleAuthProvider.getCredential.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(LoginActivity.this, googleSignInOptions);


        btSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetwork(getApplicationContext())) {
                    // Shown until onActivityResult or the sign-in callback hides it.
                    progressBar.setVisibility(View.VISIBLE);
                    Intent intent = googleSignInClient.getSignInIntent();
                    // Request code 100 is the one onActivityResult checks for.
                    startActivityForResult(intent, 100);
                } else {
                    Toast.makeText(getApplicationContext(), "Please connect to your Wi-fi", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Reads one day of datesList per query and chains to the next index from the callback, so the
     * seven reads run strictly in order. The index lives in the field weekDayIndex.
     */
    private void getStepsWeeklyData(int days) {
        weekDayIndex = days;
        stepsRef.child(datesList.get(weekDayIndex)).orderByChild("userID").equalTo(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Every record for this user under the day adds its own entry, so a day with two
                // records adds two and stepsList can hold more than seven values.
                if (snapshot.exists()) {
                    keys = "";
                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                        keys = dataSnapshot.getKey();
                        // Reads through the parent snapshot by key, which reaches the same child
                        // as dataSnapshot.
                        stepsTaken = snapshot.child(keys).child("steps_taken").getValue(String.class);
                        stepsList.add(Integer.valueOf(stepsTaken));
                    }

                } else {
                    // An empty day still adds one zero, so a week with no records gives seven
                    // zeros.
                    stepsList.add(0);
                }

                weekDayIndex = weekDayIndex + 1;
                if (weekDayIndex < datesList.size()) {
                    getStepsWeeklyData(weekDayIndex);
                } else {
                    // Only after the last weekday is the list stored and the all-time reads
                    // started.
                    InfoPreferences.setWeeklySteps(getApplicationContext(), stepsList);
                    getAllDates();

                }
            }


            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A failed read stops the chain here: nothing is stored and the user can sign in
                // again.
                displayToast(error.getMessage());
                progressBar.setVisibility(View.INVISIBLE);
                btSignIn.setEnabled(true);
            }
        });
    }

    /**
     * Reads the user's record to find step_start_date and resetDate, creating them when absent,
     * then builds the two date ranges ending today and starts the per-day reads over them. The
     * range lengths decide which chain finishes the flow.
     */
    private void getAllDates() {
        databaseReference.child(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {

                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar cal = Calendar.getInstance();
                    // Today in the same yyyy-MM-dd form as the keys under "steps", so range ends
                    // compare as strings.
                    String date = dateFormat.format(cal.getTime());

                    //SET STEPS GOAL AND DATE IN USERS
                    String resetDate = null;

                    if (snapshot.child("step_start_date").exists()) {
                        stepStartDate = snapshot.child("step_start_date").getValue(String.class);
                        if (snapshot.child("resetDate").exists()) {

                            resetDate = snapshot.child("resetDate").getValue(String.class);
                        } else {
                            // A record that has a start date but no resetDate gets one equal to
                            // the start date, so both ranges begin on the same day.
                            FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getUid()).child("resetDate").setValue(stepStartDate);
                            resetDate = stepStartDate;
                        }

                    } else {
                        // First step run for this user: goal 7000, and start and reset dates both
                        // today, giving one-day ranges.
                        FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getUid()).child("steps_goal").setValue(7000);
                        FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getUid()).child("step_start_date").setValue(date);
                        FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getUid()).child("resetDate").setValue(date);
                        stepStartDate = date;
                        resetDate = date;
                    }
                    totalDays = getTotalDays(stepStartDate, date);
                    resetDays = getTotalDays(resetDate, date);
                    // The reset chain always runs; when both ranges are the same length it also
                    // stores the totals and moves on.
                    callStepData(resetDays.get(0), 0);

                    // Only when step_start_date is earlier than resetDate: the second chain runs
                    // alongside the first and is the one that calls adFunction. Since the two
                    // conditions exclude each other, adFunction is reached from one chain only.
                    if (totalDays.size() > resetDays.size()) {
                        steps = new ArrayList<>();
                        totalSteps = 0;
                        callTotalStepData(totalDays.get(0), 0);
                    }

                    // Stores the count of days since the step start date, inclusive; a start three
                    // days ago gives 4.
                    InfoPreferences.setTotalDays(getApplicationContext(), totalDays.size());
                }
            }

            // A cancelled read leaves the spinner showing and the flow stops here.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Lists every date from stepStartDate to date inclusive as yyyy-MM-dd strings, for example a
     * start two days before the end gives three entries. Both arguments must be in that format. A
     * start later than the end gives an empty list.
     */
    private ArrayList<String> getTotalDays(String stepStartDate, String date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dates = new ArrayList<>();
        // Same day gives a single entry without parsing.
        if (stepStartDate.equals(date)) {
            dates.add(stepStartDate);
        } else {
            // java.time is used from API 26; older devices use SimpleDateFormat and Calendar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LocalDate startDate = LocalDate.parse(stepStartDate);
                LocalDate endDate = LocalDate.parse(date);

                // isAfter rather than isBefore keeps the end date itself in the list.
                while (!startDate.isAfter(endDate)) {
                    // LocalDate's string form is ISO yyyy-MM-dd, the same format as the other
                    // branch.
                    dates.add(String.valueOf(startDate));
                    startDate = startDate.plusDays(1);
                }
            } else {
                // Parse failures are only logged, leaving startDate or endDate null.
                Date startDate = null;
                try {
                    startDate = dateFormat.parse(stepStartDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Date endDate = null;
                try {
                    endDate = dateFormat.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar cal1 = Calendar.getInstance();
                cal1.setTime(startDate);


                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(endDate);

                // Advances one calendar day at a time until past the end, so the end day is
                // included.
                while (!cal1.after(cal2)) {
                    Date myDate = cal1.getTime();
                    dates.add(dateFormat.format(myDate));
                    cal1.add(Calendar.DATE, 1);
                }
            }

        }

        return dates;
    }

    /**
     * Reads one day of resetDays for this user, adds it to steps and previousSteps, then chains to
     * the next index. After the last day it stores the negated sum of the earlier days as the
     * total offset and, when both ranges match, finishes the flow.
     */
    private void callStepData(String day, Integer index) {
        resetDayIndex = index;
        stepsRef.child(day).orderByChild("userID").equalTo(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    keys = "";
                    // The loop keeps only the last matching record's value, so here a day with
                    // several records counts once, unlike getStepsWeeklyData.
                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                        keys = dataSnapshot.getKey();
                        stepsTaken = snapshot.child(keys).child("steps_taken").getValue(String.class);
                    }

                } else {
                    // A day with no record counts as zero so the sum and the steps list stay one
                    // entry per day.
                    stepsTaken = "0";
                }

                steps.add(stepsTaken);
                previousSteps = previousSteps + Integer.parseInt(stepsTaken);

                resetDayIndex = resetDayIndex + 1;

                if (resetDays.size() > resetDayIndex) {
                    callStepData(resetDays.get(resetDayIndex), resetDayIndex);
                } else {
                    // Example: reset days read 1000, 2000 and 500, so previousSteps is 3500; in
                    // the one-chain case the last entry is today's 500, offSet is 3000 and the
                    // stored total offset is -3000.
                    int offSet = previousSteps - Integer.parseInt(steps.get(steps.size() - 1));
                    InfoPreferences.setTotalOffSet(getApplicationContext(), -offSet);
                    // Equal ranges mean no total chain was started, so this chain stores the steps
                    // before today and opens the next screen.
                    if (totalDays.size() == resetDays.size()) {
                        InfoPreferences.setTotalStepsWithoutToday(getApplicationContext(), offSet);
                        progressBar.setVisibility(View.INVISIBLE);
                        adFunction();
                    }
                }
            }


            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                displayToast(error.getMessage());
                progressBar.setVisibility(View.INVISIBLE);
                btSignIn.setEnabled(true);
            }
        });
    }

    /**
     * Reads one day of totalDays for this user, adds it to steps and totalSteps, and chains to the
     * next index. After the last day it stores the sum without the last entry and moves on through
     * adFunction. It is only started when step_start_date precedes resetDate.
     */
    private void callTotalStepData(String day, int index) {
        totalDayIndex = index;
        stepsRef.child(day).orderByChild("userID").equalTo(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    keys = "";
                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                        keys = dataSnapshot.getKey();
                        // As in callStepData, only the last matching record for the day is kept.
                        stepsTaken = snapshot.child(keys).child("steps_taken").getValue(String.class);
                    }
                } else {
                    stepsTaken = "0";
                }

                steps.add(stepsTaken);
                totalSteps = totalSteps + Integer.parseInt(stepsTaken);

                totalDayIndex = totalDayIndex + 1;

                if (totalDays.size() > totalDayIndex) {
                    callTotalStepData(totalDays.get(totalDayIndex), totalDayIndex);
                } else {
                    // Example: days read 400, 900 and 300 give totalSteps 1600; subtracting the
                    // last entry, 300, stores 1300.
                    int totalStepsWithoutToday = totalSteps - Integer.parseInt(steps.get(steps.size() - 1));
                    InfoPreferences.setTotalStepsWithoutToday(getApplicationContext(), totalStepsWithoutToday);
                    progressBar.setVisibility(View.INVISIBLE);
                    adFunction();
                }
            }


            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                displayToast(error.getMessage());
                progressBar.setVisibility(View.INVISIBLE);
                btSignIn.setEnabled(true);
            }
        });

    }

    /**
     * Shows the loaded interstitial and opens MainActivity from its callbacks, or opens
     * MainActivity at once when no ad has loaded. Each callback path opens MainActivity at most
     * once.
     */
    public void adFunction() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(LoginActivity.this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Not again after a click, which has opened it and cleared mInterstitialAd.
                    if (mInterstitialAd != null) {
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                    mInterstitialAd = null;
                    // Requests a fresh ad after the shown one is dismissed.
                    setAds();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A click opens MainActivity at once and clears the ad, which makes the later
                    // dismissal callback skip its own start.
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    progressBar.setVisibility(View.INVISIBLE);
                    mInterstitialAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // If the ad cannot be shown, the user still moves on to MainActivity.
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            progressBar.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Requests an interstitial and keeps it in mInterstitialAd when it loads; adFunction reads
     * that field to decide whether to show an ad.
     */
    public void setAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit comes from string resources.
        InterstitialAd.load(this, getString(R.string.adUnitID), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                // Clearing the field makes adFunction go straight to MainActivity.
                mInterstitialAd = null;
                progressBar.setVisibility(View.INVISIBLE);

            }

        });
    }


    /**
     * Reports whether the active network is connected or connecting; with no active network it
     * returns false.
     */
    public boolean isNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }



    /**
     * Handles the Google sign-in result for request 100: exchanges the account's ID token for a
     * Firebase credential, signs in, and then routes by the user's record much as onCreate does. A
     * user with no record gets name and email written and starts onboarding.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // getSignedInAccountFromIntent returns a task already finished, so isSuccessful can be
            // checked straight away.
            Task<GoogleSignInAccount> signInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (signInAccountTask.isSuccessful()) {
                try {
                    GoogleSignInAccount googleSignInAccount = signInAccountTask.getResult(ApiException.class);
                    if (googleSignInAccount != null) {
                        // The ID token is there because the sign-in options requested one with the
                        // web client ID.
                        AuthCredential authCredential = GoogleAuthProvider.getCredential(googleSignInAccount.getIdToken(), null);
                        // Passing the activity ties the listener to it, so the callback is dropped
                        // if the activity stops first.
                        firebaseAuth.signInWithCredential(authCredential).addOnCompleteListener(LoginActivity.this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                                    // Same profile read as in onCreate, now for the newly
                                    // signed-in user.
                                    databaseReference.child(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                                            if (snapshot.exists()) {
                                                //the child already exists
                                                calories = snapshot.child("calories_per_day").getValue(String.class);
                                                date = snapshot.child("target_date").getValue(String.class);
                                                age = snapshot.child("age").getValue(String.class);
                                                height = snapshot.child("height").getValue(String.class);
                                                weight = snapshot.child("weight").getValue(String.class);
                                                gender = snapshot.child("gender").getValue(String.class);
                                                activity = snapshot.child("activity_level").getValue(String.class);
                                                goal = snapshot.child("goal").getValue(String.class);
                                                birthday = snapshot.child("birthday").getValue(String.class);

                                                User user = new User(calories, date, age, height, weight, gender, activity, goal, birthday);

                                                if (gender != null) {
                                                    if (age != null) {
                                                        if (height != null) {
                                                            if (weight != null) {
                                                                // Activity level, goal, target date and calories are
                                                                // checked together, and any of them missing opens the
                                                                // goal screen, or the activity screen while that is missing.
                                                                if (activity != null && goal != null && date != null && calories != null) {
                                                                    stepsRef = FirebaseDatabase.getInstance().getReference("steps");
                                                                    Calendar c = Calendar.getInstance();
                                                                    datesList = new ArrayList<>();

                                                                    c.setFirstDayOfWeek(Calendar.MONDAY);
                                                                    c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
                                                                    SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd");

                                                                    for (int days = 0; days < 7; days++)    // Weeks start here.
                                                                    {
                                                                        String date = formattedDate.format(c.getTime());
                                                                        datesList.add(date);
                                                                        c.add(Calendar.DATE, 1);
                                                                    }
                                                                    stepsList = new ArrayList<>();
                                                                    getStepsWeeklyData(0);

                                                                } else {
                                                                    // When activity is present, one of goal, date or
                                                                    // calories is missing, so the goal screen opens;
                                                                    // when it is missing, the activity screen opens.
                                                                    startActivity(new Intent(LoginActivity.this, activity != null ? GetGoalActivity.class : GetActivityActivity.class));
                                                                    progressBar.setVisibility(View.INVISIBLE);
                                                                }
                                                            } else {
                                                                startActivity(new Intent(LoginActivity.this, GetWeightActivity.class));
                                                                progressBar.setVisibility(View.INVISIBLE);
                                                            }
                                                        } else {
                                                            startActivity(new Intent(LoginActivity.this, GetHeightActivity.class));
                                                            progressBar.setVisibility(View.INVISIBLE);
                                                        }
                                                    } else {
                                                        startActivity(new Intent(LoginActivity.this, GetAgeActivity.class));
                                                        progressBar.setVisibility(View.INVISIBLE);
                                                    }
                                                } else {
                                                    startActivity(new Intent(LoginActivity.this, GetGenderActivity.class));
                                                    progressBar.setVisibility(View.INVISIBLE);
                                                }
                                            } else {
                                                // A first sign-in has no record, so only the Google
                                                // display name and email are written before
                                                // onboarding starts at gender.
                                                FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid())).child("name").setValue(firebaseUser.getDisplayName());
                                                FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getUid()).child("email").setValue(firebaseUser.getEmail());
                                                // NEW_TASK makes the gender screen start in a new
                                                // task.
                                                startActivity(new Intent(LoginActivity.this, GetGenderActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                                displayToast("Google sign in successful");
                                            }

                                        }

                                        // A cancelled read does nothing; the spinner is already
                                        // hidden below and the button stays enabled.
                                        @Override
                                        public void onCancelled(@NonNull DatabaseError error) {

                                        }
                                    });
                                } else {
                                    // Shows the Firebase error message; requireNonNull assumes a
                                    // failed task carries an exception.
                                    displayToast("Authentication Failed :" + Objects.requireNonNull(task.getException()).getMessage());
                                }
                                // Runs as soon as the read is issued, not when it returns, so the
                                // spinner hides before the routing decision.
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.INVISIBLE);
                }
            } else {
                // An unsuccessful sign-in result, such as a cancelled picker, hides the spinner
                // and leaves the button usable.
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Short toast on the application context, so it stays visible after this activity finishes.
     */
    private void displayToast(String s) {
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Back closes this activity and, through finishAffinity, the activities below it in the task
     * that share its affinity, rather than returning to a previous screen.
     */
    @Override
    public void onBackPressed() {
        finish();
        finishAffinity();
    }

}
