package com.jalvalix.health.calorie.steps.meter.util;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.M)
public class API23Wrapper {

    /**
     * An inexact alarm that also fires while the device is in Doze.
     */
    public static void setAlarmWhileIdle(AlarmManager am, int type, long time, PendingIntent intent) {
        am.setAndAllowWhileIdle(type, time, intent);
    }
}
