/*
 * Lets the user pick a geofence shape (circle, rectangle, polygon or point of interest) on a
 * Google map and reshape it by dragging markers. The result is stored in the GeofenceEdit held by
 * a view model shared across the geofences navigation graph. onCreateView reads the edit state,
 * loads any saved shape into GeofenceHelper, and starts geocoding the address when no position is
 * known. onMapReady stores the map, and onMapLoaded frames the camera and simulates a click on the
 * matching type icon, which clears the map, draws the shape and installs marker drag listeners.
 * The Next button copies the shape into GeofenceEdit and either pops back (editing) or moves on to
 * the next screen.
 */
package com.calvabex.droneapp.settings.geofences;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.calvabex.droneapp.GeocodingTask;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.base.DroneMobileFragment;
import com.calvabex.droneapp.databinding.GeofenceTypeFragmentBinding;
import com.calvabex.droneapp.settings.geofences.helpers.GeofenceHelper;
import com.calvabex.droneapp.utils.Utils;

import java.util.ArrayList;

public class GeofenceTypeFragment extends DroneMobileFragment implements OnMapReadyCallback, GoogleMap.OnMapLoadedCallback {

  private GeofenceTypeFragmentBinding view;
  private GeofenceViewModel viewModel;
  private GeofenceHelper geofenceHelper;
  private GeofenceEdit geofenceEdit;
  private GeofenceType geofenceType;
  private GoogleMap googleMap;
  /**
   * True when the caller navigated here to edit the shape of a geofence still being created; like
   * editMode, it makes Next save and pop back instead of going forward.
   */
  private boolean editNewGeofence = false;
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    GeofenceTypeFragmentArgs args = GeofenceTypeFragmentArgs.fromBundle(getArguments());
    editNewGeofence = args.getEditNewGeofence();
    // The same GeofenceEdit instance is shared with the other screens of the flow, so fields
    // written here are what later screens read.
    geofenceEdit = getGeofenceViewModel().geofenceEdit;
    geofenceHelper = new GeofenceHelper(requireActivity());

    view = GeofenceTypeFragmentBinding.inflate(inflater);
    view.toolbar.setNavigationOnClickListener((v) -> NavHostFragment.findNavController(this).navigateUp());

    // MapView needs its lifecycle forwarded by hand, and the remaining calls are in onStart
    // through onLowMemory. A fresh Bundle is passed, so no saved map state is restored here.
    view.mapView.onCreate(new Bundle());
    view.mapView.getMapAsync(this);

    // An existing shape is loaded into the helper before the map is ready, so the select methods
    // can redraw it later. For a circle, points holds only the center, as written by the Next
    // handler.
    if (geofenceEdit.type != null) {
      geofenceType = geofenceEdit.type;
      switch (geofenceType) {
        case CIRCLE:
          geofenceHelper.setRadius(geofenceEdit.radius);
          geofenceHelper.setCircleCenter(geofenceEdit.points.get(0));
          break;
        case RECTANGLE:
          geofenceHelper.setRectPoints(geofenceEdit.points);
          break;
        case POLYGON:
          geofenceHelper.setPolyPoints(geofenceEdit.points);
          break;
      }
    }

