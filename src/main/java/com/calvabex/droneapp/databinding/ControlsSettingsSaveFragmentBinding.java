/*
 * Holds the six views of controls_settings_save_fragment in final fields. bind checks each view
 * below the root in a fixed order and stops at the first one that is absent. A binding that is
 * built therefore has every field set, and callers use those fields instead of their own
 * findViewById calls.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

/**
 * Binding for controls_settings_save_fragment: the layout name field, save, delete and cancel buttons and a progress bar, all required.
 */
public final class ControlsSettingsSaveFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText etControlsLayoutName;

  @NonNull
  public final Button btnSaveControlsLayout;

  @NonNull
  public final Button btnDeleteControlsLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private: only bind creates instances, and only after every lookup has succeeded.
   */
  private ControlsSettingsSaveFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull EditText etControlsLayoutName, @NonNull Button btnSaveControlsLayout, @NonNull Button btnDeleteControlsLayout, @NonNull Button btnCancel, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.etControlsLayoutName = etControlsLayoutName;
    this.btnSaveControlsLayout = btnSaveControlsLayout;
    this.btnDeleteControlsLayout = btnDeleteControlsLayout;
    this.btnCancel = btnCancel;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsSettingsSaveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from, so
    // they are dropped until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsSettingsSaveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the view is added by hand below, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.controls_settings_save_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsSettingsSaveFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from toolbar to progressBar. If both btnDeleteControlsLayout and btnCancel are
    // missing, the break happens at the delete button, and the error names only that one.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.etControlsLayoutName;
      EditText etControlsLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (etControlsLayoutName == null) {
        break missingId;
      }

      id = R.id.btnSaveControlsLayout;
      Button btnSaveControlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveControlsLayout == null) {
        break missingId;
      }

      id = R.id.btnDeleteControlsLayout;
      Button btnDeleteControlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteControlsLayout == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ControlsSettingsSaveFragmentBinding((ConstraintLayout) rootView, toolbar, etControlsLayoutName, btnSaveControlsLayout, btnDeleteControlsLayout, btnCancel, progressBar);
    }
    // getResourceName gives the id's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so every caller either gets all views or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
