/*
 * Checks the boot and shutdown receivers against the local step Database. Each test writes a day's
 * starting counter reading and the last saved reading through counted, and delivers a broadcast to
 * the one receiver the manifest declares for it. It then reads the result back with stored. A
 * shutdown stores the day's steps and sets correctShutdown in the pedometer preferences, which the
 * following boot removes; a boot without a shutdown before it adds the unsaved steps itself and
 * starts the step service.
 */
package com.jalvalix.health.calorie.steps.meter.steps;

import static com.jalvalix.health.calorie.steps.meter.TestSupport.*;
import static com.jalvalix.health.calorie.steps.meter.steps.Steps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.jalvalix.health.calorie.steps.meter.database.Database;
import com.jalvalix.health.calorie.steps.meter.services.SensorListenerService;
import com.jalvalix.health.calorie.steps.meter.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StepReceiversTest {
    private final long today = Util.getToday();
    /**
     * yesterday is exactly one day of milliseconds before today's key.
     */
    private final long yesterday = today - 24 * 3600000L;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = app().getSharedPreferences("pedometer", Context.MODE_PRIVATE);
    }

    /** A day started at counter reading start, and the last saved reading. */
    private void counted(long day, int start, int current) {
        // A start reading of 1000 with a last reading of 3500 closes as 3500 - 1000 = 2500 steps.
        Database db = Database.getInstance(app());
        db.insertNewDay(day, start);
        db.saveCurrentSteps(current);
        db.close();
    }

    /** Delivers the broadcast to the receiver the manifest names for it. */
    private void broadcast(String action) throws Exception {
        Intent intent = new Intent(action).setPackage(app().getPackageName());
        List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(intent, 0);
        // The manifest must declare exactly one receiver for the action.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app(), intent);
        idle();
    }

    @Test
    public void bootAfterUncleanShutdownAddsUnsavedSteps() throws Exception {
        counted(today, 1000, 3500);
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        // Without a prior shutdown the boot adds 3500 - 1000 = 2500 to the row and sets the saved
        // reading to 0, to match a counter that starts over after a reboot.
        assertArrayEquals(new int[]{2500, 0}, stored(today));
        assertEquals(SensorListenerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void shutdownStoresTodaysSteps() throws Exception {
        counted(today, 1000, 3500);
        broadcast(Intent.ACTION_SHUTDOWN);
        assertEquals(2500, stored(today)[0]);
        // The flag tells the next boot that the steps were already stored.
        assertTrue(prefs.getBoolean("correctShutdown", false));
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        // The boot after a clean shutdown adds nothing more, so the row stays 2500.
        assertArrayEquals(new int[]{2500, 0}, stored(today));
        assertFalse(prefs.contains("correctShutdown"));
    }

    @Test
    public void shutdownBeforeTodaysFirstSaveClosesYesterday() throws Exception {
        // The last save belongs to yesterday, so the shutdown has no row for today to close.
        counted(yesterday, 1000, 3500);
        broadcast(Intent.ACTION_SHUTDOWN);
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(2500, stored(yesterday)[0]);
        // today's start never closed: dropped at boot
        assertEquals(Integer.MIN_VALUE, stored(today)[0]);
    }
}
