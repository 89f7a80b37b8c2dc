/*
 * Inflates the onboarding power-saving layout and resolves its nineteen child views by ID into
 * final public fields, so callers reach each view without repeated lookups. Both inflate overloads
 * end in bind, which does all the lookups and either returns a fully populated instance or throws.
 * The screen offers three parallel options, high, medium and low. Each option is made of a
 * container, a radio button, a title and a description. The screen also has enable and skip
 * buttons, a toolbar, a blocking progress bar and heading texts. Instances hold only view
 * references and no other state.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;

/**
 * Every field is non-null once an instance exists, because the only constructor is private and
 * bind calls it only after each lookup has succeeded.
 */
public final class OnboardPowerSavingModeFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and exposed through getRoot, which narrows the
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnablePowerSavingMode;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ConstraintLayout containerHigh;

  @NonNull
  public final ConstraintLayout containerLow;

  @NonNull
  public final ConstraintLayout containerMedium;

  @NonNull
  public final BlockingProgressBar progressBar;

  /**
   * Each radio button pairs with the container, title and description of the same level; this
   * class does not link them to each other, so any selection logic lives in the code that uses the
   * binding.
   */
  @NonNull
  public final RadioButton rbPowerSavingModeHigh;

  @NonNull
  public final RadioButton rbPowerSavingModeLow;

  @NonNull
  public final RadioButton rbPowerSavingModeMedium;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEnablePowerSavingMode;

  @NonNull
  public final TextView tvEnablePowerSavingModeDesc;

  @NonNull
  public final TextView tvModeHigh;

  @NonNull
  public final TextView tvModeHighDesc;

  @NonNull
  public final TextView tvModeLow;

  @NonNull
  public final TextView tvModeLowDesc;

  @NonNull
  public final TextView tvModeMedium;

  @NonNull
  public final TextView tvModeMediumDesc;

  @NonNull
  public final TextView tvSetTheBatteryLevel;

  /**
   * Only stores the references and does no checks of its own, so it relies on bind having verified
   * each one.
   */
  private OnboardPowerSavingModeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEnablePowerSavingMode, @NonNull Button btnSkip,
      @NonNull ConstraintLayout containerHigh, @NonNull ConstraintLayout containerLow,
      @NonNull ConstraintLayout containerMedium, @NonNull BlockingProgressBar progressBar,
      @NonNull RadioButton rbPowerSavingModeHigh, @NonNull RadioButton rbPowerSavingModeLow,
      @NonNull RadioButton rbPowerSavingModeMedium, @NonNull Toolbar toolbar,
      @NonNull TextView tvEnablePowerSavingMode, @NonNull TextView tvEnablePowerSavingModeDesc,
      @NonNull TextView tvModeHigh, @NonNull TextView tvModeHighDesc, @NonNull TextView tvModeLow,
      @NonNull TextView tvModeLowDesc, @NonNull TextView tvModeMedium,
      @NonNull TextView tvModeMediumDesc, @NonNull TextView tvSetTheBatteryLevel) {
    this.rootView = rootView;
    this.btnEnablePowerSavingMode = btnEnablePowerSavingMode;
    this.btnSkip = btnSkip;
    this.containerHigh = containerHigh;
    this.containerLow = containerLow;
    this.containerMedium = containerMedium;
    this.progressBar = progressBar;
    this.rbPowerSavingModeHigh = rbPowerSavingModeHigh;
    this.rbPowerSavingModeLow = rbPowerSavingModeLow;
    this.rbPowerSavingModeMedium = rbPowerSavingModeMedium;
    this.toolbar = toolbar;
    this.tvEnablePowerSavingMode = tvEnablePowerSavingMode;
    this.tvEnablePowerSavingModeDesc = tvEnablePowerSavingModeDesc;
    this.tvModeHigh = tvModeHigh;
    this.tvModeHighDesc = tvModeHighDesc;
    this.tvModeLow = tvModeLow;
    this.tvModeLowDesc = tvModeLowDesc;
    this.tvModeMedium = tvModeMedium;
    this.tvModeMediumDesc = tvModeMediumDesc;
    this.tvSetTheBatteryLevel = tvSetTheBatteryLevel;
  }

  /**
   * Returns the same root view that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_* attributes have no parent to produce
   * layout params from, and the caller supplies them when adding the view.
   */
  @NonNull
  public static OnboardPowerSavingModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardPowerSavingModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot as false and lets the parent only supply layout params;
    // attaching, when requested, is done separately below, so the view handed to bind is the
    // inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.onboard_power_saving_mode_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in a fixed order and stops at the first one not
   * found; rootView must be a ConstraintLayout, since it is cast when the binding is built.
   */
  @NonNull
  public static OnboardPowerSavingModeFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Any break out of this labelled block skips the return and falls through to the exception
    // below, so only a complete set of views reaches the constructor.
    missingId: {
      id = R.id.btn_enable_power_saving_mode;
      Button btnEnablePowerSavingMode = ViewBindings.findChildViewById(rootView, id);
      if (btnEnablePowerSavingMode == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.container_high;
      ConstraintLayout containerHigh = ViewBindings.findChildViewById(rootView, id);
      if (containerHigh == null) {
        break missingId;
      }

      id = R.id.container_low;
      ConstraintLayout containerLow = ViewBindings.findChildViewById(rootView, id);
      if (containerLow == null) {
        break missingId;
      }

      id = R.id.container_medium;
      ConstraintLayout containerMedium = ViewBindings.findChildViewById(rootView, id);
      if (containerMedium == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rb_power_saving_mode_high;
      RadioButton rbPowerSavingModeHigh = ViewBindings.findChildViewById(rootView, id);
      if (rbPowerSavingModeHigh == null) {
        break missingId;
      }

      id = R.id.rb_power_saving_mode_low;
      RadioButton rbPowerSavingModeLow = ViewBindings.findChildViewById(rootView, id);
      if (rbPowerSavingModeLow == null) {
        break missingId;
      }

      id = R.id.rb_power_saving_mode_medium;
      RadioButton rbPowerSavingModeMedium = ViewBindings.findChildViewById(rootView, id);
      if (rbPowerSavingModeMedium == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_enable_power_saving_mode;
      TextView tvEnablePowerSavingMode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnablePowerSavingMode == null) {
        break missingId;
      }

      id = R.id.tv_enable_power_saving_mode_desc;
      TextView tvEnablePowerSavingModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEnablePowerSavingModeDesc == null) {
        break missingId;
      }

      id = R.id.tv_mode_high;
      TextView tvModeHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvModeHigh == null) {
        break missingId;
      }

      id = R.id.tv_mode_high_desc;
      TextView tvModeHighDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvModeHighDesc == null) {
        break missingId;
      }

      id = R.id.tv_mode_low;
      TextView tvModeLow = ViewBindings.findChildViewById(rootView, id);
      if (tvModeLow == null) {
        break missingId;
      }

      id = R.id.tv_mode_low_desc;
      TextView tvModeLowDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvModeLowDesc == null) {
        break missingId;
      }

      id = R.id.tv_mode_medium;
      TextView tvModeMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvModeMedium == null) {
        break missingId;
      }

      id = R.id.tv_mode_medium_desc;
      TextView tvModeMediumDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvModeMediumDesc == null) {
        break missingId;
      }

      id = R.id.tv_set_the_battery_level;
      TextView tvSetTheBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTheBatteryLevel == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; a rootView of another type fails
      // here with ClassCastException.
      return new OnboardPowerSavingModeFragmentBinding((ConstraintLayout) rootView,
          btnEnablePowerSavingMode, btnSkip, containerHigh, containerLow, containerMedium,
          progressBar, rbPowerSavingModeHigh, rbPowerSavingModeLow, rbPowerSavingModeMedium,
          toolbar, tvEnablePowerSavingMode, tvEnablePowerSavingModeDesc, tvModeHigh,
          tvModeHighDesc, tvModeLow, tvModeLowDesc, tvModeMedium, tvModeMediumDesc,
          tvSetTheBatteryLevel);
    }
    // Example: if btn_skip is absent, id still holds R.id.btn_skip, and getResourceName returns
    // its full resource name, of the form package:id/btn_skip, for the message; the views after it
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException whose message holds the resource
    // name; nothing here catches it, so it also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
