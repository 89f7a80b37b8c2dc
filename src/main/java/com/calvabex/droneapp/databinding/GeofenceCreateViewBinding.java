/*
 * Exposes the single create button of the geofence_create_view layout together with its
 * ConstraintLayout root. The inflate overloads inflate the layout and pass the result to bind.
 * bind throws a NullPointerException if the button is absent and otherwise wraps the two views.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvabex.droneapp.R;

public final class GeofenceCreateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGeofenceCreate;

  private GeofenceCreateViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGeofenceCreate) {
    this.rootView = rootView;
    this.btnGeofenceCreate = btnGeofenceCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceCreateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceCreateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only lends layout params. The
    // root is added below when attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.geofence_create_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceCreateViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnGeofenceCreate;
      Button btnGeofenceCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnGeofenceCreate == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new GeofenceCreateViewBinding((ConstraintLayout) rootView, btnGeofenceCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
