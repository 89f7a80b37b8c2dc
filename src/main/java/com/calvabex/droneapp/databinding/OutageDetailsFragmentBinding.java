/*
 * Binds the outage details screen's layout to nine typed views: two buttons, an image, a
 * NestedScrollView, a toolbar and four text views. The root is a ConstraintLayout. inflate
 * produces the tree and hands it to bind. bind resolves every id in a fixed sequence and builds
 * the binding only after all nine lookups return a view. A missing view stops the sequence and is
 * reported as a NullPointerException naming that id, so callers never receive a binding with an
 * absent field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class OutageDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckStatus;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView ivOutageDetails;

  /**
   * Typed as the AndroidX NestedScrollView, so the field exposes that class's scrolling API rather
   * than the platform ScrollView's.
   */
  @NonNull
  public final NestedScrollView svOutageNotice;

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
   * Private; bind is the only caller and has already rejected null views.
   */
  private OutageDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheckStatus, @NonNull Button btnClose, @NonNull ImageView ivOutageDetails,
      @NonNull NestedScrollView svOutageNotice, @NonNull Toolbar toolbar,
      @NonNull TextView tvDescription, @NonNull TextView tvNotes, @NonNull TextView tvNotesList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCheckStatus = btnCheckStatus;
    this.btnClose = btnClose;
    this.ivOutageDetails = ivOutageDetails;
    this.svOutageNotice = svOutageNotice;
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
  public static OutageDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching. The root gets no layout params from a parent,
    // and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutageDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; the parent is used for layout params only, and
    // addView attaches afterwards. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.outage_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutageDetailsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The ids are tried in the order written. Whichever is missing first is the only one
      // reported, even if later ones are missing too.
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

      id = R.id.svOutageNotice;
      NestedScrollView svOutageNotice = ViewBindings.findChildViewById(rootView, id);
      if (svOutageNotice == null) {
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

      // Example: with tvDescription present but tvNotes missing, id holds R.id.tvNotes at the
      // break, so the message names tvNotes and tvNotesList and tvTitle are never searched for.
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

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new OutageDetailsFragmentBinding((ConstraintLayout) rootView, btnCheckStatus, btnClose,
          ivOutageDetails, svOutageNotice, toolbar, tvDescription, tvNotes, tvNotesList, tvTitle);
    }
    // The resource name of the last id tried goes into the message. If the id is unknown to the
    // resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
