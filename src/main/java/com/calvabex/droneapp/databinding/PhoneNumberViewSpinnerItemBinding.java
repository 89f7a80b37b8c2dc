/*
 * Binds a spinner item layout, a flag image and a text view for a country phone code, to typed
 * fields. Either inflate overload ends in bind, which checks each child in a fixed order and
 * throws on the first one that is absent. A returned instance therefore has every field set.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class PhoneNumberViewSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvCountryPhoneCode;

  private PhoneNumberViewSpinnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFlag, @NonNull TextView tvCountryPhoneCode) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvCountryPhoneCode = tvCountryPhoneCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters; callers such as
   * adapters that have a parent can use the three-argument form instead.
   */
  @NonNull
  public static PhoneNumberViewSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneNumberViewSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only shapes layout parameters, and
    // attachToParent true then adds the root with addView, which needs a non-null parent.
    @NonNull View root = inflater.inflate(R.layout.phone_number_view_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneNumberViewSpinnerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tvCountryPhoneCode;
      TextView tvCountryPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryPhoneCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound layout is not a
      // ConstraintLayout.
      return new PhoneNumberViewSpinnerItemBinding((ConstraintLayout) rootView, ivFlag,
          tvCountryPhoneCode);
    }
    // The message names the first id in lookup order that was absent; for example, if ivFlag is
    // missing, tvCountryPhoneCode is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
