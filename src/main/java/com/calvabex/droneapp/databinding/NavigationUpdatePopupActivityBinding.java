/*
 * Holds typed references to the views of the navigation_update_popup_activity layout, so callers
 * do not need their own findViewById calls. Both inflate overloads end in bind. bind looks up each
 * required child by id, in a fixed order, and either builds the holder or throws, naming the first
 * id it could not find. The root must be a ConstraintLayout, and that one root object is exposed
 * twice: through getRoot and as clNavigationUpdate. Every field is final and set once in the
 * private constructor, so a binding always refers to the views found when bind ran.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class NavigationUpdatePopupActivityBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; it is the same object as
   * clNavigationUpdate.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CardView cardView;

  /**
   * Not found by a child lookup: bind casts the root view itself to fill this field, so it and
   * rootView refer to one object.
   */
  @NonNull
  public final ConstraintLayout clNavigationUpdate;

  @NonNull
  public final ImageView ivBottomNavActivity;

  @NonNull
  public final ImageView ivBottomNavControls;

  @NonNull
  public final ImageView ivBottomNavHome;

  @NonNull
  public final ImageView ivBottomNavSettings;

  @NonNull
  public final ImageView ivBottomNavTrack;

  @NonNull
  public final LinearLayout llBottomNavigation;

  @NonNull
  public final RelativeLayout rlBottomNavActivity;

  @NonNull
  public final RelativeLayout rlBottomNavControls;

  @NonNull
  public final RelativeLayout rlBottomNavHome;

  @NonNull
  public final RelativeLayout rlBottomNavSettings;

  @NonNull
  public final RelativeLayout rlBottomNavTrack;

  @NonNull
  public final TextView tvBottomNavActivity;

  @NonNull
  public final TextView tvBottomNavControls;

  @NonNull
  public final TextView tvBottomNavHome;

  @NonNull
  public final TextView tvBottomNavSettings;

  @NonNull
  public final TextView tvBottomNavTrack;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private NavigationUpdatePopupActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull CardView cardView,
      @NonNull ConstraintLayout clNavigationUpdate, @NonNull ImageView ivBottomNavActivity,
      @NonNull ImageView ivBottomNavControls, @NonNull ImageView ivBottomNavHome,
      @NonNull ImageView ivBottomNavSettings, @NonNull ImageView ivBottomNavTrack,
      @NonNull LinearLayout llBottomNavigation, @NonNull RelativeLayout rlBottomNavActivity,
      @NonNull RelativeLayout rlBottomNavControls, @NonNull RelativeLayout rlBottomNavHome,
      @NonNull RelativeLayout rlBottomNavSettings, @NonNull RelativeLayout rlBottomNavTrack,
      @NonNull TextView tvBottomNavActivity, @NonNull TextView tvBottomNavControls,
      @NonNull TextView tvBottomNavHome, @NonNull TextView tvBottomNavSettings,
      @NonNull TextView tvBottomNavTrack) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cardView = cardView;
    this.clNavigationUpdate = clNavigationUpdate;
    this.ivBottomNavActivity = ivBottomNavActivity;
    this.ivBottomNavControls = ivBottomNavControls;
    this.ivBottomNavHome = ivBottomNavHome;
    this.ivBottomNavSettings = ivBottomNavSettings;
    this.ivBottomNavTrack = ivBottomNavTrack;
    this.llBottomNavigation = llBottomNavigation;
    this.rlBottomNavActivity = rlBottomNavActivity;
    this.rlBottomNavControls = rlBottomNavControls;
    this.rlBottomNavHome = rlBottomNavHome;
    this.rlBottomNavSettings = rlBottomNavSettings;
    this.rlBottomNavTrack = rlBottomNavTrack;
    this.tvBottomNavActivity = tvBottomNavActivity;
    this.tvBottomNavControls = tvBottomNavControls;
    this.tvBottomNavHome = tvBottomNavHome;
    this.tvBottomNavSettings = tvBottomNavSettings;
    this.tvBottomNavTrack = tvBottomNavTrack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent; with a null parent the inflater does not turn the root's
   * layout_* attributes into layout params.
   */
  @NonNull
  public static NavigationUpdatePopupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is then called on it directly.
   */
  @NonNull
  public static NavigationUpdatePopupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout
    // root and not the parent, which inflate would return if it attached itself; passing parent
    // still lets the root's layout params be built from its XML.
    View root = inflater.inflate(R.layout.navigation_update_popup_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated instance of this layout and inflates nothing itself.
   */
  @NonNull
  public static NavigationUpdatePopupActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block: a failed lookup jumps past the return to the throw below, with id still
    // holding the identifier that failed; e.g. if btnOk is found but cardView is not, id equals
    // R.id.cardView when the block is left.
    missingId: {
      id = R.id.btnOk;
      // findChildViewById searches beneath the root and returns null when no view has the id; the
      // target type is applied by a cast at this assignment, so a view of another class with this
      // id fails with ClassCastException.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // This cast runs only after btnOk and cardView were found, so a root that is not a
      // ConstraintLayout shows up here as ClassCastException rather than as the missing-view
      // error.
      ConstraintLayout clNavigationUpdate = (ConstraintLayout) rootView;

      id = R.id.iv_bottom_nav_activity;
      ImageView ivBottomNavActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomNavActivity == null) {
        break missingId;
      }

      id = R.id.iv_bottom_nav_controls;
      ImageView ivBottomNavControls = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomNavControls == null) {
        break missingId;
      }

      id = R.id.iv_bottom_nav_home;
      ImageView ivBottomNavHome = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomNavHome == null) {
        break missingId;
      }

      id = R.id.iv_bottom_nav_settings;
      ImageView ivBottomNavSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomNavSettings == null) {
        break missingId;
      }

      id = R.id.iv_bottom_nav_track;
      ImageView ivBottomNavTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomNavTrack == null) {
        break missingId;
      }

      id = R.id.ll_bottom_navigation;
      LinearLayout llBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llBottomNavigation == null) {
        break missingId;
      }

      id = R.id.rl_bottom_nav_activity;
      RelativeLayout rlBottomNavActivity = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomNavActivity == null) {
        break missingId;
      }

      id = R.id.rl_bottom_nav_controls;
      RelativeLayout rlBottomNavControls = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomNavControls == null) {
        break missingId;
      }

      id = R.id.rl_bottom_nav_home;
      RelativeLayout rlBottomNavHome = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomNavHome == null) {
        break missingId;
      }

      id = R.id.rl_bottom_nav_settings;
      RelativeLayout rlBottomNavSettings = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomNavSettings == null) {
        break missingId;
      }

      id = R.id.rl_bottom_nav_track;
      RelativeLayout rlBottomNavTrack = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomNavTrack == null) {
        break missingId;
      }

      id = R.id.tv_bottom_nav_activity;
      TextView tvBottomNavActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNavActivity == null) {
        break missingId;
      }

      id = R.id.tv_bottom_nav_controls;
      TextView tvBottomNavControls = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNavControls == null) {
        break missingId;
      }

      id = R.id.tv_bottom_nav_home;
      TextView tvBottomNavHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNavHome == null) {
        break missingId;
      }

      id = R.id.tv_bottom_nav_settings;
      TextView tvBottomNavSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNavSettings == null) {
        break missingId;
      }

      id = R.id.tv_bottom_nav_track;
      TextView tvBottomNavTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNavTrack == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups above succeeded; the root is cast again for the
      // private rootView field.
      return new NavigationUpdatePopupActivityBinding((ConstraintLayout) rootView, btnOk, cardView,
          clNavigationUpdate, ivBottomNavActivity, ivBottomNavControls, ivBottomNavHome,
          ivBottomNavSettings, ivBottomNavTrack, llBottomNavigation, rlBottomNavActivity,
          rlBottomNavControls, rlBottomNavHome, rlBottomNavSettings, rlBottomNavTrack,
          tvBottomNavActivity, tvBottomNavControls, tvBottomNavHome, tvBottomNavSettings,
          tvBottomNavTrack);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing catches this, so it leaves bind and both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
