/*
 * Binds the two required views of the controls_view layout, a LinearLayout and a ViewFlipper, for
 * a container that inflates that layout into itself. inflate always attaches the layout to parent
 * and then binds parent. The binding's root is therefore the container, not a view created from
 * the layout.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ControlsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llPageSelection;

  @NonNull
  public final ViewFlipper vfControls;

  private ControlsViewBinding(@NonNull View rootView, @NonNull LinearLayout llPageSelection,
      @NonNull ViewFlipper vfControls) {
    this.rootView = rootView;
    this.llPageSelection = llPageSelection;
    this.vfControls = vfControls;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater adds the layout's views into parent
    // and returns parent, which is why bind is given parent itself.
    inflater.inflate(R.layout.controls_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ControlsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ll_page_selection;
      LinearLayout llPageSelection = ViewBindings.findChildViewById(rootView, id);
      if (llPageSelection == null) {
        break missingId;
      }

      id = R.id.vfControls;
      ViewFlipper vfControls = ViewBindings.findChildViewById(rootView, id);
      if (vfControls == null) {
        break missingId;
      }

      // The root is stored as the plain View given, without a cast, so any container type works as
      // long as both ids are found below it.
      return new ControlsViewBinding(rootView, llPageSelection, vfControls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
