/*
 * Runs on a received broadcast and reconciles the step database, restarts the step sensor service
 * and may schedule a meal reminder. It reads the "correctShutdown" flag that ShutdownReceiver
 * writes to the "pedometer" preferences. It then clears the flag and resets the saved current
 * steps, and after that starts SensorListenerService. When the current hour is 9, 13 or 20 it sets
 * an exact alarm that delivers to AlarmReceiver with the meal name.
 */
package com.jalvalix.health.calorie.steps.meter.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.jalvalix.health.calorie.steps.meter.database.Database;
import com.jalvalix.health.calorie.steps.meter.services.SensorListenerService;
import com.jalvalix.health.calorie.steps.meter.util.API26Wrapper;

import java.util.Calendar;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences("pedometer", Context.MODE_PRIVATE);
        Database db = Database.getInstance(context);
        // When the flag is absent, steps held as "current" were never moved into the day entries,
        // so they are added to the last entry here, floored at 0.
        if (!prefs.getBoolean("correctShutdown", false)) {
            db.addToLastEntry(Math.max(0, db.getCurrentSteps()));
        }
        db.removeNegativeEntries();
        // Resetting to 0 after the reconciliation above keeps the same steps from being added
        // again on a later run.
        db.saveCurrentSteps(0);
        db.close();
        // Removing the flag means the next run treats the shutdown as unrecorded unless
        // ShutdownReceiver sets it again.
        prefs.edit().remove("correctShutdown").apply();

        // From API 26 the service is started through the foreground-service wrapper; older
        // versions use a plain startService with the "serviceRunning" extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            API26Wrapper.startForegroundService(context, new Intent(context, SensorListenerService.class));
        else
            context.startService(new Intent(context, SensorListenerService.class).putExtra("serviceRunning", "true"));

        int timeOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        // Only these three hours schedule anything; for example, at 13:40 the hour is 13, so lunch
        // is scheduled, while at 10:15 nothing is scheduled.
        if (timeOfDay == 9||timeOfDay == 13||timeOfDay == 20){
            if(timeOfDay == 9){
                scheduleNotification("breakfast",context);
            }
            else if(timeOfDay == 13){
                scheduleNotification("lunch",context);
            }
            else if(timeOfDay == 20){
                scheduleNotification("dinner",context);
            }
        }
    }

    private void scheduleNotification(String meal, Context context){
        Intent notificationIntent = new Intent(context, AlarmReceiver.class);
        notificationIntent.putExtra("meal",meal);

        PendingIntent broadcast;
        // FLAG_IMMUTABLE exists from API 23, so it is only combined in on that level and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // All meals share request code 2, so a new alarm replaces any still pending from this
            // receiver, with its own meal extra.
            broadcast = PendingIntent.getBroadcast(context, 2, notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        }else {
            broadcast = PendingIntent.getBroadcast(context, 2, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // For a run at 13:40 this yields today at 13:00:00, which has already passed, and
        // AlarmManager delivers an alarm whose time has passed right away.
        Long time = getTime(meal);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // setExactAndAllowWhileIdle lets the alarm fire while the device is in Doze;
            // pre-API-23 devices use setExact instead.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, broadcast);
        }else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, broadcast);
        }
    }

    /**
     * Returns today's date with the hour set for the meal and minutes and seconds set to 0, while
     * the milliseconds stay as they were at the call. A meal name other than the three handled
     * returns the current time unchanged.
     */
    private Long getTime(String meal){
        // create an object of calendar
        Calendar calendar = Calendar.getInstance();
        if(meal.equals("breakfast")) {

            // set hour for scheduling time for morning
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        }
        if (meal.equals("lunch")){
            // set hour for scheduling time for afternoon
            calendar.set(Calendar.HOUR_OF_DAY, 13);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        }
        if (meal.equals("dinner")){
            // set hour for scheduling time for evening
            calendar.set(Calendar.HOUR_OF_DAY, 20);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        }
        return calendar.getTimeInMillis();
    }

}
