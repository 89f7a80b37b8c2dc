/*
 * Gives typed access to the root of the keylocker_fragment layout and 25 views inside it. Both
 * inflate overloads build the tree and pass its root to bind, which looks each view up by id in
 * field declaration order and stops at the first one not found. Only when all 25 lookups succeed
 * does bind call the private constructor, which stores each view in a final field, so a binding
 * never holds a partial set.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class KeylockerFragmentBinding implements ViewBinding {
  /**
   * The root itself; getRoot returns it, and it is the view every lookup searches under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so its lookup makes no cast and any widget class under this id is
   * accepted; the same holds for divider2, dividerKeylockerButton and view3.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View dividerKeylockerButton;

  @NonNull
  public final FrameLayout flGuestPin;

  @NonNull
  public final FrameLayout flMasterPin;

  @NonNull
  public final ImageView ivGuestPinNavigation;

  @NonNull
  public final ImageView ivMasterPinNavigation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rvMasterPinDescription;

  /**
   * The three SwitchCompat fields use the appcompat class; a platform Switch under one of these
   * ids would fail the cast in bind rather than yield null.
   */
  @NonNull
  public final SwitchCompat scKeylockerSettingsButtonEnabled;

  @NonNull
  public final SwitchCompat scKeylockerSettingsPassiveArming;

  @NonNull
  public final SwitchCompat scKeylockerSettingsRemoteControl;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  /**
   * This is the appcompat Toolbar; a platform android.widget.Toolbar under R.id.toolbar would
   * throw ClassCastException in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGuestPinDescription;

  @NonNull
  public final TextView tvGuestPinState;

  @NonNull
  public final TextView tvGuestPinTitle;

  @NonNull
  public final TextView tvMasterPinState;

  @NonNull
  public final TextView tvMasterPinTitle;

  @NonNull
  public final TextView tvPinsHeader;

  @NonNull
  public final TextView tvRemotesHeader;

  @NonNull
  public final TextView tvSecurityDoorHeader;

  @NonNull
  public final View view3;

  /**
   * Private, so bind is the only way in; it takes the root plus the 25 views in field declaration
   * order and just stores each one.
   */
  private KeylockerFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View dividerKeylockerButton,
      @NonNull FrameLayout flGuestPin, @NonNull FrameLayout flMasterPin,
      @NonNull ImageView ivGuestPinNavigation, @NonNull ImageView ivMasterPinNavigation,
      @NonNull ProgressBar progressBar, @NonNull TextView rvMasterPinDescription,
      @NonNull SwitchCompat scKeylockerSettingsButtonEnabled,
      @NonNull SwitchCompat scKeylockerSettingsPassiveArming,
      @NonNull SwitchCompat scKeylockerSettingsRemoteControl, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull Toolbar toolbar,
      @NonNull TextView tvGuestPinDescription, @NonNull TextView tvGuestPinState,
      @NonNull TextView tvGuestPinTitle, @NonNull TextView tvMasterPinState,
      @NonNull TextView tvMasterPinTitle, @NonNull TextView tvPinsHeader,
      @NonNull TextView tvRemotesHeader, @NonNull TextView tvSecurityDoorHeader,
      @NonNull View view3) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.dividerKeylockerButton = dividerKeylockerButton;
    this.flGuestPin = flGuestPin;
    this.flMasterPin = flMasterPin;
    this.ivGuestPinNavigation = ivGuestPinNavigation;
    this.ivMasterPinNavigation = ivMasterPinNavigation;
    this.progressBar = progressBar;
    this.rvMasterPinDescription = rvMasterPinDescription;
    this.scKeylockerSettingsButtonEnabled = scKeylockerSettingsButtonEnabled;
    this.scKeylockerSettingsPassiveArming = scKeylockerSettingsPassiveArming;
    this.scKeylockerSettingsRemoteControl = scKeylockerSettingsRemoteControl;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.toolbar = toolbar;
    this.tvGuestPinDescription = tvGuestPinDescription;
    this.tvGuestPinState = tvGuestPinState;
    this.tvGuestPinTitle = tvGuestPinTitle;
    this.tvMasterPinState = tvMasterPinState;
    this.tvMasterPinTitle = tvMasterPinTitle;
    this.tvPinsHeader = tvPinsHeader;
    this.tvRemotesHeader = tvRemotesHeader;
    this.tvSecurityDoorHeader = tvSecurityDoorHeader;
    this.view3 = view3;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeylockerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeylockerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params while the
    // returned view stays the layout's own root; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.keylocker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate, as long as it has a ConstraintLayout root
   * and all 25 ids below it; each call runs 25 subtree searches.
   */
  @NonNull
  public static KeylockerFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if tv_guest_pin_state is absent, the 17 checks before it pass, id is left as
    // R.id.tv_guest_pin_state when the break runs, and the code after the block names that id.
    missingId: {
      id = R.id.divider1;
      // findChildViewById searches the root's descendants, skipping the root itself, and returns
      // null when no view has the id.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_keylocker_button;
      View dividerKeylockerButton = ViewBindings.findChildViewById(rootView, id);
      if (dividerKeylockerButton == null) {
        break missingId;
      }

      id = R.id.fl_guest_pin;
      // The generic result is cast to the declared type at each assignment, so a view of the wrong
      // class under an id throws ClassCastException here instead of breaking out.
      FrameLayout flGuestPin = ViewBindings.findChildViewById(rootView, id);
      if (flGuestPin == null) {
        break missingId;
      }

      id = R.id.fl_master_pin;
      FrameLayout flMasterPin = ViewBindings.findChildViewById(rootView, id);
      if (flMasterPin == null) {
        break missingId;
      }

      id = R.id.iv_guest_pin_navigation;
      ImageView ivGuestPinNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivGuestPinNavigation == null) {
        break missingId;
      }

      id = R.id.iv_master_pin_navigation;
      ImageView ivMasterPinNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterPinNavigation == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_master_pin_description;
      // Declared and cast as a TextView, so the element under this id must be a TextView or a
      // subclass.
      TextView rvMasterPinDescription = ViewBindings.findChildViewById(rootView, id);
      if (rvMasterPinDescription == null) {
        break missingId;
      }

      id = R.id.sc_keylocker_settings_button_enabled;
      SwitchCompat scKeylockerSettingsButtonEnabled = ViewBindings.findChildViewById(rootView, id);
      if (scKeylockerSettingsButtonEnabled == null) {
        break missingId;
      }

      id = R.id.sc_keylocker_settings_passive_arming;
      SwitchCompat scKeylockerSettingsPassiveArming = ViewBindings.findChildViewById(rootView, id);
      if (scKeylockerSettingsPassiveArming == null) {
        break missingId;
      }

      id = R.id.sc_keylocker_settings_remote_control;
      SwitchCompat scKeylockerSettingsRemoteControl = ViewBindings.findChildViewById(rootView, id);
      if (scKeylockerSettingsRemoteControl == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_guest_pin_description;
      TextView tvGuestPinDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestPinDescription == null) {
        break missingId;
      }

      id = R.id.tv_guest_pin_state;
      TextView tvGuestPinState = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestPinState == null) {
        break missingId;
      }

      id = R.id.tv_guest_pin_title;
      TextView tvGuestPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestPinTitle == null) {
        break missingId;
      }

      id = R.id.tv_master_pin_state;
      TextView tvMasterPinState = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterPinState == null) {
        break missingId;
      }

      id = R.id.tv_master_pin_title;
      TextView tvMasterPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterPinTitle == null) {
        break missingId;
      }

      id = R.id.tv_pins_header;
      TextView tvPinsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPinsHeader == null) {
        break missingId;
      }

      id = R.id.tv_remotes_header;
      TextView tvRemotesHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRemotesHeader == null) {
        break missingId;
      }

      id = R.id.tv_security_door_header;
      TextView tvSecurityDoorHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityDoorHeader == null) {
        break missingId;
      }

      id = R.id.view3;
      // Last check; passing it means all 25 views were found and control reaches the return below
      // instead of the error code.
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup, so a tree missing a view reports the
      // missing id even if its root is not a ConstraintLayout. Arguments must follow the
      // constructor's parameter order; most are TextViews, so a swap still compiles but stores
      // views in the wrong fields.
      return new KeylockerFragmentBinding((ConstraintLayout) rootView, divider1, divider2,
          dividerKeylockerButton, flGuestPin, flMasterPin, ivGuestPinNavigation, ivMasterPinNavigation,
          progressBar, rvMasterPinDescription, scKeylockerSettingsButtonEnabled,
          scKeylockerSettingsPassiveArming, scKeylockerSettingsRemoteControl, textView13, textView14,
          textView15, toolbar, tvGuestPinDescription, tvGuestPinState, tvGuestPinTitle,
          tvMasterPinState, tvMasterPinTitle, tvPinsHeader, tvRemotesHeader, tvSecurityDoorHeader,
          view3);
    }
    // If several views are missing, only the one checked first is named; with divider1 and view3
    // both absent, the message names divider1.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers get no binding when
    // the layout and this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
