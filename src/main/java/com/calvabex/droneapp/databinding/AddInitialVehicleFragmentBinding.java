/*
 * Binds the screen shown when there are no vehicles yet: a button, a toolbar with a title image, a
 * progress bar and two text views, all under a RelativeLayout root. inflate builds the tree and
 * hands it to bind. bind looks up all six children in a fixed order and stops at the first one
 * missing, reporting its resource name in a NullPointerException. A returned instance therefore
 * has every public field set.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class AddInitialVehicleFragmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, the type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddInitialVehicle;

  @NonNull
  public final ImageView ivToolbarTitle;

  /**
   * R.id values are shared across layouts, so this id may also occur in other layouts. Only this
   * tree is searched, and here the view must be a ProgressBar or a subclass.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the androidx Toolbar, so a view under this id of an unrelated Toolbar class fails the
   * cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCurrentlyNoVehicles;

  @NonNull
  public final TextView tvPleaseAddVehicle;

  private AddInitialVehicleFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddInitialVehicle, @NonNull ImageView ivToolbarTitle,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvCurrentlyNoVehicles, @NonNull TextView tvPleaseAddVehicle) {
    this.rootView = rootView;
    this.btnAddInitialVehicle = btnAddInitialVehicle;
    this.ivToolbarTitle = ivToolbarTitle;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvCurrentlyNoVehicles = tvCurrentlyNoVehicles;
    this.tvPleaseAddVehicle = tvPleaseAddVehicle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddInitialVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddInitialVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for building layout params; attaching is always deferred to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.add_initial_vehicle_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddInitialVehicleFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If the toolbar were missing, the first three lookups would pass, id would become
      // R.id.toolbar, the break would follow, and the message would carry that view's resource
      // name.
      id = R.id.btnAddInitialVehicle;
      Button btnAddInitialVehicle = ViewBindings.findChildViewById(rootView, id);
      if (btnAddInitialVehicle == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_title;
      ImageView ivToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentlyNoVehicles;
      TextView tvCurrentlyNoVehicles = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentlyNoVehicles == null) {
        break missingId;
      }

      id = R.id.tvPleaseAddVehicle;
      TextView tvPleaseAddVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseAddVehicle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new AddInitialVehicleFragmentBinding((RelativeLayout) rootView,
          btnAddInitialVehicle, ivToolbarTitle, progressBar, toolbar, tvCurrentlyNoVehicles,
          tvPleaseAddVehicle);
    }
    // Turns the integer id left by the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
