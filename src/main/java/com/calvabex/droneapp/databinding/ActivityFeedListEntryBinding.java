/*
 * Holds typed references to the six views of one feed-list row under a ConstraintLayout root.
 * inflate builds the row from its layout and hands it to bind. bind looks up each child by id in
 * turn and throws a NullPointerException naming the first one that is absent, so every binding it
 * returns has all six references.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityFeedListEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civFeedVehicleImage;

  @NonNull
  public final ImageView ivFeedEventDetails;

  @NonNull
  public final TextView tvFeedEventDate;

  @NonNull
  public final TextView tvFeedEventName;

  @NonNull
  public final TextView tvFeedVehicleName;

  /**
   * Typed as ImageView, so it takes drawables and image resources, not text.
   */
  @NonNull
  public final ImageView tvStatusIcon;

  private ActivityFeedListEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civFeedVehicleImage, @NonNull ImageView ivFeedEventDetails,
      @NonNull TextView tvFeedEventDate, @NonNull TextView tvFeedEventName,
      @NonNull TextView tvFeedVehicleName, @NonNull ImageView tvStatusIcon) {
    this.rootView = rootView;
    this.civFeedVehicleImage = civFeedVehicleImage;
    this.ivFeedEventDetails = ivFeedEventDetails;
    this.tvFeedEventDate = tvFeedEventDate;
    this.tvFeedEventName = tvFeedEventName;
    this.tvFeedVehicleName = tvFeedVehicleName;
    this.tvStatusIcon = tvStatusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the row's container with attachToParent false lets the row take its layout
    // parameters from that container without being added to it, leaving attachment to whoever owns
    // the container.
    View root = inflater.inflate(R.layout.activity_feed_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedListEntryBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and the first missing view ends the block with id
    // still set to its id. Views after it are never checked, so only one missing id is reported
    // per failure.
    missingId: {
      id = R.id.civFeedVehicleImage;
      CircleImageView civFeedVehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (civFeedVehicleImage == null) {
        break missingId;
      }

      id = R.id.ivFeedEventDetails;
      ImageView ivFeedEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedEventDetails == null) {
        break missingId;
      }

      id = R.id.tvFeedEventDate;
      TextView tvFeedEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedEventDate == null) {
        break missingId;
      }

      id = R.id.tvFeedEventName;
      TextView tvFeedEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedEventName == null) {
        break missingId;
      }

      id = R.id.tvFeedVehicleName;
      TextView tvFeedVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedVehicleName == null) {
        break missingId;
      }

      id = R.id.tvStatusIcon;
      ImageView tvStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a ConstraintLayout.
      return new ActivityFeedListEntryBinding((ConstraintLayout) rootView, civFeedVehicleImage,
          ivFeedEventDetails, tvFeedEventDate, tvFeedEventName, tvFeedVehicleName, tvStatusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, when id holds the first id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
