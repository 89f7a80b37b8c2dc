/*
 * Binds the curfew hours screen layout to typed view references. inflate builds the view tree from
 * R.layout.curfew_hours_fragment and hands its root to bind. bind looks up each required child by
 * ID and passes the results, with the root, to the private constructor. The finished object keeps
 * every view in a final field, so callers read views directly instead of searching the tree again.
 * If any required child is absent, construction throws an exception instead of returning a partial
 * binding.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;

public final class CurfewHoursFragmentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns this exact instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCurfewEndTime;

  @NonNull
  public final EditText etCurfewStartTime;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final SwitchCompat swCurfewHours;

  @NonNull
  public final TextInputLayout tilCurfewEndTime;

  @NonNull
  public final TextInputLayout tilCurfewStartTime;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSettings;

  /**
   * Private, so every instance comes from bind, and only after each argument was found to be
   * non-null.
   */
  private CurfewHoursFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCurfewEndTime, @NonNull EditText etCurfewStartTime,
      @NonNull BlockingProgressBar progressBar, @NonNull SwitchCompat swCurfewHours,
      @NonNull TextInputLayout tilCurfewEndTime, @NonNull TextInputLayout tilCurfewStartTime,
      @NonNull Toolbar toolbar, @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.etCurfewEndTime = etCurfewEndTime;
    this.etCurfewStartTime = etCurfewStartTime;
    this.progressBar = progressBar;
    this.swCurfewHours = swCurfewHours;
    this.tilCurfewEndTime = tilCurfewEndTime;
    this.tilCurfewStartTime = tilCurfewStartTime;
    this.toolbar = toolbar;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurfewHoursFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static CurfewHoursFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout parameters
    // without adding the view. Attaching is done by hand below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.curfew_hours_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurfewHoursFragmentBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup returns null and the block is left, id
    // still holds the ID that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If several views are missing, only
    // the first in this order is reported; for example, the end time field is reported before the
    // start time field.
    missingId: {
      id = R.id.et_curfew_end_time;
      EditText etCurfewEndTime = ViewBindings.findChildViewById(rootView, id);
      if (etCurfewEndTime == null) {
        break missingId;
      }

      id = R.id.et_curfew_start_time;
      EditText etCurfewStartTime = ViewBindings.findChildViewById(rootView, id);
      if (etCurfewStartTime == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sw_curfew_hours;
      SwitchCompat swCurfewHours = ViewBindings.findChildViewById(rootView, id);
      if (swCurfewHours == null) {
        break missingId;
      }

      id = R.id.til_curfew_end_time;
      TextInputLayout tilCurfewEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tilCurfewEndTime == null) {
        break missingId;
      }

      id = R.id.til_curfew_start_time;
      TextInputLayout tilCurfewStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tilCurfewStartTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CurfewHoursFragmentBinding((ConstraintLayout) rootView, etCurfewEndTime,
          etCurfewStartTime, progressBar, swCurfewHours, tilCurfewEndTime, tilCurfewStartTime,
          toolbar, tvSettings);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message; for example, a missing tv_settings reports that entry's name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
