package com.jalvalix.health.calorie.steps.meter.services;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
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
                // Calendar field 11 is HOUR_OF_DAY, so this reads the 0–23 local hour once, when
                // the service is created, and schedules the next meal reminder: in hour 9, 13 or
                // 20 that hour's meal, at 11 lunch, after 20 the next morning's breakfast.
                int currHour = Calendar.getInstance().get(11);
                NotificationService.this.createNotificationChannel();
                if (currHour <= 9 || currHour > 20) {
                    NotificationService.this.scheduleNotification("breakfast");
                    return;
                } else if (currHour <= 13) {
                    NotificationService.this.scheduleNotification("lunch");
                    return;
                } else if (currHour <= 20) {
                    NotificationService.this.scheduleNotification("dinner");
                    return;
                } else {
                    return;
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
        return 1;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(this.shutdownReceiver);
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
    private void scheduleNotification(String mTitle) {
        PendingIntent pendingIntent;
        AlarmManager alarmManager = (AlarmManager) getSystemService("alarm");
        Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
        intent.putExtra("meal", mTitle);
        if (Build.VERSION.SDK_INT >= 23) {
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 2, intent, 67108864 | 134217728);
        } else {
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 2, intent, 134217728);
        }
        // The time is the meal's hour, which is already past when this runs at, say, 13:25.
        // AlarmManager delivers an alarm set in the past right away.
        long time = getTime(mTitle).longValue();
        if (Build.VERSION.SDK_INT >= 23) {
            alarmManager.setExactAndAllowWhileIdle(0, time, pendingIntent);
        } else {
            alarmManager.setExact(0, time, pendingIntent);
        }
    }

    private Long getTime(String meal) {
        // Only hour, minute and second are set, and the day for a breakfast after hour 20.
        // Milliseconds keep the current value, and any other meal name leaves the time at now.
        Calendar cal = Calendar.getInstance();
        if (meal.equals("breakfast")) {
            // After hour 20 the next breakfast is tomorrow's (field 5 is DATE).
            if (cal.get(11) > 20) {
                cal.add(5, 1);
            }
            cal.set(11, 9);
            cal.set(12, 0);
            cal.set(13, 0);
        }
        if (meal.equals("lunch")) {
            cal.set(11, 13);
            cal.set(12, 0);
            cal.set(13, 0);
        }
        if (meal.equals("dinner")) {
            cal.set(11, 20);
            cal.set(12, 0);
            cal.set(13, 0);
        }
        return Long.valueOf(cal.getTimeInMillis());
    }

    private void createNotificationChannel() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService("notification");
        if (Build.VERSION.SDK_INT >= 26) {
            // Recreating a channel with an existing ID does not add a second channel, so calling
            // this on each scheduling is harmless.
            NotificationChannel mNChannel = new NotificationChannel(CHANNEL_ID, "Notif Channel", 3);
            mNotificationManager.createNotificationChannel(mNChannel);
        }
    }

    private void registerBroadcastReceiver() {
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("android.intent.action.ACTION_SHUTDOWN");
        registerReceiver(this.shutdownReceiver, filter1);
    }
}
