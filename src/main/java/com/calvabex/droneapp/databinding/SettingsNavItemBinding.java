/*
 * Gives typed references to the views of settings_nav_item. inflate attaches that layout to a
 * caller-supplied parent and then binds the parent itself, so the binding's root is that parent
 * rather than a view created by inflation. bind finds twelve required views by id and fails on the
 * first one missing.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class SettingsNavItemBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received; when created through inflate,
   * that is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier bAction;

  /**
   * bottomSpace, topSpace and vDivider are declared as plain View, so any view class under those
   * ids satisfies bind.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ConstraintLayout clTabNav;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivTabNav;

  @NonNull
  public final SwitchCompat swAction;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvAltText;

  @NonNull
  public final LinearLayout tvContainer;

  @NonNull
  public final TextView tvTabNavDescription;

  @NonNull
  public final TextView tvTabNavTitle;

  @NonNull
  public final View vDivider;

  private SettingsNavItemBinding(@NonNull View rootView, @NonNull Barrier bAction,
      @NonNull View bottomSpace, @NonNull ConstraintLayout clTabNav, @NonNull ImageView ivNavigation,
      @NonNull ImageView ivTabNav, @NonNull SwitchCompat swAction, @NonNull View topSpace,
      @NonNull TextView tvAltText, @NonNull LinearLayout tvContainer,
      @NonNull TextView tvTabNavDescription, @NonNull TextView tvTabNavTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.bottomSpace = bottomSpace;
    this.clTabNav = clTabNav;
    this.ivNavigation = ivNavigation;
    this.ivTabNav = ivTabNav;
    this.swAction = swAction;
    this.topSpace = topSpace;
    this.tvAltText = tvAltText;
    this.tvContainer = tvContainer;
    this.tvTabNavDescription = tvTabNavDescription;
    this.tvTabNavTitle = tvTabNavTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsNavItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail with the message
    // "parent" before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // because binding starts from parent anyway.
    inflater.inflate(R.layout.settings_nav_item, parent);
    // Lookups search all of parent's children, not only the views this call added.
    return bind(parent);
  }

  @NonNull
  public static SettingsNavItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the missing view's id. Lookups stop at
    // the first miss, so only one absent view is reported even when several are absent.
    missingId: {
      id = R.id.b_action;
      Barrier bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cl_tab_nav;
      ConstraintLayout clTabNav = ViewBindings.findChildViewById(rootView, id);
      if (clTabNav == null) {
        break missingId;
      }

      id = R.id.iv_navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.iv_tab_nav;
      ImageView ivTabNav = ViewBindings.findChildViewById(rootView, id);
      if (ivTabNav == null) {
        break missingId;
      }

      id = R.id.sw_action;
      SwitchCompat swAction = ViewBindings.findChildViewById(rootView, id);
      if (swAction == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_alt_text;
      TextView tvAltText = ViewBindings.findChildViewById(rootView, id);
      if (tvAltText == null) {
        break missingId;
      }

      id = R.id.tv_container;
      LinearLayout tvContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvContainer == null) {
        break missingId;
      }

      id = R.id.tv_tab_nav_description;
      TextView tvTabNavDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNavDescription == null) {
        break missingId;
      }

      id = R.id.tv_tab_nav_title;
      TextView tvTabNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNavTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // No cast is applied to the root here, so any View, including a plain parent, can be bound.
      return new SettingsNavItemBinding(rootView, bAction, bottomSpace, clTabNav, ivNavigation,
          ivTabNav, swAction, topSpace, tvAltText, tvContainer, tvTabNavDescription, tvTabNavTitle,
          vDivider);
    }
    // For example, a missing divider produces a name of the form package:id/v_divider in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
