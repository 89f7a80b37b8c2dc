/*
 * Binds the views of the fragment_activity_save_filters layout to typed public fields: the alert
 * widget, three buttons, the shared checkbox, the name field and its layout, the progress bar and
 * the toolbar. Both inflate overloads end in bind. bind looks up each required child by id in a
 * fixed order and builds the object only when all nine are found. A missing view makes bind throw
 * a NullPointerException that names that view's resource, so no public field is ever left null.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.AlertWidget;

public final class FragmentActivitySaveFiltersBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, typed as the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlertWidget alertWidget;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDeleteFilter;

  @NonNull
  public final Button btnSaveFilter;

  @NonNull
  public final CheckBox cbFilterShared;

  @NonNull
  public final TextInputEditText etActivityFilterName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilActivityFilterName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind after all ten arguments have been checked for null.
   */
  private FragmentActivitySaveFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertWidget alertWidget, @NonNull Button btnCancel,
      @NonNull Button btnDeleteFilter, @NonNull Button btnSaveFilter,
      @NonNull CheckBox cbFilterShared, @NonNull TextInputEditText etActivityFilterName,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilActivityFilterName,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.alertWidget = alertWidget;
    this.btnCancel = btnCancel;
    this.btnDeleteFilter = btnDeleteFilter;
    this.btnSaveFilter = btnSaveFilter;
    this.cbFilterShared = cbFilterShared;
    this.etActivityFilterName = etActivityFilterName;
    this.progressBar = progressBar;
    this.tilActivityFilterName = tilActivityFilterName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the layout_* attributes of the root, so use the
   * three-argument form when the container is known.
   */
  @NonNull
  public static FragmentActivitySaveFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitySaveFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it and still
    // return the layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_activity_save_filters, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in field order, so if both btn_cancel and toolbar are absent, only
   * btn_cancel is reported.
   */
  @NonNull
  public static FragmentActivitySaveFiltersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.alertWidget;
      AlertWidget alertWidget = ViewBindings.findChildViewById(rootView, id);
      if (alertWidget == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete_filter;
      Button btnDeleteFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteFilter == null) {
        break missingId;
      }

      id = R.id.btn_save_filter;
      Button btnSaveFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveFilter == null) {
        break missingId;
      }

      id = R.id.cb_filter_shared;
      CheckBox cbFilterShared = ViewBindings.findChildViewById(rootView, id);
      if (cbFilterShared == null) {
        break missingId;
      }

      id = R.id.et_activity_filter_name;
      TextInputEditText etActivityFilterName = ViewBindings.findChildViewById(rootView, id);
      if (etActivityFilterName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.til_activity_filter_name;
      TextInputLayout tilActivityFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tilActivityFilterName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentActivitySaveFiltersBinding((ConstraintLayout) rootView, alertWidget,
          btnCancel, btnDeleteFilter, btnSaveFilter, cbFilterShared, etActivityFilterName,
          progressBar, tilActivityFilterName, toolbar);
    }
    // Turns the numeric id into its package:type/entry name so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
