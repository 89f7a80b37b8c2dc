/*
 * Binds the controls_settings_layout_icons_fragment layout, rooted at a ConstraintLayout, to a
 * FlexboxLayout, a Toolbar and a TextView. Either inflate overload creates the root and passes it
 * to bind. bind resolves the three ids in order and either returns the binding or throws naming
 * the first absent view.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.calvabex.droneapp.R;

public final class ControlsSettingsLayoutIconsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout flIcons;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvControlsLayoutIconNote;

  private ControlsSettingsLayoutIconsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flIcons, @NonNull Toolbar toolbar,
      @NonNull TextView tvControlsLayoutIconNote) {
    this.rootView = rootView;
    this.flIcons = flIcons;
    this.toolbar = toolbar;
    this.tvControlsLayoutIconNote = tvControlsLayoutIconNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsSettingsLayoutIconsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached form with a null parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsSettingsLayoutIconsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the binding's root is the layout's own ConstraintLayout; adding it to
    // parent is a separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.controls_settings_layout_icons_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsSettingsLayoutIconsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the error path, and id then names the view that was not found.
    missingId: {
      // The search starts with fl_icons, so a layout missing both fl_icons and toolbar reports
      // fl_icons.
      id = R.id.fl_icons;
      FlexboxLayout flIcons = ViewBindings.findChildViewById(rootView, id);
      if (flIcons == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvControlsLayoutIconNote;
      TextView tvControlsLayoutIconNote = ViewBindings.findChildViewById(rootView, id);
      if (tvControlsLayoutIconNote == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after the lookups, so a wrong root type is only
      // detected once all three views exist.
      return new ControlsSettingsLayoutIconsFragmentBinding((ConstraintLayout) rootView, flIcons,
          toolbar, tvControlsLayoutIconNote);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
