/*
 * Gives typed access to the five required views of the activity_fragment_new layout. Either
 * inflate overload builds the layout and passes its root to bind. bind looks up each child by id
 * and constructs the binding only when all of them are found; otherwise it throws, naming the
 * first id it could not find. getRoot returns the ConstraintLayout that a caller sets as content
 * or adds to a container.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;

public final class ActivityFragmentNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TabLayout tlActivity;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 vpActivity;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityFragmentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlockingProgressBar progressBar, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TabLayout tlActivity, @NonNull Toolbar toolbar, @NonNull ViewPager2 vpActivity) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.swipeContainer = swipeContainer;
    this.tlActivity = tlActivity;
    this.toolbar = toolbar;
    this.vpActivity = vpActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can build matching layout params. Attaching
    // is done separately below, so the same root reaches bind in both cases.
    View root = inflater.inflate(R.layout.activity_fragment_new, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order. If both tlActivity and vpActivity are absent, the message
      // names only tlActivity.
      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tlActivity;
      TabLayout tlActivity = ViewBindings.findChildViewById(rootView, id);
      if (tlActivity == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpActivity;
      ViewPager2 vpActivity = ViewBindings.findChildViewById(rootView, id);
      if (vpActivity == null) {
        break missingId;
      }

      // The cast expects bind to receive the layout's ConstraintLayout root. Any other root type
      // fails here with ClassCastException, after every child lookup has passed.
      return new ActivityFragmentNewBinding((ConstraintLayout) rootView, progressBar,
          swipeContainer, tlActivity, toolbar, vpActivity);
    }
    // getResourceName turns the int id into a readable name, for example one ending in id/toolbar,
    // so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
