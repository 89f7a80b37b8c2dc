/*
 * Inflates the onboarding profile-picture layout and binds its seven child views into final
 * fields: a circular profile image, a title text and a description text, a ProgressBar, skip and
 * upload buttons, and a toolbar. Instances are built only through bind, which is reached from
 * either inflate overload or called on an already inflated view. A binding exists only when every
 * view was found.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The binding holds only view references; it sets no text, images or listeners on them.
 */
public final class OnboardProfilePicFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a CircleImageView or subclass in the layout, since the lookup result is assigned to
   * this type.
   */
  @NonNull
  public final CircleImageView ivProfilePic;

  @NonNull
  public final TextView profPic;

  @NonNull
  public final TextView profPicDescription;

  @NonNull
  public final ProgressBar profilePicProgressBar;

  @NonNull
  public final Button skip;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button upload;

  private OnboardProfilePicFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivProfilePic, @NonNull TextView profPic,
      @NonNull TextView profPicDescription, @NonNull ProgressBar profilePicProgressBar,
      @NonNull Button skip, @NonNull Toolbar toolbar, @NonNull Button upload) {
    this.rootView = rootView;
    this.ivProfilePic = ivProfilePic;
    this.profPic = profPic;
    this.profPicDescription = profPicDescription;
    this.profilePicProgressBar = profilePicProgressBar;
    this.skip = skip;
    this.toolbar = toolbar;
    this.upload = upload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardProfilePicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardProfilePicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the parent build layout params for
    // the root without adding the view; adding happens below only on request.
    View root = inflater.inflate(R.layout.onboard_profile_pic_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly on a view inflated elsewhere, provided it is a ConstraintLayout
   * containing all seven IDs.
   */
  @NonNull
  public static OnboardProfilePicFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id naming that view; iv_profile_pic is
    // checked first and upload last.
    missingId: {
      id = R.id.iv_profile_pic;
      CircleImageView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.prof_pic;
      TextView profPic = ViewBindings.findChildViewById(rootView, id);
      if (profPic == null) {
        break missingId;
      }

      id = R.id.prof_pic_description;
      TextView profPicDescription = ViewBindings.findChildViewById(rootView, id);
      if (profPicDescription == null) {
        break missingId;
      }

      id = R.id.profilePicProgressBar;
      ProgressBar profilePicProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (profilePicProgressBar == null) {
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

      id = R.id.upload;
      Button upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      return new OnboardProfilePicFragmentBinding((ConstraintLayout) rootView, ivProfilePic, profPic,
          profPicDescription, profilePicProgressBar, skip, toolbar, upload);
    }
    // If, say, both skip and upload are absent, only skip is reported, because the search stops at
    // the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
