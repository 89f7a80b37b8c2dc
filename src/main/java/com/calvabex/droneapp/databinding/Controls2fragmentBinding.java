/*
 * Gives typed access to the views of the controls2fragment layout through final public fields.
 * Both inflate overloads inflate that layout and hand the result to bind. bind finds ten
 * descendants of the root by id (two Guidelines, four ImageViews, four TextViews) and passes them
 * with the root to the private constructor. Because bind throws on the first view it cannot find,
 * every field of a built binding refers to a real view, and getRoot returns the ConstraintLayout
 * they all sit in.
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

public final class Controls2fragmentBinding implements ViewBinding {
  /**
   * Only reachable through getRoot. bind casts the inflated root to ConstraintLayout, so a layout
   * with another top-level view type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline horizantalAux1TrunkGuide;

  @NonNull
  public final Guideline horizantalAux2PanicGuide;

  @NonNull
  public final ImageView ivAux1;

  @NonNull
  public final ImageView ivAux2;

  @NonNull
  public final ImageView ivPanic;

  @NonNull
  public final ImageView ivTrunk;

  @NonNull
  public final TextView tvAux1text;

  @NonNull
  public final TextView tvAux2text;

  @NonNull
  public final TextView tvPanictext;

  @NonNull
  public final TextView tvTrunktext;

  private Controls2fragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horizantalAux1TrunkGuide, @NonNull Guideline horizantalAux2PanicGuide,
      @NonNull ImageView ivAux1, @NonNull ImageView ivAux2, @NonNull ImageView ivPanic,
      @NonNull ImageView ivTrunk, @NonNull TextView tvAux1text, @NonNull TextView tvAux2text,
      @NonNull TextView tvPanictext, @NonNull TextView tvTrunktext) {
    this.rootView = rootView;
    this.horizantalAux1TrunkGuide = horizantalAux1TrunkGuide;
    this.horizantalAux2PanicGuide = horizantalAux2PanicGuide;
    this.ivAux1 = ivAux1;
    this.ivAux2 = ivAux2;
    this.ivPanic = ivPanic;
    this.ivTrunk = ivTrunk;
    this.tvAux1text = tvAux1text;
    this.tvAux2text = tvAux2text;
    this.tvPanictext = tvPanictext;
    this.tvTrunktext = tvTrunktext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Controls2fragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Controls2fragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the LayoutParams suit it; attaching is always done by the
    // explicit addView below, never by the inflater.
    View root = inflater.inflate(R.layout.controls2fragment, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Controls2fragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block before the return, so the code after it runs only when a lookup
    // came back null, and id still holds that lookup's id.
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

      // Lookups run in a fixed order and stop at the first miss: if only iv_aux1 is absent, both
      // guidelines are found, id is set to R.id.iv_aux1, and the exception names that resource.
      id = R.id.iv_aux1;
      ImageView ivAux1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAux1 == null) {
        break missingId;
      }

      id = R.id.iv_aux2;
      ImageView ivAux2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAux2 == null) {
        break missingId;
      }

      id = R.id.iv_panic;
      ImageView ivPanic = ViewBindings.findChildViewById(rootView, id);
      if (ivPanic == null) {
        break missingId;
      }

      id = R.id.iv_trunk;
      ImageView ivTrunk = ViewBindings.findChildViewById(rootView, id);
      if (ivTrunk == null) {
        break missingId;
      }

      id = R.id.tv_aux1text;
      TextView tvAux1text = ViewBindings.findChildViewById(rootView, id);
      if (tvAux1text == null) {
        break missingId;
      }

      id = R.id.tv_aux2text;
      TextView tvAux2text = ViewBindings.findChildViewById(rootView, id);
      if (tvAux2text == null) {
        break missingId;
      }

      id = R.id.tv_panictext;
      TextView tvPanictext = ViewBindings.findChildViewById(rootView, id);
      if (tvPanictext == null) {
        break missingId;
      }

      id = R.id.tv_trunktext;
      TextView tvTrunktext = ViewBindings.findChildViewById(rootView, id);
      if (tvTrunktext == null) {
        break missingId;
      }

      return new Controls2fragmentBinding((ConstraintLayout) rootView, horizantalAux1TrunkGuide,
          horizantalAux2PanicGuide, ivAux1, ivAux2, ivPanic, ivTrunk, tvAux1text, tvAux2text,
          tvPanictext, tvTrunktext);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
