/*
 * Binds the vehicle_selection_fragment layout. inflate or bind locates the progress bar, search
 * view, toolbar, list and title beneath a ConstraintLayout root. It returns an immutable holder
 * for them, or throws an exception naming the first ID it could not find.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.SearchView;

public final class VehicleSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root view itself to this field. It and getRoot()
   * therefore return the same object, and changes made through either affect the whole layout.
   */
  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ListView vehicleList;

  @NonNull
  public final TextView vehicleSelectTitle;

  private VehicleSelectionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout4, @NonNull ProgressBar progressBar,
      @NonNull SearchView searchView, @NonNull Toolbar toolbar, @NonNull ListView vehicleList,
      @NonNull TextView vehicleSelectTitle) {
    this.rootView = rootView;
    this.linearLayout4 = linearLayout4;
    this.progressBar = progressBar;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.vehicleList = vehicleList;
    this.vehicleSelectTitle = vehicleSelectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind always receives the new root rather than
    // parent. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.vehicle_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleSelectionFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast directly rather than found as a child. This throws ClassCastException if
      // the root is not a ConstraintLayout, before any ID lookup runs.
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchView;
      // Typed as the app's own SearchView from the widgets package, not the platform or AppCompat
      // class. The view under this ID must be that class, or the implicit cast fails.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vehicleList;
      ListView vehicleList = ViewBindings.findChildViewById(rootView, id);
      if (vehicleList == null) {
        break missingId;
      }

      id = R.id.vehicle_select_title;
      TextView vehicleSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSelectTitle == null) {
        break missingId;
      }

      return new VehicleSelectionFragmentBinding((ConstraintLayout) rootView, linearLayout4,
          progressBar, searchView, toolbar, vehicleList, vehicleSelectTitle);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null. For example,
    // a missing list yields a message ending in id/vehicleList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
