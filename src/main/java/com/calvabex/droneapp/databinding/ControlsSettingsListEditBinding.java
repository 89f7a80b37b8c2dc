/*
 * Holds the views of controls_settings_list_edit in final fields. inflate produces the root from
 * the layout, and bind looks up the toolbar and the list below it by id. A layout lacking either
 * view fails in bind, so callers never get a partial binding.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

/**
 * Binding for controls_settings_list_edit: a toolbar and the list of layouts, both required.
 */
public final class ControlsSettingsListEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView rvControlsList;

  /**
   * Private: instances come only from bind, after both views are found.
   */
  private ControlsSettingsListEditBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView rvControlsList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvControlsList = rvControlsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsSettingsListEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsSettingsListEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout params and the
    // view is added by hand; passing true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.controls_settings_list_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsSettingsListEditBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup skip the constructor and jump to the error. id is set before
    // each lookup, so it holds the first missing view. For example, a toolbar present but no
    // rvControlsList leaves id at R.id.rvControlsList.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rvControlsList;
      RecyclerView rvControlsList = ViewBindings.findChildViewById(rootView, id);
      if (rvControlsList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ControlsSettingsListEditBinding((ConstraintLayout) rootView, toolbar, rvControlsList);
    }
    // The label and this local share the name missingId without clashing, because Java keeps
    // labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
