/*
 * Holds typed references to the views of an activity-filter sheet: a header, apply and clear
 * buttons, two dividers, a flexbox of filter entries inside a scroll view, a close icon and a
 * title. bind finds nine children by id and fails with a NullPointerException naming the first one
 * that is absent. bottomSheet is not looked up; it is the root itself, so the bottomSheet field
 * and getRoot return the same object.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.calvabex.droneapp.R;

public final class ActivityFilterBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityFiltersHeader;

  /**
   * Holds the same instance as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final Button btnApplyFilter;

  @NonNull
  public final Button btnClearFilter;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * A FlexboxLayout wraps its children onto new lines as each line fills.
   */
  @NonNull
  public final FlexboxLayout flActivityFilters;

  @NonNull
  public final ImageView ivActivityFilterClose;

  @NonNull
  public final NestedScrollView nsvActivityFilters;

  @NonNull
  public final TextView tvActivityFilterTitle;

  private ActivityFilterBottomSheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityFiltersHeader, @NonNull ConstraintLayout bottomSheet,
      @NonNull Button btnApplyFilter, @NonNull Button btnClearFilter, @NonNull View divider1,
      @NonNull View divider2, @NonNull FlexboxLayout flActivityFilters,
      @NonNull ImageView ivActivityFilterClose, @NonNull NestedScrollView nsvActivityFilters,
      @NonNull TextView tvActivityFilterTitle) {
    this.rootView = rootView;
    this.activityFiltersHeader = activityFiltersHeader;
    this.bottomSheet = bottomSheet;
    this.btnApplyFilter = btnApplyFilter;
    this.btnClearFilter = btnClearFilter;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.flActivityFilters = flActivityFilters;
    this.ivActivityFilterClose = ivActivityFilterClose;
    this.nsvActivityFilters = nsvActivityFilters;
    this.tvActivityFilterTitle = tvActivityFilterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_filter_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBottomSheetFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The header is checked before the root is cast for bottomSheet. A missing header therefore
    // reports its id even when the root has the wrong type.
    missingId: {
      id = R.id.activityFiltersHeader;
      // findChildViewById searches only below the root, which is why the root is taken directly
      // for bottomSheet instead of being found by id.
      ConstraintLayout activityFiltersHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityFiltersHeader == null) {
        break missingId;
      }

      // The root layout itself is the bottom sheet
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // By this point the root has already been cast for bottomSheet. A root that is not a
      // ConstraintLayout fails with ClassCastException before this or any later lookup runs.
      id = R.id.btn_apply_filter;
      Button btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btn_clear_filter;
      Button btnClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilter == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.flActivityFilters;
      FlexboxLayout flActivityFilters = ViewBindings.findChildViewById(rootView, id);
      if (flActivityFilters == null) {
        break missingId;
      }

      id = R.id.ivActivityFilterClose;
      ImageView ivActivityFilterClose = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityFilterClose == null) {
        break missingId;
      }

      id = R.id.nsvActivityFilters;
      NestedScrollView nsvActivityFilters = ViewBindings.findChildViewById(rootView, id);
      if (nsvActivityFilters == null) {
        break missingId;
      }

      id = R.id.tvActivityFilterTitle;
      TextView tvActivityFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityFilterTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside bottomSheet, so both constructor arguments are
      // the same object.
      return new ActivityFilterBottomSheetFragmentBinding((ConstraintLayout) rootView,
          activityFiltersHeader, bottomSheet, btnApplyFilter, btnClearFilter, divider1, divider2,
          flActivityFilters, ivActivityFilterClose, nsvActivityFilters, tvActivityFilterTitle);
    }
    // Built from whichever id was current at the break, which is the first absent view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
