/*
 * Binds the height_dialog layout: two NumberPickers, a Spinner, two buttons and two TextViews
 * under a ConstraintLayout root. Either inflate overload hands the new tree to bind. bind resolves
 * each child in a fixed order and constructs the binding only if all seven are present. Otherwise
 * it throws a NullPointerException carrying the missing id's resource name.
 */
package com.jalvalix.health.calorie.steps.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvalix.health.calorie.steps.meter.R;

public final class HeightDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  /**
   * Bound from the layout id first_number; secondNumber likewise comes from second_number, so
   * error messages use those underscore names.
   */
  @NonNull
  public final NumberPicker firstNumber;

  @NonNull
  public final Button ok;

  @NonNull
  public final NumberPicker secondNumber;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView7;

  private HeightDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull NumberPicker firstNumber, @NonNull Button ok, @NonNull NumberPicker secondNumber,
      @NonNull Spinner spinner, @NonNull TextView textView, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.firstNumber = firstNumber;
    this.ok = ok;
    this.secondNumber = secondNumber;
    this.spinner = spinner;
    this.textView = textView;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeightDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, with no parent to
    // build its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog root that bind searches beneath;
    // any attaching happens next, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.height_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeightDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookup order decides the error: with both ok and spinner missing, the break happens at ok
    // and the message names ok.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.first_number;
      NumberPicker firstNumber = ViewBindings.findChildViewById(rootView, id);
      if (firstNumber == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.second_number;
      NumberPicker secondNumber = ViewBindings.findChildViewById(rootView, id);
      if (secondNumber == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      return new HeightDialogBinding((ConstraintLayout) rootView, cancel, firstNumber, ok,
          secondNumber, spinner, textView, textView7);
    }
    // Turns the failed int id into its full resource name, for example one ending in
    // :id/second_number when the secondNumber lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
