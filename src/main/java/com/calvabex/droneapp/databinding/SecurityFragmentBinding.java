/*
 * Binds the security settings screen: a log-out button with its progress bar, a change-password
 * image and text, two settings navigation items, a toolbar and a plain view. inflate creates the
 * layout and passes its root to bind. bind checks eight ids in a fixed order and throws a
 * NullPointerException naming the first missing one. Only when all eight are present does it cast
 * the root to ConstraintLayout and call the private constructor, so every public field of a
 * returned instance refers to a view inside this layout.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;
import com.calvabex.droneapp.widgets.SettingsNavItem;

public final class SecurityFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogOut;

  @NonNull
  public final ImageView ivChangePassword;

  @NonNull
  public final BlockingProgressBar pbLogOut;

  @NonNull
  public final SettingsNavItem sniAppLock;

  @NonNull
  public final SettingsNavItem sniMfa;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChangePassword;

  /**
   * Typed as plain View, so any view class under view_middle is accepted without a type mismatch.
   */
  @NonNull
  public final View viewMiddle;

  private SecurityFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogOut,
      @NonNull ImageView ivChangePassword, @NonNull BlockingProgressBar pbLogOut,
      @NonNull SettingsNavItem sniAppLock, @NonNull SettingsNavItem sniMfa,
      @NonNull Toolbar toolbar, @NonNull TextView tvChangePassword, @NonNull View viewMiddle) {
    this.rootView = rootView;
    this.btnLogOut = btnLogOut;
    this.ivChangePassword = ivChangePassword;
    this.pbLogOut = pbLogOut;
    this.sniAppLock = sniAppLock;
    this.sniMfa = sniMfa;
    this.toolbar = toolbar;
    this.tvChangePassword = tvChangePassword;
    this.viewMiddle = viewMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are not applied; callers that
    // need them use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.security_fragment, parent, false);
    // A true flag adds the root by hand after inflation, so it needs a non-null parent; the
    // binding returned is the same either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnLogOut;
      Button btnLogOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLogOut == null) {
        break missingId;
      }

      id = R.id.iv_change_password;
      ImageView ivChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePassword == null) {
        break missingId;
      }

      id = R.id.pbLogOut;
      // The custom widget types are enforced by the assignment: if the view under pbLogOut is some
      // other class, a ClassCastException is thrown instead of the missing-view exception.
      BlockingProgressBar pbLogOut = ViewBindings.findChildViewById(rootView, id);
      if (pbLogOut == null) {
        break missingId;
      }

      id = R.id.sni_app_lock;
      SettingsNavItem sniAppLock = ViewBindings.findChildViewById(rootView, id);
      if (sniAppLock == null) {
        break missingId;
      }

      id = R.id.sni_mfa;
      SettingsNavItem sniMfa = ViewBindings.findChildViewById(rootView, id);
      if (sniMfa == null) {
        break missingId;
      }

      // R.id.toolbar is also looked up by the release notes binding; because the search starts at
      // this root, only the toolbar in this layout is returned.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      TextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.view_middle;
      View viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }

      return new SecurityFragmentBinding((ConstraintLayout) rootView, btnLogOut, ivChangePassword,
          pbLogOut, sniAppLock, sniMfa, toolbar, tvChangePassword, viewMiddle);
    }
    // Example: with sni_mfa absent, the four lookups before it succeed and the break leaves id at
    // R.id.sni_mfa, so the message ends with the full resource name of sni_mfa.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
