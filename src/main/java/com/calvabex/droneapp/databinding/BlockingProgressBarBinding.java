/*
 * Binds a layout inflated directly into a caller-supplied container, exposing its blocking view
 * and progress bar. The root held is the parent itself, so inflating adds views to that parent
 * rather than creating a separate root view.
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

public final class BlockingProgressBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View blockingView;

  @NonNull
  public final ProgressBar progressBar;

  private BlockingProgressBarBinding(@NonNull View rootView, @NonNull View blockingView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.blockingView = blockingView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockingProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nowhere to add the layout's views, so null is rejected before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent immediately, which is why bind is given
    // parent rather than a returned view.
    inflater.inflate(R.layout.blocking_progress_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockingProgressBarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.blockingView;
      View blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }

      // If blockingView was found but progressBar was not, id is R.id.progressBar when the break
      // reaches the error below.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new BlockingProgressBarBinding(rootView, blockingView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
