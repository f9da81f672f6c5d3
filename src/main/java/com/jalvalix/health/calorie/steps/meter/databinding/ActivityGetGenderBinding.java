/*
 * Binds the ten views of the activity_get_gender layout to final fields. The layout has a plain
 * and a selected image for each of two choices, each with its own label. inflate builds the layout
 * and passes the root to bind, which checks each id in order and throws a NullPointerException
 * naming the first one missing. A returned binding never holds a null view, and getRoot returns
 * the top ConstraintLayout.
 */
package com.jalvalix.health.calorie.steps.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvalix.health.calorie.steps.meter.R;

public final class ActivityGetGenderBinding implements ViewBinding {
  /**
   * Outermost view of the layout; it is exposed through getRoot, and bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView female;

  @NonNull
  public final ImageView femaleSelected;

  @NonNull
  public final TextView femaleText;

  @NonNull
  public final ImageView male;

  @NonNull
  public final ImageView maleSelected;

  @NonNull
  public final TextView maleText;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView whyAsk;

  /**
   * Private so that only bind, after all ten null checks pass, builds an instance.
   */
  private ActivityGetGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView female, @NonNull ImageView femaleSelected,
      @NonNull TextView femaleText, @NonNull ImageView male, @NonNull ImageView maleSelected,
      @NonNull TextView maleText, @NonNull ImageView nextButton, @NonNull TextView question,
      @NonNull TextView whyAsk) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.female = female;
    this.femaleSelected = femaleSelected;
    this.femaleText = femaleText;
    this.male = male;
    this.maleSelected = maleSelected;
    this.maleText = maleText;
    this.nextButton = nextButton;
    this.question = question;
    this.whyAsk = whyAsk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the inflater does not attach the root; parent, if given, only supplies
    // its layout params.
    View root = inflater.inflate(R.layout.activity_get_gender, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetGenderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each failed check breaks out here with id holding the missing view's id, so the constructor
    // call is never reached.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.female;
      ImageView female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      // The field femaleSelected reads the layout id female_selected; renaming the id changes this
      // lookup, not the field.
      id = R.id.female_selected;
      ImageView femaleSelected = ViewBindings.findChildViewById(rootView, id);
      if (femaleSelected == null) {
        break missingId;
      }

      id = R.id.femaleText;
      TextView femaleText = ViewBindings.findChildViewById(rootView, id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.male;
      ImageView male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      // Likewise, maleSelected maps to male_selected. Example: if that view is absent, the first
      // five checks pass, id becomes R.id.male_selected, and the message ends in id/male_selected.
      id = R.id.male_selected;
      ImageView maleSelected = ViewBindings.findChildViewById(rootView, id);
      if (maleSelected == null) {
        break missingId;
      }

      id = R.id.maleText;
      TextView maleText = ViewBindings.findChildViewById(rootView, id);
      if (maleText == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.whyAsk;
      TextView whyAsk = ViewBindings.findChildViewById(rootView, id);
      if (whyAsk == null) {
        break missingId;
      }

      // Reached only once all ten views are found; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityGetGenderBinding((ConstraintLayout) rootView, backImage, female,
          femaleSelected, femaleText, male, maleSelected, maleText, nextButton, question, whyAsk);
    }
    // getResourceName turns the failed id into a package:type/entry string, so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
