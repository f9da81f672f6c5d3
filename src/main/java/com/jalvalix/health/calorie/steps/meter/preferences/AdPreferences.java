/*
 * Reads and writes one boolean flag under the key "button_clicked" in the app's default shared
 * preferences, returning false until it has been set.
 */
package com.jalvalix.health.calorie.steps.meter.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdPreferences {

    /**
     * These static fields are reassigned on every call, so they carry no state between calls that
     * callers can rely on.
     */
    private static SharedPreferences mPrefs;
    private static SharedPreferences.Editor mPrefsEditor;

    public static boolean isButtonClicked(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getBoolean("button_clicked", false);
    }

    public static void setButtonClicked(Context context, Boolean value) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mPrefsEditor = mPrefs.edit();
        mPrefsEditor.putBoolean("button_clicked", value);
        // commit() writes synchronously on the calling thread, so a read right after this call
        // sees the new value.
        mPrefsEditor.commit();
    }
}
