/*
 * Holds typed references to the views of the sharing_fragment layout: a ConstraintLayout root with
 * a user list container, progress bar, search view, swipe-to-refresh layout and toolbar. Both
 * inflate overloads end in bind, and a caller with an already inflated view can call bind
 * directly. bind looks up each required child by ID and throws on the first one it cannot find, so
 * a binding it returns has every field set.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.SearchView;

public final class SharingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llUserList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private SharingFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llUserList, @NonNull ProgressBar progressBar, @NonNull SearchView searchView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.llUserList = llUserList;
    this.progressBar = progressBar;
    this.searchView = searchView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the inflated layout itself rather than
    // the parent; bind relies on that to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.sharing_fragment, parent, false);
    // With attachToParent true and a null parent this throws a NullPointerException; the
    // one-argument overload avoids that by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, which the code after the block reports.
    missingId: {
      id = R.id.llUserList;
      LinearLayout llUserList = ViewBindings.findChildViewById(rootView, id);
      if (llUserList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects the layout's top-level element to be a ConstraintLayout; any other root
      // type fails here with ClassCastException.
      return new SharingFragmentBinding((ConstraintLayout) rootView, llUserList, progressBar, searchView, swipeRefreshLayout, toolbar);
    }
    // Turns the numeric ID into its resource name, such as package:id/toolbar, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
