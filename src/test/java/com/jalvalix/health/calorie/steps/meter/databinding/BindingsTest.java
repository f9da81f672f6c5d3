/*
 * Inflates each view binding in BINDINGS through one inflater taken from a Robolectric AppCompat
 * activity, calling its static inflate(LayoutInflater) by reflection. A binding whose inflate
 * throws is recorded and the loop goes on, so one run reports every broken layout together, and
 * the test fails with each binding's name and cause.
 */
package com.jalvalix.health.calorie.steps.meter.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Every binding inflates its layout and finds each view it binds, with its type. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Each entry must declare a public static inflate(LayoutInflater); an entry without it makes
     * getMethod throw NoSuchMethodException, which escapes the loop and fails the test at once.
     */
    private static final List<Class<? extends ViewBinding>> BINDINGS = Arrays.asList(
            ActivityDialogBinding.class, ActivityFoodLabelBinding.class, ActivityFoodLoginBinding.class,
            ActivityFoodSearchBinding.class, ActivityGetActivityBinding.class, ActivityGetAgeBinding.class,
            ActivityGetGenderBinding.class, FragmentCaloriesBinding.class, FragmentProfileBinding.class,
            FragmentReportsBinding.class, FragmentStepsBinding.class, GenderDialogBinding.class,
            HeightDialogBinding.class, MealItemsRecyclerviewLayoutBinding.class, WeightDialogBinding.class,
            WidgetBinding.class, WidgetconfigBinding.class);

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        // The app inflates these through its AppCompat activities' inflater, on the app's theme.
        LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getLayoutInflater();
        List<String> failures = new ArrayList<>();
        for (Class<? extends ViewBinding> binding : BINDINGS) {
            try {
                // The receiver is null because inflate is static; whatever the binding throws
                // arrives wrapped in InvocationTargetException, and getCause unwraps it for the
                // failure message.
                binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
