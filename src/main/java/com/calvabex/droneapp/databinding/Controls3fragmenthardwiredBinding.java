/*
 * Gives typed access to the controls3fragmenthardwired layout. bind looks up two Guidelines, one
 * ImageView and one TextView beneath the root and passes them to the private constructor, and both
 * inflate overloads inflate the layout and then call bind. An instance exists only when all four
 * views were found, so its public fields are never null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class Controls3fragmenthardwiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline horizantalAux1TrunkGuide;

  @NonNull
  public final Guideline horizantalAux2PanicGuide;

  @NonNull
  public final ImageView ivHardwiredOutput;

  @NonNull
  public final TextView tvHardwiredOutput;

  private Controls3fragmenthardwiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horizantalAux1TrunkGuide, @NonNull Guideline horizantalAux2PanicGuide,
      @NonNull ImageView ivHardwiredOutput, @NonNull TextView tvHardwiredOutput) {
    this.rootView = rootView;
    this.horizantalAux1TrunkGuide = horizantalAux1TrunkGuide;
    this.horizantalAux2PanicGuide = horizantalAux2PanicGuide;
    this.ivHardwiredOutput = ivHardwiredOutput;
    this.tvHardwiredOutput = tvHardwiredOutput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Controls3fragmenthardwiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Controls3fragmenthardwiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater fit LayoutParams to the
    // container. Attachment happens only through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.controls3fragmenthardwired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Controls3fragmenthardwiredBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and drops to the throw, with id naming the lookup that failed.
    missingId: {
      id = R.id.horizantal_aux1_trunk_guide;
      Guideline horizantalAux1TrunkGuide = ViewBindings.findChildViewById(rootView, id);
      if (horizantalAux1TrunkGuide == null) {
        break missingId;
      }

      id = R.id.horizantal_aux2_panic_guide;
      Guideline horizantalAux2PanicGuide = ViewBindings.findChildViewById(rootView, id);
      if (horizantalAux2PanicGuide == null) {
        break missingId;
      }

      // For example, if both guidelines exist but iv_hardwired_output does not, id is
      // R.id.iv_hardwired_output when the block is left and the message names it;
      // tv_hardwired_output is then never searched.
      id = R.id.iv_hardwired_output;
      ImageView ivHardwiredOutput = ViewBindings.findChildViewById(rootView, id);
      if (ivHardwiredOutput == null) {
        break missingId;
      }

      id = R.id.tv_hardwired_output;
      TextView tvHardwiredOutput = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwiredOutput == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, and must be a ConstraintLayout or this throws
      // ClassCastException.
      return new Controls3fragmenthardwiredBinding((ConstraintLayout) rootView,
          horizantalAux1TrunkGuide, horizantalAux2PanicGuide, ivHardwiredOutput, tvHardwiredOutput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
