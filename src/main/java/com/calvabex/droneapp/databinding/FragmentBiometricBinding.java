/*
 * Binds the fragment_biometric layout, a ConstraintLayout root with two TextViews,
 * biometrics_login_title and biometrics_login_message, and two Buttons, btn_biometrics_unlock and
 * btn_logout. As in the sibling bindings, both inflate forms funnel into bind, which finds all
 * four views by id or throws before a binding exists.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class FragmentBiometricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView biometricsLoginMessage;

  @NonNull
  public final TextView biometricsLoginTitle;

  @NonNull
  public final Button btnBiometricsUnlock;

  @NonNull
  public final Button btnLogout;

  /**
   * Private; only bind calls it, passing views already checked for null.
   */
  private FragmentBiometricBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView biometricsLoginMessage, @NonNull TextView biometricsLoginTitle,
      @NonNull Button btnBiometricsUnlock, @NonNull Button btnLogout) {
    this.rootView = rootView;
    this.biometricsLoginMessage = biometricsLoginMessage;
    this.biometricsLoginTitle = biometricsLoginTitle;
    this.btnBiometricsUnlock = btnBiometricsUnlock;
    this.btnLogout = btnLogout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root comes back detached, so the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static FragmentBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the inflater returns the new root for bind; attaching is done
   * separately with addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up message, title, unlock button and logout button in that order. With both buttons
   * absent, the error names btn_biometrics_unlock, the earlier of the two.
   */
  @NonNull
  public static FragmentBiometricBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.biometrics_login_message;
      TextView biometricsLoginMessage = ViewBindings.findChildViewById(rootView, id);
      if (biometricsLoginMessage == null) {
        break missingId;
      }

      id = R.id.biometrics_login_title;
      TextView biometricsLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (biometricsLoginTitle == null) {
        break missingId;
      }

      id = R.id.btn_biometrics_unlock;
      Button btnBiometricsUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBiometricsUnlock == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      return new FragmentBiometricBinding((ConstraintLayout) rootView, biometricsLoginMessage,
          biometricsLoginTitle, btnBiometricsUnlock, btnLogout);
    }
    // getResourceName gives the package:id/name form of the last id tried, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
