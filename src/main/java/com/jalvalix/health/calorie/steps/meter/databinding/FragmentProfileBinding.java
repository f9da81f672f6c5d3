/*
 * Wraps a view tree inflated from the fragment_profile layout and exposes each required child view
 * as a final, non-null field, so callers avoid repeated id lookups. Both inflate overloads end in
 * bind, and bind can also be called directly on a tree inflated elsewhere. bind looks up every
 * child in a fixed order and fails fast on the first one that is absent. Only after all lookups
 * succeed does it call the private constructor, so a constructed binding never holds a null view.
 * The root must be a FrameLayout, and that same object is both returned by getRoot and exposed as
 * content.
 */
package com.jalvalix.health.calorie.steps.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvalix.health.calorie.steps.meter.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentProfileBinding implements ViewBinding {
    /**
     * This is the same object as content; it is kept private and handed out only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText birthday;

    /**
     * Not looked up by id: bind casts the root itself into this field, so it is always the same
     * FrameLayout that getRoot returns.
     */
    @NonNull
    public final FrameLayout content;

    @NonNull
    public final ShapeableImageView displayPic;

    @NonNull
    public final EditText gender;

    @NonNull
    public final Button goButton;

    @NonNull
    public final EditText height;

    @NonNull
    public final EditText level;

    @NonNull
    public final TextView logoutBtn;

    @NonNull
    public final ImageView logoutImage;

    @NonNull
    public final TextView newPlanText;

    @NonNull
    public final TextView note;

    @NonNull
    public final ProgressBar progressBarNewPlan;

    /**
     * Bound from the id target_date, not from an id spelled like the field, so the lookup in bind
     * must be kept in step with the layout's id.
     */
    @NonNull
    public final EditText targetDate;

    @NonNull
    public final EditText targetWeight;

    @NonNull
    public final TextInputLayout tl1;

    @NonNull
    public final TextInputLayout tl2;

    @NonNull
    public final TextInputLayout tl3;

    @NonNull
    public final TextInputLayout tl4;

    @NonNull
    public final TextInputLayout tl5;

    @NonNull
    public final TextInputLayout tl6;

    @NonNull
    public final TextInputLayout tl7;

    @NonNull
    public final Button updateButton;

    @NonNull
    public final TextView updateText;

    @NonNull
    public final EditText weight;

    /**
     * Private, so instances come only from bind after every view has been checked; it just stores
     * the references and does no validation of its own.
     */
    private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull EditText birthday,
            @NonNull FrameLayout content, @NonNull ShapeableImageView displayPic, @NonNull EditText gender,
            @NonNull Button goButton, @NonNull EditText height, @NonNull EditText level,
            @NonNull TextView logoutBtn, @NonNull ImageView logoutImage, @NonNull TextView newPlanText,
            @NonNull TextView note, @NonNull ProgressBar progressBarNewPlan, @NonNull EditText targetDate,
            @NonNull EditText targetWeight, @NonNull TextInputLayout tl1, @NonNull TextInputLayout tl2,
            @NonNull TextInputLayout tl3, @NonNull TextInputLayout tl4, @NonNull TextInputLayout tl5,
            @NonNull TextInputLayout tl6, @NonNull TextInputLayout tl7, @NonNull Button updateButton,
            @NonNull TextView updateText, @NonNull EditText weight) {
        this.rootView = rootView;
        this.birthday = birthday;
        this.content = content;
        this.displayPic = displayPic;
        this.gender = gender;
        this.goButton = goButton;
        this.height = height;
        this.level = level;
        this.logoutBtn = logoutBtn;
        this.logoutImage = logoutImage;
        this.newPlanText = newPlanText;
        this.note = note;
        this.progressBarNewPlan = progressBarNewPlan;
        this.targetDate = targetDate;
        this.targetWeight = targetWeight;
        this.tl1 = tl1;
        this.tl2 = tl2;
        this.tl3 = tl3;
        this.tl4 = tl4;
        this.tl5 = tl5;
        this.tl6 = tl6;
        this.tl7 = tl7;
        this.updateButton = updateButton;
        this.updateText = updateText;
        this.weight = weight;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and stays detached;
     * the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it is used to build the root's layout params; parent must be non-null
     * whenever attachToParent is true.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view by hand means bind always receives the layout's
        // own root, rather than the parent that LayoutInflater would return if it attached the
        // view itself.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree inflated from this layout, such as a view a fragment already holds. It
     * throws NullPointerException naming the first required view that is absent, and
     * ClassCastException if the root or a found view has another class.
     */
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id in id before searching, so a break out of this labelled block
        // leaves the failing view's id behind for the message below.
        missingId: {
            id = R.id.birthday;
            // Returns null when no view with this id is under rootView; the assignment casts the
            // result to EditText, so a view of another class fails here with ClassCastException.
            EditText birthday = ViewBindings.findChildViewById(rootView, id);
            if (birthday == null) {
                break missingId;
            }

            // This cast happens right after the first lookup, so a root that is not a FrameLayout
            // stops binding here with ClassCastException rather than with a missing-id error.
            FrameLayout content = (FrameLayout) rootView;

            id = R.id.displayPic;
            ShapeableImageView displayPic = ViewBindings.findChildViewById(rootView, id);
            if (displayPic == null) {
                break missingId;
            }

            id = R.id.gender;
            EditText gender = ViewBindings.findChildViewById(rootView, id);
            if (gender == null) {
                break missingId;
            }

            id = R.id.goButton;
            Button goButton = ViewBindings.findChildViewById(rootView, id);
            if (goButton == null) {
                break missingId;
            }

            id = R.id.height;
            EditText height = ViewBindings.findChildViewById(rootView, id);
            if (height == null) {
                break missingId;
            }

            id = R.id.level;
            EditText level = ViewBindings.findChildViewById(rootView, id);
            if (level == null) {
                break missingId;
            }

            id = R.id.logoutBtn;
            TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (logoutBtn == null) {
                break missingId;
            }

            id = R.id.logoutImage;
            ImageView logoutImage = ViewBindings.findChildViewById(rootView, id);
            if (logoutImage == null) {
                break missingId;
            }

            id = R.id.newPlanText;
            TextView newPlanText = ViewBindings.findChildViewById(rootView, id);
            if (newPlanText == null) {
                break missingId;
            }

            id = R.id.note;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }

            id = R.id.progressBarNewPlan;
            ProgressBar progressBarNewPlan = ViewBindings.findChildViewById(rootView, id);
            if (progressBarNewPlan == null) {
                break missingId;
            }

            id = R.id.target_date;
            EditText targetDate = ViewBindings.findChildViewById(rootView, id);
            if (targetDate == null) {
                break missingId;
            }

            id = R.id.target_weight;
            EditText targetWeight = ViewBindings.findChildViewById(rootView, id);
            if (targetWeight == null) {
                break missingId;
            }

            // The seven TextInputLayout lookups follow the same pattern; the order of these checks
            // decides which id is reported when several views are missing.
            id = R.id.tl1;
            TextInputLayout tl1 = ViewBindings.findChildViewById(rootView, id);
            if (tl1 == null) {
                break missingId;
            }

            id = R.id.tl2;
            TextInputLayout tl2 = ViewBindings.findChildViewById(rootView, id);
            if (tl2 == null) {
                break missingId;
            }

            id = R.id.tl3;
            TextInputLayout tl3 = ViewBindings.findChildViewById(rootView, id);
            if (tl3 == null) {
                break missingId;
            }

            id = R.id.tl4;
            TextInputLayout tl4 = ViewBindings.findChildViewById(rootView, id);
            if (tl4 == null) {
                break missingId;
            }

            id = R.id.tl5;
            TextInputLayout tl5 = ViewBindings.findChildViewById(rootView, id);
            if (tl5 == null) {
                break missingId;
            }

            id = R.id.tl6;
            TextInputLayout tl6 = ViewBindings.findChildViewById(rootView, id);
            if (tl6 == null) {
                break missingId;
            }

            id = R.id.tl7;
            TextInputLayout tl7 = ViewBindings.findChildViewById(rootView, id);
            if (tl7 == null) {
                break missingId;
            }

            id = R.id.updateButton;
            Button updateButton = ViewBindings.findChildViewById(rootView, id);
            if (updateButton == null) {
                break missingId;
            }

            id = R.id.updateText;
            TextView updateText = ViewBindings.findChildViewById(rootView, id);
            if (updateText == null) {
                break missingId;
            }

            id = R.id.weight;
            EditText weight = ViewBindings.findChildViewById(rootView, id);
            if (weight == null) {
                break missingId;
            }

            // Reached only when all 23 lookups have succeeded, so every argument is non-null, as
            // the constructor's annotations require.
            return new FragmentProfileBinding((FrameLayout) rootView, birthday, content, displayPic, gender,
                    goButton, height, level, logoutBtn, logoutImage, newPlanText, note, progressBarNewPlan,
                    targetDate, targetWeight, tl1, tl2, tl3, tl4, tl5, tl6, tl7, updateButton, updateText,
                    weight);
        }
        // Turns the numeric id into its full resource name. For example, if the gender view were
        // absent, id would still hold R.id.gender and the message would end in id/gender.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
