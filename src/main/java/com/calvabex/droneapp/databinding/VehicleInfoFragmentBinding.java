/*
 * Binds the vehicle info fragment layout to 34 typed child views under a ConstraintLayout root: a
 * toolbar, a scroll view, eight TextInputEditText and eight TextInputLayout fields whose names
 * pair up, dealer texts and icons, a vehicle image with an edit icon, two progress bars, a save
 * button, a barcode scan icon, an alert widget and a frame. The inflate overloads build the tree
 * from R.layout.vehicle_info_fragment and call bind. bind looks up every child in a fixed order
 * and either returns a binding with all of them or throws a NullPointerException naming the first
 * ID not found. The binding holds no other state and never changes after construction.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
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
import com.calvabex.droneapp.widgets.AlertWidget;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VehicleInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own AlertWidget; if the view under this ID is of another class, the
   * assignment in bind throws ClassCastException rather than counting it as missing.
   */
  @NonNull
  public final AlertWidget alertWidget;

  /**
   * Held as an ImageView, not a Button, matching the type bind looks it up with.
   */
  @NonNull
  public final ImageView btnScanBarcode;

  @NonNull
  public final Button btnVehicleSave;

  /**
   * Each of the eight TextInputEditText fields from here to etVehicleYear has a TextInputLayout
   * field with the same suffix; the binding stores both references independently and does not link
   * them.
   */
  @NonNull
  public final TextInputEditText etVehicleLicense;

  @NonNull
  public final TextInputEditText etVehicleMake;

  @NonNull
  public final TextInputEditText etVehicleModel;

  @NonNull
  public final TextInputEditText etVehicleName;

  @NonNull
  public final TextInputEditText etVehicleOdometer;

  @NonNull
  public final TextInputEditText etVehicleSerialNumber;

  @NonNull
  public final TextInputEditText etVehicleVin;

  @NonNull
  public final TextInputEditText etVehicleYear;

  @NonNull
  public final ImageView ivDealerAddress;

  @NonNull
  public final ImageView ivDealerPhone;

  @NonNull
  public final ImageView ivDealerWebsite;

  @NonNull
  public final ImageView ivEditImage;

  /**
   * A CircleImageView from the de.hdodenhof library, so the view under iv_vehicle_image must be
   * that class or a subclass.
   */
  @NonNull
  public final CircleImageView ivVehicleImage;

  /**
   * A LinearLayout found by its own ID; the dealer text and icon fields are looked up from the
   * root, not through this container.
   */
  @NonNull
  public final LinearLayout llDealerInfo;

  /**
   * One of two ProgressBar fields; progressBar below is a different view, found under
   * R.id.progressBar.
   */
  @NonNull
  public final ProgressBar pbProfilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView svVehicleInfo;

  /**
   * TextInputLayout counterparts of the edit text fields, each looked up by its own til_ ID rather
   * than taken from the edit texts.
   */
  @NonNull
  public final TextInputLayout tilVehicleLicense;

  @NonNull
  public final TextInputLayout tilVehicleMake;

  @NonNull
  public final TextInputLayout tilVehicleModel;

  @NonNull
  public final TextInputLayout tilVehicleName;

  @NonNull
  public final TextInputLayout tilVehicleOdometer;

  @NonNull
  public final TextInputLayout tilVehicleSerialNumber;

  @NonNull
  public final TextInputLayout tilVehicleVin;

  @NonNull
  public final TextInputLayout tilVehicleYear;

  /**
   * Found under R.id.toolbar, an ID name VehiclesActivityBinding also looks up; each bind searches
   * only under the root it is given, so which toolbar is found depends on that root.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDealerAddress;

  @NonNull
  public final TextView tvDealerName;

  @NonNull
  public final TextView tvDealerPhone;

  @NonNull
  public final TextView tvDealerWebsite;

  /**
   * Looked up last, so if only this view is missing, all 33 earlier lookups have already run
   * before bind throws.
   */
  @NonNull
  public final FrameLayout viewBlockFrame;

  /**
   * Private and called only from bind with 34 non-null views in field order; the arguments are
   * positional, so adding a view means keeping the fields, these assignments and the call in bind
   * in step.
   */
  private VehicleInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertWidget alertWidget, @NonNull ImageView btnScanBarcode,
      @NonNull Button btnVehicleSave, @NonNull TextInputEditText etVehicleLicense,
      @NonNull TextInputEditText etVehicleMake, @NonNull TextInputEditText etVehicleModel,
      @NonNull TextInputEditText etVehicleName, @NonNull TextInputEditText etVehicleOdometer,
      @NonNull TextInputEditText etVehicleSerialNumber, @NonNull TextInputEditText etVehicleVin,
      @NonNull TextInputEditText etVehicleYear, @NonNull ImageView ivDealerAddress,
      @NonNull ImageView ivDealerPhone, @NonNull ImageView ivDealerWebsite,
      @NonNull ImageView ivEditImage, @NonNull CircleImageView ivVehicleImage,
      @NonNull LinearLayout llDealerInfo, @NonNull ProgressBar pbProfilePic,
      @NonNull ProgressBar progressBar, @NonNull ScrollView svVehicleInfo,
      @NonNull TextInputLayout tilVehicleLicense, @NonNull TextInputLayout tilVehicleMake,
      @NonNull TextInputLayout tilVehicleModel, @NonNull TextInputLayout tilVehicleName,
      @NonNull TextInputLayout tilVehicleOdometer, @NonNull TextInputLayout tilVehicleSerialNumber,
      @NonNull TextInputLayout tilVehicleVin, @NonNull TextInputLayout tilVehicleYear,
      @NonNull Toolbar toolbar, @NonNull TextView tvDealerAddress, @NonNull TextView tvDealerName,
      @NonNull TextView tvDealerPhone, @NonNull TextView tvDealerWebsite,
      @NonNull FrameLayout viewBlockFrame) {
    this.rootView = rootView;
    this.alertWidget = alertWidget;
    this.btnScanBarcode = btnScanBarcode;
    this.btnVehicleSave = btnVehicleSave;
    this.etVehicleLicense = etVehicleLicense;
    this.etVehicleMake = etVehicleMake;
    this.etVehicleModel = etVehicleModel;
    this.etVehicleName = etVehicleName;
    this.etVehicleOdometer = etVehicleOdometer;
    this.etVehicleSerialNumber = etVehicleSerialNumber;
    this.etVehicleVin = etVehicleVin;
    this.etVehicleYear = etVehicleYear;
    this.ivDealerAddress = ivDealerAddress;
    this.ivDealerPhone = ivDealerPhone;
    this.ivDealerWebsite = ivDealerWebsite;
    this.ivEditImage = ivEditImage;
    this.ivVehicleImage = ivVehicleImage;
    this.llDealerInfo = llDealerInfo;
    this.pbProfilePic = pbProfilePic;
    this.progressBar = progressBar;
    this.svVehicleInfo = svVehicleInfo;
    this.tilVehicleLicense = tilVehicleLicense;
    this.tilVehicleMake = tilVehicleMake;
    this.tilVehicleModel = tilVehicleModel;
    this.tilVehicleName = tilVehicleName;
    this.tilVehicleOdometer = tilVehicleOdometer;
    this.tilVehicleSerialNumber = tilVehicleSerialNumber;
    this.tilVehicleVin = tilVehicleVin;
    this.tilVehicleYear = tilVehicleYear;
    this.toolbar = toolbar;
    this.tvDealerAddress = tvDealerAddress;
    this.tvDealerName = tvDealerName;
    this.tvDealerPhone = tvDealerPhone;
    this.tvDealerWebsite = tvDealerWebsite;
    this.viewBlockFrame = viewBlockFrame;
  }

  /**
   * Returns the ConstraintLayout bind was given; all 34 child fields lie in its subtree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the result is the layout's own root, which bind
    // casts to ConstraintLayout; true would return the parent instead. Passing parent still lets
    // its layout params apply.
    View root = inflater.inflate(R.layout.vehicle_info_fragment, parent, false);
    // Attaching happens here instead; attachToParent true with a null parent throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleInfoFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // Any null lookup breaks out of this labeled block with id still holding the failed ID, so the
    // code after the block knows which view was missing.
    missingId: {
      // Lookups run in alphabetical order of ID name; only the first missing ID is reported, so
      // when several are missing, fixing one surfaces the next on the following run.
      id = R.id.alertWidget;
      AlertWidget alertWidget = ViewBindings.findChildViewById(rootView, id);
      if (alertWidget == null) {
        break missingId;
      }

      id = R.id.btn_scan_barcode;
      ImageView btnScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      id = R.id.btn_vehicle_save;
      Button btnVehicleSave = ViewBindings.findChildViewById(rootView, id);
      if (btnVehicleSave == null) {
        break missingId;
      }

      id = R.id.et_vehicle_license;
      TextInputEditText etVehicleLicense = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleLicense == null) {
        break missingId;
      }

      id = R.id.et_vehicle_make;
      TextInputEditText etVehicleMake = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleMake == null) {
        break missingId;
      }

      id = R.id.et_vehicle_model;
      TextInputEditText etVehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleModel == null) {
        break missingId;
      }

      id = R.id.et_vehicle_name;
      TextInputEditText etVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleName == null) {
        break missingId;
      }

      id = R.id.et_vehicle_odometer;
      TextInputEditText etVehicleOdometer = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleOdometer == null) {
        break missingId;
      }

      id = R.id.et_vehicle_serial_number;
      TextInputEditText etVehicleSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleSerialNumber == null) {
        break missingId;
      }

      id = R.id.et_vehicle_vin;
      TextInputEditText etVehicleVin = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleVin == null) {
        break missingId;
      }

      id = R.id.et_vehicle_year;
      TextInputEditText etVehicleYear = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleYear == null) {
        break missingId;
      }

      id = R.id.iv_dealer_address;
      ImageView ivDealerAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivDealerAddress == null) {
        break missingId;
      }

      id = R.id.iv_dealer_phone;
      ImageView ivDealerPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivDealerPhone == null) {
        break missingId;
      }

      id = R.id.iv_dealer_website;
      ImageView ivDealerWebsite = ViewBindings.findChildViewById(rootView, id);
      if (ivDealerWebsite == null) {
        break missingId;
      }

      id = R.id.iv_edit_image;
      ImageView ivEditImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEditImage == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_image;
      CircleImageView ivVehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleImage == null) {
        break missingId;
      }

      id = R.id.ll_dealer_info;
      LinearLayout llDealerInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDealerInfo == null) {
        break missingId;
      }

      id = R.id.pb_profile_pic;
      ProgressBar pbProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (pbProfilePic == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast happens at assignment: if sv_vehicle_info names a view that is not a ScrollView,
      // such as a NestedScrollView, this throws ClassCastException instead of breaking out.
      id = R.id.sv_vehicle_info;
      ScrollView svVehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (svVehicleInfo == null) {
        break missingId;
      }

      id = R.id.til_vehicle_license;
      TextInputLayout tilVehicleLicense = ViewBindings.findChildViewById(rootView, id);
      if (tilVehicleLicense == null) {
        break missingId;
      }

      id = R.id.til_vehicle_make;
      TextInputLayout tilVehicleMake = ViewBindings.findChildViewById(rootView, id);
      if (tilVehicleMake == null) {
        break missingId;
      }

      id = R.id.til_vehicle_model;
      TextInputLayout tilVehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (tilVehicleModel == null) {
        break missingId;
      }

      id = R.id.til_vehicle_name;
      TextInputLayout tilVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tilVehicleName == null) {
        break missingId;
      }

      id = R.id.til_vehicle_odometer;
      TextInputLayout tilVehicleOdometer = ViewBindings.findChildViewById(rootView, id);
      if (tilVehicleOdometer == null) {
        break missingId;
      }

      id = R.id.til_vehicle_serial_number;
      TextInputLayout tilVehicleSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilVehicleSerialNumber == null) {
        break missingId;
      }

      id = R.id.til_vehicle_vin;
      TextInputLayout tilVehicleVin = ViewBindings.findChildViewById(rootView, id);
      if (tilVehicleVin == null) {
        break missingId;
      }

      id = R.id.til_vehicle_year;
      TextInputLayout tilVehicleYear = ViewBindings.findChildViewById(rootView, id);
      if (tilVehicleYear == null) {
        break missingId;
      }

      // Expects the androidx.appcompat Toolbar; a platform android.widget.Toolbar under this ID
      // fails the cast rather than counting as missing.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_dealer_address;
      TextView tvDealerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerAddress == null) {
        break missingId;
      }

      id = R.id.tv_dealer_name;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      id = R.id.tv_dealer_phone;
      TextView tvDealerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerPhone == null) {
        break missingId;
      }

      id = R.id.tv_dealer_website;
      TextView tvDealerWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerWebsite == null) {
        break missingId;
      }

      id = R.id.viewBlockFrame;
      FrameLayout viewBlockFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewBlockFrame == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded; the root cast throws ClassCastException if the
      // bound view is not a ConstraintLayout.
      return new VehicleInfoFragmentBinding((ConstraintLayout) rootView, alertWidget, btnScanBarcode,
          btnVehicleSave, etVehicleLicense, etVehicleMake, etVehicleModel, etVehicleName,
          etVehicleOdometer, etVehicleSerialNumber, etVehicleVin, etVehicleYear, ivDealerAddress,
          ivDealerPhone, ivDealerWebsite, ivEditImage, ivVehicleImage, llDealerInfo, pbProfilePic,
          progressBar, svVehicleInfo, tilVehicleLicense, tilVehicleMake, tilVehicleModel,
          tilVehicleName, tilVehicleOdometer, tilVehicleSerialNumber, tilVehicleVin, tilVehicleYear,
          toolbar, tvDealerAddress, tvDealerName, tvDealerPhone, tvDealerWebsite, viewBlockFrame);
    }
    // getResourceName gives the full package:type/entry name; for example, a missing
    // tv_dealer_name, the 31st lookup, yields a message ending in id/tv_dealer_name.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned, and the exception also propagates out of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
