/*
 * Shows the step counter's settings as a preference fragment inside an activity, with every value
 * kept in the "pedometer" shared preferences. The step size is not a plain preference. Clicking it
 * opens a dialog with a number field and a cm/ft choice, and OK writes both values to that store
 * before the summary is rebuilt from it. Turning the notification switch off also cancels the
 * service's notification by its id.
 */
package com.jalvalix.health.calorie.steps.meter.fragments;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.services.SensorListenerService;

/**
 * Shows the step counter's settings (xml/settings), kept in the "pedometer" preferences.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it only
        // without saved state keeps a single copy on screen.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment_Settings()).commit();
        }
    }

    public static class Fragment_Settings extends PreferenceFragment implements Preference.OnPreferenceClickListener {

        /**
         * The step size, in DEFAULT_STEP_UNIT, used until one is set.
         */
        public final static float DEFAULT_STEP_SIZE = 75f;
        public final static String DEFAULT_STEP_UNIT = "cm";

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must come before addPreferencesFromResource, so the XML preferences use the same
            // "pedometer" file that showStepSize and the dialog read.
            getPreferenceManager().setSharedPreferencesName("pedometer");
            addPreferencesFromResource(R.xml.settings);
            Preference stepsize = findPreference("stepsize");
            stepsize.setOnPreferenceClickListener(this);
            showStepSize(stepsize);
            // Below API 26 the service only stops showing its notification, so an off switch
            // removes the one already shown.
            findPreference("notification").setOnPreferenceChangeListener((preference, newValue) -> {
                // newValue is the switch's new Boolean state, and only switching it off cancels
                // anything.
                if (!(Boolean) newValue) {
                    ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(SensorListenerService.NOTIFICATION_ID);
                }
                // Returning true lets the new value be stored.
                return true;
            });
        }

        private void showStepSize(Preference stepsize) {
            SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
            // The summary is the stored size, run through StepsFragment's formatter, followed by
            // the unit, e.g. 75 cm before anything is set.
            stepsize.setSummary(StepsFragment.formatter.format(prefs.getFloat("stepsize_value", DEFAULT_STEP_SIZE))
                    + " " + prefs.getString("stepsize_unit", DEFAULT_STEP_UNIT));
        }

        @Override
        public boolean onPreferenceClick(final Preference preference) {
            final SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
            View v = getActivity().getLayoutInflater().inflate(R.layout.stepsize, null);
            final EditText value = v.findViewById(R.id.value);
            final RadioGroup unit = v.findViewById(R.id.unit);
            value.setText(String.valueOf(prefs.getFloat("stepsize_value", DEFAULT_STEP_SIZE)));
            // Any stored unit other than "cm" checks the ft button.
            unit.check(prefs.getString("stepsize_unit", DEFAULT_STEP_UNIT).equals("cm") ? R.id.cm : R.id.ft);
            new AlertDialog.Builder(getActivity()).setTitle(preference.getTitle()).setView(v)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        try {
                            // If the field does not parse as a float, nothing is written and the
                            // summary keeps its old text.
                            prefs.edit().putFloat("stepsize_value", Float.parseFloat(value.getText().toString()))
                                    .putString("stepsize_unit", unit.getCheckedRadioButtonId() == R.id.cm ? "cm" : "ft")
                                    .apply();
                            // apply updates the in-memory preferences at once, so the summary read
                            // here already shows the new size.
                            showStepSize(preference);
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null).create().show();
            return true;
        }
    }
}
