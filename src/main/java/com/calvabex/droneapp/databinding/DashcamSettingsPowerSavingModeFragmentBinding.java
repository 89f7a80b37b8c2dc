/*
 * Binds the power-saving-mode settings layout to typed view references, including a navigation
 * item, a radio group and three radio items. inflate builds the tree from the layout resource and
 * passes its root to bind. bind checks eight children by id in a fixed order and builds an
 * instance only if all are present. Otherwise it throws with the first missing id's resource name.
 * Every public field is final and non-null once construction succeeds.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;
import com.calvabex.droneapp.widgets.SettingsNavItem;
import com.calvabex.droneapp.widgets.SettingsRadioGroup;
import com.calvabex.droneapp.widgets.SettingsRadioItem;

public final class DashcamSettingsPowerSavingModeFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout. bind's cast requires the layout's root to be of
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llPowerSavingMode;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final SettingsNavItem sniPowerSavingMode;

  @NonNull
  public final SettingsRadioGroup srgPowerSavingMode;

  /**
   * The three radio items are declared, passed and looked up in High, Low, Medium order, not in
   * level order. Keep that in mind when matching constructor arguments by position.
   */
  @NonNull
  public final SettingsRadioItem sriPowerSavingHigh;

  @NonNull
  public final SettingsRadioItem sriPowerSavingLow;

  @NonNull
  public final SettingsRadioItem sriPowerSavingMedium;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after all eight views were found.
   */
  private DashcamSettingsPowerSavingModeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llPowerSavingMode, @NonNull BlockingProgressBar progressBar,
      @NonNull SettingsNavItem sniPowerSavingMode,
      @NonNull SettingsRadioGroup srgPowerSavingMode,
      @NonNull SettingsRadioItem sriPowerSavingHigh, @NonNull SettingsRadioItem sriPowerSavingLow,
      @NonNull SettingsRadioItem sriPowerSavingMedium, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.llPowerSavingMode = llPowerSavingMode;
    this.progressBar = progressBar;
    this.sniPowerSavingMode = sniPowerSavingMode;
    this.srgPowerSavingMode = srgPowerSavingMode;
    this.sriPowerSavingHigh = sriPowerSavingHigh;
    this.sriPowerSavingLow = sriPowerSavingLow;
    this.sriPowerSavingMedium = sriPowerSavingMedium;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamSettingsPowerSavingModeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamSettingsPowerSavingModeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root itself. The parent, if any,
    // contributes only layout params, and the optional attach happens by hand below.
    View root = inflater.inflate(R.layout.dashcam_settings_power_saving_mode_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamSettingsPowerSavingModeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks here with id left on the view being sought. Falling through all
    // eight checks is the only way to the return. If, say, both sriPowerSavingLow and toolbar are
    // absent, the break happens at sriPowerSavingLow, so only that one is reported.
    missingId: {
      id = R.id.llPowerSavingMode;
      LinearLayout llPowerSavingMode = ViewBindings.findChildViewById(rootView, id);
      if (llPowerSavingMode == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sniPowerSavingMode;
      SettingsNavItem sniPowerSavingMode = ViewBindings.findChildViewById(rootView, id);
      if (sniPowerSavingMode == null) {
        break missingId;
      }

      id = R.id.srgPowerSavingMode;
      SettingsRadioGroup srgPowerSavingMode = ViewBindings.findChildViewById(rootView, id);
      if (srgPowerSavingMode == null) {
        break missingId;
      }

      id = R.id.sriPowerSavingHigh;
      SettingsRadioItem sriPowerSavingHigh = ViewBindings.findChildViewById(rootView, id);
      if (sriPowerSavingHigh == null) {
        break missingId;
      }

      id = R.id.sriPowerSavingLow;
      SettingsRadioItem sriPowerSavingLow = ViewBindings.findChildViewById(rootView, id);
      if (sriPowerSavingLow == null) {
        break missingId;
      }

      id = R.id.sriPowerSavingMedium;
      SettingsRadioItem sriPowerSavingMedium = ViewBindings.findChildViewById(rootView, id);
      if (sriPowerSavingMedium == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DashcamSettingsPowerSavingModeFragmentBinding((ConstraintLayout) rootView,
          llPowerSavingMode, progressBar, sniPowerSavingMode, srgPowerSavingMode,
          sriPowerSavingHigh, sriPowerSavingLow, sriPowerSavingMedium, toolbar);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
