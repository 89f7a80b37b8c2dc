/*
 * Wraps the views of the onboard_finished_fragment layout in one object: two text views, a
 * circular image from the CircleImageView library and a RelativeLayout. inflate creates the tree
 * and passes it to bind, and bind can also take a root inflated elsewhere. bind returns an
 * instance only when all four required ids are found beneath the root, and otherwise throws,
 * naming the first one missing.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OnboardFinishedFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allSet;

  @NonNull
  public final CircleImageView ivAllSetCheck;

  @NonNull
  public final TextView welcomeToDrone;

  /**
   * A RelativeLayout container bound by its id, so its own children can still be reached through
   * it.
   */
  @NonNull
  public final RelativeLayout youreAllSet;

  private OnboardFinishedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allSet, @NonNull CircleImageView ivAllSetCheck,
      @NonNull TextView welcomeToDrone, @NonNull RelativeLayout youreAllSet) {
    this.rootView = rootView;
    this.allSet = allSet;
    this.ivAllSetCheck = ivAllSetCheck;
    this.welcomeToDrone = welcomeToDrone;
    this.youreAllSet = youreAllSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardFinishedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardFinishedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.onboard_finished_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardFinishedFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out leaves it on the missing view; for example, if
    // all_set is found and iv_all_set_check is not, the message names iv_all_set_check and the
    // remaining two lookups are skipped.
    missingId: {
      id = R.id.all_set;
      TextView allSet = ViewBindings.findChildViewById(rootView, id);
      if (allSet == null) {
        break missingId;
      }

      id = R.id.iv_all_set_check;
      CircleImageView ivAllSetCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSetCheck == null) {
        break missingId;
      }

      id = R.id.welcome_to_drone;
      TextView welcomeToDrone = ViewBindings.findChildViewById(rootView, id);
      if (welcomeToDrone == null) {
        break missingId;
      }

      id = R.id.youre_all_set;
      RelativeLayout youreAllSet = ViewBindings.findChildViewById(rootView, id);
      if (youreAllSet == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new OnboardFinishedFragmentBinding((ConstraintLayout) rootView, allSet, ivAllSetCheck,
          welcomeToDrone, youreAllSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
