/*
 * Ties the widgetconfig layout to typed fields: inflate builds the view tree, and bind finds the
 * two ColorPreviewButton pickers and their two text labels by ID, keeping them with the
 * RelativeLayout root. Any missing view stops binding with a NullPointerException that names its
 * resource.
 */
package com.jalvalix.health.calorie.steps.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvalix.health.calorie.steps.meter.R;

import de.j4velin.lib.colorpicker.ColorPreviewButton;

public final class WidgetconfigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColorPreviewButton bgcolor;

  @NonNull
  public final TextView bgtext;

  @NonNull
  public final ColorPreviewButton textcolor;

  @NonNull
  public final TextView texttext;

  private WidgetconfigBinding(@NonNull RelativeLayout rootView,
      @NonNull ColorPreviewButton bgcolor, @NonNull TextView bgtext,
      @NonNull ColorPreviewButton textcolor, @NonNull TextView texttext) {
    this.rootView = rootView;
    this.bgcolor = bgcolor;
    this.bgtext = bgtext;
    this.textcolor = textcolor;
    this.texttext = texttext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetconfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetconfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not passed to the inflater; the root is added to parent afterwards, so
    // the same view is both attached and bound.
    View root = inflater.inflate(R.layout.widgetconfig, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetconfigBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bgcolor, bgtext, textcolor, texttext; id is set before each search, so if, say,
    // bgtext and texttext are both missing, the message names bgtext.
    missingId: {
      id = R.id.bgcolor;
      ColorPreviewButton bgcolor = ViewBindings.findChildViewById(rootView, id);
      if (bgcolor == null) {
        break missingId;
      }

      id = R.id.bgtext;
      TextView bgtext = ViewBindings.findChildViewById(rootView, id);
      if (bgtext == null) {
        break missingId;
      }

      id = R.id.textcolor;
      ColorPreviewButton textcolor = ViewBindings.findChildViewById(rootView, id);
      if (textcolor == null) {
        break missingId;
      }

      id = R.id.texttext;
      TextView texttext = ViewBindings.findChildViewById(rootView, id);
      if (texttext == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a RelativeLayout throws ClassCastException
      // even when all four children exist.
      return new WidgetconfigBinding((RelativeLayout) rootView, bgcolor, bgtext, textcolor,
          texttext);
    }
    // getResourceName turns the stored ID back into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
