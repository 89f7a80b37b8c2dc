/*
 * Inflates speed_limit_fragment, or wraps an already inflated copy, and resolves its five required
 * children by ID into final fields. inflate never lets the inflater attach; it adds the root to
 * the parent itself when asked, then calls bind. bind checks the toolbar first, then the switch,
 * value field, units label and progress bar, and throws a NullPointerException naming the first
 * missing ID. The root is cast to ConstraintLayout, so the layout's top-level element must be one.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

/**
 * Binding for speed_limit_fragment: the speed limit switch, value field, units label and a progress bar, all required.
 */
public final class SpeedLimitFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CompoundButton swSpeedLimit;

  @NonNull
  public final EditText etSpeedLimit;

  @NonNull
  public final TextView tvSpeedUnits;

  @NonNull
  public final ProgressBar progressBar;

  private SpeedLimitFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull CompoundButton swSpeedLimit, @NonNull EditText etSpeedLimit, @NonNull TextView tvSpeedUnits, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swSpeedLimit = swSpeedLimit;
    this.etSpeedLimit = etSpeedLimit;
    this.tvSpeedUnits = tvSpeedUnits;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedLimitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedLimitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself, which bind needs in order to
    // cast it.
    View root = inflater.inflate(R.layout.speed_limit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedLimitFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this block, leaving id as the ID reported in
    // the exception.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swSpeedLimit;
      // Typed as CompoundButton, so any checkable button subclass with this ID satisfies the
      // lookup, whether a switch or a check box.
      CompoundButton swSpeedLimit = ViewBindings.findChildViewById(rootView, id);
      if (swSpeedLimit == null) {
        break missingId;
      }

      id = R.id.etSpeedLimit;
      EditText etSpeedLimit = ViewBindings.findChildViewById(rootView, id);
      if (etSpeedLimit == null) {
        break missingId;
      }

      id = R.id.tvSpeedUnits;
      TextView tvSpeedUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUnits == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all five views exist; the ConstraintLayout cast throws if the layout
      // root is of another type.
      return new SpeedLimitFragmentBinding((ConstraintLayout) rootView, toolbar, swSpeedLimit, etSpeedLimit, tvSpeedUnits, progressBar);
    }
    // Resolves the failed ID to its resource name so the error shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
