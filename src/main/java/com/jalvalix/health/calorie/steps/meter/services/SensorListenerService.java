/*
 * Counts the day's steps from the hardware step counter and keeps the total in three places: a
 * local Database, Firebase under steps/<date> for each user, and an ongoing notification.
 * onStartCommand first restores today's Firebase record and any stored pre-reset count, then reads
 * the user's step goal. Only after that does it register the sensor and the shutdown receiver and
 * set an alarm that starts the service again. Each accepted sensor event recomputes the total in
 * onSensorChanged, refreshes the notification, lets updateIfNecessary save locally when enough
 * steps or time have passed, and writes the total to Firebase. Counts and goal are static so that
 * the static getNotification can read them.
 */
package com.jalvalix.health.calorie.steps.meter.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.activities.MainActivity;
import com.jalvalix.health.calorie.steps.meter.database.Database;
import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;
import com.jalvalix.health.calorie.steps.meter.receivers.ShutdownReceiver;
import com.jalvalix.health.calorie.steps.meter.util.API23Wrapper;
import com.jalvalix.health.calorie.steps.meter.util.API26Wrapper;
import com.jalvalix.health.calorie.steps.meter.util.Util;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SensorListenerService extends Service implements SensorEventListener {
    private final BroadcastReceiver shutdownReceiver = new ShutdownReceiver();
    /**
     * Set true when onStartCommand loads today's total from Firebase, and set back to false by the
     * next accepted sensor event.
     */
    static Boolean stepsFromFirebase = false;
    private static final long MICROSECONDS_IN_ONE_MINUTE = 60000000;
    /**
     * updateIfNecessary saves locally once the counter has grown by more than this many steps
     * since the last save.
     */
    private static final int SAVE_OFFSET_STEPS = 500;
    /**
     * One hour in milliseconds: the longest gap between local saves while steps are positive, and
     * the longest delay before the restart alarm.
     */
    private static final long SAVE_OFFSET_TIME = 3600000;
    /**
     * Sensor events are ignored unless this is true; reRegisterSensor sets it and onDestroy clears
     * it.
     */
    private static boolean mIsSensorUpdateEnabled = false;
    /**
     * The same id is used for startForeground and notify, so each update replaces the one
     * notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 2;
    /**
     * Today's total as shown in the notification; onStartCommand seeds it from Firebase and
     * onSensorChanged overwrites it.
     */
    private static int numSteps = 0;
    /**
     * The raw counter value from the last event, which is what updateIfNecessary saves; until the
     * first event it holds the total restored from Firebase.
     */
    private static int steps = 0;
    private static int lastSaveSteps = 0;
    private static long lastSaveTime = 0;
    private static int stepGoal;
    /**
     * Firebase child key of this user's record for today; when several records match, the last one
     * wins.
     */
    String key = "";
    String newKey;
    /**
     * The total kept from before the counter restarted; it is added to every later reading so the
     * day's count carries on.
     */
    int storedSteps = 0;
    String date;
    DatabaseReference ref = null;
    SensorManager sm = null;
    int steps_today = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (InfoPreferences.getServiceStatus(getApplicationContext()) && mIsSensorUpdateEnabled) {
            stepsFromFirebase = false;
            int offset = InfoPreferences.getTotalOffSet(this);
            // Today's total is the raw counter plus the saved offset plus storedSteps, e.g. raw
            // 1200, offset -1000, stored 0 gives 200.
            steps_today = ((int) event.values[0]) + offset + storedSteps;
            // A negative sum means the counter started again below the offset, e.g. after a
            // reboot. Raw 50 with offset -1000 gives -950, so the total becomes 50 and the offset
            // is cleared; with a previous total of 200 this gives storedSteps 200 and a total of
            // 250.
            if (steps_today < 0) {
                steps_today = (int) event.values[0];
                InfoPreferences.setTotalOffSet(getApplicationContext(), 0);
                // numSteps still holds the previous total here because it is overwritten just
                // below. Saving it as storedSteps keeps the pre-reset count for the day, and the
                // restarted counter counts on from it.
                if (numSteps != 0) {
                    storedSteps = numSteps;
                    ref.child(Util.getTodayString()).child(key).child("storedSteps").setValue(numSteps);
                    // Also records today as the user's reset date under users/<uid>.
                    FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getUid()).child("resetDate").setValue(Util.getTodayString());
                }
                steps_today += storedSteps;
            }
            numSteps = steps_today;
            // The float is checked against Integer.MAX_VALUE so the int cast is never saturated.
            // numSteps is already updated when this returns.
            if (event.values[0] > Integer.MAX_VALUE) {
                return;
            }
            steps = (int) event.values[0];
            showNotification();
            updateIfNecessary();
            // Each event queries today's records for this user once; the push key made here is
            // used only if the query finds none.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            date = simpleDateFormat.format(Calendar.getInstance().getTime());
            ref = FirebaseDatabase.getInstance().getReference("steps");
            newKey = ref.getRef().push().getKey();
            ref.child(date).orderByChild("userID").equalTo(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        for (DataSnapshot record : snapshot.getChildren()) {
                            key = record.getKey();
                        }
                        // Only positive totals are written, and steps_taken is stored as a string,
                        // which is how onStartCommand reads it back.
                        if (steps_today > 0) {
                            ref.child(date).child(key).child("steps_taken").setValue(String.valueOf(steps_today));
                        }
                    } else if (steps_today > 0) {
                        ref.child(date).child(newKey).child("steps_taken").setValue(String.valueOf(steps_today));
                        ref.child(date).child(newKey).child("userID").setValue(FirebaseAuth.getInstance().getUid());
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                }
            });
        }
    }

    private boolean updateIfNecessary() {
        // Returns false unless the counter has grown by more than 500 since the last save, or it
        // is positive and more than an hour has passed. From a last save at 1000, a reading of
        // 1400 after 30 minutes is skipped, while 1501 is saved.
        if (steps <= lastSaveSteps + SAVE_OFFSET_STEPS && (steps <= 0 || System.currentTimeMillis() <= lastSaveTime + SAVE_OFFSET_TIME)) {
            return false;
        }
        Database db = Database.getInstance(this);
        // Integer.MIN_VALUE from the database means there is no row for today yet, so one is
        // created first.
        if (db.getSteps(Util.getToday()) == Integer.MIN_VALUE) {
            // The new row gets the stored pauseCount, or steps when there is none. With pauseCount
            // 800 and steps 1000 the difference is 200, the row starts at 800, and pauseCount
            // becomes 1000.
            int pauseDifference = steps - getSharedPreferences("pedometer", Context.MODE_PRIVATE).getInt("pauseCount", steps);
            db.insertNewDay(Util.getToday(), steps - pauseDifference);
            if (pauseDifference > 0) {
                getSharedPreferences("pedometer", Context.MODE_PRIVATE).edit().putInt("pauseCount", steps).commit();
            }
        }
        db.saveCurrentSteps(steps);
        db.close();
        lastSaveSteps = steps;
        lastSaveTime = System.currentTimeMillis();
        // The caller in onStartCommand relies on this: a true result means the notification is
        // already refreshed.
        showNotification();
        return true;
    }

    private void showNotification() {
        // From Android O the notification is always posted through startForeground; below O it is
        // posted only while the notification preference, which defaults to true, is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, getNotification(this));
        } else if (getSharedPreferences("pedometer", Context.MODE_PRIVATE).getBoolean("notification", true)) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, getNotification(this));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final DatabaseReference usersRef = FirebaseDatabase.getInstance().getReference("users");
        final boolean status = InfoPreferences.getServiceStatus(getApplicationContext());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = simpleDateFormat.format(Calendar.getInstance().getTime());
        ref = FirebaseDatabase.getInstance().getReference("steps");
        // Restore today's stored steps, then load the step goal before starting the sensor
        ref.child(date).orderByChild("userID").equalTo(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    for (DataSnapshot record : snapshot.getChildren()) {
                        key = record.getKey();
                    }
                    if (key != null && snapshot.child(key).child("steps_taken").exists()) {
                        String value = snapshot.child(key).child("steps_taken").getValue(String.class);
                        if (value != null) {
                            stepsFromFirebase = true;
                            steps = Integer.parseInt(value);
                            numSteps = Integer.parseInt(value);
                        }
                    }
                    if (key != null && snapshot.child(key).child("storedSteps").exists()) {
                        storedSteps = snapshot.child(key).child("storedSteps").getValue(Integer.class);
                    }
                }
                usersRef.child(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot userSnapshot) {
                        // Without a steps_goal the sensor, the receiver and the alarm are never
                        // set up, so no steps are counted on this start.
                        if (userSnapshot.child("steps_goal").exists()) {
                            stepGoal = userSnapshot.child("steps_goal").getValue(Integer.class);
                            reRegisterSensor();
                            registerBroadcastReceiver();
                            // The notification is shown here only when no save happened and the
                            // service is switched on.
                            if (!updateIfNecessary() && status) {
                                showNotification();
                            }
                            // Restart the service in an hour or at midnight, whichever comes first
                            long nextUpdate = Math.min(Util.getTomorrow(), System.currentTimeMillis() + SAVE_OFFSET_TIME);
                            AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                            // The alarm starts this service again, with request code 2, using RTC
                            // rather than a wakeup type. At 14:10 it is due at 15:10, and at 23:30
                            // it is due at Util.getTomorrow().
                            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 2, new Intent(getApplicationContext(), SensorListenerService.class).putExtra("fromActivity", "steps"), PendingIntent.FLAG_IMMUTABLE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                API23Wrapper.setAlarmWhileIdle(alarmManager, AlarmManager.RTC, nextUpdate, pendingIntent);
                            } else {
                                alarmManager.set(AlarmManager.RTC, nextUpdate, pendingIntent);
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The system restarts the service after killing it.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each step is inside the try, so a failure such as unregistering a receiver that was
        // never registered is printed instead of ending teardown with an exception.
        try {
            mIsSensorUpdateEnabled = false;
            sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sm.unregisterListener(this);
            sm = null;
            unregisterReceiver(shutdownReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds from the static numSteps and stepGoal, so it gives the same result whether the
     * service or other code calls it.
     */
    public static Notification getNotification(Context context) {
        Notification.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = API26Wrapper.getNotificationBuilder(context);
        } else {
            notificationBuilder = new Notification.Builder(context);
        }
        if (numSteps > 0) {
            NumberFormat formatter = NumberFormat.getInstance(Locale.getDefault());
            // The progress bar is scaled to the goal. With goal 10000 and 7250 steps, the title
            // shows 7,250 steps in the default locale and the text shows 2,750 remaining.
            notificationBuilder.setProgress(stepGoal, numSteps, false);
            notificationBuilder.setContentText(numSteps >= stepGoal ? context.getString(R.string.goal_reached_notification, formatter.format(numSteps)) : context.getString(R.string.notification_text, formatter.format(stepGoal - numSteps))).setContentTitle(formatter.format(numSteps) + " " + context.getString(R.string.steps));
        } else {
            // Shown before any positive total is known, such as right after the service starts.
            notificationBuilder.setContentText(context.getString(R.string.your_progress_will_be_shown_here_soon)).setContentTitle(context.getString(R.string.notification_title));
        }
        // The minimum priority keeps the ongoing notification low in the shade.
        notificationBuilder.setPriority(Notification.PRIORITY_MIN).setShowWhen(false).setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class).putExtra("fromActivity", "steps"), PendingIntent.FLAG_IMMUTABLE));
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        // Ongoing, so the user cannot swipe the step notification away.
        notificationBuilder.setOngoing(true);
        return notificationBuilder.build();
    }

    /**
     * Listens for device shutdown with ShutdownReceiver; it is registered again on every start
     * that finds a goal.
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SHUTDOWN);
        registerReceiver(shutdownReceiver, filter);
    }

    private void reRegisterSensor() {
        sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        try {
            // Unregistering first means each start begins with no registration for this listener.
            mIsSensorUpdateEnabled = false;
            sm.unregisterListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the service status preference is off, the flag stays false and any events are
        // ignored.
        if (InfoPreferences.getServiceStatus(getApplicationContext())) {
            mIsSensorUpdateEnabled = true;
            // Step counter with up to five minutes of batching latency
            sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_NORMAL, 300000000);
        }
    }
}
