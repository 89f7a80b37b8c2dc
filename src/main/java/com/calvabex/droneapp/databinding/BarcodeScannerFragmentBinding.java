/*
 * Binds the barcode scanner layout by finding its scanner view and toolbar under a
 * ConstraintLayout root and holding them as typed fields. Inflation and externally built roots
 * both pass through bind, which checks the scanner first and the toolbar second.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class BarcodeScannerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZXingScannerView scannerView;

  @NonNull
  public final Toolbar toolbar;

  private BarcodeScannerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZXingScannerView scannerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.scannerView = scannerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeScannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving layout params to whoever adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeScannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.barcode_scanner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeScannerFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Lookup order fixes which id gets reported: if both views were absent, the message would
      // name scannerView, not toolbar.
      id = R.id.scannerView;
      ZXingScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root after both lookups means a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-view error.
      return new BarcodeScannerFragmentBinding((ConstraintLayout) rootView, scannerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
