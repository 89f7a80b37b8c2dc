/*
 * Binds a bottom sheet menu item layout inflated into a caller's container, holding its divider,
 * icon image and title. The container becomes the binding's root, and bind must find all three
 * views under it or it throws.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class BottomSheetMenuItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  /**
   * Typed as ImageView; bind looks it up under R.id.tvIcon.
   */
  @NonNull
  public final ImageView tvIcon;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetMenuItemBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ImageView tvIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvIcon = tvIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected first because the views are added straight into parent and then looked up
    // there.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the item's views to parent at once; bind then searches parent, checking divider,
    // tvIcon and tvTitle in that order.
    inflater.inflate(R.layout.bottom_sheet_menu_item, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomSheetMenuItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvIcon;
      ImageView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is stored uncast as a View, so the container may be any ViewGroup type.
      return new BottomSheetMenuItemBinding(rootView, divider, tvIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
