/*
 * Binds the controls_page_button layout's ten views to typed fields: four ImageViews, a
 * ConstraintLayout and five TextViews. Unlike the detached inflate used elsewhere, inflate here
 * adds the layout's views straight into the caller's parent and then binds that parent, so getRoot
 * returns the parent. bind walks the ids in a fixed order and fails on the first one it cannot
 * find.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ControlsPageButtonBinding implements ViewBinding {
  /**
   * The view handed to bind; when built through inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivControlButton;

  @NonNull
  public final ImageView ivControlButtonProgress;

  @NonNull
  public final ImageView ivControlEditIcon;

  @NonNull
  public final ImageView ivControlRemove;

  @NonNull
  public final ConstraintLayout timerLayout;

  @NonNull
  public final TextView tvControlButton;

  @NonNull
  public final TextView tvRunTimeLabel;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimerMinutes;

  @NonNull
  public final TextView tvTimerSeconds;

  private ControlsPageButtonBinding(@NonNull View rootView, @NonNull ImageView ivControlButton,
      @NonNull ImageView ivControlButtonProgress, @NonNull ImageView ivControlEditIcon,
      @NonNull ImageView ivControlRemove, @NonNull ConstraintLayout timerLayout,
      @NonNull TextView tvControlButton, @NonNull TextView tvRunTimeLabel,
      @NonNull TextView tvTimer, @NonNull TextView tvTimerMinutes,
      @NonNull TextView tvTimerSeconds) {
    this.rootView = rootView;
    this.ivControlButton = ivControlButton;
    this.ivControlButtonProgress = ivControlButtonProgress;
    this.ivControlEditIcon = ivControlEditIcon;
    this.ivControlRemove = ivControlRemove;
    this.timerLayout = timerLayout;
    this.tvControlButton = tvControlButton;
    this.tvRunTimeLabel = tvRunTimeLabel;
    this.tvTimer = tvTimer;
    this.tvTimerMinutes = tvTimerMinutes;
    this.tvTimerSeconds = tvTimerSeconds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless form, because the layout's views are added directly into a parent; a
   * null parent fails at once with a NullPointerException naming parent.
   */
  @NonNull
  public static ControlsPageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so there is no
    // attachToParent choice here.
    inflater.inflate(R.layout.controls_page_button, parent);
    // The lookups in bind then run under parent, and parent is what getRoot later returns.
    return bind(parent);
  }

  @NonNull
  public static ControlsPageButtonBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so when a lookup fails and control leaves
    // the block, it still names the missing view.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the error path below;
    // reaching the return means all ten views were found.
    missingId: {
      id = R.id.ivControlButton;
      ImageView ivControlButton = ViewBindings.findChildViewById(rootView, id);
      if (ivControlButton == null) {
        break missingId;
      }

      id = R.id.ivControlButtonProgress;
      ImageView ivControlButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivControlButtonProgress == null) {
        break missingId;
      }

      id = R.id.ivControlEditIcon;
      ImageView ivControlEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivControlEditIcon == null) {
        break missingId;
      }

      id = R.id.ivControlRemove;
      ImageView ivControlRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivControlRemove == null) {
        break missingId;
      }

      id = R.id.timerLayout;
      ConstraintLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.tvControlButton;
      TextView tvControlButton = ViewBindings.findChildViewById(rootView, id);
      if (tvControlButton == null) {
        break missingId;
      }

      id = R.id.tvRunTimeLabel;
      TextView tvRunTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTimerMinutes;
      TextView tvTimerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerMinutes == null) {
        break missingId;
      }

      id = R.id.tvTimerSeconds;
      TextView tvTimerSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerSeconds == null) {
        break missingId;
      }

      // Every argument is non-null here, because each null case has already left the block.
      return new ControlsPageButtonBinding(rootView, ivControlButton, ivControlButtonProgress,
          ivControlEditIcon, ivControlRemove, timerLayout, tvControlButton, tvRunTimeLabel, tvTimer,
          tvTimerMinutes, tvTimerSeconds);
    }
    // Example: if tvTimer is absent, id still equals R.id.tvTimer, getResourceName gives its full
    // name of the form package:id/tvTimer, and the exception message reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
