/*
 * Binds the users list item layout to typed references to its views. The inflate overloads build
 * the view tree from R.layout.users_listitem, optionally add it to a parent, then hand the root to
 * bind. bind finds four child views by ID and returns a binding holding all of them, or throws
 * naming the first ID it could not find. Each public field is final and set once by the private
 * constructor, so a returned binding never holds a null view.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UsersListitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUsUserselected;

  @NonNull
  public final CircleImageView ivUsersUserprofileimage;

  @NonNull
  public final TextView tvUsersEmail;

  @NonNull
  public final TextView tvUsersUsername;

  private UsersListitemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivUsUserselected, @NonNull CircleImageView ivUsersUserprofileimage,
      @NonNull TextView tvUsersEmail, @NonNull TextView tvUsersUsername) {
    this.rootView = rootView;
    this.ivUsUserselected = ivUsUserselected;
    this.ivUsersUserprofileimage = ivUsersUserprofileimage;
    this.tvUsersEmail = tvUsersEmail;
    this.tvUsersUsername = tvUsersUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersListitemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the item's own root rather than the
    // parent; a given parent is still used to build layout params. When attachToParent is true the
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.users_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersListitemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID that failed,
    // skipping the return below.
    missingId: {
      id = R.id.iv_us_userselected;
      ImageView ivUsUserselected = ViewBindings.findChildViewById(rootView, id);
      if (ivUsUserselected == null) {
        break missingId;
      }

      id = R.id.iv_users_userprofileimage;
      CircleImageView ivUsersUserprofileimage = ViewBindings.findChildViewById(rootView, id);
      if (ivUsersUserprofileimage == null) {
        break missingId;
      }

      id = R.id.tv_users_email;
      TextView tvUsersEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUsersEmail == null) {
        break missingId;
      }

      id = R.id.tv_users_username;
      TextView tvUsersUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsersUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new UsersListitemBinding((RelativeLayout) rootView, ivUsUserselected,
          ivUsersUserprofileimage, tvUsersEmail, tvUsersUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
