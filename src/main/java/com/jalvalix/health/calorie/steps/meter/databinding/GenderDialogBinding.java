/*
 * Binds the gender_dialog layout to typed fields: two buttons, two AppCompatRadioButtons, a
 * RadioGroup and a TextView under a ConstraintLayout root. Both inflate overloads end in bind,
 * which looks up each child by id and throws a NullPointerException naming the first one missing.
 * Only bind calls the private constructor, so every field of a built instance is non-null.
 */
package com.jalvalix.health.calorie.steps.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvalix.health.calorie.steps.meter.R;

public final class GenderDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final AppCompatRadioButton femaleBtn;

  @NonNull
  public final AppCompatRadioButton maleBtn;

  @NonNull
  public final Button ok;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textView3;

  /**
   * Reached only from bind after all six lookups succeeded; it stores the references unchanged.
   */
  private GenderDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull AppCompatRadioButton femaleBtn, @NonNull AppCompatRadioButton maleBtn,
      @NonNull Button ok, @NonNull RadioGroup radioGroup, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.femaleBtn = femaleBtn;
    this.maleBtn = maleBtn;
    this.ok = ok;
    this.radioGroup = radioGroup;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise;
   * inflate receives false so that it returns the dialog root rather than parent.
   */
  @NonNull
  public static GenderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gender_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.femaleBtn;
      AppCompatRadioButton femaleBtn = ViewBindings.findChildViewById(rootView, id);
      if (femaleBtn == null) {
        break missingId;
      }

      id = R.id.maleBtn;
      AppCompatRadioButton maleBtn = ViewBindings.findChildViewById(rootView, id);
      if (maleBtn == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The layout id is radio_group while the field is radioGroup, so an error for this view
      // shows the underscore form.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException here if the gender_dialog root is not a
      // ConstraintLayout.
      return new GenderDialogBinding((ConstraintLayout) rootView, cancel, femaleBtn, maleBtn, ok,
          radioGroup, textView3);
    }
    // Reached only through a break, with id holding the first missing id in the order cancel,
    // femaleBtn, maleBtn, ok, radio_group, textView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
