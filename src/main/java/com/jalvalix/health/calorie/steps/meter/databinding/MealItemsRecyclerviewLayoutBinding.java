/*
 * Binds one meal_items_recyclerview_layout view: five TextViews, a LinearLayout and an ImageView
 * under a ConstraintLayout root. Calls run from inflate to bind and then to the private
 * constructor. bind stops at the first child it cannot find and throws a NullPointerException
 * naming that child. A returned binding therefore has every field set.
 */
package com.jalvalix.health.calorie.steps.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvalix.health.calorie.steps.meter.R;

/**
 * One instance wraps one inflated view; every field is final, so a different view tree needs a new
 * instance from bind or inflate.
 */
public final class MealItemsRecyclerviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cals;

  @NonNull
  public final TextView carbs;

  @NonNull
  public final TextView fat;

  @NonNull
  public final TextView foodName;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView protein;

  @NonNull
  public final ImageView removeItem;

  private MealItemsRecyclerviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cals, @NonNull TextView carbs, @NonNull TextView fat,
      @NonNull TextView foodName, @NonNull LinearLayout ll1, @NonNull TextView protein,
      @NonNull ImageView removeItem) {
    this.rootView = rootView;
    this.cals = cals;
    this.carbs = carbs;
    this.fat = fat;
    this.foodName = foodName;
    this.ll1 = ll1;
    this.protein = protein;
    this.removeItem = removeItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealItemsRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a container as parent with attachToParent false gives the root LayoutParams from that
   * container without attaching it; passing true needs a non-null parent and adds the view at
   * once.
   */
  @NonNull
  public static MealItemsRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the return value is this layout's own root,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.meal_items_recyclerview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealItemsRecyclerviewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Seven lookups run in the order cals, carbs, fat, foodName, ll1, protein, removeItem, and
    // each sets id first, so a break leaves the failing id for the message below.
    missingId: {
      id = R.id.cals;
      TextView cals = ViewBindings.findChildViewById(rootView, id);
      if (cals == null) {
        break missingId;
      }

      id = R.id.carbs;
      TextView carbs = ViewBindings.findChildViewById(rootView, id);
      if (carbs == null) {
        break missingId;
      }

      id = R.id.fat;
      TextView fat = ViewBindings.findChildViewById(rootView, id);
      if (fat == null) {
        break missingId;
      }

      id = R.id.foodName;
      TextView foodName = ViewBindings.findChildViewById(rootView, id);
      if (foodName == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.protein;
      TextView protein = ViewBindings.findChildViewById(rootView, id);
      if (protein == null) {
        break missingId;
      }

      id = R.id.removeItem;
      ImageView removeItem = ViewBindings.findChildViewById(rootView, id);
      if (removeItem == null) {
        break missingId;
      }

      // Every child has been found by this point, and only the root cast can still fail, with
      // ClassCastException if the root is not a ConstraintLayout.
      return new MealItemsRecyclerviewLayoutBinding((ConstraintLayout) rootView, cals, carbs, fat,
          foodName, ll1, protein, removeItem);
    }
    // Reached only after a break; a layout lacking removeItem, for example, passes the first six
    // lookups, and the message then ends in :id/removeItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
