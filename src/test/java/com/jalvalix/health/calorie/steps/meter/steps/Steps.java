package com.jalvalix.health.calorie.steps.meter.steps;

import static com.jalvalix.health.calorie.steps.meter.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.jalvalix.health.calorie.steps.meter.database.Database;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Test support: the step counter, the local Database. */
final class Steps {
    private Steps() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SensorManager sensors() {
        return (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Gives the device a step counter. */
    static Sensor addCounter() {
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors()).addSensor(counter);
        return counter;
    }

    /** Sends a step counter reading to the registered listeners. */
    static void count(Sensor counter, float reading) {
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(counter).setValues(new float[]{reading}).setTimestamp(System.nanoTime()).build());
        idle();
    }

    /** Today's row, Integer.MIN_VALUE if none; with the last counter reading. */
    static int[] stored(long day) {
        Database db = Database.getInstance(app());
        int[] out = {db.getSteps(day), db.getCurrentSteps()};
        db.close();
        return out;
    }
}
