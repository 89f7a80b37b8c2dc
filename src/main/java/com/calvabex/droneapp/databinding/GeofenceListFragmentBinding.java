/*
 * Builds typed access to the geofence_list_fragment layout: a progress bar, the geofence
 * RecyclerView, the app's own SearchView, the toolbar, and an included creation layout that is
 * exposed as its own nested binding. The inflate overloads create the view tree and call bind.
 * bind finds each view under the root and turns the included layout into a
 * GeofenceCreateViewBinding before running the remaining lookups. A missing id makes bind throw
 * with that id's name instead of returning.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.SearchView;

public final class GeofenceListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the included layout's children are reached
   * through its fields.
   */
  @NonNull
  public final GeofenceCreateViewBinding createGeofenceLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvGeofenceList;

  /**
   * The app's com.calvabex.droneapp.widgets.SearchView, not the platform widget of the same simple
   * name.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  private GeofenceListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GeofenceCreateViewBinding createGeofenceLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvGeofenceList, @NonNull SearchView searchView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.createGeofenceLayout = createGeofenceLayout;
    this.progressBar = progressBar;
    this.rvGeofenceList = rvGeofenceList;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build layout params here; attaching happens below when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.geofence_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.createGeofenceLayout;
      // Fetched as a plain View because only the nested binding, not this reference, is stored.
      View createGeofenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (createGeofenceLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so GeofenceCreateViewBinding.bind always receives a
      // found view. The nested binding is built before the progress bar, list, search view and
      // toolbar are checked.
      GeofenceCreateViewBinding binding_createGeofenceLayout = GeofenceCreateViewBinding.bind(createGeofenceLayout);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_geofence_list;
      RecyclerView rvGeofenceList = ViewBindings.findChildViewById(rootView, id);
      if (rvGeofenceList == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new GeofenceListFragmentBinding((ConstraintLayout) rootView,
          binding_createGeofenceLayout, progressBar, rvGeofenceList, searchView, toolbar);
    }
    // id holds whichever lookup broke out of the block, for example R.id.searchView when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
