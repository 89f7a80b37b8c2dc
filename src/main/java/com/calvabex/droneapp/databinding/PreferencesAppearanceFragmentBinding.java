/*
 * Binds an appearance settings layout to typed fields: four radio buttons, a radio group, a
 * toolbar and a title text view. Both inflate overloads end in bind, which looks up each child by
 * id and assigns every field once through the private constructor. bind throws on the first absent
 * child, so a returned instance never holds a null view.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class PreferencesAppearanceFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbAppearanceBattery;

  @NonNull
  public final RadioButton rbAppearanceDark;

  @NonNull
  public final RadioButton rbAppearanceLight;

  @NonNull
  public final RadioButton rbAppearanceSystem;

  /**
   * Looked up independently of the four radio buttons, so bind does not check that the buttons sit
   * inside this group.
   */
  @NonNull
  public final RadioGroup rgAppearance;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSettingsDarkModeTitle;

  private PreferencesAppearanceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbAppearanceBattery, @NonNull RadioButton rbAppearanceDark,
      @NonNull RadioButton rbAppearanceLight, @NonNull RadioButton rbAppearanceSystem,
      @NonNull RadioGroup rgAppearance, @NonNull Toolbar toolbar,
      @NonNull TextView tvSettingsDarkModeTitle) {
    this.rootView = rootView;
    this.rbAppearanceBattery = rbAppearanceBattery;
    this.rbAppearanceDark = rbAppearanceDark;
    this.rbAppearanceLight = rbAppearanceLight;
    this.rbAppearanceSystem = rbAppearanceSystem;
    this.rgAppearance = rgAppearance;
    this.toolbar = toolbar;
    this.tvSettingsDarkModeTitle = tvSettingsDarkModeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching.
   */
  @NonNull
  public static PreferencesAppearanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout parameters while inflating; attachToParent true then
   * adds the root with addView, which needs a non-null parent.
   */
  @NonNull
  public static PreferencesAppearanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.preferences_appearance_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four radio buttons first, then the group, toolbar and title; if, for example,
   * rb_appearance_dark and toolbar are both missing, only rb_appearance_dark is reported.
   */
  @NonNull
  public static PreferencesAppearanceFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.rb_appearance_battery;
      RadioButton rbAppearanceBattery = ViewBindings.findChildViewById(rootView, id);
      if (rbAppearanceBattery == null) {
        break missingId;
      }

      id = R.id.rb_appearance_dark;
      RadioButton rbAppearanceDark = ViewBindings.findChildViewById(rootView, id);
      if (rbAppearanceDark == null) {
        break missingId;
      }

      id = R.id.rb_appearance_light;
      RadioButton rbAppearanceLight = ViewBindings.findChildViewById(rootView, id);
      if (rbAppearanceLight == null) {
        break missingId;
      }

      id = R.id.rb_appearance_system;
      RadioButton rbAppearanceSystem = ViewBindings.findChildViewById(rootView, id);
      if (rbAppearanceSystem == null) {
        break missingId;
      }

      id = R.id.rgAppearance;
      RadioGroup rgAppearance = ViewBindings.findChildViewById(rootView, id);
      if (rgAppearance == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_settings_dark_mode_title;
      TextView tvSettingsDarkModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsDarkModeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound layout's root is not a ConstraintLayout,
      // after all lookups have succeeded.
      return new PreferencesAppearanceFragmentBinding((ConstraintLayout) rootView,
          rbAppearanceBattery, rbAppearanceDark, rbAppearanceLight, rbAppearanceSystem, rgAppearance,
          toolbar, tvSettingsDarkModeTitle);
    }
    // getResourceName gives the id's package:type/name form, so the message identifies the missing
    // child by its resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
