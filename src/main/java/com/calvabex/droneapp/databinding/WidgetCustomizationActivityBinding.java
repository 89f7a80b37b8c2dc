/*
 * Binds the widget_customization_activity layout into typed fields: buttons, spinners, text views,
 * several containers and a toolbar. It also holds a nested DroneMobileFullWidgetBinding for the
 * included widget. Bind looks up each child by id in a fixed order and uses the root itself as the
 * configuration screen. It then passes the widget view to the nested binding's bind and builds the
 * instance. A missing id stops the sequence and throws NullPointerException with the resource
 * name. Nothing is constructed until every lookup has succeeded, so all fields are non-null.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class WidgetCustomizationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout clCommand2;

  @NonNull
  public final ConstraintLayout clCommand3;

  /**
   * Holds the same object as rootView, so changes made through either field affect the whole
   * screen.
   */
  @NonNull
  public final ConstraintLayout clConfigurationScreen;

  @NonNull
  public final ConstraintLayout clWidgetSetup;

  /**
   * Typed as CardView, so the view with this id must be a CardView or a subclass.
   */
  @NonNull
  public final CardView flWidget;

  @NonNull
  public final FrameLayout flWidgetUI;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final Spinner spCommands1;

  @NonNull
  public final Spinner spCommands2;

  @NonNull
  public final Spinner spCommands3;

  @NonNull
  public final Spinner spVehicles;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvQuickControls;

  @NonNull
  public final TextView tvQuickControlsDesc;

  /**
   * A binding rather than a View, so the included widget's children are reached through its
   * fields, and its root through its getRoot.
   */
  @NonNull
  public final DroneMobileFullWidgetBinding widget;

  /**
   * rootView and clConfigurationScreen receive the same ConstraintLayout, taken from the cast in
   * bind.
   */
  private WidgetCustomizationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull ConstraintLayout clCommand2,
      @NonNull ConstraintLayout clCommand3, @NonNull ConstraintLayout clConfigurationScreen,
      @NonNull ConstraintLayout clWidgetSetup, @NonNull CardView flWidget,
      @NonNull FrameLayout flWidgetUI, @NonNull LinearLayout linearLayout5,
      @NonNull Spinner spCommands1, @NonNull Spinner spCommands2, @NonNull Spinner spCommands3,
      @NonNull Spinner spVehicles, @NonNull Toolbar toolbar, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvQuickControls, @NonNull TextView tvQuickControlsDesc,
      @NonNull DroneMobileFullWidgetBinding widget) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.clCommand2 = clCommand2;
    this.clCommand3 = clCommand3;
    this.clConfigurationScreen = clConfigurationScreen;
    this.clWidgetSetup = clWidgetSetup;
    this.flWidget = flWidget;
    this.flWidgetUI = flWidgetUI;
    this.linearLayout5 = linearLayout5;
    this.spCommands1 = spCommands1;
    this.spCommands2 = spCommands2;
    this.spCommands3 = spCommands3;
    this.spVehicles = spVehicles;
    this.toolbar = toolbar;
    this.tvErrorMessage = tvErrorMessage;
    this.tvQuickControls = tvQuickControls;
    this.tvQuickControlsDesc = tvQuickControlsDesc;
    this.widget = widget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCustomizationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCustomizationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds layout params from the parent without attaching; the optional addView follows.
    View root = inflater.inflate(R.layout.widget_customization_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCustomizationActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // For example, if the first four views are found and clWidgetSetup is not, id holds
    // R.id.clWidgetSetup at the break and the message names it.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.clCommand2;
      ConstraintLayout clCommand2 = ViewBindings.findChildViewById(rootView, id);
      if (clCommand2 == null) {
        break missingId;
      }

      id = R.id.clCommand3;
      ConstraintLayout clCommand3 = ViewBindings.findChildViewById(rootView, id);
      if (clCommand3 == null) {
        break missingId;
      }

      // The configuration screen is the root layout itself.
      ConstraintLayout clConfigurationScreen = (ConstraintLayout) rootView;

      // The root was cast just above, so a root that is not a ConstraintLayout throws
      // ClassCastException after the first four lookups and before this one, not at the
      // constructor call.
      id = R.id.clWidgetSetup;
      ConstraintLayout clWidgetSetup = ViewBindings.findChildViewById(rootView, id);
      if (clWidgetSetup == null) {
        break missingId;
      }

      id = R.id.flWidget;
      CardView flWidget = ViewBindings.findChildViewById(rootView, id);
      if (flWidget == null) {
        break missingId;
      }

      id = R.id.flWidgetUI;
      FrameLayout flWidgetUI = ViewBindings.findChildViewById(rootView, id);
      if (flWidgetUI == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.spCommands1;
      Spinner spCommands1 = ViewBindings.findChildViewById(rootView, id);
      if (spCommands1 == null) {
        break missingId;
      }

      id = R.id.spCommands2;
      Spinner spCommands2 = ViewBindings.findChildViewById(rootView, id);
      if (spCommands2 == null) {
        break missingId;
      }

      id = R.id.spCommands3;
      Spinner spCommands3 = ViewBindings.findChildViewById(rootView, id);
      if (spCommands3 == null) {
        break missingId;
      }

      id = R.id.spVehicles;
      Spinner spVehicles = ViewBindings.findChildViewById(rootView, id);
      if (spVehicles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvQuickControls;
      TextView tvQuickControls = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickControls == null) {
        break missingId;
      }

      id = R.id.tvQuickControlsDesc;
      TextView tvQuickControlsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickControlsDesc == null) {
        break missingId;
      }

      id = R.id.widget;
      // Found as a plain View because only its id is needed here; the typed views come from the
      // nested binding.
      View widget = ViewBindings.findChildViewById(rootView, id);
      if (widget == null) {
        break missingId;
      }
      // Runs only after the widget view is found; any exception the nested bind raises leaves this
      // method unchanged, since nothing here catches it.
      DroneMobileFullWidgetBinding binding_widget = DroneMobileFullWidgetBinding.bind(widget);

      // This cast repeats the one that set clConfigurationScreen, which already succeeded, so it
      // cannot fail here.
      return new WidgetCustomizationActivityBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          clCommand2, clCommand3, clConfigurationScreen, clWidgetSetup, flWidget, flWidgetUI,
          linearLayout5, spCommands1, spCommands2, spCommands3, spVehicles, toolbar,
          tvErrorMessage, tvQuickControls, tvQuickControlsDesc, binding_widget);
    }
    // Reached only by a break, which happens before the nested bind, so this message never
    // describes a view missing inside the widget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
