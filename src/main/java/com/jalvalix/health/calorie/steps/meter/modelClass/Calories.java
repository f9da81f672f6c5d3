/*
 * A serializable record of one user's calorie intake for a date, holding breakfast, lunch, dinner,
 * snack and total values plus a key. Every value is a String and is read and replaced through
 * plain getters and setters. The constructor stores its arguments as given, and no method here
 * parses, checks or derives any of them.
 */
package com.jalvalix.health.calorie.steps.meter.modelClass;

import java.io.Serializable;

public class Calories implements Serializable {

    String userID;

    String breakfastCalories;
    String lunchCalories;
    String dinnerCalories;
    String snackCalories;
    /**
     * Held as its own field rather than computed, so changing a meal value through a setter leaves
     * this total unchanged.
     */
    String totalCalories;

    String date;
    String key;

    /**
     * Arguments are positional and all Strings, so swapping two of them compiles without error;
     * the order is userID, the four meals, total, date, key.
     */
    public Calories(String userID, String breakfastCalories,String lunchCalories,String dinnerCalories,String snackCalories,String totalCalories,String date,String key) {
        this.userID = userID;
        this.breakfastCalories = breakfastCalories;
        this.lunchCalories = lunchCalories;
        this.dinnerCalories = dinnerCalories;
        this.snackCalories = snackCalories;
        this.totalCalories = totalCalories;
        this.date = date;
        this.key = key;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getBreakfastCalories() {
        return breakfastCalories;
    }

    public void setBreakfastCalories(String breakfastCalories) {
        this.breakfastCalories = breakfastCalories;
    }

    public String getLunchCalories() {
        return lunchCalories;
    }

    public void setLunchCalories(String lunchCalories) {
        this.lunchCalories = lunchCalories;
    }

    public String getDinnerCalories() {
        return dinnerCalories;
    }

    public void setDinnerCalories(String dinnerCalories) {
        this.dinnerCalories = dinnerCalories;
    }

    public String getSnackCalories() {
        return snackCalories;
    }

    public void setSnackCalories(String snackCalories) {
        this.snackCalories = snackCalories;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(String totalCalories) {
        this.totalCalories = totalCalories;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
