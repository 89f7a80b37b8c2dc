/*
 * Binds the users screen layout, a LinearLayout root holding a progress bar and a list view, to
 * typed fields. The inflate overloads build the tree from R.layout.usersactivity and pass its root
 * to bind. bind finds both children by ID, or throws with the resource name of the first ID it
 * could not find.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class UsersactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbUsers;

  @NonNull
  public final ListView userslistview;

  private UsersactivityBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbUsers,
      @NonNull ListView userslistview) {
    this.rootView = rootView;
    this.pbUsers = pbUsers;
    this.userslistview = userslistview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts; attaching is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.usersactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersactivityBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // The order of lookups decides which ID is reported: if pb_users is missing, the list view is
    // never looked up and the message names pb_users.
    missingId: {
      id = R.id.pb_users;
      ProgressBar pbUsers = ViewBindings.findChildViewById(rootView, id);
      if (pbUsers == null) {
        break missingId;
      }

      id = R.id.userslistview;
      ListView userslistview = ViewBindings.findChildViewById(rootView, id);
      if (userslistview == null) {
        break missingId;
      }

      return new UsersactivityBinding((LinearLayout) rootView, pbUsers, userslistview);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in id/pb_users
    // or id/userslistview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
