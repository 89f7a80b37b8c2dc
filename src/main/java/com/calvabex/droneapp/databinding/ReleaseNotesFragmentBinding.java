/*
 * Binds the release notes screen layout, exposing its progress bar, list and toolbar as typed
 * fields. Inflating always ends in bind, which looks up the three children in order and throws a
 * NullPointerException naming the first missing id. When all three are present, it casts the root
 * to ConstraintLayout and returns the binding.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ReleaseNotesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvReleaseNotes;

  @NonNull
  public final Toolbar toolbar;

  private ReleaseNotesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvReleaseNotes,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvReleaseNotes = rvReleaseNotes;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReleaseNotesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReleaseNotesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so inflate returns the layout root that bind needs; a
    // parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.release_notes_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReleaseNotesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // If rv_release_notes is missing, progressBar has already been found, id is left at
    // R.id.rv_release_notes, and the break skips the return so the exception names that id.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_release_notes;
      RecyclerView rvReleaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvReleaseNotes == null) {
        break missingId;
      }

      // R.id.toolbar is also looked up by the security screen binding, but the search starts from
      // this root, so only the toolbar inside this layout is found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ReleaseNotesFragmentBinding((ConstraintLayout) rootView, progressBar,
          rvReleaseNotes, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
