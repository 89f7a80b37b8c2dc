/*
 * Inflates the TOTP QR screen's layout and binds its root plus eleven children, the most of any
 * binding here, to public final fields. These include two dividers typed only as View, two
 * ImageViews and a platform ProgressBar. inflate builds the tree and hands it to bind. bind checks
 * every child in a fixed order and either passes all eleven to the private constructor or throws a
 * NullPointerException naming the first missing id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class MfaSettingsTotpQrFragmentBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. The cast in bind makes a non-ConstraintLayout root fail with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnQrCodeOpenAuthApp;

  /**
   * divider1 and divider2 are typed as plain View, so any view class carrying those ids satisfies
   * the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivQrCodeCopy;

  /**
   * pbQrCode is an android.widget.ProgressBar, not the BlockingProgressBar the other bindings in
   * this package hold.
   */
  @NonNull
  public final ProgressBar pbQrCode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvQrCode;

  @NonNull
  public final TextView tvQrCodeDescription;

  @NonNull
  public final TextView tvQrCodeWarning;

  /**
   * Only bind calls this constructor, after all eleven lookups return non-null. No field can be
   * null once a binding exists.
   */
  private MfaSettingsTotpQrFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnQrCodeOpenAuthApp, @NonNull View divider1,
      @NonNull View divider2, @NonNull ImageView ivQrCode, @NonNull ImageView ivQrCodeCopy,
      @NonNull ProgressBar pbQrCode, @NonNull Toolbar toolbar, @NonNull TextView tvQrCode,
      @NonNull TextView tvQrCodeDescription, @NonNull TextView tvQrCodeWarning) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnQrCodeOpenAuthApp = btnQrCodeOpenAuthApp;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivQrCode = ivQrCode;
    this.ivQrCodeCopy = ivQrCodeCopy;
    this.pbQrCode = pbQrCode;
    this.toolbar = toolbar;
    this.tvQrCode = tvQrCode;
    this.tvQrCodeDescription = tvQrCodeDescription;
    this.tvQrCodeWarning = tvQrCodeWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaSettingsTotpQrFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaSettingsTotpQrFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout parameters for the root.
    // When attachToParent is true, the next line attaches it and would throw if parent were null.
    View root = inflater.inflate(R.layout.mfa_settings_totp_qr_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaSettingsTotpQrFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the view that was missing.
    // Lookups go in field order, from btnNext through tvQrCodeWarning.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnQrCodeOpenAuthApp;
      Button btnQrCodeOpenAuthApp = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCodeOpenAuthApp == null) {
        break missingId;
      }

      id = R.id.divider1;
      // findChildViewById is generic, so the result is typed to the declared local. Here that is
      // plain View, with no narrower cast.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivQrCodeCopy;
      ImageView ivQrCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCodeCopy == null) {
        break missingId;
      }

      id = R.id.pbQrCode;
      ProgressBar pbQrCode = ViewBindings.findChildViewById(rootView, id);
      if (pbQrCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvQrCode;
      TextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      id = R.id.tvQrCodeDescription;
      TextView tvQrCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeDescription == null) {
        break missingId;
      }

      id = R.id.tvQrCodeWarning;
      TextView tvQrCodeWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeWarning == null) {
        break missingId;
      }

      return new MfaSettingsTotpQrFragmentBinding((ConstraintLayout) rootView, btnNext,
          btnQrCodeOpenAuthApp, divider1, divider2, ivQrCode, ivQrCodeCopy, pbQrCode, toolbar,
          tvQrCode, tvQrCodeDescription, tvQrCodeWarning);
    }
    // Because checking stops at the first failure, a layout missing both ivQrCode and
    // tvQrCodeWarning reports only ivQrCode. The message ends with a name of the form
    // package:id/ivQrCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
