/*
 * Binds a layout that is inflated straight into a caller's container, holding the blocking view
 * and circular progress bar found there. The binding's root is that container itself, not a new
 * view, so getRoot returns the parent passed to inflate.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class BlockingCircularProgressBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View blockingView;

  @NonNull
  public final ProgressBar circularProgressBar;

  private BlockingCircularProgressBarBinding(@NonNull View rootView,
      @NonNull View blockingView, @NonNull ProgressBar circularProgressBar) {
    this.rootView = rootView;
    this.blockingView = blockingView;
    this.circularProgressBar = circularProgressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockingCircularProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are added directly into it; a null parent
    // fails fast with a NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to parent, so bind then
    // searches parent for them.
    inflater.inflate(R.layout.blocking_circular_progress_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockingCircularProgressBarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.blockingView;
      View blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, so any container type works.
      return new BlockingCircularProgressBarBinding(rootView, blockingView, circularProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
