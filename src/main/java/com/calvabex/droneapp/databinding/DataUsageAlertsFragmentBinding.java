/*
 * Wraps the data usage alerts layout, holding its root ConstraintLayout, a blocking progress bar,
 * three settings items and a toolbar as final fields. Instances come only from bind, which callers
 * reach directly or through either inflate overload, so all five child references are set. bind
 * resolves the children in declaration order and stops at the first missing one. getRoot hands
 * back the root view for the caller to display.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;
import com.calvabex.droneapp.widgets.SettingsNavItem;

public final class DataUsageAlertsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final SettingsNavItem sniDataUsageWarning;

  @NonNull
  public final SettingsNavItem sniEmailNotification;

  @NonNull
  public final SettingsNavItem sniPushNotification;

  @NonNull
  public final Toolbar toolbar;

  private DataUsageAlertsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlockingProgressBar progressBar, @NonNull SettingsNavItem sniDataUsageWarning,
      @NonNull SettingsNavItem sniEmailNotification, @NonNull SettingsNavItem sniPushNotification,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.sniDataUsageWarning = sniDataUsageWarning;
    this.sniEmailNotification = sniEmailNotification;
    this.sniPushNotification = sniPushNotification;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataUsageAlertsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching, so the returned root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataUsageAlertsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_usage_alerts_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it; with false,
    // parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataUsageAlertsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // Each step stores the id before its lookup, so whichever lookup fails leaves id naming
    // exactly that view; the order here therefore decides which view is reported when several are
    // missing.
    missingId: {
      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sniDataUsageWarning;
      SettingsNavItem sniDataUsageWarning = ViewBindings.findChildViewById(rootView, id);
      if (sniDataUsageWarning == null) {
        break missingId;
      }

      id = R.id.sniEmailNotification;
      SettingsNavItem sniEmailNotification = ViewBindings.findChildViewById(rootView, id);
      if (sniEmailNotification == null) {
        break missingId;
      }

      id = R.id.sniPushNotification;
      SettingsNavItem sniPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (sniPushNotification == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root is cast to
      // ConstraintLayout, which fails for any other root type.
      return new DataUsageAlertsFragmentBinding((ConstraintLayout) rootView, progressBar,
          sniDataUsageWarning, sniEmailNotification, sniPushNotification, toolbar);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
