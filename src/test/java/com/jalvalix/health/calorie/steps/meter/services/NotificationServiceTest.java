/*
 * Checks meal reminders: which meal alarm NotificationService schedules for the current local
 * hour, what the fired alarm posts, and which receivers handle the boot and package-replaced
 * broadcasts. The tests fake the hour by setting the JVM default time zone, and restoreZone puts
 * the zone saved at construction back after each test. runService creates and starts the service
 * through a ServiceController, then joins any thread that appeared during the start. The next
 * scheduled alarm and the posted notification are then read through Robolectric shadows.
 */
package com.jalvalix.health.calorie.steps.meter.services;

import static com.jalvalix.health.calorie.steps.meter.TestSupport.idle;
import static com.jalvalix.health.calorie.steps.meter.TestSupport.reset;
import static com.jalvalix.health.calorie.steps.meter.TestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.jalvalix.health.calorie.steps.meter.activities.MainActivity;
import com.jalvalix.health.calorie.steps.meter.receivers.AppUpdatedReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Meal reminders, at their hours and after a boot. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    /**
     * Read when the test instance is created, before any test changes the default zone.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private Application app;
    private AlarmManager alarmManager;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarmManager = app.getSystemService(AlarmManager.class);
        notificationManager = app.getSystemService(NotificationManager.class);
        reset();
    }

    @After
    public void restoreZone() {
        // Without this, a shifted zone would change the local hour seen by later tests in the same
        // JVM.
        TimeZone.setDefault(savedZone);
    }

    /** The code reads the hour through Calendar; a time zone is chosen that puts "now" at hour:30. */
    private static void setLocalHour(int hour) {
        // Example: at 10:00 UTC time of day and hour 13, the offset is 13:30 - 10:00 = +3.5 h;
        // placing now at half past keeps the local hour unchanged while the test runs.
        long day = 86_400_000L;
        // floorMod keeps the difference in 0 to one day even when the current time of day is past
        // the target.
        long offset = Math.floorMod((hour * 60 + 30) * 60_000L - System.currentTimeMillis() % day, day);
        // An offset over 12 h is moved back by a day: 22:30 against 02:00 UTC gives +20.5 h, which
        // becomes -3.5 h and still shows 22:30.
        if (offset > day / 2) offset -= day;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "Test"));
    }

    /** Creates and starts the service as Android would and waits for the thread it starts. */
    private void runService(Intent intent) throws InterruptedException {
        // Threads alive before the start are remembered, so any new one can be joined; each join
        // waits at most five seconds.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, intent);
        service.create().startCommand(0, 1);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t)) t.join(5000);
        }
    }

    /** The local time as hhmm. */
    private static int hhmm(long millis) {
        // Calendar.getInstance uses the default zone, so this reads times in the zone chosen by
        // setLocalHour; 13:00 gives 1300.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.HOUR_OF_DAY) * 100 + c.get(Calendar.MINUTE);
    }

    @Test
    public void mainActivityStartsTheServiceWhichRemindsOfLunchAtOne() throws Exception {
        // a breakfast reminder scheduled at boot does not give the lunch alarm its meal
        setLocalHour(9);
        // A boot at 9:30 schedules a breakfast alarm first, and the later run at 13:30 must still
        // post the lunch text.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        setLocalHour(13);
        signedIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Intent started;
        // MainActivity may start other services before this one, so they are skipped; the
        // assertion ends the loop if none is left.
        do {
            started = shadowOf(app).getNextStartedService();
            assertNotNull("MainActivity started no NotificationService", started);
        } while (!NotificationService.class.getName().equals(started.getComponent().getClassName()));

        runService(started);

        assertNotNull(notificationManager.getNotificationChannel("this.is.my.channelId"));
        ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm is set for 13:00 local time.
        assertEquals(1300, hhmm(alarm.getTriggerAtMs()));

        // Firing the alarm sends its pending intent, which leads to notification id 1 on the app's
        // channel.
        shadowOf(alarmManager).fireAlarm(alarm);
        idle();
        Notification notification = shadowOf(notificationManager).getNotification(1);
        assertNotNull(notification);
        assertEquals("this.is.my.channelId", notification.getChannelId());
        assertEquals("Time to login your daily lunch.",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // tapping the reminder opens the main screen
        notification.contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void outsideMealHoursTheNextMealIsScheduled() throws Exception {
        setLocalHour(11);
        runService(new Intent(app, NotificationService.class));
        assertNotNull(notificationManager.getNotificationChannel("this.is.my.channelId"));
        ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        // At 11:30 no meal is due, so lunch at 13:00 is scheduled and named in the alarm intent's
        // meal extra.
        assertEquals(1300, hhmm(alarm.getTriggerAtMs()));
        assertEquals("lunch", shadowOf(alarm.operation).getSavedIntent().getStringExtra("meal"));

        // after dinner, the next morning's breakfast
        setLocalHour(22);
        runService(new Intent(app, NotificationService.class));
        alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        assertEquals(900, hhmm(alarm.getTriggerAtMs()));
        // From 22:30 to 09:00 is 10.5 hours, checked to within one minute, which puts the alarm on
        // the next day and not earlier today.
        assertEquals(10.5 * 3600000, alarm.getTriggerAtMs() - System.currentTimeMillis(), 60000);
        assertEquals("breakfast", shadowOf(alarm.operation).getSavedIntent().getStringExtra("meal"));
    }

    @Test
    public void bootAtEightSchedulesTheDinnerReminder() throws Exception {
        // a lunch reminder scheduled earlier does not give the dinner alarm its meal
        setLocalHour(13);
        // This run at 13:30 leaves a lunch alarm behind; the boot at 20:30 must still give an
        // alarm at 20:00 whose extra says dinner.
        runService(new Intent(app, NotificationService.class));
        setLocalHour(20);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(2000, hhmm(alarm.getTriggerAtMs()));
        assertEquals("dinner", shadowOf(alarm.operation).getSavedIntent().getStringExtra("meal"));
    }

    /** The app-updated receiver is registered for the package-replaced broadcast. */
    @Test
    public void appUpdatedReceiverIsRegistered() {
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        // A single receiver answers the package-replaced broadcast.
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof AppUpdatedReceiver);
    }
}
