/*
 * Binds the six views of the activity_get_age layout, including a DatePicker, to final fields.
 * inflate builds the layout and hands its root to bind. bind looks up each id in order and throws
 * on the first one that is missing, so an instance always holds six non-null views. getRoot
 * returns the top ConstraintLayout.
 */
package com.jalvalix.health.calorie.steps.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvalix.health.calorie.steps.meter.R;

public final class ActivityGetAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ageGif;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView whyAsk;

  private ActivityGetAgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ageGif,
      @NonNull ImageView backImage, @NonNull DatePicker datePicker, @NonNull ImageView nextButton,
      @NonNull TextView question, @NonNull TextView whyAsk) {
    this.rootView = rootView;
    this.ageGif = ageGif;
    this.backImage = backImage;
    this.datePicker = datePicker;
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
  public static ActivityGetAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root; parent only supplies its layout
    // params.
    View root = inflater.inflate(R.layout.activity_get_age, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetAgeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // A failing lookup breaks out with id still naming the view that was not found.
    missingId: {
      // The field ageGif reads the layout id age_gif; the two names differ in form.
      id = R.id.age_gif;
      ImageView ageGif = ViewBindings.findChildViewById(rootView, id);
      if (ageGif == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // The datePicker field maps to the id date_picker; if the layout lacks it, the message ends
      // in id/date_picker.
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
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

      // The cast requires the layout's outermost element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityGetAgeBinding((ConstraintLayout) rootView, ageGif, backImage, datePicker,
          nextButton, question, whyAsk);
    }
    // Converts the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
