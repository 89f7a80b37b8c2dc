/*
 * Binds the cloud storage alerts screen: a ConstraintLayout root holding a blocking progress bar,
 * three settings navigation items and a toolbar. The progress bar and nav items are app widget
 * types, so bind's lookups return them already typed. Both inflate methods defer to bind, which
 * checks the five ids in field order and fails on the first one absent.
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

public final class CloudStorageAlertsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's BlockingProgressBar widget rather than a platform ProgressBar, under id
   * progressBar.
   */
  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final SettingsNavItem sniCloudStorageWarning;

  @NonNull
  public final SettingsNavItem sniEmailNotification;

  @NonNull
  public final SettingsNavItem sniPushNotification;

  @NonNull
  public final Toolbar toolbar;

  private CloudStorageAlertsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlockingProgressBar progressBar,
      @NonNull SettingsNavItem sniCloudStorageWarning,
      @NonNull SettingsNavItem sniEmailNotification,
      @NonNull SettingsNavItem sniPushNotification, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.sniCloudStorageWarning = sniCloudStorageWarning;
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
  public static CloudStorageAlertsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and without attaching; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudStorageAlertsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attaching is left to addView so it happens
    // only when asked, and asking with a null parent throws.
    View root = inflater.inflate(R.layout.cloud_storage_alerts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudStorageAlertsFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Each SettingsNavItem id is checked separately, so a missing one names exactly that item:
      // with only sniEmailNotification absent, the first two lookups succeed and the error names
      // sniEmailNotification.
      id = R.id.sniCloudStorageWarning;
      SettingsNavItem sniCloudStorageWarning = ViewBindings.findChildViewById(rootView, id);
      if (sniCloudStorageWarning == null) {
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

      // Only after all five lookups succeed is the root cast to ConstraintLayout; a different root
      // type throws ClassCastException.
      return new CloudStorageAlertsFragmentBinding((ConstraintLayout) rootView, progressBar,
          sniCloudStorageWarning, sniEmailNotification, sniPushNotification, toolbar);
    }
    // id still holds the failed lookup's value here, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
