package com.jalvalix.health.calorie.steps.meter.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Util {

    /**
     * Today's local midnight in ms. This is the date key of the step Database.
     */
    public static long getToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * The next local midnight in ms.
     */
    public static long getTomorrow() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getToday());
        c.add(Calendar.DATE, 1);
        return c.getTimeInMillis();
    }

    /**
     * Today as yyyy-MM-dd, the form of the date keys under "steps".
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTodayString() {
        return new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    }
}
