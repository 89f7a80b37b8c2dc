/*
 * Builds typed references to the geofence_name_fragment layout: a next button, a text view, the
 * name input and its enclosing TextInputLayout, and the toolbar. inflate creates the view tree and
 * calls bind. bind looks up five ids under the root and stops at the first missing one. A complete
 * layout reaches the private constructor; an incomplete one throws an exception that names the
 * absent id.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvabex.droneapp.R;

public final class GeofenceNameFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the only Button this layout binds; the others here are text and input views.
   */
  @NonNull
  public final Button btnGeofenceNext;

  @NonNull
  public final TextView textView7;

  /**
   * The editable field itself, while tilGeofenceName is the Material container that wraps it for
   * hint and error display.
   */
  @NonNull
  public final TextInputEditText tietGeofenceName;

  @NonNull
  public final TextInputLayout tilGeofenceName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances exist only after bind's checks have passed.
   */
  private GeofenceNameFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGeofenceNext, @NonNull TextView textView7,
      @NonNull TextInputEditText tietGeofenceName, @NonNull TextInputLayout tilGeofenceName,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnGeofenceNext = btnGeofenceNext;
    this.textView7 = textView7;
    this.tietGeofenceName = tietGeofenceName;
    this.tilGeofenceName = tilGeofenceName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true with a null parent fails at parent.addView with a
   * NullPointerException.
   */
  @NonNull
  public static GeofenceNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.geofence_name_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout holding all five ids; otherwise bind throws instead of
   * returning.
   */
  @NonNull
  public static GeofenceNameFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.btn_geofence_next;
      Button btnGeofenceNext = ViewBindings.findChildViewById(rootView, id);
      if (btnGeofenceNext == null) {
        break missingId;
      }

      // Typed only as TextView, so callers get text methods and nothing layout-specific.
      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The input's id is camelCase here, while its wrapper below uses the snake_case
      // til_geofence_name. Both must match the layout's ids exactly for the lookups to succeed.
      id = R.id.tietGeofenceName;
      TextInputEditText tietGeofenceName = ViewBindings.findChildViewById(rootView, id);
      if (tietGeofenceName == null) {
        break missingId;
      }

      id = R.id.til_geofence_name;
      TextInputLayout tilGeofenceName = ViewBindings.findChildViewById(rootView, id);
      if (tilGeofenceName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field passed in is non-null.
      return new GeofenceNameFragmentBinding((ConstraintLayout) rootView, btnGeofenceNext,
          textView7, tietGeofenceName, tilGeofenceName, toolbar);
    }
    // If the layout lacks til_geofence_name, the first three checks pass and the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