    view.btnNext.setOnClickListener((v) -> {
      // The click is ignored until a type is picked and, for circle and POI, until a position
      // exists; the position may still be waiting on the geocoding started below.
      if (geofenceType != null && !((geofenceType == GeofenceType.CIRCLE || geofenceType == GeofenceType.POI)
          && geofenceEdit.position == null)) {
        geofenceEdit.type = geofenceType;

        switch (geofenceType) {
          case CIRCLE:
            geofenceEdit.radius = geofenceHelper.getRadius();
            // falls through: a circle keeps only its center position as points
          case POI:
            // The stored point is geofenceEdit.position, not a center read back from the helper.
            // For example, a circle at position (48.1, 11.5) is saved as the helper's radius plus
            // points [(48.1, 11.5)].
            geofenceEdit.points = new ArrayList<>();
            geofenceEdit.points.add(new LatLng(geofenceEdit.position.latitude, geofenceEdit.position.longitude));
            break;
          case RECTANGLE:
            geofenceEdit.points = geofenceHelper.getRectPoints();
            break;
          case POLYGON:
            geofenceEdit.points = geofenceHelper.getPolyPoints();
            break;
        }

        // Both edit flows return to the screen that opened this one; only a brand-new geofence
        // continues forward.
        if (geofenceEdit.editMode || editNewGeofence) {
          Navigation.findNavController(v).popBackStack();
        } else {
          NavDirections action = GeofenceTypeFragmentDirections.actionImageFragment();
          Navigation.findNavController(v).navigate(action);
        }
      }
    });

    view.ivGeofenceCircle.setOnClickListener((v) -> selectCircleType());
    view.ivGeofenceRect.setOnClickListener((v) -> selectRectType());
    view.ivGeofencePoly.setOnClickListener((v) -> selectPolyType());
    view.ivGeofencePoi.setOnClickListener((v) -> selectPoiType());

    if (geofenceEdit.editMode || editNewGeofence) {
      view.btnNext.setText(R.string.save_lower_case);
    }

    // Geocoding runs asynchronously and fills geofenceEdit.position in its callback; until then
    // the position stays null.
    if (geofenceEdit.position == null) {
      getCoordinatesByAddress(geofenceEdit.fullAddress);
    }

