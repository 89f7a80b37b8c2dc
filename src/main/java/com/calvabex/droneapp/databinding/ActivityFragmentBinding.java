/*
 * Binds the activity_fragment layout, a LinearLayout root holding a TabLayout, a Toolbar and a
 * ViewPager, to typed fields so callers can wire those widgets without findViewById. inflate
 * builds the tree and hands it to bind, which resolves the three children by id and throws
 * NullPointerException naming the first one absent.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calvabex.droneapp.R;

public final class ActivityFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlActivityFragment;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager vpActivityFragment;

  private ActivityFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlActivityFragment, @NonNull Toolbar toolbar,
      @NonNull ViewPager vpActivityFragment) {
    this.rootView = rootView;
    this.tlActivityFragment = tlActivityFragment;
    this.toolbar = toolbar;
    this.vpActivityFragment = vpActivityFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent, so the root is neither attached nor given layout
   * parameters by a container.
   */
  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // A view with id tl_activity_fragment that is of another type fails the generic assignment
      // with ClassCastException, so it never reaches the null check.
      id = R.id.tl_activity_fragment;
      TabLayout tlActivityFragment = ViewBindings.findChildViewById(rootView, id);
      if (tlActivityFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_activity_fragment;
      ViewPager vpActivityFragment = ViewBindings.findChildViewById(rootView, id);
      if (vpActivityFragment == null) {
        break missingId;
      }

      return new ActivityFragmentBinding((LinearLayout) rootView, tlActivityFragment, toolbar,
          vpActivityFragment);
    }
    // Reached only through a break, so id is the first id whose lookup returned null; for example,
    // vp_activity_fragment when only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
