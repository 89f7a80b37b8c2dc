/*
 * Gives typed access to the root and six child views of the image_viewer_fragment layout. The
 * inflate overloads build the view tree and hand its root to bind, which looks up every child by
 * id and stops at the first one not found. Only when all six exist does bind call the private
 * constructor, which stores each view in a final field, so a binding never holds a partial set.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ImageViewerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ProgressBar pbFileLoading;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Toolbar toolbar;

  private ImageViewerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView ivSettings,
      @NonNull ImageView ivSwitchCamera, @NonNull ProgressBar pbFileLoading,
      @NonNull ProgressBar pbLoading, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivSettings = ivSettings;
    this.ivSwitchCamera = ivSwitchCamera;
    this.pbFileLoading = pbFileLoading;
    this.pbLoading = pbLoading;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params to the root here; attaching happens afterwards, and only
    // when asked, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.image_viewer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if ivSettings is absent, the imageView check passes, id becomes
    // R.id.ivSettings, and the break skips the constructor, so the message below names
    // ivSettings's resource name.
    missingId: {
      id = R.id.imageView;
      // findChildViewById searches below the root, not the root itself; its generic result is cast
      // to the variable's type, so a view of another class under this id throws ClassCastException
      // instead of breaking out.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivSwitchCamera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.pbFileLoading;
      ProgressBar pbFileLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbFileLoading == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ImageViewerFragmentBinding((ConstraintLayout) rootView, imageView, ivSettings,
          ivSwitchCamera, pbFileLoading, pbLoading, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
