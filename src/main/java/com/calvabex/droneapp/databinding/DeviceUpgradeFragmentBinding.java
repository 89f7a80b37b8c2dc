/*
 * Wraps the device upgrade layout, exposing its root ConstraintLayout plus two buttons, a linear
 * layout, a toolbar and a title text view as final fields. bind is the one place the private
 * constructor is called, and both inflate overloads end there, so any instance has every field
 * set. The lookups in bind use the layout's snake_case ids, while the fields use camelCase names.
 * A missing child aborts bind with an exception naming its resource.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class DeviceUpgradeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDeviceUpgradeDismissWidget;

  @NonNull
  public final Button btnDeviceUpgradeLearnMore;

  @NonNull
  public final LinearLayout llNetworkRetirementMainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDeviceUpgradeTitle;

  private DeviceUpgradeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDeviceUpgradeDismissWidget, @NonNull Button btnDeviceUpgradeLearnMore,
      @NonNull LinearLayout llNetworkRetirementMainLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvDeviceUpgradeTitle) {
    this.rootView = rootView;
    this.btnDeviceUpgradeDismissWidget = btnDeviceUpgradeDismissWidget;
    this.btnDeviceUpgradeLearnMore = btnDeviceUpgradeLearnMore;
    this.llNetworkRetirementMainLayout = llNetworkRetirementMainLayout;
    this.toolbar = toolbar;
    this.tvDeviceUpgradeTitle = tvDeviceUpgradeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DeviceUpgradeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is never attached here and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceUpgradeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; when attachToParent is set, the root is added below,
    // which gives the same tree but still returns the root instead of parent.
    View root = inflater.inflate(R.layout.device_upgrade_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceUpgradeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // Example: if both buttons exist but the linear layout is absent, id is left at
    // R.id.ll_network_retirement_main_layout and the toolbar and title are never searched.
    missingId: {
      id = R.id.btn_device_upgrade_dismiss_widget;
      Button btnDeviceUpgradeDismissWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceUpgradeDismissWidget == null) {
        break missingId;
      }

      id = R.id.btn_device_upgrade_learn_more;
      Button btnDeviceUpgradeLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceUpgradeLearnMore == null) {
        break missingId;
      }

      id = R.id.ll_network_retirement_main_layout;
      LinearLayout llNetworkRetirementMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkRetirementMainLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_device_upgrade_title;
      TextView tvDeviceUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceUpgradeTitle == null) {
        break missingId;
      }

      return new DeviceUpgradeFragmentBinding((ConstraintLayout) rootView,
          btnDeviceUpgradeDismissWidget, btnDeviceUpgradeLearnMore, llNetworkRetirementMainLayout,
          toolbar, tvDeviceUpgradeTitle);
    }
    // Thrown as a NullPointerException whose message carries the resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
