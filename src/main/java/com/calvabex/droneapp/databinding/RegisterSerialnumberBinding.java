/*
 * Wraps the serial-number registration layout, rooted in a LinearLayout, in typed references to a
 * continue button, a text view, a scan image, a progress bar and a Material text input. inflate
 * builds register_serialnumber and hands it to bind. bind looks up the five views in order and
 * throws naming the first one absent. Only when all are found does the private constructor store
 * them, so every public field is non-null.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.calvabex.droneapp.R;

public final class RegisterSerialnumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegisterSerialnumberContinue;

  /**
   * Typed as TextView, matching how bind looks it up. Changing this widget's type means changing
   * this field, the constructor parameter and the local in bind together.
   */
  @NonNull
  public final TextView btnWhereismyserialnumber;

  @NonNull
  public final ImageView ivBarcodeScan;

  @NonNull
  public final ProgressBar pbSerialRegistration;

  @NonNull
  public final TextInputEditText registerSerialnumber;

  private RegisterSerialnumberBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRegisterSerialnumberContinue, @NonNull TextView btnWhereismyserialnumber,
      @NonNull ImageView ivBarcodeScan, @NonNull ProgressBar pbSerialRegistration,
      @NonNull TextInputEditText registerSerialnumber) {
    this.rootView = rootView;
    this.btnRegisterSerialnumberContinue = btnRegisterSerialnumberContinue;
    this.btnWhereismyserialnumber = btnWhereismyserialnumber;
    this.ivBarcodeScan = ivBarcodeScan;
    this.pbSerialRegistration = pbSerialRegistration;
    this.registerSerialnumber = registerSerialnumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterSerialnumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterSerialnumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from returning the parent. With attachToParent true the parent must
    // be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.register_serialnumber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterSerialnumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_register_serialnumber_continue;
      Button btnRegisterSerialnumberContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterSerialnumberContinue == null) {
        break missingId;
      }

      id = R.id.btn_whereismyserialnumber;
      TextView btnWhereismyserialnumber = ViewBindings.findChildViewById(rootView, id);
      if (btnWhereismyserialnumber == null) {
        break missingId;
      }

      id = R.id.iv_barcode_scan;
      ImageView ivBarcodeScan = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcodeScan == null) {
        break missingId;
      }

      id = R.id.pb_serial_registration;
      ProgressBar pbSerialRegistration = ViewBindings.findChildViewById(rootView, id);
      if (pbSerialRegistration == null) {
        break missingId;
      }

      // Final check. If only this text input is absent, the four earlier lookups succeed, id is
      // left as R.id.register_serialnumber, and the exception message names it.
      id = R.id.register_serialnumber;
      TextInputEditText registerSerialnumber = ViewBindings.findChildViewById(rootView, id);
      if (registerSerialnumber == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views, which the constructor stores
      // unchanged.
      return new RegisterSerialnumberBinding((LinearLayout) rootView,
          btnRegisterSerialnumberContinue, btnWhereismyserialnumber, ivBarcodeScan,
          pbSerialRegistration, registerSerialnumber);
    }
    // Reached only through a break. The resource name of the saved id makes the message point at
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
