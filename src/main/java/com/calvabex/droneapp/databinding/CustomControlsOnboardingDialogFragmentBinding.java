/*
 * Gives typed access to the custom_controls_onboarding_dialog_fragment layout, a LinearLayout root
 * holding two Buttons. Both inflate overloads inflate it and call bind, which builds the binding
 * only if both buttons are found beneath the root.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class CustomControlsOnboardingDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final Button btnEditControls;

  private CustomControlsOnboardingDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDismiss, @NonNull Button btnEditControls) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnEditControls = btnEditControls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomControlsOnboardingDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomControlsOnboardingDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the LayoutParams, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.custom_controls_onboarding_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomControlsOnboardingDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnDismiss;
      Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      // Reached only after btnDismiss was found; if this button is absent, id stays
      // R.id.btnEditControls and the exception names it.
      id = R.id.btnEditControls;
      Button btnEditControls = ViewBindings.findChildViewById(rootView, id);
      if (btnEditControls == null) {
        break missingId;
      }

      // The root is cast, so a layout whose top-level view is not a LinearLayout fails here with
      // ClassCastException.
      return new CustomControlsOnboardingDialogFragmentBinding((LinearLayout) rootView, btnDismiss,
          btnEditControls);
    }
    // getResourceName converts id to its package:type/entry name, throwing
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
