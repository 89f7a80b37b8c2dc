/*
 * Binds the single RecyclerView of the fragment_activity_select_filters_edit layout, with the
 * ConstraintLayout root exposed through getRoot. Both inflate overloads pass the inflated root to
 * bind. bind throws a NullPointerException naming rv_filters_list when that child cannot be found.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class FragmentActivitySelectFiltersEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFiltersList;

  private FragmentActivitySelectFiltersEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFiltersList) {
    this.rootView = rootView;
    this.rvFiltersList = rvFiltersList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitySelectFiltersEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitySelectFiltersEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root for bind; with attach true the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_activity_select_filters_edit, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitySelectFiltersEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.rv_filters_list;
      RecyclerView rvFiltersList = ViewBindings.findChildViewById(rootView, id);
      if (rvFiltersList == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentActivitySelectFiltersEditBinding((ConstraintLayout) rootView,
          rvFiltersList);
    }
    // Converts the id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
