/*
 * Binds the maintenance_details_fragment layout and exposes its Toolbar and two text views with
 * the ConstraintLayout root. The inflate overloads create the view tree and pass its root to bind.
 * bind checks the toolbar, then tvDescription, then tvNotesList, and builds the binding only when
 * all are found; otherwise a NullPointerException names the first missing id.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class MaintenanceDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNotesList;

  private MaintenanceDetailsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvDescription, @NonNull TextView tvNotesList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvNotesList = tvNotesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent as the layout-params source. The attachToParent flag is
    // handled by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.maintenance_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // This Toolbar is the androidx.appcompat one. A view with this id of another class would
      // fail with a ClassCastException instead of the missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNotesList;
      TextView tvNotesList = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesList == null) {
        break missingId;
      }

      return new MaintenanceDetailsFragmentBinding((ConstraintLayout) rootView, toolbar, tvDescription, tvNotesList);
    }
    // For example, a root that lacks tvNotesList but holds the other two ends here with id equal
    // to R.id.tvNotesList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
