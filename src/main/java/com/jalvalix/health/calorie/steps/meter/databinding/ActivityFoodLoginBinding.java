/*
 * Binds the views of the activity_food_login layout to typed final fields, so callers can reach
 * them without repeated id lookups. Instances come only from inflate or bind. inflate builds the
 * layout, optionally attaches it to a parent, and then hands the root to bind. bind looks up
 * fourteen views by id in a fixed order and throws as soon as one is missing, so any returned
 * binding has every field set to a non-null view. getRoot exposes the ConstraintLayout at the top
 * of the layout.
 */
package com.jalvalix.health.calorie.steps.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvalix.health.calorie.steps.meter.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.smarteist.autoimageslider.SliderView;

public final class ActivityFoodLoginBinding implements ViewBinding {
  /**
   * Top of the bound layout, kept private and reached through getRoot; bind casts it to
   * ConstraintLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caloriesPerServing;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final Button foodTableButton;

  @NonNull
  public final PieChart idPieChart;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView name;

  @NonNull
  public final EditText numberOfUnits;

  @NonNull
  public final ProgressBar progressBarFoodLogin;

  @NonNull
  public final TextView servings;

  @NonNull
  public final AppBarLayout tb1;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SliderView viewPage;

  @NonNull
  public final TextView weightPerServing;

  /**
   * Private so that bind is the only caller, and bind passes only views it has already checked
   * against null; the constructor stores them exactly as given.
   */
  private ActivityFoodLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView caloriesPerServing, @NonNull CardView cardView,
      @NonNull FloatingActionButton floatingActionButton, @NonNull Button foodTableButton,
      @NonNull PieChart idPieChart, @NonNull ImageView imageView, @NonNull TextView name,
      @NonNull EditText numberOfUnits, @NonNull ProgressBar progressBarFoodLogin,
      @NonNull TextView servings, @NonNull AppBarLayout tb1, @NonNull Toolbar toolbar,
      @NonNull SliderView viewPage, @NonNull TextView weightPerServing) {
    this.rootView = rootView;
    this.caloriesPerServing = caloriesPerServing;
    this.cardView = cardView;
    this.floatingActionButton = floatingActionButton;
    this.foodTableButton = foodTableButton;
    this.idPieChart = idPieChart;
    this.imageView = imageView;
    this.name = name;
    this.numberOfUnits = numberOfUnits;
    this.progressBarFoodLogin = progressBarFoodLogin;
    this.servings = servings;
    this.tb1 = tb1;
    this.toolbar = toolbar;
    this.viewPage = viewPage;
    this.weightPerServing = weightPerServing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root gets no layout params from a parent and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityFoodLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the root itself; a non-null parent only
    // supplies layout params, and bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_food_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException here before any view is looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches the views below
   * rootView and yields null when none has the id.
   */
  @NonNull
  public static ActivityFoodLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Labeled block: a failed check breaks out with id still holding the id that failed, which
    // skips the return and leaves that id for the report after the block.
    missingId: {
      id = R.id.caloriesPerServing;
      TextView caloriesPerServing = ViewBindings.findChildViewById(rootView, id);
      if (caloriesPerServing == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.foodTableButton;
      Button foodTableButton = ViewBindings.findChildViewById(rootView, id);
      if (foodTableButton == null) {
        break missingId;
      }

      id = R.id.idPieChart;
      PieChart idPieChart = ViewBindings.findChildViewById(rootView, id);
      if (idPieChart == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.numberOfUnits;
      EditText numberOfUnits = ViewBindings.findChildViewById(rootView, id);
      if (numberOfUnits == null) {
        break missingId;
      }

      id = R.id.progressBarFoodLogin;
      ProgressBar progressBarFoodLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFoodLogin == null) {
        break missingId;
      }

      // Example: if the layout lacks this view, the eight lookups above succeed, id becomes
      // R.id.servings, the break fires, and the message ends in id/servings.
      id = R.id.servings;
      TextView servings = ViewBindings.findChildViewById(rootView, id);
      if (servings == null) {
        break missingId;
      }

      id = R.id.tb1;
      AppBarLayout tb1 = ViewBindings.findChildViewById(rootView, id);
      if (tb1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPage;
      SliderView viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      id = R.id.weightPerServing;
      TextView weightPerServing = ViewBindings.findChildViewById(rootView, id);
      if (weightPerServing == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityFoodLoginBinding((ConstraintLayout) rootView, caloriesPerServing, cardView,
          floatingActionButton, foodTableButton, idPieChart, imageView, name, numberOfUnits,
          progressBarFoodLogin, servings, tb1, toolbar, viewPage, weightPerServing);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as an unchecked exception, instead of as a null field that
    // would only fail later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
