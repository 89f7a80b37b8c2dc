/*
 * Builds typed references to the four views of one geofence_list_item row: an open icon, a profile
 * image, the address text and the name text. The inflate overloads create the row and pass it to
 * bind. bind checks each id under the root in order and either builds the binding through the
 * private constructor or throws, naming the first id it could not find. Each call inflates or
 * binds a separate row, so nothing is shared between instances.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class GeofenceListItemBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGeofenceOpen;

  @NonNull
  public final ImageView ivGeofenceProfileImage;

  @NonNull
  public final TextView tvGeofenceAddress;

  @NonNull
  public final TextView tvGeofenceName;

  /**
   * Called only from bind, after all four views have been found.
   */
  private GeofenceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGeofenceOpen, @NonNull ImageView ivGeofenceProfileImage,
      @NonNull TextView tvGeofenceAddress, @NonNull TextView tvGeofenceName) {
    this.rootView = rootView;
    this.ivGeofenceOpen = ivGeofenceOpen;
    this.ivGeofenceProfileImage = ivGeofenceProfileImage;
    this.tvGeofenceAddress = tvGeofenceAddress;
    this.tvGeofenceName = tvGeofenceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the row gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the row layout params sized for that parent
   * while leaving it detached.
   */
  @NonNull
  public static GeofenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; any attach is the addView call below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.geofence_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly on an already inflated row, in which case no inflation happens.
   */
  @NonNull
  public static GeofenceListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, reported below.
    int id;
    // The tv_geofence_address id is also used by GeofenceEditFragmentBinding. Each binding
    // searches only its own root, so the two never return the same view.
    missingId: {
      id = R.id.iv_geofence_open;
      ImageView ivGeofenceOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofenceOpen == null) {
        break missingId;
      }

      id = R.id.iv_geofence_profile_image;
      ImageView ivGeofenceProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofenceProfileImage == null) {
        break missingId;
      }

      id = R.id.tv_geofence_address;
      TextView tvGeofenceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofenceAddress == null) {
        break missingId;
      }

      id = R.id.tv_geofence_name;
      TextView tvGeofenceName = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofenceName == null) {
        break missingId;
      }

      // If the row's root is not a ConstraintLayout, this cast throws even though all four
      // children were found.
      return new GeofenceListItemBinding((ConstraintLayout) rootView, ivGeofenceOpen,
          ivGeofenceProfileImage, tvGeofenceAddress, tvGeofenceName);
    }
    // For a row lacking tv_geofence_name, the first three lookups pass and this reports that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
