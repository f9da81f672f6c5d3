/*
 * Holds one food entry's name, amount, calories, carbs, protein, fat and type, with a getter and a
 * setter for each, so Firebase's class mapping can read and fill every field.
 */
package com.jalvalix.health.calorie.steps.meter.modelClass;

/**
 * One logged food under calories/<date>/<record>/meals. All values are kept as strings, like the
 * calorie totals of the record, so callers parse them before doing arithmetic.
 */
public class Food {

    String foodName;
    String amount;
    String calories;
    String carbs;
    String protein;
    String fat;
    /**
     * type is free text, and nothing here limits its values.
     */
    String type;

    /**
     * Firebase Realtime Database mapping needs a public no-argument constructor to create the
     * object before it calls the setters.
     */
    public Food() {
    }

    /**
     * Takes the fields in declaration order. Every parameter is a String, so swapped arguments
     * still compile and the order has to be checked by hand.
     */
    public Food(String foodName, String amount, String calories, String carbs, String protein, String fat, String type) {
        this.foodName = foodName;
        this.amount = amount;
        this.calories = calories;
        this.carbs = carbs;
        this.protein = protein;
        this.fat = fat;
        this.type = type;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getCarbs() {
        return carbs;
    }

    public void setCarbs(String carbs) {
        this.carbs = carbs;
    }

    public String getProtein() {
        return protein;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public String getFat() {
        return fat;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
