/*
 * Binds the welcometodronemobile_activity layout, whose root is a LinearLayout, to a cancel Button
 * and a TextView. Inflating and binding work as in the other bindings: bind checks the two ids in
 * order, then casts the root and builds the instance, or throws NullPointerException naming the
 * first id it could not find.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class WelcometodronemobileActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView tvRegisterYourSystem;

  /**
   * Private, so callers always go through bind and receive a binding whose views have all been
   * found.
   */
  private WelcometodronemobileActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull TextView tvRegisterYourSystem) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvRegisterYourSystem = tvRegisterYourSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcometodronemobileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcometodronemobileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here; attachment happens in the
    // next step only on request.
    View root = inflater.inflate(R.layout.welcometodronemobile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcometodronemobileActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The field is camelCase but the resource id is snake_case, so a failure message names
      // tv_register_your_system, not tvRegisterYourSystem.
      id = R.id.tv_register_your_system;
      TextView tvRegisterYourSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterYourSystem == null) {
        break missingId;
      }

      // Casts to LinearLayout, so this binding fits only a layout whose root is that class or a
      // subclass.
      return new WelcometodronemobileActivityBinding((LinearLayout) rootView, btnCancel,
          tvRegisterYourSystem);
    }
    // For example, with btnCancel present and the text view absent, id is
    // R.id.tv_register_your_system when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
