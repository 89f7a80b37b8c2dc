/*
 * Binds a storage chart layout whose root and both named children are LinearLayouts, one holding
 * the chart and one its labels. inflate creates the layout and hands its root to bind. bind
 * requires both children and throws a NullPointerException naming the first one missing.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class SdCardStorageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChart;

  @NonNull
  public final LinearLayout llChartLabels;

  private SdCardStorageViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llChart,
      @NonNull LinearLayout llChartLabels) {
    this.rootView = rootView;
    this.llChart = llChart;
    this.llChartLabels = llChartLabels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdCardStorageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdCardStorageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sd_card_storage_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdCardStorageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the lookups decides which id is reported: when both views are absent, the
      // break happens at the first check, so llChart is named.
      id = R.id.llChart;
      LinearLayout llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      id = R.id.llChartLabels;
      LinearLayout llChartLabels = ViewBindings.findChildViewById(rootView, id);
      if (llChartLabels == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind must receive the top view of this layout, not
      // one of its children.
      return new SdCardStorageViewBinding((LinearLayout) rootView, llChart, llChartLabels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
