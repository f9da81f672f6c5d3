package com.jalvalix.health.calorie.steps.meter.calories;

import static com.jalvalix.health.calorie.steps.meter.TestSupport.idle;

import android.content.Intent;

import com.jalvalix.health.calorie.steps.meter.activities.MainActivity;

import org.robolectric.Robolectric;

/** Test support: the main screen. */
final class Main {
    private Main() {
    }

    /** MainActivity started with the given extras (key, value, ...), its replies delivered. */
    static MainActivity start(String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }
}
