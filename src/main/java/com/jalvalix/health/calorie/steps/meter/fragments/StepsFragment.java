/*
 * Shows today's step count against a step goal on a circular gauge, plus a Monday-to-Sunday bar
 * chart, fed by the device step counter sensor and a background SensorListenerService.
 * onCreateView binds the views, works out the current week's dates and reads the user's goal from
 * the Firebase "users" node. From there it either asks for activity-recognition permission or
 * animates the stored week. onResume and the permission callback read today's record from the
 * "steps" node and then call getDataFromDb, which registers the sensor and redraws the numbers.
 * Each sensor reading becomes today's count (offset plus raw counter plus storedSteps), which is
 * written into the weekly list and shown by showStepsData; the methods share state through fields
 * and the "pedometer" shared preferences.
 */
package com.jalvalix.health.calorie.steps.meter.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.activities.MainActivity;
import com.jalvalix.health.calorie.steps.meter.database.Database;
import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;
import com.jalvalix.health.calorie.steps.meter.services.SensorListenerService;
import com.jalvalix.health.calorie.steps.meter.util.API26Wrapper;
import com.jalvalix.health.calorie.steps.meter.util.Util;
import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class StepsFragment extends Fragment implements SensorEventListener {

    /**
     * Shared default-locale number format that showStepsData uses to render step counts and
     * distances.
     */
    public static final NumberFormat formatter = NumberFormat.getInstance(Locale.getDefault());
    /**
     * Gate for onSensorChanged: readings are ignored while it is false. It is set from the saved
     * service state in onCreateView, by the start/stop button and by OK in the goal dialog. Being
     * static, it is shared by every instance of this fragment.
     */
    @SuppressWarnings("FieldCanBeLocal")
    @SuppressLint("StaticFieldLeak")
    private static boolean mIsSensorUpdateEnabled = false;
    /**
     * reference is the Firebase "users" root and ref the "steps" root; ref is assigned near the
     * end of onCreateView, before onResume or the permission callback can use it.
     */
    DatabaseReference reference, ref;
    /**
     * Key of the last child under steps/<date> whose userID matches the signed-in user.
     */
    String keys;
    /**
     * Today's count as text; updatePie and the gauge animation parse it with Integer.parseInt, so
     * it must hold only digits.
     */
    String todaySteps = "0";
    String date, dayName;
    /**
     * storedSteps is added to every sensor reading in onSensorChanged and stays 0 until a Firebase
     * record supplies it; pStatus is the starting progress of the seven bars.
     */
    int stepGoal = 0, storedSteps = 0, pStatus = 0;
    private TextView totalView, stepsView, averageView, distanceView;
    private DashedCircularProgress dashedCircularProgress;
    private SensorListenerService mSensorListener;
    private final Handler handler = new Handler();
    private Runnable runnable;
    /**
     * todayOffset comes from InfoPreferences, where Integer.MIN_VALUE means today has no baseline
     * yet; since_boot is the last raw counter value; total_start is the sum of steps before today.
     */
    private int todayOffset, since_boot, total_start;
    private int activityRecognitionPermission;
    /**
     * Seven yyyy-MM-dd strings from Monday to Sunday of the current week, built in onCreateView.
     */
    ArrayList<String> datesList = new ArrayList<>();
    /**
     * isWeeklyShown keeps the weekly bars from being loaded twice, once by onCreateView and again
     * by OK in the goal dialog.
     */
    boolean isServiceRunning, isWeeklyShown = false;
    String stepStartDate;
    /**
     * Seven daily counts, index 0 for Monday; each sensor reading overwrites the slot at
     * dayNumber.
     */
    ArrayList<Integer> stepsList = new ArrayList<>();

    /**
     * pb1 to pb7 are the Monday to Sunday bars; stepsProgress is a loading indicator hidden once
     * the bar animations start.
     */
    ProgressBar pb1, pb2, pb3, pb4, pb5, pb6, pb7, stepsProgress;
    ConstraintLayout constraintLayout;
    /**
     * total_days is the divisor for the daily average; dayNumber is today's index in datesList, 0
     * for Monday.
     */
    int total_days, dayNumber;
    ImageView stop, settings;
    int selectedGoal;
    /**
     * Set once the users record arrives; the next showStepsData call then skips its gauge
     * animation and clears the flag.
     */
    boolean isGoal = false;
    /**
     * Registered in onViewCreated, before the fragment starts, which the Activity Result API
     * requires; launched from the users callback in onCreateView.
     */
    ActivityResultLauncher<String> pedoPermission;

    @Override
    public void onResume() {
        super.onResume();
        // The button or the permission callback may have changed the saved state since the view
        // was built, and getDataFromDb uses this value to decide whether to register the sensor.
        isServiceRunning = InfoPreferences.getServiceStatus(getActivity());
        // Server data is only loaded once activity recognition is allowed.
        if (activityRecognitionPermission == PackageManager.PERMISSION_GRANTED) {
            // Single read of the children under steps/<today> whose userID equals the signed-in
            // user's id.
            ref.child(date)
                    .orderByChild("userID")
                    .equalTo(FirebaseAuth.getInstance().getUid())
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                keys = "";
                                // If several children match, keys ends on the last one returned.
                                for (DataSnapshot child : dataSnapshot.getChildren()) {
                                    keys = child.getKey();
                                }
                                todaySteps = dataSnapshot.child(keys).child("steps_taken").getValue(String.class);
                                stepsView.setText(todaySteps);
                                // When the record has no storedSteps, the field keeps its earlier
                                // value, which starts at 0.
                                if (dataSnapshot.child(keys).child("storedSteps").exists()) {
                                    storedSteps = dataSnapshot.child(keys).child("storedSteps").getValue(Integer.class);
                                }
                            }
                            // getDataFromDb runs even when today has no server record, so the
                            // sensor is still registered and the display is redrawn from local
                            // data.
                            todayOffset = InfoPreferences.getTotalOffSet(getActivity());
                            getDataFromDb();

                        }

                        // A failed read is ignored, so getDataFromDb is not called for this
                        // resume.
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
        }
    }

    /**
     * Compares the given class name with each service that ActivityManager reports as running; the
     * start/stop button uses the result to decide which way to toggle.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("isMyServiceRunning?", true + "");
                return true;
            }
        }
        Log.i("isMyServiceRunning?", false + "");
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handles the answer to the activity-recognition request launched from the users callback
        // in onCreateView.
        pedoPermission = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    // When permission is refused, Allow restarts MainActivity with CLEAR_TOP,
                    // which rebuilds this screen and asks again; Cancel finishes the host
                    // activity.
                    if (!isGranted) {
                        Log.d("PERMISSIONS", "At least one of the permissions was not granted, launching again...");
                        Toast.makeText(getActivity(), "Sorry, we can't proceed until permissions are granted.", Toast.LENGTH_LONG).show();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Permission Required").setMessage("To count your steps, the permission is essential otherwise the counter will not be able to work properly.").setPositiveButton("Allow", (dialogInterface, i) -> {
                            Intent mainIntent = new Intent(getActivity(), MainActivity.class).putExtra("fromActivity", "steps");
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mainIntent);
                        }).setNegativeButton("Cancel", (dialogInterface, i) -> getActivity().finish()).show();
                    }else {
                        // Once permission is granted, today's record is loaded and the goal dialog
                        // opens. The sensor and the service start straight away, without waiting
                        // for that read; readings count once OK has loaded the week.
                        activityRecognitionPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACTIVITY_RECOGNITION);
                        // Same query as in onResume, except that every matching child overwrites
                        // todaySteps and the view in turn, and storedSteps is not read here.
                        ref.child(date)
                                .orderByChild("userID")
                                .equalTo(FirebaseAuth.getInstance().getUid())
                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                        if (dataSnapshot.exists()) {
                                            keys = "";
                                            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                                                keys = postSnapshot.getKey();
                                                todaySteps = dataSnapshot.child(keys).child("steps_taken").getValue(String.class);
                                                stepsView.setText(todaySteps);
                                            }
                                        }
                                        // The goal dialog opens only after this read, and its OK
                                        // button is what sets mIsSensorUpdateEnabled.
                                        getDataFromDb();
                                        stepGoalDialog();
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {

                                    }
                                });
                        startSensor();
                        stop.setImageResource(R.drawable.stop);
                        // Saving the status as true lets the first check in onSensorChanged pass
                        // once readings are enabled.
                        InfoPreferences.setServiceStatus(getActivity(), true);
                        // From Android 8.0 (API 26) on, the service is started as a foreground
                        // service through the wrapper; older versions use a plain startService
                        // with the serviceRunning extra.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            API26Wrapper.startForegroundService(
                                    getActivity(),
                                    new Intent(getActivity(), SensorListenerService.class)
                            );
                        } else {
                            getActivity().startService(new Intent(getActivity(), SensorListenerService.class).putExtra("serviceRunning", "true"));
                        }
                    }

                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_steps, container, false);
        pb1 = view.findViewById(R.id.pb1);
        pb2 = view.findViewById(R.id.pb2);
        pb3 = view.findViewById(R.id.pb3);
        pb4 = view.findViewById(R.id.pb4);
        pb5 = view.findViewById(R.id.pb5);
        pb6 = view.findViewById(R.id.pb6);
        pb7 = view.findViewById(R.id.pb7);
        stepsProgress = view.findViewById(R.id.progressSteps);
        TextView datesText = view.findViewById(R.id.dates);
        distanceView = view.findViewById(R.id.dailyDistance);
        // Bars start at pStatus (0) and are animated up later in getStepsWeeklyData.
        pb1.setProgress(pStatus);
        pb2.setProgress(pStatus);
        pb3.setProgress(pStatus);
        pb4.setProgress(pStatus);
        pb5.setProgress(pStatus);
        pb6.setProgress(pStatus);
        pb7.setProgress(pStatus);
        stop = view.findViewById(R.id.stopBtn);
        settings = view.findViewById(R.id.settingsBtn);
        constraintLayout = view.findViewById(R.id.statusLayout);

        totalView = view.findViewById(R.id.stepGoal);
        stepsView = view.findViewById(R.id.steps);
        averageView = view.findViewById(R.id.dailyAverage);
        // This instance is used only for getClass() in the button handler; it is never started as
        // a service.
        mSensorListener = new SensorListenerService();

        // Restores the saved running state: if it was running, the service is started again and
        // readings are enabled; otherwise the service is stopped and the button shows the start
        // icon.
        isServiceRunning = InfoPreferences.getServiceStatus(getActivity());
        if (isServiceRunning) {
            mIsSensorUpdateEnabled = true;
            getActivity().startService(new Intent(getActivity(), SensorListenerService.class).putExtra("serviceRunning", "true"));
        } else {
            mIsSensorUpdateEnabled = false;
            getActivity().stopService(new Intent(getActivity(), SensorListenerService.class).putExtra("serviceRunning", "false"));
            stop.setImageResource(R.drawable.start);
        }
        // The toggle direction depends on whether the service is actually running, not on the
        // saved preference; starting also registers the sensor, and stopping unregisters it.
        stop.setOnClickListener(v -> {
            if (!isMyServiceRunning(mSensorListener.getClass())) {
                stop.setImageResource(R.drawable.stop);
                getActivity().startService(new Intent(getActivity(), SensorListenerService.class).putExtra("serviceRunning", "true"));
                InfoPreferences.setServiceStatus(getActivity(), true);
                startSensor();
                mIsSensorUpdateEnabled = true;
            } else {
                InfoPreferences.setServiceStatus(getActivity(), false);
                stop.setImageResource(R.drawable.start);
                getActivity().stopService(new Intent(getActivity(), SensorListenerService.class).putExtra("serviceRunning", "false"));
                stopSensor();
                mIsSensorUpdateEnabled = false;
            }
        });
        settings.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
        });
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        @SuppressLint("SimpleDateFormat") DateFormat dayNameFormat = new SimpleDateFormat("EEE");
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        // date, formatted yyyy-MM-dd, is the child key under the "steps" node for today's record.
        date = dateFormat.format(now);
        dayName = dayNameFormat.format(now);
        datesList = new ArrayList<>();
        // With Monday as first day, setting DAY_OF_WEEK moves the calendar back to this week's
        // Monday. For example, on a Thursday it moves back three days, the loop collects Monday to
        // Sunday and dayNumber becomes 3.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        for (int i = 0; i < 7; i++) {
            String day = dateFormat.format(calendar.getTime());
            datesList.add(day);
            calendar.add(Calendar.DATE, 1);
            // If no day matches the string from Util, dayNumber stays 0.
            if (Util.getTodayString().equals(day)) {
                dayNumber = i;
            }
        }


        activityRecognitionPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACTIVITY_RECOGNITION);
        reference = FirebaseDatabase.getInstance().getReference("users");

        // Reads users/<uid> once to get the goal and start date, then decides between asking for
        // permission and showing the data.
        reference.child(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Both values are read only when step_start_date exists. For a new user, stepGoal
                // stays 0 and stepStartDate stays null, and OK in the goal dialog then writes the
                // start and reset dates.
                if (dataSnapshot.child("step_start_date").exists()) {
                    stepGoal = dataSnapshot.child("steps_goal").getValue(Integer.class);
                    stepStartDate = dataSnapshot.child("step_start_date").getValue(String.class);
                    totalView.setText(String.valueOf(stepGoal));
                }
                isGoal = true;
                //noinspection ConstantConditions
                if (getActivity() != null && isAdded()) {
                    activityRecognitionPermission = ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACTIVITY_RECOGNITION);
                    // Without permission the flow continues in the pedoPermission callback, which
                    // loads today's data and opens the goal dialog.
                    if (activityRecognitionPermission != PackageManager.PERMISSION_GRANTED) {
                        pedoPermission.launch(Manifest.permission.ACTIVITY_RECOGNITION);
                    } else {
                        // With permission already granted, the week is shown here and the goal
                        // dialog is not opened.
                        isWeeklyShown = true;
                        stepsList = new ArrayList<>();
                        getStepsWeeklyData();
                        totalView.setText(String.valueOf(stepGoal));
                        dashedCircularProgress.setMin(0);
                        dashedCircularProgress.setMax(stepGoal);
                        // Counts from 1 up to today's steps, posting each value to the main thread
                        // through handler and sleeping 1 ms between steps, so 3000 steps take at
                        // least about 3 seconds. If onResume's read has not finished yet,
                        // todaySteps is still "0" and nothing animates.
                        new Thread(() -> {
                            int status = 0;
                            int step = Integer.parseInt(todaySteps);
                            while (status < step) {
                                int progress = ++status;
                                handler.post(() -> {
                                    // Update the progress bar
                                    dashedCircularProgress.setValue(progress);
                                });
                                try {
                                    Thread.sleep(1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        // The header shows the first and last entries of datesList in dd/MMM form.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormatView = new SimpleDateFormat("dd/MMM");
        try {
            Date weekStart = dateFormat.parse(datesList.get(0));
            Date weekEnd = dateFormat.parse(datesList.get(datesList.size() - 1));
            datesText.setText(dateFormatView.format(weekStart) + " - " + dateFormatView.format(weekEnd));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Assigned here, after the users read has been started; onResume and the permission
        // callback read it later.
        ref = FirebaseDatabase.getInstance().getReference("steps");
        constraintLayout.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), MainActivity.class).putExtra("fromActivity", "report"));
        });
        dashedCircularProgress = view.findViewById(R.id.graph);
        // Tapping the gauge switches between showing steps and showing distance, and redraws the
        // labels and numbers.
        dashedCircularProgress.setOnClickListener(view1 -> {
            showSteps = !showSteps;
            stepsDistanceChanged();
        });

        return view;
    }

    private void getStepsWeeklyData() {
        stepsList = InfoPreferences.getWeeklySteps(getActivity());
        // A user who came through the profile questions has no week stored yet. The week then
        // starts at seven zeros, which today's readings fill.
        if (stepsList == null) {
            stepsList = new ArrayList<>(Collections.nCopies(7, 0));
        }
        // Every bar is scaled to the current goal, so a day that reaches the goal fills its bar.
        pb1.setMax(stepGoal);
        pb2.setMax(stepGoal);
        pb3.setMax(stepGoal);
        pb4.setMax(stepGoal);
        pb5.setMax(stepGoal);
        pb6.setMax(stepGoal);
        pb7.setMax(stepGoal);
        // The seven bars are animated from the week list. Indices 0..6 are read, so the list must
        // hold seven entries.
        if (stepsList != null && stepsList.size() >= 1) {
            // Each thread raises one bar by 1 every 2 ms until it reaches that day's count, so a
            // day with 4000 steps takes about 8 seconds to fill.
            new Thread(() -> {
                int status = 0;
                Log.d("Checking", "The size of arraylist is:" + stepsList.size());
                while (status < stepsList.get(0)) {
                    status += 1;
                    pb1.setProgress(status);
                    try {
                        // sleep for 2 ms
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            new Thread(() -> {
                int status = 0;
                while (status < stepsList.get(1)) {
                    status += 1;
                    pb2.setProgress(status);
                    try {
                        // sleep for 2 ms
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            new Thread(() -> {
                int status = 0;
                while (status < stepsList.get(2)) {
                    status += 1;
                    pb3.setProgress(status);
                    try {
                        // sleep for 2 ms
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            new Thread(() -> {
                int status = 0;
                while (status < stepsList.get(3)) {
                    status += 1;
                    pb4.setProgress(status);
                    try {
                        // sleep for 2 ms
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            new Thread(() -> {
                int status = 0;
                while (status < stepsList.get(4)) {
                    status += 1;
                    pb5.setProgress(status);
                    try {
                        // sleep for 2 ms
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            new Thread(() -> {
                int status = 0;
                while (status < stepsList.get(5)) {
                    status += 1;
                    pb6.setProgress(status);
                    try {
                        // sleep for 2 ms
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            new Thread(() -> {
                int status = 0;
                while (status < stepsList.get(6)) {
                    status += 1;
                    pb7.setProgress(status);
                    try {
                        // sleep for 2 ms
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            // The loading indicator is hidden as soon as the threads start, not when they finish.
            stepsProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for a daily goal on a non-cancelable dialog. OK saves the goal locally and to Firebase,
     * starts the service, shows the week if needed and enables sensor readings.
     */
    public void stepGoalDialog() {
        String[] displayedValues;
        final int[] values;
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.step_goal_dialog);
        final Button okay = dialog.findViewById(R.id.ok);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final NumberPicker pkr = dialog.findViewById(R.id.stepGoal);
        // initialize pkr
        displayedValues = new String[40];
        values = new int[40];
        pkr.setMinValue(0);
        pkr.setMaxValue(displayedValues.length - 1);
        pkr.setWrapSelectorWheel(false);
        // Picker index i maps to the goal (i + 1) * 500, so the values run from 500 to 20000.
        // selectedGoal starts at the value the wheel shows and follows it when it moves.
        for (int i = 0, j = 500; i < displayedValues.length; i++, j += 500) {
            values[i] = j;
            displayedValues[i] = String.valueOf(j);
        }
        pkr.setDisplayedValues(displayedValues);
        // The wheel starts at index 0, so pressing OK without moving it saves 500.
        selectedGoal = values[pkr.getValue()];
        final SharedPreferences prefs = getActivity().getSharedPreferences("pedometer", Context.MODE_PRIVATE);
        pkr.setOnValueChangedListener((picker, oldVal, newVal) -> selectedGoal = values[newVal]);
        okay.setOnClickListener(view -> {
            pkr.clearFocus();
            // commit writes the goal synchronously, before the service is started on the following
            // lines.
            prefs.edit().putInt("goal", selectedGoal).commit();
            dialog.dismiss();
            getActivity().startService(new Intent(getActivity(), SensorListenerService.class).putExtra("serviceRunning", "true").putExtra("updateNotificationState", true));
            // Stores the goal under users/<uid>/steps_goal, which onCreateView reads the next time
            // the view is built.
            FirebaseDatabase.getInstance()
                    .getReference("users")
                    .child(FirebaseAuth.getInstance().getUid())
                    .child("steps_goal")
                    .setValue(selectedGoal);
            // A null start date means the users record had none, so today becomes both
            // step_start_date and resetDate.
            if (stepStartDate == null) {
                FirebaseDatabase.getInstance()
                        .getReference("users")
                        .child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()))
                        .child("step_start_date")
                        .setValue(date);
                FirebaseDatabase.getInstance()
                        .getReference("users")
                        .child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()))
                        .child("resetDate")
                        .setValue(date);
            }
            stepGoal = selectedGoal;
            totalView.setText(String.valueOf(selectedGoal));
            // The weekly bars are loaded here only if onCreateView has not already shown them.
            if (!isWeeklyShown) {
                isWeeklyShown = true;
                stepsList = new ArrayList<>();
                getStepsWeeklyData();
            }
            mIsSensorUpdateEnabled = true;
        });
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }

    /**
     * Loads the local counter and totals, registers the sensor when the service is on, then
     * redraws through stepsDistanceChanged.
     */
    public void getDataFromDb() {
        Database db = Database.getInstance(getActivity());
        todayOffset = InfoPreferences.getTotalOffSet(getActivity());
        SharedPreferences prefs = getActivity().getSharedPreferences("pedometer", Context.MODE_PRIVATE);
        since_boot = db.getCurrentSteps();
        // Subtracts the steps counted since the saved pause point; with no pauseCount the default
        // is since_boot itself, so the difference is 0. For example, since_boot 12000 and
        // pauseCount 11500 give 500, and since_boot drops to 11500.
        int pauseDifference = since_boot - prefs.getInt("pauseCount", since_boot);

        SensorManager mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // On a device without a step counter, a dialog explains this and no listener is
        // registered.
        if (sensor == null) {
            new AlertDialog.Builder(getActivity()).setTitle(R.string.no_sensor)
                    .setMessage(R.string.no_sensor_explain)
                    .create().show();
        } else {
            // The sensor is registered only while the saved service status is on.
            if (isServiceRunning) {
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI, 0);
            }
        }
        since_boot -= pauseDifference;
        // total_start and total_days feed the daily average in showStepsData.
        total_start = InfoPreferences.getTotalStepsWithoutToday(getActivity());
        total_days = InfoPreferences.getTotalDays(getActivity());
        db.close();
        stepsDistanceChanged();
    }

    /**
     * Registers this fragment for step-counter events at UI rate, with a maximum report latency of
     * 0.
     */
    public void startSensor() {
        SensorManager mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI, 0);
    }

    /**
     * Removes this listener from every sensor it was registered for.
     */
    public void stopSensor() {
        SensorManager mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @SuppressWarnings("ConstantConditions")
    private void stepsDistanceChanged() {
        // The unit label shows steps, or in distance mode km when the step size is in cm and mi
        // otherwise.
        if (showSteps) {
            ((TextView) getView().findViewById(R.id.unit)).setText(getString(R.string.steps));
        } else {
            boolean stepsize_cm = getActivity().getSharedPreferences("pedometer", Context.MODE_PRIVATE).getString("stepsize_unit", SettingsActivity.Fragment_Settings.DEFAULT_STEP_UNIT).equals("cm");
            String unit = stepsize_cm ? "km" : "mi";
            ((TextView) getView().findViewById(R.id.unit)).setText(unit);
        }
        updatePie();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A reading counts only when the saved service status is on and readings are enabled.
        if (InfoPreferences.getServiceStatus(getActivity())) {
            if (mIsSensorUpdateEnabled) {
                todayOffset = InfoPreferences.getTotalOffSet(getActivity());
                // Readings of 0, or values beyond the int range, are dropped before they are cast
                // to int.
                if (event.values[0] > Integer.MAX_VALUE || event.values[0] == 0) {
                    return;
                }
                if (todayOffset == Integer.MIN_VALUE) {
                    // no values for today
                    // we dont know when the reboot was, so set todays steps to 0 by
                    // initializing them with -STEPS_SINCE_BOOT
                    todayOffset = -(int) event.values[0];
                    Database db = Database.getInstance(getActivity());
                    db.insertNewDay(Util.getToday(), (int) event.values[0]);
                    db.close();
                }
                since_boot = (int) event.values[0];
                // Today's count is the offset plus the raw counter plus storedSteps, clamped at 0.
                // For example, an offset of -10000, a reading of 10350 and storedSteps of 200 give
                // 550.
                int steps = Math.max(todayOffset + since_boot + storedSteps, 0);
                todaySteps = String.valueOf(steps);
                // Today's slot is updated and the whole week is saved on every reading.
                stepsList.set(dayNumber, steps);
                InfoPreferences.setWeeklySteps(getActivity(), stepsList);
                showStepsData(steps);
                // The raw counter is saved so that getDataFromDb and onPause can reuse it.
                Database db = Database.getInstance(getActivity());
                db.saveCurrentSteps(since_boot);
                db.close();

            }
        }
    }

    /**
     * Redraws from todaySteps, so it relies on that string being numeric.
     */
    private void updatePie() {
        showStepsData(Integer.parseInt(todaySteps));
    }


    /**
     * True shows steps, false shows distance; tapping the gauge toggles it.
     */
    private boolean showSteps = true;

    /**
     * Animates the gauge (unless isGoal asks to skip it once) and fills the step, average and
     * distance views using the saved step size and unit.
     */
    private void showStepsData(int steps) {
        if (!isGoal) {
            totalView.setText(String.valueOf(stepGoal));
            dashedCircularProgress.setMin(0);
            dashedCircularProgress.setMax(stepGoal);
            new Thread(() -> {
                int status = 0;
                while (status < steps) {
                    int progress = ++status;
                    handler.post(() -> {
                        // Update the progress bar
                        dashedCircularProgress.setValue(progress);
                    });
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            isGoal = false;
        }
        SharedPreferences prefs = getActivity().getSharedPreferences("pedometer", Context.MODE_PRIVATE);
        // The step size comes from the pedometer preferences, with the settings default when none
        // is stored.
        float stepsize = prefs.getFloat("stepsize_value", SettingsActivity.Fragment_Settings.DEFAULT_STEP_SIZE);
        float distance_today = (float) steps * stepsize;
        // summary is the distance over every counted day, today included, still in step-size
        // units.
        float summary = (total_start + (float) steps) * stepsize;
        if (showSteps) {
            // step size in cm gives km, otherwise feet give miles
            if (prefs.getString("stepsize_unit", SettingsActivity.Fragment_Settings.DEFAULT_STEP_UNIT).equals("cm")) {
                // For example, 5000 steps at a 75 cm step give 375000 cm, which is divided by
                // 100000 to get 3.75 km.
                distance_today /= 100000;
            } else {
                distance_today /= 5280;
            }
            stepsView.setText(formatter.format((float) steps));
            // The average is steps per day over all days: total_start 20000, today 4000 and
            // total_days 3 give 8000.00.
            averageView.setText(String.format("%.2f", ((total_start + (float) steps) / total_days)));
            distanceView.setText(formatter.format(distance_today));
        } else {
            if (prefs.getString("stepsize_unit", SettingsActivity.Fragment_Settings.DEFAULT_STEP_UNIT).equals("cm")) {
                distance_today /= 100000;
                summary /= 100000;
            } else {
                distance_today /= 5280;
                summary /= 5280;
            }
            // When the total distance is 0, all three views show "0".
            if (summary != 0) {
                // In distance mode, both the main number and the distance view show today's
                // distance.
                stepsView.setText(formatter.format(distance_today));
                averageView.setText(String.format("%.2f", (summary / total_days)));
                distanceView.setText(formatter.format(distance_today));
            } else {
                stepsView.setText("0");
                averageView.setText("0");
                distanceView.setText("0");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any callbacks that runnable has posted to handler.
        handler.removeCallbacks(runnable);
        Thread.interrupted();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering is wrapped so that any failure here is ignored.
        try {
            SensorManager mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
            mSensorManager.unregisterListener(this);
        } catch (Exception ignored) {
        }
        // Saves the raw counter so the next getDataFromDb starts from the same value.
        Database db = Database.getInstance(getActivity());
        db.saveCurrentSteps(since_boot);
        db.close();
    }
}
