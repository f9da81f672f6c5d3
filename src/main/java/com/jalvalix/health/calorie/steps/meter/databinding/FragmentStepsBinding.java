/*
 * Wraps one inflated fragment_steps view tree as typed, non-null references, so callers read
 * fields such as steps or graph instead of calling findViewById. Control always enters through
 * bind, either directly or through one of the two inflate overloads. inflate builds the view tree,
 * and bind resolves each required child by id. Only then does bind call the private constructor,
 * which just stores the references. A missing child stops construction with a NullPointerException
 * naming its id, so a built instance never holds a null field.
 */
package com.jalvalix.health.calorie.steps.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvalix.health.calorie.steps.meter.R;
import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;

/**
 * Holds 37 child references plus the root, all final and set once, so an instance keeps pointing
 * at the views it was bound to; a re-inflated tree needs a new instance from bind or inflate.
 */
public final class FragmentStepsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView dailyAverage;

  @NonNull
  public final TextView dailyDistance;

  @NonNull
  public final TextView dates;

  @NonNull
  public final TextView friday;

  @NonNull
  public final ConstraintLayout g2;

  /**
   * Typed as the third-party DashedCircularProgress; if the view under R.id.graph is some other
   * class, bind fails with a ClassCastException at its lookup instead of the missing-view
   * exception.
   */
  @NonNull
  public final DashedCircularProgress graph;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView monday;

  /**
   * pb1 through pb7 are seven separate fields, each bound from its own id; no array groups them,
   * so code that updates all seven must name each one.
   */
  @NonNull
  public final ProgressBar pb1;

  @NonNull
  public final ProgressBar pb2;

  @NonNull
  public final ProgressBar pb3;

  @NonNull
  public final ProgressBar pb4;

  @NonNull
  public final ProgressBar pb5;

  @NonNull
  public final ProgressBar pb6;

  @NonNull
  public final ProgressBar pb7;

  @NonNull
  public final ProgressBar progressSteps;

  @NonNull
  public final TextView saturday;

  @NonNull
  public final TextView scheduleText;

  @NonNull
  public final ImageView settingsBtn;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final TextView stepGoal;

  @NonNull
  public final ImageView stepImage;

  @NonNull
  public final TextView steps;

  @NonNull
  public final ImageView stopBtn;

  @NonNull
  public final TextView sunday;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textactivity;

  @NonNull
  public final TextView thursday;

  @NonNull
  public final TextView tuesday;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView wednesday;

  /**
   * Private, so bind is the only way to build an instance and has already checked every argument;
   * the constructor does no checks of its own and copies each argument into the field of the same
   * name.
   */
  private FragmentStepsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull CardView card, @NonNull TextView dailyAverage, @NonNull TextView dailyDistance,
      @NonNull TextView dates, @NonNull TextView friday, @NonNull ConstraintLayout g2,
      @NonNull DashedCircularProgress graph, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull TextView monday,
      @NonNull ProgressBar pb1, @NonNull ProgressBar pb2, @NonNull ProgressBar pb3,
      @NonNull ProgressBar pb4, @NonNull ProgressBar pb5, @NonNull ProgressBar pb6,
      @NonNull ProgressBar pb7, @NonNull ProgressBar progressSteps, @NonNull TextView saturday,
      @NonNull TextView scheduleText, @NonNull ImageView settingsBtn,
      @NonNull ConstraintLayout statusLayout, @NonNull TextView stepGoal,
      @NonNull ImageView stepImage, @NonNull TextView steps, @NonNull ImageView stopBtn,
      @NonNull TextView sunday, @NonNull TextView textView10, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView textactivity, @NonNull TextView thursday,
      @NonNull TextView tuesday, @NonNull TextView unit, @NonNull TextView wednesday) {
    this.rootView = rootView;
    this.bg = bg;
    this.card = card;
    this.dailyAverage = dailyAverage;
    this.dailyDistance = dailyDistance;
    this.dates = dates;
    this.friday = friday;
    this.g2 = g2;
    this.graph = graph;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.monday = monday;
    this.pb1 = pb1;
    this.pb2 = pb2;
    this.pb3 = pb3;
    this.pb4 = pb4;
    this.pb5 = pb5;
    this.pb6 = pb6;
    this.pb7 = pb7;
    this.progressSteps = progressSteps;
    this.saturday = saturday;
    this.scheduleText = scheduleText;
    this.settingsBtn = settingsBtn;
    this.statusLayout = statusLayout;
    this.stepGoal = stepGoal;
    this.stepImage = stepImage;
    this.steps = steps;
    this.stopBtn = stopBtn;
    this.sunday = sunday;
    this.textView10 = textView10;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textactivity = textactivity;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.unit = unit;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received and cast to ConstraintLayout.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams, and
   * the returned root is detached until someone adds it to a container.
   */
  @NonNull
  public static FragmentStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it; when parent is given, the inflater uses it to build the root's LayoutParams even
   * though it does not attach.
   */
  @NonNull
  public static FragmentStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated layout itself; with true it would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup throws with the new view already attached to
    // parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree. rootView must be a ConstraintLayout or the cast at the
   * return throws ClassCastException. Each found child must also match its declared type, or its
   * assignment throws ClassCastException.
   */
  @NonNull
  public static FragmentStepsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The labelled block is the failure exit: a break skips the constructor call and falls to the
    // throw below, while success returns from inside the block, so the code after it runs only
    // when a view is missing.
    missingId: {
      // Lookups run in this fixed order, so the order decides what is reported: if both card and
      // stopBtn were absent, the break happens at card and the message names card.
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.dailyAverage;
      TextView dailyAverage = ViewBindings.findChildViewById(rootView, id);
      if (dailyAverage == null) {
        break missingId;
      }

      id = R.id.dailyDistance;
      TextView dailyDistance = ViewBindings.findChildViewById(rootView, id);
      if (dailyDistance == null) {
        break missingId;
      }

      id = R.id.dates;
      TextView dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.friday;
      TextView friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.g2;
      ConstraintLayout g2 = ViewBindings.findChildViewById(rootView, id);
      if (g2 == null) {
        break missingId;
      }

      id = R.id.graph;
      DashedCircularProgress graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.monday;
      TextView monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.pb1;
      ProgressBar pb1 = ViewBindings.findChildViewById(rootView, id);
      if (pb1 == null) {
        break missingId;
      }

      id = R.id.pb2;
      ProgressBar pb2 = ViewBindings.findChildViewById(rootView, id);
      if (pb2 == null) {
        break missingId;
      }

      id = R.id.pb3;
      ProgressBar pb3 = ViewBindings.findChildViewById(rootView, id);
      if (pb3 == null) {
        break missingId;
      }

      id = R.id.pb4;
      ProgressBar pb4 = ViewBindings.findChildViewById(rootView, id);
      if (pb4 == null) {
        break missingId;
      }

      id = R.id.pb5;
      ProgressBar pb5 = ViewBindings.findChildViewById(rootView, id);
      if (pb5 == null) {
        break missingId;
      }

      id = R.id.pb6;
      ProgressBar pb6 = ViewBindings.findChildViewById(rootView, id);
      if (pb6 == null) {
        break missingId;
      }

      id = R.id.pb7;
      ProgressBar pb7 = ViewBindings.findChildViewById(rootView, id);
      if (pb7 == null) {
        break missingId;
      }

      id = R.id.progressSteps;
      ProgressBar progressSteps = ViewBindings.findChildViewById(rootView, id);
      if (progressSteps == null) {
        break missingId;
      }

      id = R.id.saturday;
      TextView saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.scheduleText;
      TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      id = R.id.settingsBtn;
      ImageView settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.stepGoal;
      TextView stepGoal = ViewBindings.findChildViewById(rootView, id);
      if (stepGoal == null) {
        break missingId;
      }

      id = R.id.stepImage;
      ImageView stepImage = ViewBindings.findChildViewById(rootView, id);
      if (stepImage == null) {
        break missingId;
      }

      id = R.id.steps;
      TextView steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.stopBtn;
      ImageView stopBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.sunday;
      TextView sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      // textView10 is looked up before textView8 and textView9, so this listed order, not numeric
      // order, decides which of them is reported when several are missing.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textactivity;
      TextView textactivity = ViewBindings.findChildViewById(rootView, id);
      if (textactivity == null) {
        break missingId;
      }

      id = R.id.thursday;
      TextView thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tuesday;
      TextView tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // Last of the lookups; reaching the return below means every id was found.
      id = R.id.wednesday;
      TextView wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // The root cast is not checked until here, so a root of another layout class fails at this
      // point even after every child was found.
      return new FragmentStepsBinding((ConstraintLayout) rootView, bg, card, dailyAverage,
          dailyDistance, dates, friday, g2, graph, imageView3, imageView4, imageView5, monday, pb1,
          pb2, pb3, pb4, pb5, pb6, pb7, progressSteps, saturday, scheduleText, settingsBtn,
          statusLayout, stepGoal, stepImage, steps, stopBtn, sunday, textView10, textView8,
          textView9, textactivity, thursday, tuesday, unit, wednesday);
    }
    // getResourceName turns the int id back into its package:type/entry form; a missing stopBtn,
    // for example, yields a message ending in com.jalvalix.health.calorie.steps.meter:id/stopBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown after the first failed lookup; no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
