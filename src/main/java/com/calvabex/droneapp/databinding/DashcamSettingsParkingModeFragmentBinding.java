/*
 * Binds the dashcam_settings_parking_mode_fragment layout to typed references: a toolbar, a
 * progress bar, a SettingsNavItem, a LinearLayout, a SettingsRadioGroup, four SettingsRadioItem
 * views and four disclaimer TextViews. Either inflate overload inflates the layout and passes its
 * root to bind, which looks up each id in a fixed order before calling the private constructor.
 * The first missing id ends the lookups with a NullPointerException that names it. A root that is
 * not a ConstraintLayout fails with ClassCastException instead.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

/**
 * Once constructed, the root and all thirteen view fields are final and non-null, because bind
 * checks each one before building the instance.
 */
public final class DashcamSettingsParkingModeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llParkingModeSelection;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final SettingsNavItem sniParkingMode;

  /**
   * The radio group and the four radio items are held as independent references; bind only checks
   * that each id exists under the root, not that the items sit inside the group.
   */
  @NonNull
  public final SettingsRadioGroup srgParkingModeSelection;

  @NonNull
  public final SettingsRadioItem sriParkingModeEvent;

  @NonNull
  public final SettingsRadioItem sriParkingModeFullEvent;

  @NonNull
  public final SettingsRadioItem sriParkingModeMotion;

  @NonNull
  public final SettingsRadioItem sriParkingModeTimelapse;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDisclaimer1;

  @NonNull
  public final TextView tvDisclaimer2;

  @NonNull
  public final TextView tvDisclaimer3;

  @NonNull
  public final TextView tvDisclaimer4;

  /**
   * Called only from bind, after every argument has been checked for null; it does no validation
   * of its own.
   */
  private DashcamSettingsParkingModeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llParkingModeSelection, @NonNull BlockingProgressBar progressBar,
      @NonNull SettingsNavItem sniParkingMode,
      @NonNull SettingsRadioGroup srgParkingModeSelection,
      @NonNull SettingsRadioItem sriParkingModeEvent,
      @NonNull SettingsRadioItem sriParkingModeFullEvent,
      @NonNull SettingsRadioItem sriParkingModeMotion,
      @NonNull SettingsRadioItem sriParkingModeTimelapse, @NonNull Toolbar toolbar,
      @NonNull TextView tvDisclaimer1, @NonNull TextView tvDisclaimer2,
      @NonNull TextView tvDisclaimer3, @NonNull TextView tvDisclaimer4) {
    this.rootView = rootView;
    this.llParkingModeSelection = llParkingModeSelection;
    this.progressBar = progressBar;
    this.sniParkingMode = sniParkingMode;
    this.srgParkingModeSelection = srgParkingModeSelection;
    this.sriParkingModeEvent = sriParkingModeEvent;
    this.sriParkingModeFullEvent = sriParkingModeFullEvent;
    this.sriParkingModeMotion = sriParkingModeMotion;
    this.sriParkingModeTimelapse = sriParkingModeTimelapse;
    this.toolbar = toolbar;
    this.tvDisclaimer1 = tvDisclaimer1;
    this.tvDisclaimer2 = tvDisclaimer2;
    this.tvDisclaimer3 = tvDisclaimer3;
    this.tvDisclaimer4 = tvDisclaimer4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, so the root gets no layout params from a
   * container until it is added somewhere.
   */
  @NonNull
  public static DashcamSettingsParkingModeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamSettingsParkingModeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params and never for attaching here, so bind receives the
    // layout's root rather than parent.
    View root = inflater.inflate(R.layout.dashcam_settings_parking_mode_fragment, parent, false);
    // Attaching is done by hand after inflation; a true attachToParent needs a non-null parent, or
    // addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamSettingsParkingModeFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it still identifies the missing
    // view.
    int id;
    // Ids are tried in field order, and the block is left at the first miss; for example, with
    // tvDisclaimer2 and tvDisclaimer4 both absent, the message names tvDisclaimer2 and the later
    // lookups never run.
    missingId: {
      id = R.id.llParkingModeSelection;
      // The generic lookup casts to LinearLayout at this assignment, so a matching id on a
      // different view class throws ClassCastException here.
      LinearLayout llParkingModeSelection = ViewBindings.findChildViewById(rootView, id);
      if (llParkingModeSelection == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sniParkingMode;
      SettingsNavItem sniParkingMode = ViewBindings.findChildViewById(rootView, id);
      if (sniParkingMode == null) {
        break missingId;
      }

      id = R.id.srgParkingModeSelection;
      SettingsRadioGroup srgParkingModeSelection = ViewBindings.findChildViewById(rootView, id);
      if (srgParkingModeSelection == null) {
        break missingId;
      }

      id = R.id.sriParkingModeEvent;
      SettingsRadioItem sriParkingModeEvent = ViewBindings.findChildViewById(rootView, id);
      if (sriParkingModeEvent == null) {
        break missingId;
      }

      id = R.id.sriParkingModeFullEvent;
      SettingsRadioItem sriParkingModeFullEvent = ViewBindings.findChildViewById(rootView, id);
      if (sriParkingModeFullEvent == null) {
        break missingId;
      }

      id = R.id.sriParkingModeMotion;
      SettingsRadioItem sriParkingModeMotion = ViewBindings.findChildViewById(rootView, id);
      if (sriParkingModeMotion == null) {
        break missingId;
      }

      id = R.id.sriParkingModeTimelapse;
      SettingsRadioItem sriParkingModeTimelapse = ViewBindings.findChildViewById(rootView, id);
      if (sriParkingModeTimelapse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer1;
      TextView tvDisclaimer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer1 == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer2;
      TextView tvDisclaimer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer2 == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer3;
      TextView tvDisclaimer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer3 == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer4;
      TextView tvDisclaimer4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer4 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root cast is the last point where
      // binding can fail.
      return new DashcamSettingsParkingModeFragmentBinding((ConstraintLayout) rootView,
          llParkingModeSelection, progressBar, sniParkingMode, srgParkingModeSelection,
          sriParkingModeEvent, sriParkingModeFullEvent, sriParkingModeMotion,
          sriParkingModeTimelapse, toolbar, tvDisclaimer1, tvDisclaimer2, tvDisclaimer3,
          tvDisclaimer4);
    }
    // Reached only through a break; id still holds the failed lookup's id, which is turned into
    // its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
