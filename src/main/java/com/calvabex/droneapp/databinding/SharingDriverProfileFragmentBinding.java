/*
 * Binds the sharing_driver_profile_fragment layout and exposes fifteen child views as fields:
 * buttons, containers, an image, a list, a progress bar, a search widget, a toolbar and two text
 * views. The inflate overloads build the tree and pass its root to bind, which looks every view up
 * under the root in field order and constructs the binding only when all are found. Any missing
 * view stops the search and produces a NullPointerException naming it, so callers never receive a
 * partly filled binding. getRoot returns the ConstraintLayout the lookups ran against.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.SearchView;
import de.hdodenhof.circleimageview.CircleImageView;

public final class SharingDriverProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View blockingView;

  @NonNull
  public final Button btnSharingDriverDelete;

  @NonNull
  public final Button btnSharingDriverSave;

  @NonNull
  public final Button btnSharingInviteCancel;

  @NonNull
  public final Button btnSharingInviteResend;

  @NonNull
  public final View divider;

  /**
   * The lookup casts to CircleImageView, so the layout must use that class for this id or a
   * ClassCastException follows.
   */
  @NonNull
  public final CircleImageView ivDriverPicture;

  @NonNull
  public final LinearLayout llDriverButtons;

  @NonNull
  public final LinearLayout llPendingInviteButtons;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvVehicles;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDriverEmail;

  @NonNull
  public final TextView tvDriverName;

  /**
   * Private; bind passes the sixteen views in the same order as the fields.
   */
  private SharingDriverProfileFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View blockingView, @NonNull Button btnSharingDriverDelete, @NonNull Button btnSharingDriverSave, @NonNull Button btnSharingInviteCancel, @NonNull Button btnSharingInviteResend, @NonNull View divider, @NonNull CircleImageView ivDriverPicture, @NonNull LinearLayout llDriverButtons, @NonNull LinearLayout llPendingInviteButtons, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvVehicles, @NonNull SearchView searchView, @NonNull Toolbar toolbar, @NonNull TextView tvDriverEmail, @NonNull TextView tvDriverName) {
    this.rootView = rootView;
    this.blockingView = blockingView;
    this.btnSharingDriverDelete = btnSharingDriverDelete;
    this.btnSharingDriverSave = btnSharingDriverSave;
    this.btnSharingInviteCancel = btnSharingInviteCancel;
    this.btnSharingInviteResend = btnSharingInviteResend;
    this.divider = divider;
    this.ivDriverPicture = ivDriverPicture;
    this.llDriverButtons = llDriverButtons;
    this.llPendingInviteButtons = llPendingInviteButtons;
    this.progressBar = progressBar;
    this.rvVehicles = rvVehicles;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tvDriverEmail = tvDriverEmail;
    this.tvDriverName = tvDriverName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharingDriverProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharingDriverProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. parent only shapes layout params, and the root is added to it
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.sharing_driver_profile_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharingDriverProfileFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each of the fifteen lookups sets id before searching, so a break leaves id on the failing
    // view and the views after it are never searched.
    missingId: {
      id = R.id.blockingView;
      View blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.btnSharingDriverDelete;
      Button btnSharingDriverDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnSharingDriverDelete == null) {
        break missingId;
      }

      id = R.id.btnSharingDriverSave;
      Button btnSharingDriverSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSharingDriverSave == null) {
        break missingId;
      }

      id = R.id.btnSharingInviteCancel;
      Button btnSharingInviteCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSharingInviteCancel == null) {
        break missingId;
      }

      id = R.id.btnSharingInviteResend;
      Button btnSharingInviteResend = ViewBindings.findChildViewById(rootView, id);
      if (btnSharingInviteResend == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivDriverPicture;
      CircleImageView ivDriverPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverPicture == null) {
        break missingId;
      }

      id = R.id.llDriverButtons;
      LinearLayout llDriverButtons = ViewBindings.findChildViewById(rootView, id);
      if (llDriverButtons == null) {
        break missingId;
      }

      id = R.id.llPendingInviteButtons;
      LinearLayout llPendingInviteButtons = ViewBindings.findChildViewById(rootView, id);
      if (llPendingInviteButtons == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvVehicles;
      // The binding only holds this RecyclerView reference; it sets no adapter or layout manager.
      RecyclerView rvVehicles = ViewBindings.findChildViewById(rootView, id);
      if (rvVehicles == null) {
        break missingId;
      }

      id = R.id.searchView;
      // SearchView is the class from the app's widgets package, not the platform one, and the
      // lookup casts to that type.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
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

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast requires the bound root to be a
      // ConstraintLayout, or it throws a ClassCastException.
      return new SharingDriverProfileFragmentBinding((ConstraintLayout) rootView, blockingView, btnSharingDriverDelete, btnSharingDriverSave, btnSharingInviteCancel, btnSharingInviteResend, divider, ivDriverPicture, llDriverButtons, llPendingInviteButtons, progressBar, rvVehicles, searchView, toolbar, tvDriverEmail, tvDriverName);
    }
    // For example, if every view through rvVehicles exists but searchView does not, id is
    // R.id.searchView, toolbar and the two text views are skipped, and the message ends in
    // :id/searchView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
