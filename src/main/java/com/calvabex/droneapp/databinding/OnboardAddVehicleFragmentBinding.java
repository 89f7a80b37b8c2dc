/*
 * Binds the add-vehicle onboarding layout to seven typed child views, including two
 * DroneTextInputView fields. inflate creates the tree and passes its root to bind, which finds
 * each child by id in field order. The private constructor runs only when all seven are present.
 * Otherwise bind throws, naming the first id it could not find. All fields are final, so an
 * instance stays tied to the one tree it was built from.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.DroneTextInputView;

/**
 * Each public field is final and non-null on any instance, because bind refuses to construct while
 * any lookup has failed.
 */
public final class OnboardAddVehicleFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddVehicle;

  @NonNull
  public final DroneTextInputView dtivSerialNumber;

  @NonNull
  public final DroneTextInputView dtivVehicleName;

  @NonNull
  public final ImageView ivBarCodeScan;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAddAVehicle;

  @NonNull
  public final TextView tvWheresMySerialNumber;

  private OnboardAddVehicleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddVehicle, @NonNull DroneTextInputView dtivSerialNumber,
      @NonNull DroneTextInputView dtivVehicleName, @NonNull ImageView ivBarCodeScan,
      @NonNull ProgressBar progressBar, @NonNull TextView tvAddAVehicle,
      @NonNull TextView tvWheresMySerialNumber) {
    this.rootView = rootView;
    this.btnAddVehicle = btnAddVehicle;
    this.dtivSerialNumber = dtivSerialNumber;
    this.dtivVehicleName = dtivVehicleName;
    this.ivBarCodeScan = ivBarCodeScan;
    this.progressBar = progressBar;
    this.tvAddAVehicle = tvAddAVehicle;
    this.tvWheresMySerialNumber = tvWheresMySerialNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardAddVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardAddVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind must search; attaching
    // happens below through addView on the parent.
    View root = inflater.inflate(R.layout.onboard_add_vehicle_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since its addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardAddVehicleFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if btnAddVehicle and dtivSerialNumber are found but dtivVehicleName is not, id is
      // left at R.id.dtivVehicleName, the last four views are skipped, and the thrown message
      // names dtivVehicleName.
      id = R.id.btnAddVehicle;
      Button btnAddVehicle = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVehicle == null) {
        break missingId;
      }

      id = R.id.dtivSerialNumber;
      DroneTextInputView dtivSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (dtivSerialNumber == null) {
        break missingId;
      }

      id = R.id.dtivVehicleName;
      DroneTextInputView dtivVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (dtivVehicleName == null) {
        break missingId;
      }

      id = R.id.ivBarCodeScan;
      ImageView ivBarCodeScan = ViewBindings.findChildViewById(rootView, id);
      if (ivBarCodeScan == null) {
        break missingId;
      }

      // findChildViewById is generic, so the view's type comes from this variable; here the
      // progressBar id is read as a plain ProgressBar, and a view of an unrelated type at that id
      // would fail with ClassCastException.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAddAVehicle;
      TextView tvAddAVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAVehicle == null) {
        break missingId;
      }

      id = R.id.tvWheresMySerialNumber;
      TextView tvWheresMySerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWheresMySerialNumber == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; the cast throws for any other root type.
      return new OnboardAddVehicleFragmentBinding((ConstraintLayout) rootView, btnAddVehicle,
          dtivSerialNumber, dtivVehicleName, ivBarCodeScan, progressBar, tvAddAVehicle,
          tvWheresMySerialNumber);
    }
    // Converts the numeric id of the first missing view into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
