/*
 * Feeds step counter readings to SensorListenerService and checks today's row in the local
 * Database, the steps/ record of the signed-in user, and the foreground notification. setUp zeroes
 * the service's static counters and sets its last save time to now, adds a counter sensor, turns
 * the service status on and sets a 3000 step goal. It then creates and starts the service so it
 * listens for readings. Each count delivers one cumulative reading, and stored returns today's row
 * and the last saved reading.
 */
package com.jalvalix.health.calorie.steps.meter.steps;

import static com.jalvalix.health.calorie.steps.meter.TestSupport.*;
import static com.jalvalix.health.calorie.steps.meter.steps.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.hardware.Sensor;

import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;
import com.jalvalix.health.calorie.steps.meter.services.SensorListenerService;
import com.jalvalix.health.calorie.steps.meter.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SensorListenerServiceTest {
    private String uid;
    private Sensor counter;
    private SensorListenerService service;

    @Before
    public void setUp() throws Exception {
        uid = signedIn();
        // the service keeps its counts in statics, which outlive a test
        for (String field : new String[]{"numSteps", "steps", "lastSaveSteps", "stepGoal"}) {
            ReflectionHelpers.setStaticField(SensorListenerService.class, field, 0);
        }
        // Starting the save clock at now means the hourly save cannot happen until a test moves it
        // back.
        ReflectionHelpers.setStaticField(SensorListenerService.class, "lastSaveTime", System.currentTimeMillis());
        counter = addCounter();
        InfoPreferences.setServiceStatus(app(), true);
        // 3000 is the goal the notification texts are measured against.
        put("users/" + uid + "/steps_goal", 3000);
        service = Robolectric.buildService(SensorListenerService.class).create().startCommand(0, 1).get();
        idle();
    }

    private String notificationText() {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void countsAreStoredAndNotifiedUpToTheGoal() {
        // Before any reading the notification shows placeholder text.
        assertEquals("Your progress will be shown here soon", notificationText());
        count(counter, 1000);
        assertEquals(1000, stored(Util.getToday())[1]);
        assertEquals(-1000, stored(Util.getToday())[0]); // today starts at this reading
        // 3000 - 1000 leaves 2000, shown with a thousands separator.
        assertEquals("2,000 steps left to reach your goal", notificationText());
        Map<?, ?> day = (Map<?, ?>) get("steps/" + Util.getTodayString());
        // The day holds one record for the user, and the later save at 3200 updates it instead of
        // adding a second.
        assertEquals(1, day.size());
        Map<?, ?> record = (Map<?, ?>) day.values().iterator().next();
        assertEquals(uid, record.get("userID"));
        assertEquals("1000", record.get("steps_taken"));

        count(counter, 3200);
        // Once the count passes the goal, the text switches to the goal-reached form.
        assertEquals("Goal reached! 3,200 steps and counting", notificationText());
        day = (Map<?, ?>) get("steps/" + Util.getTodayString());
        assertEquals(1, day.size());
        assertEquals("3200", ((Map<?, ?>) day.values().iterator().next()).get("steps_taken"));
    }

    @Test
    public void aRestartedCounterCountsOnFromTheDaysSteps() {
        // the counter started the day at 5000
        InfoPreferences.setTotalOffSet(app(), -5000);
        // With the -5000 offset, the reading 6000 is 1000 steps and 6200 is 1200.
        count(counter, 6000);
        count(counter, 6200);
        Map<?, ?> day = (Map<?, ?>) get("steps/" + Util.getTodayString());
        String key = (String) day.keySet().iterator().next();
        assertEquals("1200", get("steps/" + Util.getTodayString() + "/" + key + "/steps_taken"));

        // after a reboot the counter starts again from 0
        count(counter, 100);
        // A reading below the previous one is taken as a counter restart: the 1200 already counted
        // are kept in storedSteps, and new readings add to them, 1200 + 100 = 1300 and later 1200
        // + 400 = 1600.
        assertEquals(1200L, get("steps/" + Util.getTodayString() + "/" + key + "/storedSteps"));
        assertEquals("1300", get("steps/" + Util.getTodayString() + "/" + key + "/steps_taken"));
        count(counter, 400);
        assertEquals("1600", get("steps/" + Util.getTodayString() + "/" + key + "/steps_taken"));
        assertEquals("1,600 steps", shadowOf(service).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void savesAfter500StepsOrAnHour() {
        count(counter, 1000);
        // 1500 is exactly 500 above the saved 1000 and is not saved, while 1501 is; a save needs
        // more than 500 steps.
        count(counter, 1500);
        assertEquals(1000, stored(Util.getToday())[1]);
        count(counter, 1501);
        assertEquals(1501, stored(Util.getToday())[1]);
        count(counter, 1600);
        assertEquals(1501, stored(Util.getToday())[1]);
        // Moving the last save just over an hour back makes 1610 save, only 109 steps after 1501.
        ReflectionHelpers.setStaticField(SensorListenerService.class, "lastSaveTime", System.currentTimeMillis() - 3600001);
        count(counter, 1610);
        assertEquals(1610, stored(Util.getToday())[1]);
    }
}