    return view.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    view.mapView.onDestroy();
    // The helper is cleaned together with the map view, and the next view gets a new helper in
    // onCreateView.
    geofenceHelper.clean();
  }

  @Override
  public void onMapReady(@NonNull GoogleMap googleMap) {
    this.googleMap = googleMap;
    // Shape drawing waits for onMapLoaded, which is registered only after googleMap is set, so the
    // select methods called from there find a non-null map.
    googleMap.setOnMapLoadedCallback(this);

    if (Utils.isDarkModeOn(requireContext())) {
      googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.google_maps_dark_mode));
    }
  }

  @Override
  public void onMapLoaded() {
    // When editing, a POI has one point, so the camera centers on it at zoom 13. Other shapes fit
    // the bounds of all their points with 100 pixels of padding.
    if (geofenceEdit.type != null) {
      if (geofenceEdit.type == GeofenceType.POI) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(geofenceEdit.points.get(0), 13));
      } else {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (LatLng item : geofenceEdit.points) {
          b.include(item);
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100));
      }

      // performClick runs the same listener as a user tap, so the stored type is drawn through its
      // select method; geofenceType was set from geofenceEdit.type in onCreateView.
      switch (geofenceType) {
        case CIRCLE:
          view.ivGeofenceCircle.performClick();
          break;
        case RECTANGLE:
          view.ivGeofenceRect.performClick();
          break;
        case POLYGON:
          view.ivGeofencePoly.performClick();
          break;
        case POI:
          view.ivGeofencePoi.performClick();
          break;
      }
    } else {
      // New geofences start as a circle.
      view.ivGeofenceCircle.performClick();
    }
  }

  private void selectCircleType() {
    // Each select method does nothing until the map exists. It then clears every overlay of the
    // previous type and replaces the map's single marker drag listener.
    if (googleMap != null) {
      googleMap.clear();

      geofenceType = GeofenceType.CIRCLE;

      // Only a new geofence resets the helper's stored center; in the edit flows the values loaded
      // in onCreateView are kept and redrawn.
      if (isInitNewGeofence()) {
        geofenceHelper.setCircleCenter(null);
      }

      geofenceHelper.addDefaultCircleGeofence(geofenceEdit.position, googleMap);

      googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
        @Override
        public void onMarkerDragStart(Marker marker) {
          // A 50 ms vibration gives haptic feedback when a drag begins; getSystemService may
          // return null, hence the check.
          Vibrator v = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);
          if (v != null) {
            v.vibrate(50);
          }

          // Circle resizing runs as start, repeated drag, end; unlike the rectangle and polygon
          // variants, no marker is passed.
          geofenceHelper.startCircleResize();
        }

        @Override
        public void onMarkerDrag(Marker marker) {
          geofenceHelper.resizeCircle();
        }

        @Override
        public void onMarkerDragEnd(Marker marker) {
          geofenceHelper.finishCircleResize();
        }
      });
    }
  }

  private void selectRectType() {
    if (googleMap != null) {
      googleMap.clear();

      geofenceType = GeofenceType.RECTANGLE;

      if (isInitNewGeofence()) {
        geofenceHelper.setRectPoints(null);
      }

      geofenceHelper.addDefaultRectGeofence(geofenceEdit.position, googleMap);

      googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
        @Override
        public void onMarkerDragStart(Marker marker) {
          Vibrator v = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);
          if (v != null) {
            v.vibrate(50);
          }

          // The dragged marker is passed into every rectangle step, and the map into the drag
          // step.
          geofenceHelper.startRectResize(marker);
        }

        @Override
        public void onMarkerDrag(Marker marker) {
          geofenceHelper.resizeRect(marker, googleMap);
        }

        @Override
        public void onMarkerDragEnd(Marker marker) {
          geofenceHelper.finishRectResize(marker);
        }
      });
    }
  }

  private void selectPolyType() {
    if (googleMap != null) {
      googleMap.clear();

      geofenceType = GeofenceType.POLYGON;

      if (isInitNewGeofence()) {
        geofenceHelper.setPolyPoints(null);
      }

      geofenceHelper.addDefaultPolyGeofence(geofenceEdit.position, googleMap);

      googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
        @Override
        public void onMarkerDragStart(Marker marker) {
          Vibrator v = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);
          if (v != null) {
            v.vibrate(50);
          }

          geofenceHelper.startPolyResize();
        }

        @Override
        public void onMarkerDrag(Marker marker) {
          geofenceHelper.resizePoly(googleMap, marker);
        }

        @Override
        public void onMarkerDragEnd(Marker marker) {
          geofenceHelper.finishPolyResize(googleMap, marker);
        }
      });
    }
  }

  private void selectPoiType() {
    if (googleMap != null) {
      googleMap.clear();

      geofenceType = GeofenceType.POI;
      // A POI is placed at the current position and gets no new drag listener of its own.
      geofenceHelper.addDefaultPOI(geofenceEdit.position, googleMap);
    }
  }

  private boolean isInitNewGeofence() {
    // True only when creating a new geofence, that is, neither editing an existing one nor editing
    // the shape of a new one.
    return !geofenceEdit.editMode && !editNewGeofence;
  }

  @Override
  public void onStart() {
    super.onStart();
    view.mapView.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    view.mapView.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    view.mapView.onPause();
  }

  @Override
  public void onStop() {
    super.onStop();
    view.mapView.onStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    view.mapView.onSaveInstanceState(outState);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    view.mapView.onLowMemory();
  }

  private GeofenceViewModel getGeofenceViewModel() {
    if (viewModel == null) {
      // Scoping to the nav_geofences back stack entry makes the view model live as long as that
      // graph and be shared by every fragment in it; it is created lazily on first use.
      NavBackStackEntry backStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(R.id.nav_geofences);
      viewModel = new ViewModelProvider(backStackEntry).get(GeofenceViewModel.class);
    }
    return viewModel;
  }

  private void getCoordinatesByAddress(String address) {
    // The callback writes the coordinates straight into the shared geofenceEdit, and nothing on
    // the map is redrawn when they arrive.
    GeocodingTask task = new GeocodingTask((coordinates) -> geofenceEdit.position = coordinates);
    task.execute(address, getContext());
  }
}
