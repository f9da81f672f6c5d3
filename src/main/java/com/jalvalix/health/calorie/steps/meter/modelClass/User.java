package com.jalvalix.health.calorie.steps.meter.modelClass;

import java.io.Serializable;

/**
 * A user record. Only name, email, step_start_date and steps_goal are public, so those are the
 * keys it is stored under; the profile values stay with the object.
 */
public class User implements Serializable {
    public String name, email, step_start_date;
    public Integer steps_goal;
    private String calories, date, age, height, weight, gender, activity, goal, birthday;

    public User() {
    }

    public User(String name, String email, String step_start_date, int steps_goal) {
        this.name = name;
        this.email = email;
        this.step_start_date = step_start_date;
        this.steps_goal = steps_goal;
    }

    public User(String calories, String date, String age, String height, String weight, String gender,
                String activity, String goal, String birthday) {
        this.calories = calories;
        this.date = date;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.gender = gender;
        this.activity = activity;
        this.goal = goal;
        this.birthday = birthday;
    }
}
