/*
 * Builds typed references to the eight views of the geofence_image_fragment layout: the upload,
 * continue and skip buttons, two image views, a progress bar, a text view and the toolbar. The
 * inflate overloads create the layout and end in bind. bind looks up each view under the root in a
 * fixed order and stops at the first one that is missing. Only when all eight are found does it
 * call the private constructor. Otherwise it throws, naming the absent id.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class GeofenceImageFragmentBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnGeofenceImageUpload;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ImageButton ivGeofenceEditImage;

  @NonNull
  public final ImageView ivGeofenceImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed only as TextView, so callers can set its text but get nothing layout-specific.
   */
  @NonNull
  public final TextView textView8;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only from bind, so every field has been null-checked before it is stored here.
   */
  private GeofenceImageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull Button btnGeofenceImageUpload, @NonNull Button btnSkip,
      @NonNull ImageButton ivGeofenceEditImage, @NonNull ImageView ivGeofenceImage,
      @NonNull ProgressBar progressBar, @NonNull TextView textView8, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnGeofenceImageUpload = btnGeofenceImageUpload;
    this.btnSkip = btnSkip;
    this.ivGeofenceEditImage = ivGeofenceEditImage;
    this.ivGeofenceImage = ivGeofenceImage;
    this.progressBar = progressBar;
    this.textView8 = textView8;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout_ attributes are ignored, and the caller must attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent throws at parent.addView before bind runs.
   */
  @NonNull
  public static GeofenceImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; any attach is done by addView below, so the root is
    // attached once at most.
    View root = inflater.inflate(R.layout.geofence_image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view, but the root must be a ConstraintLayout containing all eight ids below,
   * or an exception is thrown.
   */
  @NonNull
  public static GeofenceImageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_geofence_image_upload;
      Button btnGeofenceImageUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnGeofenceImageUpload == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.iv_geofence_edit_image;
      ImageButton ivGeofenceEditImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofenceEditImage == null) {
        break missingId;
      }

      id = R.id.iv_geofence_image;
      ImageView ivGeofenceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofenceImage == null) {
        break missingId;
      }

      // The progressBar id is also looked up by other bindings in this package. Each binding
      // searches only under its own root, so the shared name does not clash.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast is checked last, after all eight lookups succeed, so a root of the wrong type
      // with all ids present fails with ClassCastException rather than the missing-view message.
      return new GeofenceImageFragmentBinding((ConstraintLayout) rootView, btnContinue,
          btnGeofenceImageUpload, btnSkip, ivGeofenceEditImage, ivGeofenceImage, progressBar,
          textView8, toolbar);
    }
    // If btn_skip is the first missing view, id still holds R.id.btn_skip here, and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
