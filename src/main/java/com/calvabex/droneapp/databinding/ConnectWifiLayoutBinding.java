/*
 * Binds the Wi-Fi connect layout, finding its connect button, guideline, image and two text views
 * under a ConstraintLayout root. The guideline is bound like the visible views, so a layout
 * without it also fails bind. Both inflation paths share bind, which checks ids in a fixed order
 * and stops at the first absent one.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ConnectWifiLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWiFiConnect;

  /**
   * A ConstraintLayout Guideline is a positioning helper, yet bind treats it as required like the
   * others.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textInstruction;

  @NonNull
  public final TextView textTitle;

  private ConnectWifiLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWiFiConnect, @NonNull Guideline guideLine, @NonNull ImageView image,
      @NonNull TextView textInstruction, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnWiFiConnect = btnWiFiConnect;
    this.guideLine = guideLine;
    this.image = image;
    this.textInstruction = textInstruction;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectWifiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectWifiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root out of parent until the addView below, so attaching happens at
    // most once and needs parent to be non-null.
    View root = inflater.inflate(R.layout.connect_wifi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectWifiLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.btnWiFiConnect;
      Button btnWiFiConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnWiFiConnect == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // These ids use underscores (text_instruction, text_title) while the fields are camel case;
      // a lookup miss reports the underscore id.
      id = R.id.text_instruction;
      TextView textInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textInstruction == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Cast to ConstraintLayout last, after all five views are confirmed; another root type
      // throws ClassCastException.
      return new ConnectWifiLayoutBinding((ConstraintLayout) rootView, btnWiFiConnect, guideLine,
          image, textInstruction, textTitle);
    }
    // With btnWiFiConnect missing, the very first check breaks and the message names
    // btnWiFiConnect without any other lookup running.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
