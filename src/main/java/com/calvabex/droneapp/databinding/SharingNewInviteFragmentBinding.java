/*
 * Binds the sharing_new_invite_fragment layout, with a send button, progress bar, vehicle item
 * widget, toolbar and driver email text under a ConstraintLayout root. A binding comes from
 * inflating through either inflate overload or from bind on an existing view; both paths check
 * that all five children exist. A missing child ends in a NullPointerException naming its resource
 * ID, so code holding a binding can use every field without null checks.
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
import com.calvabex.droneapp.widgets.SettingsNavItemCircleIcon;

public final class SharingNewInviteFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as the project's own SettingsNavItemCircleIcon widget, so the layout element with this
   * ID must be that class or a subclass of it.
   */
  @NonNull
  public final SettingsNavItemCircleIcon tnVehicle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDriverEmail;

  private SharingNewInviteFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend, @NonNull ProgressBar progressBar, @NonNull SettingsNavItemCircleIcon tnVehicle, @NonNull Toolbar toolbar, @NonNull TextView tvDriverEmail) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.progressBar = progressBar;
    this.tnVehicle = tnVehicle;
    this.toolbar = toolbar;
    this.tvDriverEmail = tvDriverEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharingNewInviteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharingNewInviteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sharing_new_invite_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharingNewInviteFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The block's label doubles as the exit for every missing view; only a full set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tnVehicle;
      SettingsNavItemCircleIcon tnVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tnVehicle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDriverEmail;
      TextView tvDriverEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverEmail == null) {
        break missingId;
      }

      // Field order in the constructor follows the lookup order; the root is cast to
      // ConstraintLayout and fails if the layout root is another type.
      return new SharingNewInviteFragmentBinding((ConstraintLayout) rootView, btnSend, progressBar, tnVehicle, toolbar, tvDriverEmail);
    }
    // getResourceName produces the full name of the missing ID, for example
    // package:id/tvDriverEmail, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
