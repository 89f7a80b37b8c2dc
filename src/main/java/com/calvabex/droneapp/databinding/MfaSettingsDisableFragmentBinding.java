/*
 * Inflates the disable screen's layout and binds its root plus five children to fields: btnNext,
 * dtivPassword, progressBar, toolbar and a description text. inflate creates the tree and
 * delegates to bind. bind finds each child by id and builds the binding only when all five exist;
 * otherwise it throws a NullPointerException naming the missing id.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;
import com.calvabex.droneapp.widgets.DroneTextInputView;

public final class MfaSettingsDisableFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned once and never null afterwards, because bind rejects the tree before construction if
   * any lookup fails.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final DroneTextInputView dtivPassword;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMfaSettingsEnterPhoneNumberDesc;

  private MfaSettingsDisableFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull DroneTextInputView dtivPassword,
      @NonNull BlockingProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvMfaSettingsEnterPhoneNumberDesc) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.dtivPassword = dtivPassword;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvMfaSettingsEnterPhoneNumberDesc = tvMfaSettingsEnterPhoneNumberDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaSettingsDisableFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaSettingsDisableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means a non-null parent only shapes the root's layout
    // parameters. The explicit addView then attaches it, and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mfa_settings_disable_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaSettingsDisableFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from btnNext to tvMfaSettingsEnterPhoneNumberDesc. Each null result breaks out
    // with id still set to that view's id, skipping the constructor.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.dtivPassword;
      DroneTextInputView dtivPassword = ViewBindings.findChildViewById(rootView, id);
      if (dtivPassword == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMfaSettingsEnterPhoneNumberDesc;
      TextView tvMfaSettingsEnterPhoneNumberDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMfaSettingsEnterPhoneNumberDesc == null) {
        break missingId;
      }

      return new MfaSettingsDisableFragmentBinding((ConstraintLayout) rootView, btnNext, dtivPassword,
          progressBar, toolbar, tvMfaSettingsEnterPhoneNumberDesc);
    }
    // If dtivPassword and toolbar are both absent, the loop stops at dtivPassword, so only that id
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
