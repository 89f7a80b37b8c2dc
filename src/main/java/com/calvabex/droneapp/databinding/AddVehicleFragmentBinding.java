/*
 * Binds the add-vehicle form under a ConstraintLayout root. The form has text inputs for a vehicle
 * name and a serial number, an add button, a scan image, a toolbar, two text views, two
 * LinearLayout containers, a plain blocking view and a progress bar of the app's own widget type.
 * inflate builds the tree and passes it to bind. bind runs twelve lookups in declaration order and
 * stops at the first one missing, throwing with that view's resource name. As a result, either all
 * twelve child fields of a returned instance are set or no instance is made.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;

public final class AddVehicleFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view type carrying this id passes the lookup.
   */
  @NonNull
  public final View blockingView;

  @NonNull
  public final Button btnAdd;

  /**
   * Material TextInputEditText; a view of another class under this id throws ClassCastException at
   * the assignment in bind.
   */
  @NonNull
  public final TextInputEditText etSerialNumber;

  @NonNull
  public final TextInputEditText etVehicleName;

  @NonNull
  public final ImageView ivBarcodeScan;

  /**
   * Both containers are required like every other field, so removing either from the layout makes
   * bind throw.
   */
  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  /**
   * The lookup result is cast to this app widget type, so the layout's view under R.id.progressBar
   * must be that class or a subclass.
   */
  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilVehicleName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvViewPrivacyPolicy;

  @NonNull
  public final TextView tvWhereIsMySerialNumber;

  private AddVehicleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blockingView, @NonNull Button btnAdd,
      @NonNull TextInputEditText etSerialNumber, @NonNull TextInputEditText etVehicleName,
      @NonNull ImageView ivBarcodeScan, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout linearLayout8, @NonNull BlockingProgressBar progressBar,
      @NonNull TextInputLayout tilVehicleName, @NonNull Toolbar toolbar,
      @NonNull TextView tvViewPrivacyPolicy, @NonNull TextView tvWhereIsMySerialNumber) {
    this.rootView = rootView;
    this.blockingView = blockingView;
    this.btnAdd = btnAdd;
    this.etSerialNumber = etSerialNumber;
    this.etVehicleName = etVehicleName;
    this.ivBarcodeScan = ivBarcodeScan;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.progressBar = progressBar;
    this.tilVehicleName = tilVehicleName;
    this.toolbar = toolbar;
    this.tvViewPrivacyPolicy = tvViewPrivacyPolicy;
    this.tvWhereIsMySerialNumber = tvWhereIsMySerialNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root. Attaching is never done by the inflater
    // and is handled below when requested.
    View root = inflater.inflate(R.layout.add_vehicle_fragment, parent, false);
    if (attachToParent) {
      // Added after inflation so the root keeps the layout params built from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddVehicleFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is updated before every lookup. For example, if only the serial number field were
      // missing, the first two lookups would pass and the break at the third would leave id equal
      // to R.id.et_serial_number.
      id = R.id.blockingView;
      View blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.et_serial_number;
      TextInputEditText etSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSerialNumber == null) {
        break missingId;
      }

      id = R.id.et_vehicle_name;
      TextInputEditText etVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleName == null) {
        break missingId;
      }

      id = R.id.iv_barcode_scan;
      ImageView ivBarcodeScan = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcodeScan == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Uses the generic findChildViewById, so the cast to BlockingProgressBar happens at this
      // assignment and throws ClassCastException rather than breaking if the type differs.
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.til_vehicle_name;
      // Bound separately from the name field; the name field is looked up under its own id in its
      // own step.
      TextInputLayout tilVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tilVehicleName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_view_privacy_policy;
      TextView tvViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_where_is_my_serial_number;
      TextView tvWhereIsMySerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWhereIsMySerialNumber == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views; the root cast is the last
      // check that can fail.
      return new AddVehicleFragmentBinding((ConstraintLayout) rootView, blockingView, btnAdd,
          etSerialNumber, etVehicleName, ivBarcodeScan, linearLayout7, linearLayout8, progressBar,
          tilVehicleName, toolbar, tvViewPrivacyPolicy, tvWhereIsMySerialNumber);
    }
    // Converts the id left by the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
