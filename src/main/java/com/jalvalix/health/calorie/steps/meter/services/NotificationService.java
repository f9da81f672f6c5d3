package com.jalvalix.health.calorie.steps.meter.services;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.jalvalix.health.calorie.steps.meter.receivers.AlarmReceiver;
import com.jalvalix.health.calorie.steps.meter.receivers.ShutdownReceiver;

import java.util.Calendar;

public class NotificationService extends Service {
    private static final String CHANNEL_ID = "this.is.my.channelId";
    private final BroadcastReceiver shutdownReceiver = new ShutdownReceiver();

    public void startNotificationListener() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the 0–23 local hour once, when the service is created, and schedules the
                // next meal reminder: in hour 9, 13 or 20 that hour's meal, at 11 lunch, after 20
                // the next morning's breakfast.
                int currHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                createNotificationChannel();
                if (currHour <= 9 || currHour > 20) {
                    scheduleNotification("breakfast");
                } else if (currHour <= 13) {
                    scheduleNotification("lunch");
                } else if (currHour <= 20) {
                    scheduleNotification("dinner");
                }
            }
        }).start();
    }

    @Override
    public void onCreate() {
        startNotificationListener();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        registerBroadcastReceiver();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(shutdownReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Every meal uses request code 2 and the same intent target, so a later call replaces the
     * alarm set by an earlier one rather than adding to it, and updates its meal extra.
     */
    private void scheduleNotification(String meal) {
        PendingIntent pendingIntent;
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
        intent.putExtra("meal", meal);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 2, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // The time is the meal's hour, which is already past when this runs at, say, 13:25.
        // AlarmManager delivers an alarm set in the past right away.
        long time = getTime(meal);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        }
    }

    private Long getTime(String meal) {
        // Only hour, minute and second are set, and the day for a breakfast after hour 20.
        // Milliseconds keep the current value, and any other meal name leaves the time at now.
        Calendar cal = Calendar.getInstance();
        if (meal.equals("breakfast")) {
            // After hour 20 the next breakfast is tomorrow's.
            if (cal.get(Calendar.HOUR_OF_DAY) > 20) {
                cal.add(Calendar.DATE, 1);
            }
            cal.set(Calendar.HOUR_OF_DAY, 9);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
        }
        if (meal.equals("lunch")) {
            cal.set(Calendar.HOUR_OF_DAY, 13);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
        }
        if (meal.equals("dinner")) {
            cal.set(Calendar.HOUR_OF_DAY, 20);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
        }
        return cal.getTimeInMillis();
    }

    private void createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Recreating a channel with an existing ID does not add a second channel, so calling
            // this on each scheduling is harmless.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Notif Channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SHUTDOWN);
        registerReceiver(shutdownReceiver, filter);
    }
}
