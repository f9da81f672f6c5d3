/*
 * Holds a typed, final reference to each view that the fragment_calories layout marks with an ID,
 * so screen code can reach every view without its own lookups. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up each view under that root and calls the private
 * constructor only when every lookup succeeds. If any view is absent, no instance is built; a
 * NullPointerException names the first missing ID. The resulting object is immutable, and getRoot
 * hands back the same view that bind received.
 */
package com.jalvalix.health.calorie.steps.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvalix.health.calorie.steps.meter.R;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

/**
 * Implementing ViewBinding means callers can treat this object generically through getRoot, while
 * the public final fields give direct typed access to the individual views.
 */
public final class FragmentCaloriesBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. It is stored as a ConstraintLayout because bind casts the
   * root to that type, so the layout must keep a ConstraintLayout at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a CardView in the layout. bind assigns the looked-up view to this type, so a different
   * widget under the same ID fails with a ClassCastException.
   */
  @NonNull
  public final CardView adContainer;

  /**
   * The prefixes b, d, l and s each pair with the same four suffixes: Cals, Carbs, Fat and
   * Protein. Each prefix also has its own RecyclerView. Renaming an ID in one group affects only
   * that group's field here.
   */
  @NonNull
  public final TextView bCals;

  @NonNull
  public final TextView bCarbs;

  @NonNull
  public final TextView bFat;

  @NonNull
  public final TextView bProtein;

  /**
   * Only the view reference is bound. The adapter and layout manager are never set in this class,
   * so calling code must supply them before the list shows anything.
   */
  @NonNull
  public final RecyclerView bfMealItemsRV;

  @NonNull
  public final TextView btext;

  @NonNull
  public final TextView calText;

  /**
   * Comes from the third-party horizontalcalendar library. bind only locates it, and any calendar
   * setup happens outside this class.
   */
  @NonNull
  public final HorizontalCalendarView calendarView;

  @NonNull
  public final TextView calorieLeft;

  @NonNull
  public final TextView caloriesEaten;

  /**
   * A ConstraintLayout nested inside the root and distinct from rootView. Its children are still
   * found by searching from the root, not from this view.
   */
  @NonNull
  public final ConstraintLayout caloriesLayout;

  @NonNull
  public final TextView carbsText;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final CardView cardview3;

  @NonNull
  public final CardView cardview5;

  @NonNull
  public final TextView dCals;

  @NonNull
  public final TextView dCarbs;

  @NonNull
  public final TextView dFat;

  @NonNull
  public final TextView dProtein;

  @NonNull
  public final TextView dcalText;

  @NonNull
  public final TextView dcarbsText;

  @NonNull
  public final TextView dfatText;

  /**
   * Same role as bfMealItemsRV, but bound through the ID dinnerMealItemsRV. All four meal-list
   * RecyclerViews are independent fields, each needing its own adapter.
   */
  @NonNull
  public final RecyclerView dinnerMealItemsRV;

  @NonNull
  public final TextView dproteinText;

  @NonNull
  public final TextView dtext;

  @NonNull
  public final TextView fatText;

  @NonNull
  public final TextView lCals;

  @NonNull
  public final TextView lCarbs;

  @NonNull
  public final TextView lFat;

  @NonNull
  public final TextView lProtein;

  @NonNull
  public final TextView lcalText;

  @NonNull
  public final TextView lcarbsText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView lfatText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final TextView lproteinText;

  @NonNull
  public final TextView ltext;

  @NonNull
  public final RecyclerView lunchMealItemsRV;

  /**
   * Only the reference is held here. Showing or hiding it is left to calling code, and the binding
   * sets no initial visibility.
   */
  @NonNull
  public final ProgressBar progressBarFoodLogin;

  @NonNull
  public final TextView proteinText;

  @NonNull
  public final TextView sCals;

  @NonNull
  public final TextView sCarbs;

  @NonNull
  public final TextView sFat;

  @NonNull
  public final TextView sProtein;

  @NonNull
  public final TextView scalText;

  @NonNull
  public final TextView scarbsText;

  @NonNull
  public final TextView sfatText;

  @NonNull
  public final RecyclerView snackMealItemsRV;

  @NonNull
  public final TextView sproteinText;

  @NonNull
  public final TextView stepText;

  @NonNull
  public final TextView stext;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView todayCalorie;

  @NonNull
  public final TextView todaySteps;

  @NonNull
  public final TextView todayText;

  /**
   * The constructor is private, so a fully populated instance can come only from bind. Most
   * parameters share the type TextView, so two swapped arguments would still compile. The argument
   * order at the single call in bind must therefore match this list exactly.
   */
  private FragmentCaloriesBinding(@NonNull ConstraintLayout rootView, @NonNull CardView adContainer,
      @NonNull TextView bCals, @NonNull TextView bCarbs, @NonNull TextView bFat,
      @NonNull TextView bProtein, @NonNull RecyclerView bfMealItemsRV, @NonNull TextView btext,
      @NonNull TextView calText, @NonNull HorizontalCalendarView calendarView,
      @NonNull TextView calorieLeft, @NonNull TextView caloriesEaten,
      @NonNull ConstraintLayout caloriesLayout, @NonNull TextView carbsText,
      @NonNull CardView cardView2, @NonNull CardView cardView4, @NonNull CardView cardview3,
      @NonNull CardView cardview5, @NonNull TextView dCals, @NonNull TextView dCarbs,
      @NonNull TextView dFat, @NonNull TextView dProtein, @NonNull TextView dcalText,
      @NonNull TextView dcarbsText, @NonNull TextView dfatText,
      @NonNull RecyclerView dinnerMealItemsRV, @NonNull TextView dproteinText, @NonNull TextView dtext,
      @NonNull TextView fatText, @NonNull TextView lCals, @NonNull TextView lCarbs,
      @NonNull TextView lFat, @NonNull TextView lProtein, @NonNull TextView lcalText,
      @NonNull TextView lcarbsText, @NonNull TextView leftText, @NonNull TextView lfatText,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout ll, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull TextView lproteinText, @NonNull TextView ltext,
      @NonNull RecyclerView lunchMealItemsRV, @NonNull ProgressBar progressBarFoodLogin,
      @NonNull TextView proteinText, @NonNull TextView sCals, @NonNull TextView sCarbs,
      @NonNull TextView sFat, @NonNull TextView sProtein, @NonNull TextView scalText,
      @NonNull TextView scarbsText, @NonNull TextView sfatText,
      @NonNull RecyclerView snackMealItemsRV, @NonNull TextView sproteinText,
      @NonNull TextView stepText, @NonNull TextView stext, @NonNull TextView textView4,
      @NonNull TextView todayCalorie, @NonNull TextView todaySteps, @NonNull TextView todayText) {
    // The fields are final and assigned only here, so they never change after construction and
    // always hold the views that bind found.
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bCals = bCals;
    this.bCarbs = bCarbs;
    this.bFat = bFat;
    this.bProtein = bProtein;
    this.bfMealItemsRV = bfMealItemsRV;
    this.btext = btext;
    this.calText = calText;
    this.calendarView = calendarView;
    this.calorieLeft = calorieLeft;
    this.caloriesEaten = caloriesEaten;
    this.caloriesLayout = caloriesLayout;
    this.carbsText = carbsText;
    this.cardView2 = cardView2;
    this.cardView4 = cardView4;
    this.cardview3 = cardview3;
    this.cardview5 = cardview5;
    this.dCals = dCals;
    this.dCarbs = dCarbs;
    this.dFat = dFat;
    this.dProtein = dProtein;
    this.dcalText = dcalText;
    this.dcarbsText = dcarbsText;
    this.dfatText = dfatText;
    this.dinnerMealItemsRV = dinnerMealItemsRV;
    this.dproteinText = dproteinText;
    this.dtext = dtext;
    this.fatText = fatText;
    this.lCals = lCals;
    this.lCarbs = lCarbs;
    this.lFat = lFat;
    this.lProtein = lProtein;
    this.lcalText = lcalText;
    this.lcarbsText = lcarbsText;
    this.leftText = leftText;
    this.lfatText = lfatText;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout4 = linearLayout4;
    this.ll = ll;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.lproteinText = lproteinText;
    this.ltext = ltext;
    this.lunchMealItemsRV = lunchMealItemsRV;
    this.progressBarFoodLogin = progressBarFoodLogin;
    this.proteinText = proteinText;
    this.sCals = sCals;
    this.sCarbs = sCarbs;
    this.sFat = sFat;
    this.sProtein = sProtein;
    this.scalText = scalText;
    this.scarbsText = scarbsText;
    this.sfatText = sfatText;
    this.snackMealItemsRV = snackMealItemsRV;
    this.sproteinText = sproteinText;
    this.stepText = stepText;
    this.stext = stext;
    this.textView4 = textView4;
    this.todayCalorie = todayCalorie;
    this.todaySteps = todaySteps;
    this.todayText = todayText;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers get the layout's
   * real root type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view handed to bind, whether that view came from inflate or from an
    // already inflated hierarchy.
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout parameters
   * built from a parent. The caller must attach it, for example by returning it from a fragment's
   * view creation.
   */
  @NonNull
  public static FragmentCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is passed straight to
   * addView.
   */
  @NonNull
  public static FragmentCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachment on, LayoutInflater returns the
    // parent instead of the layout root, and bind would then search the wrong view. Passing the
    // parent still lets the inflater build matching layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_calories, parent, false);
    // Attaching afterwards with addView has the same effect as attaching during inflation, while
    // root still refers to the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so inflated views meet the same all-or-nothing lookup as views inflated
    // elsewhere.
    return bind(root);
  }

  /**
   * Accepts a view that was already inflated from fragment_calories and resolves every required
   * child. It either returns a complete binding or throws, and never returns one with null fields.
   */
  @NonNull
  public static FragmentCaloriesBinding bind(@NonNull View rootView) {
    // Always set to the ID about to be looked up, before that lookup runs. After a break, it
    // therefore holds exactly the ID that was not found, which the error message needs.
    int id;
    // The labeled block turns each failed lookup into a jump past the final return, straight to
    // the throw that follows the block. This avoids a separate error branch at every step.
    missingId: {
      // Lookups run in the alphabetical order of the field names, and the first null stops the
      // search. If both calText and todayText were missing, only calText would be reported,
      // because it is checked earlier.
      id = R.id.ad_container;
      // findChildViewById is generic, and the result type is fixed by this declaration. If the ID
      // names a view of another class, the cast at this assignment throws a ClassCastException
      // rather than returning null.
      CardView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bCals;
      TextView bCals = ViewBindings.findChildViewById(rootView, id);
      if (bCals == null) {
        break missingId;
      }

      id = R.id.bCarbs;
      TextView bCarbs = ViewBindings.findChildViewById(rootView, id);
      if (bCarbs == null) {
        break missingId;
      }

      id = R.id.bFat;
      TextView bFat = ViewBindings.findChildViewById(rootView, id);
      if (bFat == null) {
        break missingId;
      }

      id = R.id.bProtein;
      TextView bProtein = ViewBindings.findChildViewById(rootView, id);
      if (bProtein == null) {
        break missingId;
      }

      id = R.id.bfMealItemsRV;
      RecyclerView bfMealItemsRV = ViewBindings.findChildViewById(rootView, id);
      if (bfMealItemsRV == null) {
        break missingId;
      }

      id = R.id.btext;
      TextView btext = ViewBindings.findChildViewById(rootView, id);
      if (btext == null) {
        break missingId;
      }

      id = R.id.calText;
      TextView calText = ViewBindings.findChildViewById(rootView, id);
      if (calText == null) {
        break missingId;
      }

      id = R.id.calendarView;
      // A library view type resolves the same way as the platform widgets. The layout must declare
      // this ID on a HorizontalCalendarView, or the assignment fails.
      HorizontalCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.calorie_left;
      TextView calorieLeft = ViewBindings.findChildViewById(rootView, id);
      if (calorieLeft == null) {
        break missingId;
      }

      id = R.id.calories_eaten;
      TextView caloriesEaten = ViewBindings.findChildViewById(rootView, id);
      if (caloriesEaten == null) {
        break missingId;
      }

      id = R.id.caloriesLayout;
      // The search starts from rootView rather than from caloriesLayout. A view inside this nested
      // layout is therefore found by ID wherever it sits under the root.
      ConstraintLayout caloriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (caloriesLayout == null) {
        break missingId;
      }

      id = R.id.carbsText;
      TextView carbsText = ViewBindings.findChildViewById(rootView, id);
      if (carbsText == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cardview3;
      CardView cardview3 = ViewBindings.findChildViewById(rootView, id);
      if (cardview3 == null) {
        break missingId;
      }

      id = R.id.cardview5;
      CardView cardview5 = ViewBindings.findChildViewById(rootView, id);
      if (cardview5 == null) {
        break missingId;
      }

      id = R.id.dCals;
      TextView dCals = ViewBindings.findChildViewById(rootView, id);
      if (dCals == null) {
        break missingId;
      }

      id = R.id.dCarbs;
      TextView dCarbs = ViewBindings.findChildViewById(rootView, id);
      if (dCarbs == null) {
        break missingId;
      }

      id = R.id.dFat;
      TextView dFat = ViewBindings.findChildViewById(rootView, id);
      if (dFat == null) {
        break missingId;
      }

      id = R.id.dProtein;
      TextView dProtein = ViewBindings.findChildViewById(rootView, id);
      if (dProtein == null) {
        break missingId;
      }

      id = R.id.dcalText;
      TextView dcalText = ViewBindings.findChildViewById(rootView, id);
      if (dcalText == null) {
        break missingId;
      }

      id = R.id.dcarbsText;
      TextView dcarbsText = ViewBindings.findChildViewById(rootView, id);
      if (dcarbsText == null) {
        break missingId;
      }

      id = R.id.dfatText;
      TextView dfatText = ViewBindings.findChildViewById(rootView, id);
      if (dfatText == null) {
        break missingId;
      }

      id = R.id.dinnerMealItemsRV;
      RecyclerView dinnerMealItemsRV = ViewBindings.findChildViewById(rootView, id);
      if (dinnerMealItemsRV == null) {
        break missingId;
      }

      id = R.id.dproteinText;
      TextView dproteinText = ViewBindings.findChildViewById(rootView, id);
      if (dproteinText == null) {
        break missingId;
      }

      id = R.id.dtext;
      TextView dtext = ViewBindings.findChildViewById(rootView, id);
      if (dtext == null) {
        break missingId;
      }

      id = R.id.fatText;
      TextView fatText = ViewBindings.findChildViewById(rootView, id);
      if (fatText == null) {
        break missingId;
      }

      id = R.id.lCals;
      TextView lCals = ViewBindings.findChildViewById(rootView, id);
      if (lCals == null) {
        break missingId;
      }

      id = R.id.lCarbs;
      TextView lCarbs = ViewBindings.findChildViewById(rootView, id);
      if (lCarbs == null) {
        break missingId;
      }

      id = R.id.lFat;
      TextView lFat = ViewBindings.findChildViewById(rootView, id);
      if (lFat == null) {
        break missingId;
      }

      id = R.id.lProtein;
      TextView lProtein = ViewBindings.findChildViewById(rootView, id);
      if (lProtein == null) {
        break missingId;
      }

      id = R.id.lcalText;
      TextView lcalText = ViewBindings.findChildViewById(rootView, id);
      if (lcalText == null) {
        break missingId;
      }

      id = R.id.lcarbsText;
      TextView lcarbsText = ViewBindings.findChildViewById(rootView, id);
      if (lcarbsText == null) {
        break missingId;
      }

      // The layout ID left_text uses an underscore, while the field is leftText. Lookups always
      // use the R.id name, so renaming the field alone would not change which view is found.
      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.lfatText;
      TextView lfatText = ViewBindings.findChildViewById(rootView, id);
      if (lfatText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.lproteinText;
      TextView lproteinText = ViewBindings.findChildViewById(rootView, id);
      if (lproteinText == null) {
        break missingId;
      }

      id = R.id.ltext;
      TextView ltext = ViewBindings.findChildViewById(rootView, id);
      if (ltext == null) {
        break missingId;
      }

      // Like the other meal lists, a null here aborts the whole binding. A layout that left out
      // any one of the four lists could not be bound at all.
      id = R.id.lunchMealItemsRV;
      RecyclerView lunchMealItemsRV = ViewBindings.findChildViewById(rootView, id);
      if (lunchMealItemsRV == null) {
        break missingId;
      }

      id = R.id.progressBarFoodLogin;
      ProgressBar progressBarFoodLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFoodLogin == null) {
        break missingId;
      }

      id = R.id.proteinText;
      TextView proteinText = ViewBindings.findChildViewById(rootView, id);
      if (proteinText == null) {
        break missingId;
      }

      id = R.id.sCals;
      TextView sCals = ViewBindings.findChildViewById(rootView, id);
      if (sCals == null) {
        break missingId;
      }

      id = R.id.sCarbs;
      TextView sCarbs = ViewBindings.findChildViewById(rootView, id);
      if (sCarbs == null) {
        break missingId;
      }

      id = R.id.sFat;
      TextView sFat = ViewBindings.findChildViewById(rootView, id);
      if (sFat == null) {
        break missingId;
      }

      id = R.id.sProtein;
      TextView sProtein = ViewBindings.findChildViewById(rootView, id);
      if (sProtein == null) {
        break missingId;
      }

      id = R.id.scalText;
      TextView scalText = ViewBindings.findChildViewById(rootView, id);
      if (scalText == null) {
        break missingId;
      }

      id = R.id.scarbsText;
      TextView scarbsText = ViewBindings.findChildViewById(rootView, id);
      if (scarbsText == null) {
        break missingId;
      }

      id = R.id.sfatText;
      TextView sfatText = ViewBindings.findChildViewById(rootView, id);
      if (sfatText == null) {
        break missingId;
      }

      id = R.id.snackMealItemsRV;
      RecyclerView snackMealItemsRV = ViewBindings.findChildViewById(rootView, id);
      if (snackMealItemsRV == null) {
        break missingId;
      }

      id = R.id.sproteinText;
      TextView sproteinText = ViewBindings.findChildViewById(rootView, id);
      if (sproteinText == null) {
        break missingId;
      }

      // step_text, like ad_container and today_text, is looked up by its underscore resource name
      // even though its field uses camel case.
      id = R.id.step_text;
      TextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      id = R.id.stext;
      TextView stext = ViewBindings.findChildViewById(rootView, id);
      if (stext == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.todayCalorie;
      TextView todayCalorie = ViewBindings.findChildViewById(rootView, id);
      if (todayCalorie == null) {
        break missingId;
      }

      id = R.id.todaySteps;
      TextView todaySteps = ViewBindings.findChildViewById(rootView, id);
      if (todaySteps == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below proves that every listed view exists and
      // has a matching type.
      id = R.id.today_text;
      TextView todayText = ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups succeed. A hierarchy
      // whose top is another type would pass every lookup and then fail with a ClassCastException
      // at this cast.
      return new FragmentCaloriesBinding((ConstraintLayout) rootView, adContainer, bCals, bCarbs,
          bFat, bProtein, bfMealItemsRV, btext, calText, calendarView, calorieLeft, caloriesEaten,
          caloriesLayout, carbsText, cardView2, cardView4, cardview3, cardview5, dCals, dCarbs, dFat,
          dProtein, dcalText, dcarbsText, dfatText, dinnerMealItemsRV, dproteinText, dtext, fatText,
          lCals, lCarbs, lFat, lProtein, lcalText, lcarbsText, leftText, lfatText, linearLayout,
          linearLayout2, linearLayout4, ll, ll1, ll2, ll3, ll4, lproteinText, ltext,
          lunchMealItemsRV, progressBarFoodLogin, proteinText, sCals, sCarbs, sFat, sProtein,
          scalText, scarbsText, sfatText, snackMealItemsRV, sproteinText, stepText, stext, textView4,
          todayCalorie, todaySteps, todayText);
    }
    // Only reached through a break, so id names the first missing view. getResourceName turns the
    // integer into its package:type/entry form, which makes the error readable instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never handle a partly bound object. For
    // example, a layout without the ID bCals produces a message ending with that view's full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
