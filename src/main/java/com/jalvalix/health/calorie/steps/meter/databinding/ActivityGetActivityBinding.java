/*
 * Binds the ten views of the activity_get_activity layout, including a RadioGroup and five radio
 * buttons, to final fields. inflate builds the layout and passes the root to bind. bind checks
 * each id in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * A binding that is returned therefore has every view present, and getRoot hands back the top
 * ConstraintLayout.
 */
package com.jalvalix.health.calorie.steps.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvalix.health.calorie.steps.meter.R;

public final class ActivityGetActivityBinding implements ViewBinding {
  /**
   * Outermost view of the layout; it is exposed only through getRoot, and bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RadioGroup levelGroup;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final TextView question;

  /**
   * rb1 to rb5 are each looked up by their own id, so a layout that keeps levelGroup but drops any
   * one of them still fails in bind.
   */
  @NonNull
  public final AppCompatRadioButton rb1;

  @NonNull
  public final AppCompatRadioButton rb2;

  @NonNull
  public final AppCompatRadioButton rb3;

  @NonNull
  public final AppCompatRadioButton rb4;

  @NonNull
  public final AppCompatRadioButton rb5;

  @NonNull
  public final TextView whyAsk;

  /**
   * Private so that only bind, after checking each view against null, can build an instance.
   */
  private ActivityGetActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull RadioGroup levelGroup, @NonNull ImageView nextButton,
      @NonNull TextView question, @NonNull AppCompatRadioButton rb1,
      @NonNull AppCompatRadioButton rb2, @NonNull AppCompatRadioButton rb3,
      @NonNull AppCompatRadioButton rb4, @NonNull AppCompatRadioButton rb5,
      @NonNull TextView whyAsk) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.levelGroup = levelGroup;
    this.nextButton = nextButton;
    this.question = question;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.whyAsk = whyAsk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the root; a given parent only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.activity_get_activity, parent, false);
    // With attachToParent true and a null parent, addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each check that fails leaves its id in id and breaks out here, skipping the constructor
    // call.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.levelGroup;
      RadioGroup levelGroup = ViewBindings.findChildViewById(rootView, id);
      if (levelGroup == null) {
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

      // Example: a layout missing rb4 passes the first eight checks, sets id to R.id.rb4, breaks
      // at that check, and the message ends in id/rb4.
      id = R.id.rb1;
      AppCompatRadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      AppCompatRadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      AppCompatRadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb4;
      AppCompatRadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb5;
      AppCompatRadioButton rb5 = ViewBindings.findChildViewById(rootView, id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.whyAsk;
      TextView whyAsk = ViewBindings.findChildViewById(rootView, id);
      if (whyAsk == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new ActivityGetActivityBinding((ConstraintLayout) rootView, backImage, levelGroup,
          nextButton, question, rb1, rb2, rb3, rb4, rb5, whyAsk);
    }
    // getResourceName gives the package:type/entry name of the failing id, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
