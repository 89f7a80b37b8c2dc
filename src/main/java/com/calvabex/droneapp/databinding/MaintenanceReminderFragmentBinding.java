/*
 * Wraps the views of the maintenance_reminder_fragment layout in typed, final fields so callers
 * reach each one without repeated lookups. Both inflate overloads end in bind, which resolves
 * every required child by id and hands them to the private constructor, so bind is the only path
 * to an instance. A layout lacking any listed id fails at once with a NullPointerException naming
 * that id, rather than yielding a binding with null fields. getRoot returns the ConstraintLayout
 * the layout inflates to, the view a caller attaches or shows as content.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class MaintenanceReminderFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given,
   * not through a child lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blockingView;

  @NonNull
  public final TextView btnResetDistanceUntilService;

  @NonNull
  public final ConstraintLayout clDistanceUntilService;

  @NonNull
  public final TextInputEditText etMaintenanceDate;

  @NonNull
  public final TextInputEditText etMaintenanceDistance;

  @NonNull
  public final ImageView ivServiceDateClear;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchCompat swMaintenanceReminder;

  @NonNull
  public final TextInputLayout tilMaintenanceDate;

  @NonNull
  public final TextInputLayout tilMaintenanceDistance;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout touchInterceptor;

  @NonNull
  public final TextView tvDistanceUntilService;

  @NonNull
  public final TextView tvDistanceUntilServiceTitle;

  @NonNull
  public final TextView tvMaintenanceReminderLabel;

  @NonNull
  public final TextView tvSettings;

  /**
   * Private, so instances come only from bind after every lookup returned non-null; each argument
   * is stored once in a final field and never reassigned.
   */
  private MaintenanceReminderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blockingView, @NonNull TextView btnResetDistanceUntilService,
      @NonNull ConstraintLayout clDistanceUntilService,
      @NonNull TextInputEditText etMaintenanceDate,
      @NonNull TextInputEditText etMaintenanceDistance, @NonNull ImageView ivServiceDateClear,
      @NonNull ProgressBar progressBar, @NonNull SwitchCompat swMaintenanceReminder,
      @NonNull TextInputLayout tilMaintenanceDate,
      @NonNull TextInputLayout tilMaintenanceDistance, @NonNull Toolbar toolbar,
      @NonNull FrameLayout touchInterceptor, @NonNull TextView tvDistanceUntilService,
      @NonNull TextView tvDistanceUntilServiceTitle, @NonNull TextView tvMaintenanceReminderLabel,
      @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.blockingView = blockingView;
    this.btnResetDistanceUntilService = btnResetDistanceUntilService;
    this.clDistanceUntilService = clDistanceUntilService;
    this.etMaintenanceDate = etMaintenanceDate;
    this.etMaintenanceDistance = etMaintenanceDistance;
    this.ivServiceDateClear = ivServiceDateClear;
    this.progressBar = progressBar;
    this.swMaintenanceReminder = swMaintenanceReminder;
    this.tilMaintenanceDate = tilMaintenanceDate;
    this.tilMaintenanceDistance = tilMaintenanceDistance;
    this.toolbar = toolbar;
    this.touchInterceptor = touchInterceptor;
    this.tvDistanceUntilService = tvDistanceUntilService;
    this.tvDistanceUntilServiceTitle = tvDistanceUntilServiceTitle;
    this.tvMaintenanceReminderLabel = tvMaintenanceReminderLabel;
    this.tvSettings = tvSettings;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceReminderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout attributes, and nothing is
    // attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceReminderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build the root's layout params from it;
    // attaching is always false here, so inflate returns the inflated root and not the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.maintenance_reminder_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a lookup failure throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static MaintenanceReminderFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only one id is reported: if
      // both toolbar and tvSettings were absent, id would still hold R.id.toolbar when the block
      // is left, because toolbar is checked first.
      id = R.id.blockingView;
      View blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.btn_reset_distance_until_service;
      // The lookup's result is cast to the declared variable type, so a view that has this id but
      // is not a TextView throws ClassCastException instead of the missing-view error.
      TextView btnResetDistanceUntilService = ViewBindings.findChildViewById(rootView, id);
      if (btnResetDistanceUntilService == null) {
        break missingId;
      }

      id = R.id.cl_distance_until_service;
      ConstraintLayout clDistanceUntilService = ViewBindings.findChildViewById(rootView, id);
      if (clDistanceUntilService == null) {
        break missingId;
      }

      id = R.id.et_maintenance_date;
      TextInputEditText etMaintenanceDate = ViewBindings.findChildViewById(rootView, id);
      if (etMaintenanceDate == null) {
        break missingId;
      }

      id = R.id.et_maintenance_distance;
      TextInputEditText etMaintenanceDistance = ViewBindings.findChildViewById(rootView, id);
      if (etMaintenanceDistance == null) {
        break missingId;
      }

      id = R.id.ivServiceDateClear;
      ImageView ivServiceDateClear = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceDateClear == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sw_maintenance_reminder;
      SwitchCompat swMaintenanceReminder = ViewBindings.findChildViewById(rootView, id);
      if (swMaintenanceReminder == null) {
        break missingId;
      }

      id = R.id.til_maintenance_date;
      TextInputLayout tilMaintenanceDate = ViewBindings.findChildViewById(rootView, id);
      if (tilMaintenanceDate == null) {
        break missingId;
      }

      id = R.id.til_maintenance_distance;
      TextInputLayout tilMaintenanceDistance = ViewBindings.findChildViewById(rootView, id);
      if (tilMaintenanceDistance == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.touchInterceptor;
      FrameLayout touchInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (touchInterceptor == null) {
        break missingId;
      }

      id = R.id.tv_distance_until_service;
      TextView tvDistanceUntilService = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUntilService == null) {
        break missingId;
      }

      id = R.id.tv_distance_until_service_title;
      TextView tvDistanceUntilServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUntilServiceTitle == null) {
        break missingId;
      }

      id = R.id.tvMaintenanceReminderLabel;
      TextView tvMaintenanceReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceReminderLabel == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast requires the view given to bind
      // to be a ConstraintLayout.
      return new MaintenanceReminderFragmentBinding((ConstraintLayout) rootView, blockingView,
          btnResetDistanceUntilService, clDistanceUntilService, etMaintenanceDate,
          etMaintenanceDistance, ivServiceDateClear, progressBar, swMaintenanceReminder,
          tilMaintenanceDate, tilMaintenanceDistance, toolbar, touchInterceptor,
          tvDistanceUntilService, tvDistanceUntilServiceTitle, tvMaintenanceReminderLabel,
          tvSettings);
    }
    // Reached only through a break, with id holding the first id not found; getResourceName turns
    // it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as a NullPointerException, so a catch by type cannot tell it from
    // a null dereference; only the message shows the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
