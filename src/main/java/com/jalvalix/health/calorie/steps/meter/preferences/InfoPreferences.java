/*
 * Static accessors over the app's default shared preferences for onboarding flags, a service flag,
 * step counters and a weekly step list. Each getter fetches the preferences afresh and returns a
 * default when the key is absent: false for flags, 0 for counters and null for the weekly list.
 * Each setter writes one key and commits synchronously. The same preferences also hold
 * AdPreferences' "button_clicked" key, so new key names must not collide with it.
 */
package com.jalvalix.health.calorie.steps.meter.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class InfoPreferences {

    /**
     * Overwritten by every method before use, so each call depends only on the Context it is
     * passed.
     */
    private static SharedPreferences mPrefs;
    private static SharedPreferences.Editor mPrefsEditor;

    /**
     * Each of the Info getters and setters below works on one boolean key of its own ("gender",
     * "age", "height", "weight", "goal", "activity", "plan"). A false result means either false
     * was stored or nothing was stored yet.
     */
    public static Boolean getGenderInfo(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getBoolean("gender", false);
    }

    public static void setGenderInfo(Context context, Boolean value) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mPrefsEditor = mPrefs.edit();
        mPrefsEditor.putBoolean("gender", value);
        mPrefsEditor.commit();
    }

    public static Boolean getAgeInfo(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getBoolean("age", false);
    }

    public static void setAgeInfo(Context context, Boolean value) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mPrefsEditor = mPrefs.edit();
        mPrefsEditor.putBoolean("age", value);
        mPrefsEditor.commit();
    }

    public static Boolean getHeightInfo(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getBoolean("height", false);
    }

    public static void setHeightInfo(Context context, Boolean value) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mPrefsEditor = mPrefs.edit();
        mPrefsEditor.putBoolean("height", value);
        mPrefsEditor.commit();
    }

    public static Boolean getWeightInfo(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getBoolean("weight", false);
    }

    public static void setWeightInfo(Context context, Boolean value) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mPrefsEditor = mPrefs.edit();
        mPrefsEditor.putBoolean("weight", value);
        mPrefsEditor.commit();
    }

    public static Boolean getGoalInfo(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getBoolean("goal", false);
    }

    public static void setGoalInfo(Context context, Boolean value) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mPrefsEditor = mPrefs.edit();
        mPrefsEditor.putBoolean("goal", value);
        mPrefsEditor.commit();
    }

    public static Boolean getActivityInfo(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getBoolean("activity", false);
    }

    public static void setActivityInfo(Context context, Boolean value) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mPrefsEditor = mPrefs.edit();
        mPrefsEditor.putBoolean("activity", value);
        mPrefsEditor.commit();
    }

    public static Boolean getPlanInfo(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getBoolean("plan", false);
    }

    public static void setPlanInfo(Context context, Boolean value) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mPrefsEditor = mPrefs.edit();
        mPrefsEditor.putBoolean("plan", value);
        mPrefsEditor.commit();
    }

    /**
     * Uses the key "service" and is read and written independently of the onboarding flags.
     */
    public static Boolean getServiceStatus(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getBoolean("service", false);
    }

    public static void setServiceStatus(Context context, Boolean value) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mPrefsEditor = mPrefs.edit();
        mPrefsEditor.putBoolean("service", value);
        mPrefsEditor.commit();
    }

    /**
     * Stored under the key "steps", so an unset value reads as 0.
     */
    public static int getTotalOffSet(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getInt("steps", 0);
    }

    /**
     * The Integer parameter is unboxed by putInt, so passing null throws a NullPointerException.
     */
    public static void setTotalOffSet(Context context, Integer steps) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mPrefsEditor = mPrefs.edit();
        mPrefsEditor.putInt("steps", steps);
        mPrefsEditor.commit();
    }

    /**
     * Stored under "previousSteps", separate from the "steps" offset, and also defaults to 0.
     */
    public static int getTotalStepsWithoutToday(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getInt("previousSteps", 0);
    }

    public static void setTotalStepsWithoutToday(Context context, Integer steps) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mPrefsEditor = mPrefs.edit();
        mPrefsEditor.putInt("previousSteps", steps);
        mPrefsEditor.commit();
    }

    /**
     * Stored under "days" and defaults to 0 when nothing has been saved.
     */
    public static int getTotalDays(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getInt("days", 0);
    }

    public static void setTotalDays(Context context, Integer days) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mPrefsEditor = mPrefs.edit();
        mPrefsEditor.putInt("days", days);
        mPrefsEditor.commit();
    }

    /**
     * Reads the weekly steps list stored as JSON.
     */
    public static ArrayList<Integer> getWeeklySteps(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // A missing key yields null here, and Gson returns null for null input, so callers get
        // null rather than an empty list before the first save.
        String json = mPrefs.getString("list_of_steps_weekly", null);
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds Integer elements instead of its default Double for JSON numbers.
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public static void setWeeklySteps(Context context, ArrayList<Integer> weeklySteps) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mPrefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        // The whole list is serialized to a JSON array string, for example [120,340,0] for three
        // days, and replaces any earlier list.
        String json = gson.toJson(weeklySteps);
        mPrefsEditor.putString("list_of_steps_weekly", json);
        mPrefsEditor.commit();
    }
}
