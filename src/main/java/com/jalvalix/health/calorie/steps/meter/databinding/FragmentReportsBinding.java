/*
 * Holds a view tree inflated from the fragment_reports layout and exposes its twenty required
 * children as final, non-null fields, among them two BarChart views from MPAndroidChart, two
 * CardView views, two progress bars and a toolbar inside an AppBarLayout. Both inflate overloads
 * finish in bind, which can also be called on a tree inflated elsewhere. bind resolves each child
 * in a fixed order and stops at the first one that is missing. It builds the binding only after
 * all twenty are found, so no field is ever null. The root must be a FrameLayout and is reachable
 * only through getRoot.
 */
package com.jalvalix.health.calorie.steps.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvalix.health.calorie.steps.meter.R;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentReportsBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; no public field refers to the root in this
     * binding.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView averageStepText;

    @NonNull
    public final TextView averageText;

    /**
     * One of two BarChart fields, each matched to its own id; swapping those ids in the layout
     * would swap the charts that callers draw into, with no error raised.
     */
    @NonNull
    public final BarChart bargraph;

    @NonNull
    public final CardView caloriesChart;

    @NonNull
    public final BarChart chart1;

    @NonNull
    public final TextView dailyAverage;

    @NonNull
    public final TextView dailyStepAverage;

    @NonNull
    public final TextView goal;

    @NonNull
    public final TextView goalStepText;

    @NonNull
    public final TextView goalText;

    /**
     * Bound from the id progress_bar, and progressBar2 from progress_bar2, so a search for the
     * field name will not find the matching layout entry.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProgressBar progressBar2;

    @NonNull
    public final TextView stepGoal;

    @NonNull
    public final CardView stepsChart;

    @NonNull
    public final AppBarLayout tb1;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView totalCaloriesPerWeek;

    @NonNull
    public final TextView totalStepTxt;

    @NonNull
    public final TextView totalStepsPerWeek;

    /**
     * Only bind calls this, after all twenty lookups succeed; the constructor itself checks
     * nothing.
     */
    private FragmentReportsBinding(@NonNull FrameLayout rootView, @NonNull TextView averageStepText,
            @NonNull TextView averageText, @NonNull BarChart bargraph, @NonNull CardView caloriesChart,
            @NonNull BarChart chart1, @NonNull TextView dailyAverage, @NonNull TextView dailyStepAverage,
            @NonNull TextView goal, @NonNull TextView goalStepText, @NonNull TextView goalText,
            @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar2, @NonNull TextView stepGoal,
            @NonNull CardView stepsChart, @NonNull AppBarLayout tb1, @NonNull TextView textView6,
            @NonNull Toolbar toolbar, @NonNull TextView totalCaloriesPerWeek, @NonNull TextView totalStepTxt,
            @NonNull TextView totalStepsPerWeek) {
        this.rootView = rootView;
        this.averageStepText = averageStepText;
        this.averageText = averageText;
        this.bargraph = bargraph;
        this.caloriesChart = caloriesChart;
        this.chart1 = chart1;
        this.dailyAverage = dailyAverage;
        this.dailyStepAverage = dailyStepAverage;
        this.goal = goal;
        this.goalStepText = goalStepText;
        this.goalText = goalText;
        this.progressBar = progressBar;
        this.progressBar2 = progressBar2;
        this.stepGoal = stepGoal;
        this.stepsChart = stepsChart;
        this.tb1 = tb1;
        this.textView6 = textView6;
        this.toolbar = toolbar;
        this.totalCaloriesPerWeek = totalCaloriesPerWeek;
        this.totalStepTxt = totalStepTxt;
        this.totalStepsPerWeek = totalStepsPerWeek;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root unattached and without parent layout params; the caller must place getRoot()
     * into a container.
     */
    @NonNull
    public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null.
     */
    @NonNull
    public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is done below, so bind gets the layout root itself.
        View root = inflater.inflate(R.layout.fragment_reports, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Usable on a tree already inflated from this layout. It fails with NullPointerException
     * naming the first absent view, or with ClassCastException when a found view or the root has
     * the wrong class.
     */
    @NonNull
    public static FragmentReportsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before every lookup, so after a break it still holds the id that was not
        // found.
        missingId: {
            // The lookups run in declaration order; when several views are missing, only the first
            // one checked in this order is named.
            id = R.id.averageStepText;
            TextView averageStepText = ViewBindings.findChildViewById(rootView, id);
            if (averageStepText == null) {
                break missingId;
            }

            id = R.id.averageText;
            TextView averageText = ViewBindings.findChildViewById(rootView, id);
            if (averageText == null) {
                break missingId;
            }

            id = R.id.bargraph;
            // The assignment casts the generic lookup result to BarChart; a view with this id but
            // of another class fails with ClassCastException instead of a missing-id error.
            BarChart bargraph = ViewBindings.findChildViewById(rootView, id);
            if (bargraph == null) {
                break missingId;
            }

            id = R.id.caloriesChart;
            CardView caloriesChart = ViewBindings.findChildViewById(rootView, id);
            if (caloriesChart == null) {
                break missingId;
            }

            id = R.id.chart1;
            BarChart chart1 = ViewBindings.findChildViewById(rootView, id);
            if (chart1 == null) {
                break missingId;
            }

            id = R.id.dailyAverage;
            TextView dailyAverage = ViewBindings.findChildViewById(rootView, id);
            if (dailyAverage == null) {
                break missingId;
            }

            id = R.id.dailyStepAverage;
            TextView dailyStepAverage = ViewBindings.findChildViewById(rootView, id);
            if (dailyStepAverage == null) {
                break missingId;
            }

            id = R.id.goal;
            TextView goal = ViewBindings.findChildViewById(rootView, id);
            if (goal == null) {
                break missingId;
            }

            id = R.id.goalStepText;
            TextView goalStepText = ViewBindings.findChildViewById(rootView, id);
            if (goalStepText == null) {
                break missingId;
            }

            id = R.id.goalText;
            TextView goalText = ViewBindings.findChildViewById(rootView, id);
            if (goalText == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_bar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.stepGoal;
            TextView stepGoal = ViewBindings.findChildViewById(rootView, id);
            if (stepGoal == null) {
                break missingId;
            }

            id = R.id.stepsChart;
            CardView stepsChart = ViewBindings.findChildViewById(rootView, id);
            if (stepsChart == null) {
                break missingId;
            }

            id = R.id.tb1;
            AppBarLayout tb1 = ViewBindings.findChildViewById(rootView, id);
            if (tb1 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.totalCaloriesPerWeek;
            TextView totalCaloriesPerWeek = ViewBindings.findChildViewById(rootView, id);
            if (totalCaloriesPerWeek == null) {
                break missingId;
            }

            id = R.id.totalStepTxt;
            TextView totalStepTxt = ViewBindings.findChildViewById(rootView, id);
            if (totalStepTxt == null) {
                break missingId;
            }

            id = R.id.totalStepsPerWeek;
            TextView totalStepsPerWeek = ViewBindings.findChildViewById(rootView, id);
            if (totalStepsPerWeek == null) {
                break missingId;
            }

            // The root is cast only here, after all children are found, so a root that is not a
            // FrameLayout but also lacks a child reports the missing id rather than the cast
            // failure.
            return new FragmentReportsBinding((FrameLayout) rootView, averageStepText, averageText, bargraph,
                    caloriesChart, chart1, dailyAverage, dailyStepAverage, goal, goalStepText, goalText,
                    progressBar, progressBar2, stepGoal, stepsChart, tb1, textView6, toolbar, totalCaloriesPerWeek,
                    totalStepTxt, totalStepsPerWeek);
        }
        // For instance, if the toolbar view were missing, id would hold R.id.toolbar, and
        // getResourceName would give its full package:type/entry name, ending in id/toolbar, for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
