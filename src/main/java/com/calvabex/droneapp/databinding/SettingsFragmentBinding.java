/*
 * Gives typed, final references to the views of the settings_fragment layout. These include a
 * RecyclerView, ten SettingsNavItem entries, a toolbar and two version text views. The inflate
 * overloads create the layout and route its root through bind. bind resolves all fifteen children
 * by id, fails on the first one absent, and only then constructs the object, whose fields are set
 * once and never change.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.SettingsNavItem;

public final class SettingsFragmentBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; it is always the ConstraintLayout that bind cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final RecyclerView rvPromos;

  @NonNull
  public final SettingsNavItem tniAccount;

  @NonNull
  public final SettingsNavItem tniGeofences;

  @NonNull
  public final SettingsNavItem tniHelp;

  @NonNull
  public final SettingsNavItem tniLoadPromosDelaySettings;

  @NonNull
  public final SettingsNavItem tniOutageSettings;

  @NonNull
  public final SettingsNavItem tniPreferences;

  @NonNull
  public final SettingsNavItem tniSecurity;

  @NonNull
  public final SettingsNavItem tniSharing;

  @NonNull
  public final SettingsNavItem tniVehicles;

  @NonNull
  public final SettingsNavItem tniVoiceAssistants;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAppVersionNumber;

  /**
   * Private so that instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private SettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSettings, @NonNull RecyclerView rvPromos,
      @NonNull SettingsNavItem tniAccount, @NonNull SettingsNavItem tniGeofences,
      @NonNull SettingsNavItem tniHelp, @NonNull SettingsNavItem tniLoadPromosDelaySettings,
      @NonNull SettingsNavItem tniOutageSettings, @NonNull SettingsNavItem tniPreferences,
      @NonNull SettingsNavItem tniSecurity, @NonNull SettingsNavItem tniSharing,
      @NonNull SettingsNavItem tniVehicles, @NonNull SettingsNavItem tniVoiceAssistants,
      @NonNull Toolbar toolbar, @NonNull TextView tvAppVersion,
      @NonNull TextView tvAppVersionNumber) {
    this.rootView = rootView;
    this.llSettings = llSettings;
    this.rvPromos = rvPromos;
    this.tniAccount = tniAccount;
    this.tniGeofences = tniGeofences;
    this.tniHelp = tniHelp;
    this.tniLoadPromosDelaySettings = tniLoadPromosDelaySettings;
    this.tniOutageSettings = tniOutageSettings;
    this.tniPreferences = tniPreferences;
    this.tniSecurity = tniSecurity;
    this.tniSharing = tniSharing;
    this.tniVehicles = tniVehicles;
    this.tniVoiceAssistants = tniVoiceAssistants;
    this.toolbar = toolbar;
    this.tvAppVersion = tvAppVersion;
    this.tvAppVersionNumber = tvAppVersionNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so it returns the new root rather than the parent.
    // Passing parent still lets the root receive layout parameters from it.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so breaking out leaves id set to the view that was
    // missing. Lookups run top to bottom and stop at the first miss. For example, if tniHelp is
    // absent, tniLoadPromosDelaySettings and everything after it are never searched.
    missingId: {
      id = R.id.ll_settings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.rv_promos;
      RecyclerView rvPromos = ViewBindings.findChildViewById(rootView, id);
      if (rvPromos == null) {
        break missingId;
      }

      id = R.id.tniAccount;
      // SettingsNavItem entries are matched through the static type of the local. A view with this
      // id but another class makes the inferred cast throw ClassCastException rather than break
      // out.
      SettingsNavItem tniAccount = ViewBindings.findChildViewById(rootView, id);
      if (tniAccount == null) {
        break missingId;
      }

      id = R.id.tniGeofences;
      SettingsNavItem tniGeofences = ViewBindings.findChildViewById(rootView, id);
      if (tniGeofences == null) {
        break missingId;
      }

      id = R.id.tniHelp;
      SettingsNavItem tniHelp = ViewBindings.findChildViewById(rootView, id);
      if (tniHelp == null) {
        break missingId;
      }

      id = R.id.tniLoadPromosDelaySettings;
      SettingsNavItem tniLoadPromosDelaySettings = ViewBindings.findChildViewById(rootView, id);
      if (tniLoadPromosDelaySettings == null) {
        break missingId;
      }

      id = R.id.tniOutageSettings;
      SettingsNavItem tniOutageSettings = ViewBindings.findChildViewById(rootView, id);
      if (tniOutageSettings == null) {
        break missingId;
      }

      id = R.id.tniPreferences;
      SettingsNavItem tniPreferences = ViewBindings.findChildViewById(rootView, id);
      if (tniPreferences == null) {
        break missingId;
      }

      id = R.id.tniSecurity;
      SettingsNavItem tniSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tniSecurity == null) {
        break missingId;
      }

      id = R.id.tniSharing;
      SettingsNavItem tniSharing = ViewBindings.findChildViewById(rootView, id);
      if (tniSharing == null) {
        break missingId;
      }

      id = R.id.tniVehicles;
      SettingsNavItem tniVehicles = ViewBindings.findChildViewById(rootView, id);
      if (tniVehicles == null) {
        break missingId;
      }

      id = R.id.tniVoiceAssistants;
      SettingsNavItem tniVoiceAssistants = ViewBindings.findChildViewById(rootView, id);
      if (tniVoiceAssistants == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_app_version_number;
      TextView tvAppVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionNumber == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws after all fifteen lookups have
      // passed.
      return new SettingsFragmentBinding((ConstraintLayout) rootView, llSettings, rvPromos,
          tniAccount, tniGeofences, tniHelp, tniLoadPromosDelaySettings, tniOutageSettings,
          tniPreferences, tniSecurity, tniSharing, tniVehicles, tniVoiceAssistants, toolbar,
          tvAppVersion, tvAppVersionNumber);
    }
    // getResourceName turns the stored integer id into its full resource name, for example
    // package:id/tv_app_version_number when only the last lookup failed, so the message names the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore aborts bind entirely; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
