/*
 * Wraps the preferences screen's inflated layout so callers reach each of its views through a
 * typed final field instead of repeated id lookups. Control runs from inflate to bind to the
 * private constructor. inflate builds the view tree from the preferences_fragment layout. bind
 * looks up twenty-one child views by id and stops at the first one absent, so only a complete set
 * reaches the constructor. A caller gets the screen's top view from getRoot and its parts from the
 * public fields; the class holds no other state.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.TitledSwitch;

/**
 * Holds references only. Every field is set once in the constructor, and because bind checks each
 * lookup, none is null on a returned instance.
 */
public final class PreferencesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAppAppearance;

  @NonNull
  public final ConstraintLayout clReleaseNotes;

  @NonNull
  public final ConstraintLayout clUnits;

  @NonNull
  public final ImageView ivReleaseNotes;

  @NonNull
  public final LinearLayout llPreferences;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The seven TitledSwitch fields are found by id like the other views; bind checks only that each
   * is present.
   */
  @NonNull
  public final TitledSwitch tswAudibleConfirm;

  @NonNull
  public final TitledSwitch tswAutoRefresh;

  @NonNull
  public final TitledSwitch tswCommandConfirm;

  @NonNull
  public final TitledSwitch tswRemoteStartHold;

  @NonNull
  public final TitledSwitch tswShowCommands;

  @NonNull
  public final TitledSwitch tswTrunkHold;

  @NonNull
  public final TitledSwitch tswVibrationConfirm;

  @NonNull
  public final TextView tvAlertSpeed;

  @NonNull
  public final TextView tvAppAppearance;

  @NonNull
  public final TextView tvAppAppearanceType;

  @NonNull
  public final ImageView tvAppAppearanceTypeNav;

  @NonNull
  public final TextView tvPreferencesUnits;

  @NonNull
  public final ImageView tvPreferencesUnitsNav;

  @NonNull
  public final TextView tvReleaseNotes;

  @NonNull
  public final View viewEnd;

  /**
   * Private, so bind is the only way an instance is made, and it passes only views it has already
   * checked for null. The argument order mirrors the field order.
   */
  private PreferencesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAppAppearance, @NonNull ConstraintLayout clReleaseNotes,
      @NonNull ConstraintLayout clUnits, @NonNull ImageView ivReleaseNotes,
      @NonNull LinearLayout llPreferences, @NonNull Toolbar toolbar,
      @NonNull TitledSwitch tswAudibleConfirm, @NonNull TitledSwitch tswAutoRefresh,
      @NonNull TitledSwitch tswCommandConfirm, @NonNull TitledSwitch tswRemoteStartHold,
      @NonNull TitledSwitch tswShowCommands, @NonNull TitledSwitch tswTrunkHold,
      @NonNull TitledSwitch tswVibrationConfirm, @NonNull TextView tvAlertSpeed,
      @NonNull TextView tvAppAppearance, @NonNull TextView tvAppAppearanceType,
      @NonNull ImageView tvAppAppearanceTypeNav, @NonNull TextView tvPreferencesUnits,
      @NonNull ImageView tvPreferencesUnitsNav, @NonNull TextView tvReleaseNotes,
      @NonNull View viewEnd) {
    this.rootView = rootView;
    this.clAppAppearance = clAppAppearance;
    this.clReleaseNotes = clReleaseNotes;
    this.clUnits = clUnits;
    this.ivReleaseNotes = ivReleaseNotes;
    this.llPreferences = llPreferences;
    this.toolbar = toolbar;
    this.tswAudibleConfirm = tswAudibleConfirm;
    this.tswAutoRefresh = tswAutoRefresh;
    this.tswCommandConfirm = tswCommandConfirm;
    this.tswRemoteStartHold = tswRemoteStartHold;
    this.tswShowCommands = tswShowCommands;
    this.tswTrunkHold = tswTrunkHold;
    this.tswVibrationConfirm = tswVibrationConfirm;
    this.tvAlertSpeed = tvAlertSpeed;
    this.tvAppAppearance = tvAppAppearance;
    this.tvAppAppearanceType = tvAppAppearanceType;
    this.tvAppAppearanceTypeNav = tvAppAppearanceTypeNav;
    this.tvPreferencesUnits = tvPreferencesUnits;
    this.tvPreferencesUnitsNav = tvPreferencesUnitsNav;
    this.tvReleaseNotes = tvReleaseNotes;
    this.viewEnd = viewEnd;
  }

  /**
   * Returns the same view bind received, so repeated calls yield one object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true the inflater would return the parent
    // instead of the layout's own root. A given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.preferences_fragment, parent, false);
    // Attaching is done here by hand. attachToParent true needs a non-null parent, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static PreferencesFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step writes the id it is about to look up into id first, so a break leaves id naming
      // that view. For example, if cl_app_appearance and cl_release_notes are found but cl_units
      // is absent, id equals R.id.cl_units when control reaches the throw, and no later view is
      // looked up.
      id = R.id.cl_app_appearance;
      ConstraintLayout clAppAppearance = ViewBindings.findChildViewById(rootView, id);
      if (clAppAppearance == null) {
        break missingId;
      }

      id = R.id.cl_release_notes;
      ConstraintLayout clReleaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (clReleaseNotes == null) {
        break missingId;
      }

      id = R.id.cl_units;
      ConstraintLayout clUnits = ViewBindings.findChildViewById(rootView, id);
      if (clUnits == null) {
        break missingId;
      }

      id = R.id.iv_release_notes;
      ImageView ivReleaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseNotes == null) {
        break missingId;
      }

      id = R.id.ll_preferences;
      LinearLayout llPreferences = ViewBindings.findChildViewById(rootView, id);
      if (llPreferences == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tsw_audible_confirm;
      TitledSwitch tswAudibleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tswAudibleConfirm == null) {
        break missingId;
      }

      id = R.id.tsw_auto_refresh;
      TitledSwitch tswAutoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tswAutoRefresh == null) {
        break missingId;
      }

      id = R.id.tsw_command_confirm;
      TitledSwitch tswCommandConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tswCommandConfirm == null) {
        break missingId;
      }

      id = R.id.tsw_remote_start_hold;
      TitledSwitch tswRemoteStartHold = ViewBindings.findChildViewById(rootView, id);
      if (tswRemoteStartHold == null) {
        break missingId;
      }

      id = R.id.tsw_show_commands;
      TitledSwitch tswShowCommands = ViewBindings.findChildViewById(rootView, id);
      if (tswShowCommands == null) {
        break missingId;
      }

      id = R.id.tsw_trunk_hold;
      TitledSwitch tswTrunkHold = ViewBindings.findChildViewById(rootView, id);
      if (tswTrunkHold == null) {
        break missingId;
      }

      id = R.id.tsw_vibration_confirm;
      TitledSwitch tswVibrationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tswVibrationConfirm == null) {
        break missingId;
      }

      id = R.id.tv_alert_speed;
      TextView tvAlertSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertSpeed == null) {
        break missingId;
      }

      id = R.id.tv_app_appearance;
      TextView tvAppAppearance = ViewBindings.findChildViewById(rootView, id);
      if (tvAppAppearance == null) {
        break missingId;
      }

      id = R.id.tv_app_appearance_type;
      TextView tvAppAppearanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvAppAppearanceType == null) {
        break missingId;
      }

      id = R.id.tv_app_appearance_type_nav;
      ImageView tvAppAppearanceTypeNav = ViewBindings.findChildViewById(rootView, id);
      if (tvAppAppearanceTypeNav == null) {
        break missingId;
      }

      id = R.id.tv_preferences_units;
      TextView tvPreferencesUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferencesUnits == null) {
        break missingId;
      }

      id = R.id.tv_preferences_units_nav;
      ImageView tvPreferencesUnitsNav = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferencesUnitsNav == null) {
        break missingId;
      }

      id = R.id.tv_release_notes;
      TextView tvReleaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseNotes == null) {
        break missingId;
      }

      id = R.id.view_end;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The root itself is not searched by id
      // but cast directly.
      return new PreferencesFragmentBinding((ConstraintLayout) rootView, clAppAppearance,
          clReleaseNotes, clUnits, ivReleaseNotes, llPreferences, toolbar, tswAudibleConfirm,
          tswAutoRefresh, tswCommandConfirm, tswRemoteStartHold, tswShowCommands, tswTrunkHold,
          tswVibrationConfirm, tvAlertSpeed, tvAppAppearance, tvAppAppearanceType,
          tvAppAppearanceTypeNav, tvPreferencesUnits, tvPreferencesUnitsNav, tvReleaseNotes,
          viewEnd);
    }
    // Runs only after a break. It turns the int id into its resource name in package:type/entry
    // form, so the message names the view, for example an entry of cl_units.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind or inflate need no throws
    // clause to receive it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
