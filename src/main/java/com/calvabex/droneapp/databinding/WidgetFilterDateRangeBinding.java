/*
 * Binds the widget_filter_date_range layout, a merge layout whose views are added straight into a
 * caller's container. For that reason inflate needs a parent and always attaches to it, and the
 * binding's root is that parent rather than a view of the layout. Bind looks up three check boxes,
 * two text fields, a FlexboxLayout, a LinearLayout and a description TextView in order. It builds
 * the binding only when all are found, otherwise throwing NullPointerException with the first
 * missing resource name.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.calvabex.droneapp.R;

public final class WidgetFilterDateRangeBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container the merged views were added to, not a
   * view declared by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox btnFilterCustomDateRange;

  @NonNull
  public final CheckBox btnFilterLastSevenDays;

  @NonNull
  public final CheckBox btnFilterLastThirtyDays;

  @NonNull
  public final EditText etFilterDateFrom;

  @NonNull
  public final EditText etFilterDateTo;

  /**
   * A FlexboxLayout from the Google flexbox library, so that dependency must be on the classpath
   * for this binding to load.
   */
  @NonNull
  public final FlexboxLayout fbFilterDateType;

  @NonNull
  public final LinearLayout llFilterDateRange;

  @NonNull
  public final TextView tvFilterDateDesc;

  /**
   * Keeps rootView uncast, so no root type is enforced anywhere in this binding.
   */
  private WidgetFilterDateRangeBinding(@NonNull View rootView,
      @NonNull CheckBox btnFilterCustomDateRange, @NonNull CheckBox btnFilterLastSevenDays,
      @NonNull CheckBox btnFilterLastThirtyDays, @NonNull EditText etFilterDateFrom,
      @NonNull EditText etFilterDateTo, @NonNull FlexboxLayout fbFilterDateType,
      @NonNull LinearLayout llFilterDateRange, @NonNull TextView tvFilterDateDesc) {
    this.rootView = rootView;
    this.btnFilterCustomDateRange = btnFilterCustomDateRange;
    this.btnFilterLastSevenDays = btnFilterLastSevenDays;
    this.btnFilterLastThirtyDays = btnFilterLastThirtyDays;
    this.etFilterDateFrom = etFilterDateFrom;
    this.etFilterDateTo = etFilterDateTo;
    this.fbFilterDateType = fbFilterDateType;
    this.llFilterDateRange = llFilterDateRange;
    this.tvFilterDateDesc = tvFilterDateDesc;
  }

  /**
   * Returns the container passed to inflate or bind, which can also hold views that this layout
   * did not add.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout is a merge layout, so it is always inflated into the given parent.
  @NonNull
  public static WidgetFilterDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the merged children to parent; its
    // return value is not needed because the children now live in parent.
    inflater.inflate(R.layout.widget_filter_date_range, parent);
    // Binds against the parent, so the lookups search the container the merged views were just
    // added to.
    return bind(parent);
  }

  /**
   * Any view that contains these ids can be bound, since the root is stored as it is and never
   * cast.
   */
  @NonNull
  public static WidgetFilterDateRangeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // For example, if both date fields exist but fb_filter_date_type does not, id holds
    // R.id.fb_filter_date_type at the break.
    missingId: {
      id = R.id.btn_filter_custom_date_range;
      CheckBox btnFilterCustomDateRange = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterCustomDateRange == null) {
        break missingId;
      }

      id = R.id.btn_filter_last_seven_days;
      CheckBox btnFilterLastSevenDays = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterLastSevenDays == null) {
        break missingId;
      }

      id = R.id.btn_filter_last_thirty_days;
      CheckBox btnFilterLastThirtyDays = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterLastThirtyDays == null) {
        break missingId;
      }

      id = R.id.et_filter_date_from;
      EditText etFilterDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (etFilterDateFrom == null) {
        break missingId;
      }

      id = R.id.et_filter_date_to;
      EditText etFilterDateTo = ViewBindings.findChildViewById(rootView, id);
      if (etFilterDateTo == null) {
        break missingId;
      }

      id = R.id.fb_filter_date_type;
      FlexboxLayout fbFilterDateType = ViewBindings.findChildViewById(rootView, id);
      if (fbFilterDateType == null) {
        break missingId;
      }

      id = R.id.ll_filter_date_range;
      LinearLayout llFilterDateRange = ViewBindings.findChildViewById(rootView, id);
      if (llFilterDateRange == null) {
        break missingId;
      }

      id = R.id.tv_filter_date_desc;
      TextView tvFilterDateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterDateDesc == null) {
        break missingId;
      }

      // The root is stored uncast, so unlike the other bindings this step cannot throw
      // ClassCastException.
      return new WidgetFilterDateRangeBinding(rootView, btnFilterCustomDateRange,
          btnFilterLastSevenDays, btnFilterLastThirtyDays, etFilterDateFrom, etFilterDateTo,
          fbFilterDateType, llFilterDateRange, tvFilterDateDesc);
    }
    // The message uses the snake_case resource names, such as et_filter_date_to, not the camelCase
    // field names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
