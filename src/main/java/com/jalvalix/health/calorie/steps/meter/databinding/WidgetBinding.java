/*
 * Ties the widget layout to typed fields: inflate builds it from the layout resource, and bind
 * finds the two text views by ID, throwing with the resource name of the first one missing. The
 * root view itself serves as the widget field.
 */
package com.jalvalix.health.calorie.steps.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvalix.health.calorie.steps.meter.R;

public final class WidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout widget;

  @NonNull
  public final TextView widgetsteps;

  @NonNull
  public final TextView widgettext;

  private WidgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout widget,
      @NonNull TextView widgetsteps, @NonNull TextView widgettext) {
    this.rootView = rootView;
    this.widget = widget;
    this.widgetsteps = widgetsteps;
    this.widgettext = widgettext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget, parent, false);
    // Inflated unattached, then added explicitly only when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBinding bind(@NonNull View rootView) {
    // The root is not looked up but cast and reused, so widget and getRoot return the same view; a
    // root that is not a LinearLayout throws ClassCastException here, before any ID check.
    LinearLayout widget = (LinearLayout) rootView;

    int id;
    // Lookups run in order, widgetsteps first, and id keeps the last ID tried, which the message
    // after the block reports.
    missingId: {
      id = R.id.widgetsteps;
      TextView widgetsteps = ViewBindings.findChildViewById(rootView, id);
      if (widgetsteps == null) {
        break missingId;
      }

      id = R.id.widgettext;
      TextView widgettext = ViewBindings.findChildViewById(rootView, id);
      if (widgettext == null) {
        break missingId;
      }

      return new WidgetBinding((LinearLayout) rootView, widget, widgetsteps, widgettext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
