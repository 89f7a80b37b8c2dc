/*
 * Binds one row layout of the release notes, holding the date, description and version text views
 * under a ConstraintLayout root. bind checks the three views in that order and throws a
 * NullPointerException naming the first missing id. Otherwise it returns the binding with the root
 * cast to ConstraintLayout.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ReleaseNotesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvReleaseNotesDate;

  @NonNull
  public final TextView tvReleaseNotesDescription;

  @NonNull
  public final TextView tvReleaseNotesVersion;

  /**
   * Only bind calls this constructor, so each field of a built instance refers to a view found
   * under rootView.
   */
  private ReleaseNotesListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvReleaseNotesDate, @NonNull TextView tvReleaseNotesDescription,
      @NonNull TextView tvReleaseNotesVersion) {
    this.rootView = rootView;
    this.tvReleaseNotesDate = tvReleaseNotesDate;
    this.tvReleaseNotesDescription = tvReleaseNotesDescription;
    this.tvReleaseNotesVersion = tvReleaseNotesVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReleaseNotesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the row gets layout params built from the parent but
   * is not added to it; a true flag calls parent.addView, so it needs a non-null parent.
   */
  @NonNull
  public static ReleaseNotesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.release_notes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReleaseNotesListItemBinding bind(@NonNull View rootView) {
    // id sits outside the labeled block, so the value set before the failing lookup survives the
    // break and reaches getResourceName.
    int id;
    missingId: {
      id = R.id.tv_release_notes_date;
      TextView tvReleaseNotesDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseNotesDate == null) {
        break missingId;
      }

      id = R.id.tv_release_notes_description;
      TextView tvReleaseNotesDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseNotesDescription == null) {
        break missingId;
      }

      id = R.id.tv_release_notes_version;
      TextView tvReleaseNotesVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseNotesVersion == null) {
        break missingId;
      }

      // The cast requires bind to receive the top view of this row layout; a different root class
      // throws ClassCastException even when all three children were found.
      return new ReleaseNotesListItemBinding((ConstraintLayout) rootView, tvReleaseNotesDate,
          tvReleaseNotesDescription, tvReleaseNotesVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
