/*
 * Inflates the onboarding profile-picture editing layout and binds its eight child views by ID
 * into final fields. These are a circular image view from the CircleImageView library, a second
 * image view, two texts, a platform ProgressBar, continue and skip buttons, and a toolbar. The
 * inflate overloads funnel into bind, which either returns a complete instance or throws, naming
 * the first absent ID.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class OnboardProfilePicEditFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueOn;

  /**
   * Declared as CircleImageView, so the layout element with this ID must be that class or a
   * subclass; otherwise the generic lookup's result fails with ClassCastException when it is
   * assigned in bind.
   */
  @NonNull
  public final CircleImageView ivOnboardProfilePic;

  @NonNull
  public final ImageView ivOnboardProfilePicEdit;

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

  private OnboardProfilePicEditFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueOn, @NonNull CircleImageView ivOnboardProfilePic,
      @NonNull ImageView ivOnboardProfilePicEdit, @NonNull TextView profPic,
      @NonNull TextView profPicDescription, @NonNull ProgressBar profilePicProgressBar,
      @NonNull Button skip, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.continueOn = continueOn;
    this.ivOnboardProfilePic = ivOnboardProfilePic;
    this.ivOnboardProfilePicEdit = ivOnboardProfilePicEdit;
    this.profPic = profPic;
    this.profPicDescription = profPicDescription;
    this.profilePicProgressBar = profilePicProgressBar;
    this.skip = skip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardProfilePicEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root's layout_* attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardProfilePicEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the view passed to bind is the layout root,
    // not the parent, in both cases.
    View root = inflater.inflate(R.layout.onboard_profile_pic_edit_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardProfilePicEditFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Checks the eight IDs in declaration order; the first null result breaks out with id still
    // set to that ID, and the remaining IDs are not checked.
    missingId: {
      id = R.id.continue_on;
      Button continueOn = ViewBindings.findChildViewById(rootView, id);
      if (continueOn == null) {
        break missingId;
      }

      id = R.id.iv_onboard_profile_pic;
      CircleImageView ivOnboardProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardProfilePic == null) {
        break missingId;
      }

      id = R.id.iv_onboard_profile_pic_edit;
      ImageView ivOnboardProfilePicEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardProfilePicEdit == null) {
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

      // Every lookup succeeded by this point; rootView must itself be a ConstraintLayout for this
      // cast to succeed.
      return new OnboardProfilePicEditFragmentBinding((ConstraintLayout) rootView, continueOn,
          ivOnboardProfilePic, ivOnboardProfilePicEdit, profPic, profPicDescription,
          profilePicProgressBar, skip, toolbar);
    }
    // Example: without prof_pic_description, the message ends in the full resource name for that
    // ID, of the form package:id/prof_pic_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
