/*
 * Gives typed, non-null access to the views of the drone_status_settings_fragment layout: a
 * LinearLayout root holding one EditText, eleven SwitchCompat toggles, a Toolbar and two
 * TextViews. Callers either inflate the layout with one of the two inflate methods or pass an
 * already-inflated root to bind. Both paths end in bind, which looks up every child by id and only
 * then calls the private constructor. Because of that, every instance holds all fifteen views, and
 * each field is assigned once. A layout missing any id fails inside bind, naming the first absent
 * view, instead of failing later when a field is used.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class DroneStatusSettingsFragmentBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return it without a cast; bind does the cast once, so a
   * root of another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etStatusCheckInterval;

  @NonNull
  public final SwitchCompat swActiveMaintenance;

  @NonNull
  public final SwitchCompat swOutage;

  @NonNull
  public final SwitchCompat swOutageDR;

  @NonNull
  public final SwitchCompat swOutageDegraded;

  @NonNull
  public final SwitchCompat swOutageIdentified;

  @NonNull
  public final SwitchCompat swOutageInvestigating;

  @NonNull
  public final SwitchCompat swOutageMonitoring;

  @NonNull
  public final SwitchCompat swOutageResolved;

  @NonNull
  public final SwitchCompat swOutageX1;

  @NonNull
  public final SwitchCompat swTestingMode;

  @NonNull
  public final SwitchCompat swUpcomingMaintenance;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvStatusCheckInterval;

  /**
   * Private so that bind is the only caller; it stores what it is given and does no checking of
   * its own, relying on bind to have rejected nulls.
   */
  private DroneStatusSettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etStatusCheckInterval, @NonNull SwitchCompat swActiveMaintenance,
      @NonNull SwitchCompat swOutage, @NonNull SwitchCompat swOutageDR,
      @NonNull SwitchCompat swOutageDegraded, @NonNull SwitchCompat swOutageIdentified,
      @NonNull SwitchCompat swOutageInvestigating, @NonNull SwitchCompat swOutageMonitoring,
      @NonNull SwitchCompat swOutageResolved, @NonNull SwitchCompat swOutageX1,
      @NonNull SwitchCompat swTestingMode, @NonNull SwitchCompat swUpcomingMaintenance,
      @NonNull Toolbar toolbar, @NonNull TextView tvNotes,
      @NonNull TextView tvStatusCheckInterval) {
    this.rootView = rootView;
    this.etStatusCheckInterval = etStatusCheckInterval;
    this.swActiveMaintenance = swActiveMaintenance;
    this.swOutage = swOutage;
    this.swOutageDR = swOutageDR;
    this.swOutageDegraded = swOutageDegraded;
    this.swOutageIdentified = swOutageIdentified;
    this.swOutageInvestigating = swOutageInvestigating;
    this.swOutageMonitoring = swOutageMonitoring;
    this.swOutageResolved = swOutageResolved;
    this.swOutageX1 = swOutageX1;
    this.swTestingMode = swTestingMode;
    this.swUpcomingMaintenance = swUpcomingMaintenance;
    this.toolbar = toolbar;
    this.tvNotes = tvNotes;
    this.tvStatusCheckInterval = tvStatusCheckInterval;
  }

  /**
   * Returns the view the fields were found under; after inflate with attachToParent false, the
   * caller must add this view to a hierarchy itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes cannot be resolved against a container, and the
   * view is returned detached.
   */
  @NonNull
  public static DroneStatusSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so inflater.inflate returns the new root
   * rather than parent and that root can go to bind; a given parent still supplies layout params.
   * When attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static DroneStatusSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drone_status_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first one not found under rootView. For
   * example, if swOutageDR is absent, the three lookups before it succeed, id stays
   * R.id.swOutageDR, and the message ends with its name in package:id/swOutageDR form.
   */
  @NonNull
  public static DroneStatusSettingsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.etStatusCheckInterval;
      EditText etStatusCheckInterval = ViewBindings.findChildViewById(rootView, id);
      if (etStatusCheckInterval == null) {
        break missingId;
      }

      id = R.id.swActiveMaintenance;
      SwitchCompat swActiveMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (swActiveMaintenance == null) {
        break missingId;
      }

      id = R.id.swOutage;
      SwitchCompat swOutage = ViewBindings.findChildViewById(rootView, id);
      if (swOutage == null) {
        break missingId;
      }

      id = R.id.swOutageDR;
      SwitchCompat swOutageDR = ViewBindings.findChildViewById(rootView, id);
      if (swOutageDR == null) {
        break missingId;
      }

      id = R.id.swOutageDegraded;
      SwitchCompat swOutageDegraded = ViewBindings.findChildViewById(rootView, id);
      if (swOutageDegraded == null) {
        break missingId;
      }

      id = R.id.swOutageIdentified;
      SwitchCompat swOutageIdentified = ViewBindings.findChildViewById(rootView, id);
      if (swOutageIdentified == null) {
        break missingId;
      }

      id = R.id.swOutageInvestigating;
      SwitchCompat swOutageInvestigating = ViewBindings.findChildViewById(rootView, id);
      if (swOutageInvestigating == null) {
        break missingId;
      }

      id = R.id.swOutageMonitoring;
      SwitchCompat swOutageMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (swOutageMonitoring == null) {
        break missingId;
      }

      id = R.id.swOutageResolved;
      SwitchCompat swOutageResolved = ViewBindings.findChildViewById(rootView, id);
      if (swOutageResolved == null) {
        break missingId;
      }

      id = R.id.swOutageX1;
      SwitchCompat swOutageX1 = ViewBindings.findChildViewById(rootView, id);
      if (swOutageX1 == null) {
        break missingId;
      }

      id = R.id.swTestingMode;
      SwitchCompat swTestingMode = ViewBindings.findChildViewById(rootView, id);
      if (swTestingMode == null) {
        break missingId;
      }

      id = R.id.swUpcomingMaintenance;
      SwitchCompat swUpcomingMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (swUpcomingMaintenance == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvStatusCheckInterval;
      TextView tvStatusCheckInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCheckInterval == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new DroneStatusSettingsFragmentBinding((LinearLayout) rootView, etStatusCheckInterval,
          swActiveMaintenance, swOutage, swOutageDR, swOutageDegraded, swOutageIdentified,
          swOutageInvestigating, swOutageMonitoring, swOutageResolved, swOutageX1, swTestingMode,
          swUpcomingMaintenance, toolbar, tvNotes, tvStatusCheckInterval);
    }
    // This local shares its name with the block label, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
