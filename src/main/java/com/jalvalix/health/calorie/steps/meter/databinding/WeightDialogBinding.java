/*
 * Ties the weight_dialog layout to typed fields. The inflate methods build the view tree from the
 * layout resource and pass its root to bind. bind looks up the two buttons, the spinner, the label
 * and the text entry by ID and keeps them together with the root. Callers inflate or bind once,
 * then read the public fields and show getRoot.
 */
package com.jalvalix.health.calorie.steps.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvalix.health.calorie.steps.meter.R;

public final class WeightDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button ok;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final EditText weightText;

  private WeightDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull Button ok, @NonNull Spinner spinner, @NonNull TextView textView7,
      @NonNull EditText weightText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.spinner = spinner;
    this.textView7 = textView7;
    this.weightText = weightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand afterwards, so the binding wraps the
    // same root whether or not it was attached.
    View root = inflater.inflate(R.layout.weight_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out leaves id at the first view not found;
    // if cancel and ok are both absent, only cancel is named in the exception.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.weightText;
      EditText weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new WeightDialogBinding((ConstraintLayout) rootView, cancel, ok, spinner, textView7,
          weightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
