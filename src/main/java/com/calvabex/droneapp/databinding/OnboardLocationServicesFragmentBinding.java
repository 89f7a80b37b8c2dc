/*
 * Wraps the views of the onboard_location_services_fragment layout, with two buttons, a text
 * container, a VideoView and a toolbar, in one object with non-null fields. inflate builds the
 * tree and passes it to bind, and bind also accepts a root inflated elsewhere. bind checks all
 * five required ids in order and constructs the instance only when each one is found, otherwise
 * throwing with the first missing id's name.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class OnboardLocationServicesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button enableLocationServices;

  @NonNull
  public final LinearLayout locationText;

  /**
   * Bound only as a view; loading or starting video is left to the code holding this object.
   */
  @NonNull
  public final VideoView locationVideo;

  @NonNull
  public final Button skip;

  @NonNull
  public final Toolbar toolbar;

  private OnboardLocationServicesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button enableLocationServices, @NonNull LinearLayout locationText,
      @NonNull VideoView locationVideo, @NonNull Button skip, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.enableLocationServices = enableLocationServices;
    this.locationText = locationText;
    this.locationVideo = locationVideo;
    this.skip = skip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardLocationServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardLocationServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; parent only shapes layout
    // params, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.onboard_location_services_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardLocationServicesFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null with id still holding that view's id; for example, if
    // enable_location_services and location_text exist but location_video does not, the message
    // names location_video and skip and toolbar are never searched.
    missingId: {
      id = R.id.enable_location_services;
      Button enableLocationServices = ViewBindings.findChildViewById(rootView, id);
      if (enableLocationServices == null) {
        break missingId;
      }

      id = R.id.location_text;
      LinearLayout locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.location_video;
      VideoView locationVideo = ViewBindings.findChildViewById(rootView, id);
      if (locationVideo == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new OnboardLocationServicesFragmentBinding((ConstraintLayout) rootView,
          enableLocationServices, locationText, locationVideo, skip, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
