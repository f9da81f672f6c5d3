/*
 * Binds the seven views of the activity_food_search layout to final fields. inflate creates the
 * layout and passes its root to bind. bind checks each id in order and throws on the first one it
 * cannot find, naming that id. A returned binding therefore never holds a null view, and getRoot
 * returns the top ConstraintLayout.
 */
package com.jalvalix.health.calorie.steps.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvalix.health.calorie.steps.meter.R;
import com.google.android.material.appbar.AppBarLayout;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityFoodSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView foodSearchRV;

  @NonNull
  public final GifImageView loadingFoodSearch;

  @NonNull
  public final ProgressBar progressBarFoodSearch;

  @NonNull
  public final CardView search;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final AppBarLayout tb1;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after every view has passed its null check.
   */
  private ActivityFoodSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView foodSearchRV, @NonNull GifImageView loadingFoodSearch,
      @NonNull ProgressBar progressBarFoodSearch, @NonNull CardView search,
      @NonNull EditText searchBar, @NonNull AppBarLayout tb1, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.foodSearchRV = foodSearchRV;
    this.loadingFoodSearch = loadingFoodSearch;
    this.progressBarFoodSearch = progressBarFoodSearch;
    this.search = search;
    this.searchBar = searchBar;
    this.tb1 = tb1;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root; parent, if given, only shapes the
    // root's layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_food_search, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // A failed lookup breaks out of this block with id set to the missing view's id; the return at
    // the end is skipped.
    missingId: {
      id = R.id.foodSearchRV;
      RecyclerView foodSearchRV = ViewBindings.findChildViewById(rootView, id);
      if (foodSearchRV == null) {
        break missingId;
      }

      id = R.id.loadingFoodSearch;
      GifImageView loadingFoodSearch = ViewBindings.findChildViewById(rootView, id);
      if (loadingFoodSearch == null) {
        break missingId;
      }

      id = R.id.progressBarFoodSearch;
      ProgressBar progressBarFoodSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFoodSearch == null) {
        break missingId;
      }

      id = R.id.search;
      CardView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The field name searchBar differs from the layout id search_bar, so renaming the id in the
      // layout changes this lookup, not the field.
      id = R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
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

      // The cast throws ClassCastException unless the layout's outermost element is a
      // ConstraintLayout.
      return new ActivityFoodSearchBinding((ConstraintLayout) rootView, foodSearchRV,
          loadingFoodSearch, progressBarFoodSearch, search, searchBar, tb1, toolbar);
    }
    // The failed id is turned into its package:type/entry resource name, so a missing searchBar
    // reports id/search_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
