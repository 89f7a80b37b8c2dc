/*
 * Binds the layout shown after a shared user is removed to typed references. inflate builds the
 * tree from R.layout.activity_shared_user_removed and hands the root to bind. bind looks up two
 * buttons, an image and four text views below that root and keeps them with the root in a new
 * instance. A single absent view stops the whole bind with an exception that names its id, so
 * callers either get every reference or none.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

/**
 * Every public field is final and is set once by the private constructor. Only bind calls that
 * constructor, and only after all seven lookups succeed, so a binding never holds a null view.
 */
public final class ActivitySharedUserRemovedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpdatePin;

  @NonNull
  public final Button btnUpdatePinLater;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvRemovedUserEmail;

  private ActivitySharedUserRemovedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUpdatePin, @NonNull Button btnUpdatePinLater,
      @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView3,
      @NonNull TextView textView5, @NonNull TextView tvRemovedUserEmail) {
    this.rootView = rootView;
    this.btnUpdatePin = btnUpdatePin;
    this.btnUpdatePinLater = btnUpdatePinLater;
    this.imageView = imageView;
    this.textView = textView;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.tvRemovedUserEmail = tvRemovedUserEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters and is left detached
   * for the caller to place.
   */
  @NonNull
  public static ActivitySharedUserRemovedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout parameters during inflation. With attachToParent true, the root
   * is added afterwards by addView, which requires a non-null parent.
   */
  @NonNull
  public static ActivitySharedUserRemovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shared_user_removed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedUserRemovedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The seven checks run in field order, so if btn_update_pin and textView5 are both absent, the
    // exception names btn_update_pin.
    missingId: {
      id = R.id.btn_update_pin;
      // findChildViewById takes its return type from this variable. A view with this id that is
      // not a Button therefore fails with ClassCastException here instead of being reported as
      // missing.
      Button btnUpdatePin = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePin == null) {
        break missingId;
      }

      id = R.id.btn_update_pin_later;
      Button btnUpdatePinLater = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePinLater == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_removed_user_email;
      TextView tvRemovedUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovedUserEmail == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new ActivitySharedUserRemovedBinding((ConstraintLayout) rootView, btnUpdatePin,
          btnUpdatePinLater, imageView, textView, textView3, textView5, tvRemovedUserEmail);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
