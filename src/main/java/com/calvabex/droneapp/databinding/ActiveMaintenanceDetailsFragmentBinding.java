/*
 * Binds the eight required views of the active_maintenance_details_fragment layout, including its
 * toolbar and two buttons, to public final fields. Either inflate overload inflates the layout and
 * hands the root to bind, which searches for each child by id in declaration order. The private
 * constructor runs only when every search succeeds; the first failed search ends bind with a
 * NullPointerException naming that view's resource. Callers therefore receive either a complete
 * binding or an exception, never a partly filled one.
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

public final class ActiveMaintenanceDetailsFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind obtains it by casting the view passed
   * in, so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckStatus;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView ivOutageDetails;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvNotesList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind, which checks each view first, can create a binding.
   */
  private ActiveMaintenanceDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheckStatus, @NonNull Button btnClose, @NonNull ImageView ivOutageDetails,
      @NonNull Toolbar toolbar, @NonNull TextView tvDescription, @NonNull TextView tvNotes,
      @NonNull TextView tvNotesList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCheckStatus = btnCheckStatus;
    this.btnClose = btnClose;
    this.ivOutageDetails = ivOutageDetails;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvNotes = tvNotes;
    this.tvNotesList = tvNotesList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveMaintenanceDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveMaintenanceDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is supplied so the inflater can produce matching layout params, while attaching stays
    // off so this call returns the inflated view and not the parent.
    View root = inflater.inflate(R.layout.active_maintenance_details_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveMaintenanceDetailsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every failed lookup leaves this block with id set to the view being sought; for example, if
    // btnCheckStatus, btnClose and ivOutageDetails are found but toolbar is not, id equals
    // R.id.toolbar at the throw.
    missingId: {
      id = R.id.btnCheckStatus;
      Button btnCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckStatus == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivOutageDetails;
      ImageView ivOutageDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivOutageDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvNotesList;
      TextView tvNotesList = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view; the cast assumes the layout root is a
      // ConstraintLayout.
      return new ActiveMaintenanceDetailsFragmentBinding((ConstraintLayout) rootView, btnCheckStatus,
          btnClose, ivOutageDetails, toolbar, tvDescription, tvNotes, tvNotesList, tvTitle);
    }
    // The stored id is turned into its package:id/name resource string so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
