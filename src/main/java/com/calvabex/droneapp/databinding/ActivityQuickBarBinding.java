/*
 * Binds the divider, scroll view and button container that activity_quick_bar inflates directly
 * into a given parent. inflate adds the layout's children to that parent and then calls bind on
 * the parent itself, so the parent becomes the binding's root. bind finds the three children by id
 * and throws for the first one missing. There is no parentless overload, because this layout is
 * only used inside an existing container.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ActivityQuickBarBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed in, not a view created by
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout llButtonContainer;

  /**
   * Only bind creates instances, after each child lookup has succeeded.
   */
  private ActivityQuickBarBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull LinearLayout llButtonContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.horizontalScrollView = horizontalScrollView;
    this.llButtonContainer = llButtonContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because inflating into a null parent would leave the children with no
    // root to bind against. The exception message is just the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, so they become its children
    // and bind can find them there.
    inflater.inflate(R.layout.activity_quick_bar, parent);
    // bind receives the parent rather than the inflated result, so getRoot later returns the
    // caller's own container.
    return bind(parent);
  }

  @NonNull
  public static ActivityQuickBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups go in this order. If divider and llButtonContainer are both missing, only divider
      // is reported.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.llButtonContainer;
      LinearLayout llButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llButtonContainer == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View root is accepted as long as all three children
      // are found under it.
      return new ActivityQuickBarBinding(rootView, divider, horizontalScrollView, llButtonContainer);
    }
    // Gives the failing id's resource name, for example one ending in id/llButtonContainer, in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
