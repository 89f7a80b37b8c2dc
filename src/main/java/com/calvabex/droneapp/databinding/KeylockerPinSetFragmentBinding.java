/*
 * Turns the keylocker_pin_set_fragment layout into an object whose 23 public final fields hold its
 * child views, typed as the layout declares them, plus the ConstraintLayout root. Both inflate
 * overloads build the view tree and then call bind. Bind looks each child up by id in a fixed
 * order and passes them all to the private constructor only when every lookup succeeds. A missing
 * child ends bind with a NullPointerException naming that id, so a binding that exists always has
 * every field set. The object keeps no other state; callers read its fields and getRoot after
 * construction.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvabex.droneapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, since the constructor is private; both inflate overloads end in
 * that same method.
 */
public final class KeylockerPinSetFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRemoveExpirationDate;

  @NonNull
  public final CheckBox cbKeylockerSettingsSendPin;

  /**
   * Typed as plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final TextInputEditText etKeylockerSettingsExpiration;

  @NonNull
  public final TextInputEditText etKeylockerSettingsGuestPin;

  @NonNull
  public final TextInputEditText etKeylockerSettingsMasterPin;

  @NonNull
  public final FrameLayout flKeylockerSettingsSendPin;

  @NonNull
  public final CircleImageView ivVehicleInfo;

  @NonNull
  public final LinearLayout llGuestPin;

  @NonNull
  public final LinearLayout llMasterPin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchCompat scKeylockerSettingsGuestPin;

  @NonNull
  public final SwitchCompat scKeylockerSettingsMasterPin;

  @NonNull
  public final TextInputLayout tilKeylockerSettingsExpiration;

  @NonNull
  public final TextInputLayout tilKeylockerSettingsGuestPin;

  @NonNull
  public final TextInputLayout tilKeylockerSettingsMasterPin;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPinDigitsLimit1;

  @NonNull
  public final TextView tvPinDigitsLimit2;

  @NonNull
  public final TextView tvPinDigitsSet1;

  @NonNull
  public final TextView tvPinDigitsSet2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each argument without checking it; the non-null guarantee comes from bind, which never
   * reaches this call while any view is null.
   */
  private KeylockerPinSetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRemoveExpirationDate, @NonNull CheckBox cbKeylockerSettingsSendPin,
      @NonNull View divider2, @NonNull TextInputEditText etKeylockerSettingsExpiration,
      @NonNull TextInputEditText etKeylockerSettingsGuestPin,
      @NonNull TextInputEditText etKeylockerSettingsMasterPin,
      @NonNull FrameLayout flKeylockerSettingsSendPin, @NonNull CircleImageView ivVehicleInfo,
      @NonNull LinearLayout llGuestPin, @NonNull LinearLayout llMasterPin,
      @NonNull ProgressBar progressBar, @NonNull SwitchCompat scKeylockerSettingsGuestPin,
      @NonNull SwitchCompat scKeylockerSettingsMasterPin,
      @NonNull TextInputLayout tilKeylockerSettingsExpiration,
      @NonNull TextInputLayout tilKeylockerSettingsGuestPin,
      @NonNull TextInputLayout tilKeylockerSettingsMasterPin, @NonNull Toolbar toolbar,
      @NonNull TextView tvDesc, @NonNull TextView tvPinDigitsLimit1,
      @NonNull TextView tvPinDigitsLimit2, @NonNull TextView tvPinDigitsSet1,
      @NonNull TextView tvPinDigitsSet2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRemoveExpirationDate = btnRemoveExpirationDate;
    this.cbKeylockerSettingsSendPin = cbKeylockerSettingsSendPin;
    this.divider2 = divider2;
    this.etKeylockerSettingsExpiration = etKeylockerSettingsExpiration;
    this.etKeylockerSettingsGuestPin = etKeylockerSettingsGuestPin;
    this.etKeylockerSettingsMasterPin = etKeylockerSettingsMasterPin;
    this.flKeylockerSettingsSendPin = flKeylockerSettingsSendPin;
    this.ivVehicleInfo = ivVehicleInfo;
    this.llGuestPin = llGuestPin;
    this.llMasterPin = llMasterPin;
    this.progressBar = progressBar;
    this.scKeylockerSettingsGuestPin = scKeylockerSettingsGuestPin;
    this.scKeylockerSettingsMasterPin = scKeylockerSettingsMasterPin;
    this.tilKeylockerSettingsExpiration = tilKeylockerSettingsExpiration;
    this.tilKeylockerSettingsGuestPin = tilKeylockerSettingsGuestPin;
    this.tilKeylockerSettingsMasterPin = tilKeylockerSettingsMasterPin;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvPinDigitsLimit1 = tvPinDigitsLimit1;
    this.tvPinDigitsLimit2 = tvPinDigitsLimit2;
    this.tvPinDigitsSet1 = tvPinDigitsSet1;
    this.tvPinDigitsSet2 = tvPinDigitsSet2;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the very view that bind received, so changes made through it act on the inflated tree
   * itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and nothing is attached; callers add getRoot to a parent themselves.
   */
  @NonNull
  public static KeylockerPinSetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it.
   */
  @NonNull
  public static KeylockerPinSetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true the inflater returns the parent
    // instead of the layout root, and bind needs the root. The parent is still given so the root's
    // layout params are built for that container.
    View root = inflater.inflate(R.layout.keylocker_pin_set_fragment, parent, false);
    // Attaching happens before bind, so if bind then throws, the root has already been added to
    // parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeylockerPinSetFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The only normal exit is the return at its end, so the lines after the block run only
    // for a missing view.
    missingId: {
      // Lookups run in the order below and stop at the first miss. If divider2 and tv_title were
      // both absent, the third lookup breaks and only divider2 is reported; tv_title is never
      // tried.
      id = R.id.btn_remove_expiration_date;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id but another class fails with ClassCastException rather than the
      // missing-view error.
      TextView btnRemoveExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveExpirationDate == null) {
        break missingId;
      }

      id = R.id.cb_keylocker_settings_send_pin;
      CheckBox cbKeylockerSettingsSendPin = ViewBindings.findChildViewById(rootView, id);
      if (cbKeylockerSettingsSendPin == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.et_keylocker_settings_expiration;
      TextInputEditText etKeylockerSettingsExpiration = ViewBindings.findChildViewById(rootView, id);
      if (etKeylockerSettingsExpiration == null) {
        break missingId;
      }

      id = R.id.et_keylocker_settings_guest_pin;
      TextInputEditText etKeylockerSettingsGuestPin = ViewBindings.findChildViewById(rootView, id);
      if (etKeylockerSettingsGuestPin == null) {
        break missingId;
      }

      id = R.id.et_keylocker_settings_master_pin;
      TextInputEditText etKeylockerSettingsMasterPin = ViewBindings.findChildViewById(rootView, id);
      if (etKeylockerSettingsMasterPin == null) {
        break missingId;
      }

      id = R.id.fl_keylocker_settings_send_pin;
      FrameLayout flKeylockerSettingsSendPin = ViewBindings.findChildViewById(rootView, id);
      if (flKeylockerSettingsSendPin == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_info;
      CircleImageView ivVehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleInfo == null) {
        break missingId;
      }

      id = R.id.ll_guest_pin;
      LinearLayout llGuestPin = ViewBindings.findChildViewById(rootView, id);
      if (llGuestPin == null) {
        break missingId;
      }

      id = R.id.ll_master_pin;
      LinearLayout llMasterPin = ViewBindings.findChildViewById(rootView, id);
      if (llMasterPin == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_pin_digits_limit_1;
      TextView tvPinDigitsLimit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinDigitsLimit1 == null) {
        break missingId;
      }

      id = R.id.tv_pin_digits_limit_2;
      TextView tvPinDigitsLimit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinDigitsLimit2 == null) {
        break missingId;
      }

      id = R.id.tv_pin_digits_set_1;
      TextView tvPinDigitsSet1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinDigitsSet1 == null) {
        break missingId;
      }

      id = R.id.tv_pin_digits_set_2;
      TextView tvPinDigitsSet2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinDigitsSet2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root itself to be a ConstraintLayout. It runs only after
      // all 23 children were found, so a wrong root type surfaces here as ClassCastException, not
      // as a missing-view error.
      return new KeylockerPinSetFragmentBinding((ConstraintLayout) rootView, btnRemoveExpirationDate,
          cbKeylockerSettingsSendPin, divider2, etKeylockerSettingsExpiration,
          etKeylockerSettingsGuestPin, etKeylockerSettingsMasterPin, flKeylockerSettingsSendPin,
          ivVehicleInfo, llGuestPin, llMasterPin, progressBar, scKeylockerSettingsGuestPin,
          scKeylockerSettingsMasterPin, tilKeylockerSettingsExpiration, tilKeylockerSettingsGuestPin,
          tilKeylockerSettingsMasterPin, toolbar, tvDesc, tvPinDigitsLimit1, tvPinDigitsLimit2,
          tvPinDigitsSet1, tvPinDigitsSet2, tvTitle);
    }
    // Reached only through a break. getResourceName gives the full package:type/name form, e.g.
    // "com.calvabex.droneapp:id/tv_title", which makes the failing layout entry easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes through inflate to whoever created the binding; a
    // layout that lacks a required id fails at creation instead of leaving a null field for later
    // code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
