/*
 * Binds the maps custom marker layout, whose RelativeLayout root holds a RelativeLayout pin
 * background and a CircleImageView, to typed fields. bind resolves the two children by id and
 * throws a NullPointerException naming the first one absent. The root itself is exposed twice, as
 * rootView and as customMarkerView.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MapsCustomMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind sets both from the one view it receives instead of looking this
   * up by id.
   */
  @NonNull
  public final RelativeLayout customMarkerView;

  @NonNull
  public final RelativeLayout pinBackground;

  @NonNull
  public final CircleImageView pinVehicleImage;

  private MapsCustomMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customMarkerView, @NonNull RelativeLayout pinBackground,
      @NonNull CircleImageView pinVehicleImage) {
    this.rootView = rootView;
    this.customMarkerView = customMarkerView;
    this.pinBackground = pinBackground;
    this.pinVehicleImage = pinVehicleImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsCustomMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsCustomMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.maps_custom_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsCustomMarkerBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type fails with ClassCastException straight
    // away, before either child id is checked.
    RelativeLayout customMarkerView = (RelativeLayout) rootView;

    int id;
    missingId: {
      // pinBackground is checked before pin_vehicle_image; if both are missing, the message names
      // pinBackground.
      id = R.id.pinBackground;
      RelativeLayout pinBackground = ViewBindings.findChildViewById(rootView, id);
      if (pinBackground == null) {
        break missingId;
      }

      id = R.id.pin_vehicle_image;
      CircleImageView pinVehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (pinVehicleImage == null) {
        break missingId;
      }

      return new MapsCustomMarkerBinding((RelativeLayout) rootView, customMarkerView, pinBackground,
          pinVehicleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
