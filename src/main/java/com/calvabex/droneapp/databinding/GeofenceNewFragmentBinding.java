/*
 * Builds a two-field binding for the geofence_new_fragment layout: the toolbar, and the included
 * creation layout wrapped as a GeofenceCreateViewBinding. The inflate overloads create the view
 * tree and call bind. bind finds the included view, builds its nested binding, and then finds the
 * toolbar. If either id is absent, bind throws with that id's name rather than returning.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class GeofenceNewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding rather than a View, so the included layout's children are reached
   * through its fields.
   */
  @NonNull
  public final GeofenceCreateViewBinding createGeofenceLayout;

  @NonNull
  public final Toolbar toolbar;

  private GeofenceNewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GeofenceCreateViewBinding createGeofenceLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.createGeofenceLayout = createGeofenceLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, when requested, is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.geofence_new_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceNewFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.createGeofenceLayout;
      // Kept as a plain View only long enough to build the nested binding, which is what the field
      // stores.
      View createGeofenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (createGeofenceLayout == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always receives a found view. It
      // runs before the toolbar lookup.
      GeofenceCreateViewBinding binding_createGeofenceLayout = GeofenceCreateViewBinding.bind(createGeofenceLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new GeofenceNewFragmentBinding((ConstraintLayout) rootView,
          binding_createGeofenceLayout, toolbar);
    }
    // If only the toolbar is absent, id was last set to R.id.toolbar, and the message names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
