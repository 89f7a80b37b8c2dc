/*
 * Binds the navigation drawer header: a close icon, a round profile image and text views for the
 * user's email and name, under a LinearLayout root. Both inflate overloads end in bind, which
 * finds the four views in a fixed order and builds the binding only if all exist, otherwise
 * throwing with the first missing ID's name.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNavHeaderClose;

  /**
   * A CircleImageView rather than a plain ImageView, so the layout's view with this ID must be of
   * that type for the typed lookup in bind to succeed.
   */
  @NonNull
  public final CircleImageView ivNavHeaderUserProfile;

  @NonNull
  public final TextView tvNavHeaderUserEmail;

  @NonNull
  public final TextView tvNavHeaderUserName;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNavHeaderClose,
      @NonNull CircleImageView ivNavHeaderUserProfile,
      @NonNull TextView tvNavHeaderUserEmail, @NonNull TextView tvNavHeaderUserName) {
    this.rootView = rootView;
    this.ivNavHeaderClose = ivNavHeaderClose;
    this.ivNavHeaderUserProfile = ivNavHeaderUserProfile;
    this.tvNavHeaderUserEmail = tvNavHeaderUserEmail;
    this.tvNavHeaderUserName = tvNavHeaderUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always gets the header's root; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that could not be found.
    int id;
    missingId: {
      id = R.id.iv_nav_header_close;
      ImageView ivNavHeaderClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNavHeaderClose == null) {
        break missingId;
      }

      id = R.id.iv_nav_header_user_profile;
      CircleImageView ivNavHeaderUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivNavHeaderUserProfile == null) {
        break missingId;
      }

      id = R.id.tv_nav_header_user_email;
      TextView tvNavHeaderUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvNavHeaderUserEmail == null) {
        break missingId;
      }

      id = R.id.tv_nav_header_user_name;
      TextView tvNavHeaderUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvNavHeaderUserName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new NavHeaderMainBinding((LinearLayout) rootView, ivNavHeaderClose,
          ivNavHeaderUserProfile, tvNavHeaderUserEmail, tvNavHeaderUserName);
    }
    // Example: if the close icon is present but iv_nav_header_user_profile is not, id holds that
    // ID and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
