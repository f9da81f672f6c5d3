/*
 * Gives typed access to the views of the activity_food_label layout. inflate turns the layout
 * resource into a view tree and hands its root to bind, which looks up each required child by id
 * and passes them all to the private constructor. The resulting object keeps the root
 * ConstraintLayout private, reachable through getRoot, and holds every child as a public final
 * field, so callers reach the text views, image views, toolbar and container without further
 * lookups. Instances exist only as complete sets: if any listed id is absent, bind throws instead
 * of returning a partial binding.
 */
package com.jalvalix.health.calorie.steps.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvalix.health.calorie.steps.meter.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityFoodLabelBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout. It is kept private so it is reached only
   * through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container found under id adView_container. Like every field below, it is set once in the
   * constructor and is never null, because bind refuses to build an instance when any lookup comes
   * back empty.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Entries without a Percent partner are amountText, caloriesText, dailyText, monoText, polyText,
   * proteinText, sugarText and transText, along with the plain calories, foodName, servingUnits
   * and size views.
   */
  @NonNull
  public final TextView amountText;

  /**
   * Most nutrients come as a Percent and a Text pair: calcium, carbs, cholesterol, fat, fiber,
   * iron, potassium, saturated, sodium, vitamin A and vitamin C. Each pair is two separate
   * TextViews with their own ids, so one can be found while the other is missing.
   */
  @NonNull
  public final TextView calciumPercent;

  @NonNull
  public final TextView calciumText;

  @NonNull
  public final TextView calories;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView carbsPercent;

  @NonNull
  public final TextView carbsText;

  @NonNull
  public final TextView cholesterolPercent;

  @NonNull
  public final TextView cholesterolText;

  @NonNull
  public final TextView dailyText;

  @NonNull
  public final TextView fatPercent;

  @NonNull
  public final TextView fatText;

  @NonNull
  public final TextView fiberPercent;

  @NonNull
  public final TextView fiberText;

  @NonNull
  public final TextView foodName;

  @NonNull
  public final TextView ironPercent;

  @NonNull
  public final TextView ironText;

  /**
   * Nineteen ImageViews, line1 through line19, declared in string order of their names, so line10
   * to line19 sit between line1 and line2.
   */
  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line10;

  @NonNull
  public final ImageView line11;

  @NonNull
  public final ImageView line12;

  @NonNull
  public final ImageView line13;

  @NonNull
  public final ImageView line14;

  @NonNull
  public final ImageView line15;

  @NonNull
  public final ImageView line16;

  @NonNull
  public final ImageView line17;

  @NonNull
  public final ImageView line18;

  @NonNull
  public final ImageView line19;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ImageView line3;

  @NonNull
  public final ImageView line4;

  @NonNull
  public final ImageView line5;

  @NonNull
  public final ImageView line6;

  @NonNull
  public final ImageView line7;

  @NonNull
  public final ImageView line8;

  @NonNull
  public final ImageView line9;

  @NonNull
  public final TextView monoText;

  @NonNull
  public final TextView polyText;

  @NonNull
  public final TextView potassiumPercent;

  @NonNull
  public final TextView potassiumText;

  @NonNull
  public final TextView proteinText;

  @NonNull
  public final TextView saturatedPercent;

  @NonNull
  public final TextView saturatedText;

  @NonNull
  public final TextView servingUnits;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView sodiumPercent;

  @NonNull
  public final TextView sodiumText;

  @NonNull
  public final TextView sugarText;

  /**
   * AppBarLayout under id tb1, held apart from toolbar. Both are found by searching beneath the
   * root, so the Toolbar does not need to be a direct child of the ConstraintLayout.
   */
  @NonNull
  public final AppBarLayout tb1;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView transText;

  @NonNull
  public final TextView vitaminAPercent;

  @NonNull
  public final TextView vitaminAText;

  @NonNull
  public final TextView vitaminCPercent;

  @NonNull
  public final TextView vitaminCText;

  /**
   * Private, so bind is the only way to create an instance, and that is what guarantees every
   * field is non-null. The parameters follow the field declaration order.
   */
  private ActivityFoodLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull TextView amountText,
      @NonNull TextView calciumPercent, @NonNull TextView calciumText, @NonNull TextView calories,
      @NonNull TextView caloriesText, @NonNull TextView carbsPercent, @NonNull TextView carbsText,
      @NonNull TextView cholesterolPercent, @NonNull TextView cholesterolText,
      @NonNull TextView dailyText, @NonNull TextView fatPercent, @NonNull TextView fatText,
      @NonNull TextView fiberPercent, @NonNull TextView fiberText, @NonNull TextView foodName,
      @NonNull TextView ironPercent, @NonNull TextView ironText, @NonNull ImageView line1,
      @NonNull ImageView line10, @NonNull ImageView line11, @NonNull ImageView line12,
      @NonNull ImageView line13, @NonNull ImageView line14, @NonNull ImageView line15,
      @NonNull ImageView line16, @NonNull ImageView line17, @NonNull ImageView line18,
      @NonNull ImageView line19, @NonNull ImageView line2, @NonNull ImageView line3,
      @NonNull ImageView line4, @NonNull ImageView line5, @NonNull ImageView line6,
      @NonNull ImageView line7, @NonNull ImageView line8, @NonNull ImageView line9,
      @NonNull TextView monoText, @NonNull TextView polyText, @NonNull TextView potassiumPercent,
      @NonNull TextView potassiumText, @NonNull TextView proteinText,
      @NonNull TextView saturatedPercent, @NonNull TextView saturatedText,
      @NonNull TextView servingUnits, @NonNull TextView size, @NonNull TextView sodiumPercent,
      @NonNull TextView sodiumText, @NonNull TextView sugarText, @NonNull AppBarLayout tb1,
      @NonNull Toolbar toolbar, @NonNull TextView transText, @NonNull TextView vitaminAPercent,
      @NonNull TextView vitaminAText, @NonNull TextView vitaminCPercent,
      @NonNull TextView vitaminCText) {
    // Plain assignments in parameter order. Most parameters share the TextView type, so swapping
    // two names here or in the call inside bind still compiles but wires a field to the wrong
    // view. Edits must keep the parameter list, these assignments and the call's argument list
    // aligned.
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.amountText = amountText;
    this.calciumPercent = calciumPercent;
    this.calciumText = calciumText;
    this.calories = calories;
    this.caloriesText = caloriesText;
    this.carbsPercent = carbsPercent;
    this.carbsText = carbsText;
    this.cholesterolPercent = cholesterolPercent;
    this.cholesterolText = cholesterolText;
    this.dailyText = dailyText;
    this.fatPercent = fatPercent;
    this.fatText = fatText;
    this.fiberPercent = fiberPercent;
    this.fiberText = fiberText;
    this.foodName = foodName;
    this.ironPercent = ironPercent;
    this.ironText = ironText;
    this.line1 = line1;
    this.line10 = line10;
    this.line11 = line11;
    this.line12 = line12;
    this.line13 = line13;
    this.line14 = line14;
    this.line15 = line15;
    this.line16 = line16;
    this.line17 = line17;
    this.line18 = line18;
    this.line19 = line19;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.monoText = monoText;
    this.polyText = polyText;
    this.potassiumPercent = potassiumPercent;
    this.potassiumText = potassiumText;
    this.proteinText = proteinText;
    this.saturatedPercent = saturatedPercent;
    this.saturatedText = saturatedText;
    this.servingUnits = servingUnits;
    this.size = size;
    this.sodiumPercent = sodiumPercent;
    this.sodiumText = sodiumText;
    this.sugarText = sugarText;
    this.tb1 = tb1;
    this.toolbar = toolbar;
    this.transText = transText;
    this.vitaminAPercent = vitaminAPercent;
    this.vitaminAText = vitaminAText;
    this.vitaminCPercent = vitaminCPercent;
    this.vitaminCText = vitaminCText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind as rootView, not a fresh inflation.
    return rootView;
  }

  @NonNull
  public static ActivityFoodLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. With a null parent, LayoutInflater cannot
    // build layout params for the root, so the layout_ attributes on the root element of
    // activity_food_label are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so it returns the layout's own root rather than parent.
    // A non-null parent still lets the inflater build layout params of the parent's type. Example:
    // inflate(inflater, frame, true) inflates with frame-style params, adds root to frame, then
    // binds root.
    View root = inflater.inflate(R.layout.activity_food_label, parent, false);
    // Attaching is done by hand after inflating. parent must be non-null when attachToParent is
    // true, because parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the freshly inflated root, so an id missing from the layout surfaces here as the
    // exception thrown by bind.
    return bind(root);
  }

  /**
   * Accepts any view, including one inflated elsewhere or already attached. It must be a
   * ConstraintLayout and contain every id looked up below, or bind throws.
   */
  @NonNull
  public static ActivityFoodLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labeled block used as an early exit. The first null lookup breaks out, skipping the
    // constructor call and falling through to the error path with id still holding the id that
    // failed.
    missingId: {
      id = R.id.adView_container;
      // ViewBindings.findChildViewById searches below the root rather than the root itself. A view
      // with this id but of another type fails with ClassCastException at the assignment instead
      // of taking the null path.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // Every step repeats this pattern: record the id, look it up, break on null. Adding a view
      // to the layout means adding a step here, a field, a constructor parameter and an argument
      // in the final call, all in matching positions.
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.calciumPercent;
      TextView calciumPercent = ViewBindings.findChildViewById(rootView, id);
      if (calciumPercent == null) {
        break missingId;
      }

      id = R.id.calciumText;
      TextView calciumText = ViewBindings.findChildViewById(rootView, id);
      if (calciumText == null) {
        break missingId;
      }

      id = R.id.calories;
      TextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.caloriesText;
      TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.carbsPercent;
      TextView carbsPercent = ViewBindings.findChildViewById(rootView, id);
      if (carbsPercent == null) {
        break missingId;
      }

      id = R.id.carbsText;
      TextView carbsText = ViewBindings.findChildViewById(rootView, id);
      if (carbsText == null) {
        break missingId;
      }

      id = R.id.cholesterolPercent;
      TextView cholesterolPercent = ViewBindings.findChildViewById(rootView, id);
      if (cholesterolPercent == null) {
        break missingId;
      }

      id = R.id.cholesterolText;
      TextView cholesterolText = ViewBindings.findChildViewById(rootView, id);
      if (cholesterolText == null) {
        break missingId;
      }

      id = R.id.dailyText;
      TextView dailyText = ViewBindings.findChildViewById(rootView, id);
      if (dailyText == null) {
        break missingId;
      }

      id = R.id.fatPercent;
      TextView fatPercent = ViewBindings.findChildViewById(rootView, id);
      if (fatPercent == null) {
        break missingId;
      }

      id = R.id.fatText;
      TextView fatText = ViewBindings.findChildViewById(rootView, id);
      if (fatText == null) {
        break missingId;
      }

      id = R.id.fiberPercent;
      TextView fiberPercent = ViewBindings.findChildViewById(rootView, id);
      if (fiberPercent == null) {
        break missingId;
      }

      id = R.id.fiberText;
      TextView fiberText = ViewBindings.findChildViewById(rootView, id);
      if (fiberText == null) {
        break missingId;
      }

      id = R.id.foodName;
      TextView foodName = ViewBindings.findChildViewById(rootView, id);
      if (foodName == null) {
        break missingId;
      }

      id = R.id.ironPercent;
      TextView ironPercent = ViewBindings.findChildViewById(rootView, id);
      if (ironPercent == null) {
        break missingId;
      }

      id = R.id.ironText;
      TextView ironText = ViewBindings.findChildViewById(rootView, id);
      if (ironText == null) {
        break missingId;
      }

      // Lookups run in the same name order as the fields, so line10 through line19 are checked
      // before line2. If both line2 and line15 were missing, the message would name line15.
      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line10;
      ImageView line10 = ViewBindings.findChildViewById(rootView, id);
      if (line10 == null) {
        break missingId;
      }

      id = R.id.line11;
      ImageView line11 = ViewBindings.findChildViewById(rootView, id);
      if (line11 == null) {
        break missingId;
      }

      id = R.id.line12;
      ImageView line12 = ViewBindings.findChildViewById(rootView, id);
      if (line12 == null) {
        break missingId;
      }

      id = R.id.line13;
      ImageView line13 = ViewBindings.findChildViewById(rootView, id);
      if (line13 == null) {
        break missingId;
      }

      id = R.id.line14;
      ImageView line14 = ViewBindings.findChildViewById(rootView, id);
      if (line14 == null) {
        break missingId;
      }

      id = R.id.line15;
      ImageView line15 = ViewBindings.findChildViewById(rootView, id);
      if (line15 == null) {
        break missingId;
      }

      id = R.id.line16;
      ImageView line16 = ViewBindings.findChildViewById(rootView, id);
      if (line16 == null) {
        break missingId;
      }

      id = R.id.line17;
      ImageView line17 = ViewBindings.findChildViewById(rootView, id);
      if (line17 == null) {
        break missingId;
      }

      id = R.id.line18;
      ImageView line18 = ViewBindings.findChildViewById(rootView, id);
      if (line18 == null) {
        break missingId;
      }

      id = R.id.line19;
      ImageView line19 = ViewBindings.findChildViewById(rootView, id);
      if (line19 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      ImageView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      ImageView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      ImageView line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      ImageView line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      ImageView line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line8;
      ImageView line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.line9;
      ImageView line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      id = R.id.monoText;
      TextView monoText = ViewBindings.findChildViewById(rootView, id);
      if (monoText == null) {
        break missingId;
      }

      id = R.id.polyText;
      TextView polyText = ViewBindings.findChildViewById(rootView, id);
      if (polyText == null) {
        break missingId;
      }

      id = R.id.potassiumPercent;
      TextView potassiumPercent = ViewBindings.findChildViewById(rootView, id);
      if (potassiumPercent == null) {
        break missingId;
      }

      id = R.id.potassiumText;
      TextView potassiumText = ViewBindings.findChildViewById(rootView, id);
      if (potassiumText == null) {
        break missingId;
      }

      id = R.id.proteinText;
      TextView proteinText = ViewBindings.findChildViewById(rootView, id);
      if (proteinText == null) {
        break missingId;
      }

      id = R.id.saturatedPercent;
      TextView saturatedPercent = ViewBindings.findChildViewById(rootView, id);
      if (saturatedPercent == null) {
        break missingId;
      }

      id = R.id.saturatedText;
      TextView saturatedText = ViewBindings.findChildViewById(rootView, id);
      if (saturatedText == null) {
        break missingId;
      }

      id = R.id.servingUnits;
      TextView servingUnits = ViewBindings.findChildViewById(rootView, id);
      if (servingUnits == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.sodiumPercent;
      TextView sodiumPercent = ViewBindings.findChildViewById(rootView, id);
      if (sodiumPercent == null) {
        break missingId;
      }

      id = R.id.sodiumText;
      TextView sodiumText = ViewBindings.findChildViewById(rootView, id);
      if (sodiumText == null) {
        break missingId;
      }

      id = R.id.sugarText;
      TextView sugarText = ViewBindings.findChildViewById(rootView, id);
      if (sugarText == null) {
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

      id = R.id.transText;
      TextView transText = ViewBindings.findChildViewById(rootView, id);
      if (transText == null) {
        break missingId;
      }

      id = R.id.vitaminAPercent;
      TextView vitaminAPercent = ViewBindings.findChildViewById(rootView, id);
      if (vitaminAPercent == null) {
        break missingId;
      }

      id = R.id.vitaminAText;
      TextView vitaminAText = ViewBindings.findChildViewById(rootView, id);
      if (vitaminAText == null) {
        break missingId;
      }

      id = R.id.vitaminCPercent;
      TextView vitaminCPercent = ViewBindings.findChildViewById(rootView, id);
      if (vitaminCPercent == null) {
        break missingId;
      }

      // Last lookup; getting past it means every view was found.
      id = R.id.vitaminCText;
      TextView vitaminCText = ViewBindings.findChildViewById(rootView, id);
      if (vitaminCText == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root of the wrong type therefore throws
      // ClassCastException here, after the searches, rather than the missing-view error.
      return new ActivityFoodLabelBinding((ConstraintLayout) rootView, adViewContainer, amountText,
          calciumPercent, calciumText, calories, caloriesText, carbsPercent, carbsText,
          cholesterolPercent, cholesterolText, dailyText, fatPercent, fatText, fiberPercent,
          fiberText, foodName, ironPercent, ironText, line1, line10, line11, line12, line13, line14,
          line15, line16, line17, line18, line19, line2, line3, line4, line5, line6, line7, line8,
          line9, monoText, polyText, potassiumPercent, potassiumText, proteinText, saturatedPercent,
          saturatedText, servingUnits, size, sodiumPercent, sodiumText, sugarText, tb1, toolbar,
          transText, vitaminAPercent, vitaminAText, vitaminCPercent, vitaminCText);
    }
    // Reached only by a break. getResourceName turns the failing integer id into its full resource
    // name, so a missing foodName is reported with a name ending in id/foodName rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so callers of bind and inflate never
    // receive a binding with absent views. Nothing is caught here, so the exception reaches the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
