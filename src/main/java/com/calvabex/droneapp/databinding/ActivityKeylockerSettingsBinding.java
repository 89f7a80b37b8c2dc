/*
 * Binds the keylocker settings layout, a ConstraintLayout root with thirteen required children of
 * six widget types, to typed public fields. inflate builds the view tree and passes it to bind.
 * bind resolves each child by id in a fixed order, then either hands all thirteen to the private
 * constructor or throws NullPointerException naming the first id it could not find. Callers read
 * the widgets straight from the fields and the root from getRoot; the binding neither listens to
 * nor changes any widget.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.calvabex.droneapp.R;

public final class ActivityKeylockerSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is ConstraintLayout rather than
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field below, final and set once by the constructor; the instance holds only
   * references to views that belong to the inflated hierarchy.
   */
  @NonNull
  public final CheckBox cbKeylockerSettingsSendPin;

  @NonNull
  public final FrameLayout flKeylockerSettingsSendPin;

  @NonNull
  public final LinearLayout llKeylockerSettingsKeyAccess;

  @NonNull
  public final LinearLayout llKeylockerSettingsMasterPin;

  @NonNull
  public final LinearLayout llKeylockerSettingsRemoteControl;

  @NonNull
  public final ProgressBar pbKeylockerSettings;

  @NonNull
  public final SwitchCompat scKeylockerSettingsButtonEnabled;

  @NonNull
  public final SwitchCompat scKeylockerSettingsGuestPin;

  @NonNull
  public final SwitchCompat scKeylockerSettingsMasterPin;

  @NonNull
  public final SwitchCompat scKeylockerSettingsRemoteControl;

  /**
   * These TextInputLayout fields are the wrapping layouts, not the text fields themselves; the
   * entered text is reached through each one's child EditText, which the binding does not hold.
   */
  @NonNull
  public final TextInputLayout tilKeylockerSettingsExpiration;

  @NonNull
  public final TextInputLayout tilKeylockerSettingsGuestPin;

  @NonNull
  public final TextInputLayout tilKeylockerSettingsMasterPin;

  /**
   * Arguments follow the field order, and bind passes them by position, so any reordering here
   * must be matched in bind's constructor call.
   */
  private ActivityKeylockerSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbKeylockerSettingsSendPin,
      @NonNull FrameLayout flKeylockerSettingsSendPin,
      @NonNull LinearLayout llKeylockerSettingsKeyAccess,
      @NonNull LinearLayout llKeylockerSettingsMasterPin,
      @NonNull LinearLayout llKeylockerSettingsRemoteControl, @NonNull ProgressBar pbKeylockerSettings,
      @NonNull SwitchCompat scKeylockerSettingsButtonEnabled,
      @NonNull SwitchCompat scKeylockerSettingsGuestPin,
      @NonNull SwitchCompat scKeylockerSettingsMasterPin,
      @NonNull SwitchCompat scKeylockerSettingsRemoteControl,
      @NonNull TextInputLayout tilKeylockerSettingsExpiration,
      @NonNull TextInputLayout tilKeylockerSettingsGuestPin,
      @NonNull TextInputLayout tilKeylockerSettingsMasterPin) {
    this.rootView = rootView;
    this.cbKeylockerSettingsSendPin = cbKeylockerSettingsSendPin;
    this.flKeylockerSettingsSendPin = flKeylockerSettingsSendPin;
    this.llKeylockerSettingsKeyAccess = llKeylockerSettingsKeyAccess;
    this.llKeylockerSettingsMasterPin = llKeylockerSettingsMasterPin;
    this.llKeylockerSettingsRemoteControl = llKeylockerSettingsRemoteControl;
    this.pbKeylockerSettings = pbKeylockerSettings;
    this.scKeylockerSettingsButtonEnabled = scKeylockerSettingsButtonEnabled;
    this.scKeylockerSettingsGuestPin = scKeylockerSettingsGuestPin;
    this.scKeylockerSettingsMasterPin = scKeylockerSettingsMasterPin;
    this.scKeylockerSettingsRemoteControl = scKeylockerSettingsRemoteControl;
    this.tilKeylockerSettingsExpiration = tilKeylockerSettingsExpiration;
    this.tilKeylockerSettingsGuestPin = tilKeylockerSettingsGuestPin;
    this.tilKeylockerSettingsMasterPin = tilKeylockerSettingsMasterPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false; with no parent to supply them,
   * the root's layout_ attributes from XML are not applied.
   */
  @NonNull
  public static ActivityKeylockerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeylockerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to produce the root's layout parameters; attaching is done separately,
    // so inflate returns the new root instead of parent.
    View root = inflater.inflate(R.layout.activity_keylocker_settings, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeylockerSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The block ends only by a break on a failed lookup or by a return on success, so after it, id
    // always names a lookup that returned null.
    missingId: {
      // Lookups run in constructor-argument order; if both sc_keylocker_settings_guest_pin and
      // til_keylocker_settings_master_pin are missing, the first is reported because the block
      // exits there.
      id = R.id.cb_keylocker_settings_send_pin;
      CheckBox cbKeylockerSettingsSendPin = ViewBindings.findChildViewById(rootView, id);
      if (cbKeylockerSettingsSendPin == null) {
        break missingId;
      }

      id = R.id.fl_keylocker_settings_send_pin;
      FrameLayout flKeylockerSettingsSendPin = ViewBindings.findChildViewById(rootView, id);
      if (flKeylockerSettingsSendPin == null) {
        break missingId;
      }

      id = R.id.ll_keylocker_settings_key_access;
      LinearLayout llKeylockerSettingsKeyAccess = ViewBindings.findChildViewById(rootView, id);
      if (llKeylockerSettingsKeyAccess == null) {
        break missingId;
      }

      id = R.id.ll_keylocker_settings_master_pin;
      LinearLayout llKeylockerSettingsMasterPin = ViewBindings.findChildViewById(rootView, id);
      if (llKeylockerSettingsMasterPin == null) {
        break missingId;
      }

      id = R.id.ll_keylocker_settings_remote_control;
      LinearLayout llKeylockerSettingsRemoteControl = ViewBindings.findChildViewById(rootView, id);
      if (llKeylockerSettingsRemoteControl == null) {
        break missingId;
      }

      id = R.id.pb_keylocker_settings;
      // A view with this id that is not a ProgressBar fails the generic assignment with
      // ClassCastException and never reaches the null check.
      ProgressBar pbKeylockerSettings = ViewBindings.findChildViewById(rootView, id);
      if (pbKeylockerSettings == null) {
        break missingId;
      }

      id = R.id.sc_keylocker_settings_button_enabled;
      SwitchCompat scKeylockerSettingsButtonEnabled = ViewBindings.findChildViewById(rootView, id);
      if (scKeylockerSettingsButtonEnabled == null) {
        break missingId;
      }

      id = R.id.sc_keylocker_settings_guest_pin;
      SwitchCompat scKeylockerSettingsGuestPin = ViewBindings.findChildViewById(rootView, id);
      if (scKeylockerSettingsGuestPin == null) {
        break missingId;
      }

      id = R.id.sc_keylocker_settings_master_pin;
      SwitchCompat scKeylockerSettingsMasterPin = ViewBindings.findChildViewById(rootView, id);
      if (scKeylockerSettingsMasterPin == null) {
        break missingId;
      }

      id = R.id.sc_keylocker_settings_remote_control;
      SwitchCompat scKeylockerSettingsRemoteControl = ViewBindings.findChildViewById(rootView, id);
      if (scKeylockerSettingsRemoteControl == null) {
        break missingId;
      }

      id = R.id.til_keylocker_settings_expiration;
      TextInputLayout tilKeylockerSettingsExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tilKeylockerSettingsExpiration == null) {
        break missingId;
      }

      id = R.id.til_keylocker_settings_guest_pin;
      TextInputLayout tilKeylockerSettingsGuestPin = ViewBindings.findChildViewById(rootView, id);
      if (tilKeylockerSettingsGuestPin == null) {
        break missingId;
      }

      id = R.id.til_keylocker_settings_master_pin;
      TextInputLayout tilKeylockerSettingsMasterPin = ViewBindings.findChildViewById(rootView, id);
      if (tilKeylockerSettingsMasterPin == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityKeylockerSettingsBinding((ConstraintLayout) rootView,
          cbKeylockerSettingsSendPin, flKeylockerSettingsSendPin, llKeylockerSettingsKeyAccess,
          llKeylockerSettingsMasterPin, llKeylockerSettingsRemoteControl, pbKeylockerSettings,
          scKeylockerSettingsButtonEnabled, scKeylockerSettingsGuestPin, scKeylockerSettingsMasterPin,
          scKeylockerSettingsRemoteControl, tilKeylockerSettingsExpiration,
          tilKeylockerSettingsGuestPin, tilKeylockerSettingsMasterPin);
    }
    // Turns the numeric id into its package:id/name form so the message names the view; for
    // example, it ends in id/pb_keylocker_settings when only the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
