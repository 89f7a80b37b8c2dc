/*
 * Gives typed references to the six views of settings_nav_item_circle_icon. inflate attaches that
 * layout to a required parent and then binds the parent itself, so getRoot returns the parent.
 * bind checks each id in turn and throws on the first one it cannot find.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SettingsNavItemCircleIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clTabNav;

  @NonNull
  public final CircleImageView ivVehicleImage;

  @NonNull
  public final ImageView ivVehicleNavigation;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvTitle;

  private SettingsNavItemCircleIconBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clTabNav, @NonNull CircleImageView ivVehicleImage,
      @NonNull ImageView ivVehicleNavigation, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTabNav = clTabNav;
    this.ivVehicleImage = ivVehicleImage;
    this.ivVehicleNavigation = ivVehicleNavigation;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsNavItemCircleIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check backs the @NonNull annotation, which the runtime does not enforce;
    // otherwise null would reach the inflater and bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.settings_nav_item_circle_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingsNavItemCircleIconBinding bind(@NonNull View rootView) {
    int id;
    // Because ids are assigned just before each search, a break leaves id on the first missing
    // view. For example, it ends on R.id.tv_desc2 when only the last two views are absent.
    missingId: {
      id = R.id.cl_tab_nav;
      ConstraintLayout clTabNav = ViewBindings.findChildViewById(rootView, id);
      if (clTabNav == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_image;
      // The local's type makes the found view be cast to CircleImageView from the circleimageview
      // library, so a plain ImageView under this id would throw ClassCastException.
      CircleImageView ivVehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleImage == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_navigation;
      ImageView ivVehicleNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleNavigation == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SettingsNavItemCircleIconBinding(rootView, clTabNav, ivVehicleImage,
          ivVehicleNavigation, tvDesc1, tvDesc2, tvTitle);
    }
    // getResourceName converts the integer id to its full name, so the exception states which
    // layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
