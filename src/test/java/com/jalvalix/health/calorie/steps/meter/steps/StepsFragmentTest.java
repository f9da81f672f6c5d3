/*
 * Tests the steps screen placed in an activity by host. It covers the permission request and its
 * answers, the goal dialog that sets the first goal, readings shown as steps, average and
 * distance, the weekly bars and progress circle, the stop/start button, and distance units from
 * the step-size setting. counting prepares a user who is already counting, with a goal, an empty
 * week, past totals and a counter offset, and tests then call show and feed readings through
 * count. Today's steps are the offset plus the reading, and the average is the past total plus
 * today over the stored day count.
 */
package com.jalvalix.health.calorie.steps.meter.steps;

import static com.jalvalix.health.calorie.steps.meter.TestSupport.*;
import static com.jalvalix.health.calorie.steps.meter.steps.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.fragments.SettingsActivity;
import com.jalvalix.health.calorie.steps.meter.fragments.StepsFragment;
import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;
import com.jalvalix.health.calorie.steps.meter.services.SensorListenerService;
import com.jalvalix.health.calorie.steps.meter.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StepsFragmentTest {
    private String uid;
    private AppCompatActivity activity;
    private StepsFragment fragment;
    private final String today = Util.getTodayString();

    @Before
    public void setUp() throws Exception {
        uid = signedIn();
    }

    private void show() {
        // A new fragment for each show makes the permission check and lifecycle start from the
        // beginning.
        fragment = new StepsFragment();
        activity = host(fragment);
    }

    private String text(int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private void answerPermission(int result) {
        // The request has to be for activity recognition; on a grant the permission is also given
        // to the app before the callback, so later checks find it held.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, request.requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        idle();
    }

    /** A counting user as the launch leaves them: goal, week list, past totals, counter offset. */
    private Sensor counting() {
        // With the permission already held, showing the fragment asks for nothing and counting can
        // start at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        put("users/" + uid + "/steps_goal", 8000);
        put("users/" + uid + "/step_start_date", "2024-01-01");
        InfoPreferences.setServiceStatus(app(), true);
        InfoPreferences.setWeeklySteps(app(), new ArrayList<>(Collections.nCopies(7, 0)));
        // An offset of -1000 makes a reading of 1300 count as 300 steps today.
        InfoPreferences.setTotalOffSet(app(), -1000);
        // 4700 past steps over 5 days, plus today's 300, gives the average of 1000.
        InfoPreferences.setTotalStepsWithoutToday(app(), 4700);
        InfoPreferences.setTotalDays(app(), 5);
        return addCounter();
    }

    @Test
    public void grantedPermissionOpensGoalDialogThatStoresGoal() {
        // a user who signed up through the profile questions, with no week stored yet
        Sensor counter = addCounter();
        show();
        answerPermission(PackageManager.PERMISSION_GRANTED);
        assertTrue(InfoPreferences.getServiceStatus(app()));
        // The grant turns the service status on and starts the counting service.
        assertEquals(SensorListenerService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // a reading while the goal dialog is open is not counted yet
        count(counter, 300);

        // OK with the wheel untouched stores the goal it shows, its first value
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The goal stored is 500: in the record, in the pedometer preference and on screen.
        dialog.findViewById(R.id.ok).performClick();
        idle();

        assertEquals(500L, get("users/" + uid + "/steps_goal"));
        assertEquals(today, get("users/" + uid + "/step_start_date"));
        // The step start and reset dates are both set to today.
        assertEquals(today, get("users/" + uid + "/resetDate"));
        assertEquals(500, app().getSharedPreferences("pedometer", Context.MODE_PRIVATE).getInt("goal", 0));
        assertEquals("500", text(R.id.stepGoal));
        // counting has started: the next reading shows, under the new goal
        count(counter, 450);
        assertEquals("450", text(R.id.steps));
        assertEquals("500", text(R.id.stepGoal));
        // Turns Calendar's day of week, Sunday 1 to Saturday 7, into a Monday-first index: Monday
        // 2 gives (2 + 5) % 7 = 0 and Sunday 1 gives 6.
        int monday0 = (java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
        assertEquals(450, (int) InfoPreferences.getWeeklySteps(app()).get(monday0));
        // and goes on after a pause, as with a permission granted earlier
        activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();
        idle();
        count(counter, 800);
        assertEquals("800", text(R.id.steps));
    }

    @Test
    public void refusedPermissionShowsItsDialog() {
        addCounter();
        show();
        answerPermission(PackageManager.PERMISSION_DENIED);
        // A refusal shows the permission dialog and leaves the service status off.
        assertEquals("Permission Required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(InfoPreferences.getServiceStatus(app()));
    }

    @Test
    public void noStepCounterShowsNoSensorDialog() {
        // The permission is held but no counter sensor was added, so the no-sensor dialog appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        show();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.no_sensor), shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void counterEventsShowTodayAndTapShowsDistance() {
        Sensor counter = counting();
        show();
        count(counter, 1300);
        // offset -1000 + reading 1300
        assertEquals("300", text(R.id.steps));
        assertEquals("1000.00", text(R.id.dailyAverage)); // (4700 + 300) / 5 days
        assertEquals("0.225", text(R.id.dailyDistance)); // 300 * 75 cm in km
        assertEquals("8000", text(R.id.stepGoal));
        int monday0 = (java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
        // Today's steps are also written into today's slot of the stored week.
        assertEquals(300, (int) InfoPreferences.getWeeklySteps(app()).get(monday0));

        // Tapping the graph switches the readout from steps to kilometres.
        fragment.requireView().findViewById(R.id.graph).performClick();
        assertEquals("km", text(R.id.unit));
        assertEquals("0.225", text(R.id.steps));
        assertEquals("0.75", text(R.id.dailyAverage)); // 5000 * 75 cm / 5 days in km
        // A second tap switches back to steps.
        fragment.requireView().findViewById(R.id.graph).performClick();
        assertEquals(app().getString(R.string.steps), text(R.id.unit));
        assertEquals("300", text(R.id.steps));
    }

    @Test
    public void weeklyBarsAndCircleEndAtTheirOwnCounts() throws Exception {
        Sensor counter = counting();
        int monday0 = (java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
        ArrayList<Integer> week = new ArrayList<>(Arrays.asList(300, 250, 200, 300, 250, 200, 300));
        // Today's slot is set to 100, the same as 1100 + (-1000), so today's bar and the circle
        // both end at 100.
        week.set(monday0, 100);
        InfoPreferences.setWeeklySteps(app(), week);
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        show();
        count(counter, 1100);
        // the bar and circle animations run on their own threads
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only new threads with the default Thread- name prefix are joined, up to ten seconds
            // each, so the animations have ended before progress is read.
            if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(10000);
        }
        idle();
        int[] bars = {R.id.pb1, R.id.pb2, R.id.pb3, R.id.pb4, R.id.pb5, R.id.pb6, R.id.pb7};
        for (int i = 0; i < 7; i++) {
            assertEquals((int) week.get(i), ((ProgressBar) fragment.requireView().findViewById(bars[i])).getProgress());
        }
        // The circle's value field is read by reflection and must equal today's 100 steps.
        assertEquals(100f, (float) ReflectionHelpers.getField(fragment.requireView().findViewById(R.id.graph), "value"), 0f);
    }

    @Test
    public void stopAndStartCounting() {
        Sensor counter = counting();
        show();
        ImageView stop = fragment.requireView().findViewById(R.id.stopBtn);
        // The activity manager is made to report the service as running, so the click takes the
        // stop path.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app(), SensorListenerService.class);
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(Collections.singletonList(running));
        stop.performClick();
        assertFalse(InfoPreferences.getServiceStatus(app()));
        assertEquals(R.drawable.start, shadowOf(stop.getDrawable()).getCreatedFromResId());
        assertEquals(SensorListenerService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        // While stopped, a reading changes nothing and steps stay 0.
        count(counter, 1300);
        assertEquals("0", text(R.id.steps));

        // With no running service reported, the next click starts counting again, and 1500 - 1000
        // shows 500.
        shadowOf(am).setServices(Collections.emptyList());
        stop.performClick();
        assertTrue(InfoPreferences.getServiceStatus(app()));
        assertEquals(R.drawable.stop, shadowOf(stop.getDrawable()).getCreatedFromResId());
        count(counter, 1500);
        assertEquals("500", text(R.id.steps));
    }

    @Test
    public void stepSizeInFeetShowsMiles() {
        // The step size is set through the settings screen: its first item opens a dialog where
        // 2.5 ft is entered and confirmed.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        SettingsActivity.Fragment_Settings prefs = (SettingsActivity.Fragment_Settings) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ((ListView) prefs.getView().findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.value)).setText("2.5");
        ((RadioButton) dialog.findViewById(R.id.ft)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        Sensor counter = counting();
        show();
        // 3112 - 1000 = 2112 steps, and 2112 × 2.5 ft = 5280 ft, exactly one mile.
        count(counter, 3112);
        assertEquals("1", text(R.id.dailyDistance)); // 2112 * 2.5 ft in mi
        fragment.requireView().findViewById(R.id.graph).performClick();
        assertEquals("mi", text(R.id.unit));
    }
}
