/*
 * Binds the drone_mobile_widget layout to typed fields. inflate builds the view tree from
 * R.layout.drone_mobile_widget and hands its root to bind. bind looks up twenty-one child views by
 * id and passes them, with the root, to the private constructor. Callers either inflate fresh
 * views or call bind on a root they already hold, and both routes end in bind, so a layout lacking
 * any listed id fails the same way: with a NullPointerException naming the first absent id. The
 * resulting object only holds view references and keeps no other state.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

/**
 * Instances come only from bind, because the constructor is private, so every field of an existing
 * binding is non-null and stays fixed for its lifetime.
 */
public final class DroneMobileWidgetBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind casts it to LinearLayout, so a root of any other
   * type makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWidgetAux1;

  @NonNull
  public final ImageView ivWidgetEnginestartstop;

  @NonNull
  public final ImageView ivWidgetHardwirePad2;

  @NonNull
  public final ImageView ivWidgetHardwirePad3;

  @NonNull
  public final ImageView ivWidgetLock;

  @NonNull
  public final ImageView ivWidgetSwitchvehicle;

  @NonNull
  public final ImageView ivWidgetSwitchvehicleHardwired;

  @NonNull
  public final ImageView ivWidgetUnlock;

  /**
   * Each of aux1, enginestartstop, lock and unlock has three bars, suffixed Failed, Progress and
   * Success; the binding only exposes them and sets none of their state.
   */
  @NonNull
  public final ProgressBar pbWidgetAux1Failed;

  @NonNull
  public final ProgressBar pbWidgetAux1Progress;

  @NonNull
  public final ProgressBar pbWidgetAux1Success;

  @NonNull
  public final ProgressBar pbWidgetEnginestartstopFailed;

  @NonNull
  public final ProgressBar pbWidgetEnginestartstopProgress;

  @NonNull
  public final ProgressBar pbWidgetEnginestartstopSuccess;

  @NonNull
  public final ProgressBar pbWidgetlockFailed;

  @NonNull
  public final ProgressBar pbWidgetlockProgress;

  @NonNull
  public final ProgressBar pbWidgetlockSuccess;

  @NonNull
  public final ProgressBar pbWidgetunlockFailed;

  @NonNull
  public final ProgressBar pbWidgetunlockProgress;

  @NonNull
  public final ProgressBar pbWidgetunlockSuccess;

  /**
   * Not found by a child lookup: bind assigns the cast root here, so rlWidget and getRoot() return
   * the same view instance.
   */
  @NonNull
  public final LinearLayout rlWidget;

  @NonNull
  public final TextView tvWidgetVehiclename;

  /**
   * Stores each argument unchanged and checks none of them; bind rejects nulls before calling it.
   */
  private DroneMobileWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWidgetAux1,
      @NonNull ImageView ivWidgetEnginestartstop, @NonNull ImageView ivWidgetHardwirePad2,
      @NonNull ImageView ivWidgetHardwirePad3, @NonNull ImageView ivWidgetLock,
      @NonNull ImageView ivWidgetSwitchvehicle, @NonNull ImageView ivWidgetSwitchvehicleHardwired,
      @NonNull ImageView ivWidgetUnlock, @NonNull ProgressBar pbWidgetAux1Failed,
      @NonNull ProgressBar pbWidgetAux1Progress, @NonNull ProgressBar pbWidgetAux1Success,
      @NonNull ProgressBar pbWidgetEnginestartstopFailed,
      @NonNull ProgressBar pbWidgetEnginestartstopProgress,
      @NonNull ProgressBar pbWidgetEnginestartstopSuccess, @NonNull ProgressBar pbWidgetlockFailed,
      @NonNull ProgressBar pbWidgetlockProgress, @NonNull ProgressBar pbWidgetlockSuccess,
      @NonNull ProgressBar pbWidgetunlockFailed, @NonNull ProgressBar pbWidgetunlockProgress,
      @NonNull ProgressBar pbWidgetunlockSuccess, @NonNull LinearLayout rlWidget,
      @NonNull TextView tvWidgetVehiclename) {
    this.rootView = rootView;
    this.ivWidgetAux1 = ivWidgetAux1;
    this.ivWidgetEnginestartstop = ivWidgetEnginestartstop;
    this.ivWidgetHardwirePad2 = ivWidgetHardwirePad2;
    this.ivWidgetHardwirePad3 = ivWidgetHardwirePad3;
    this.ivWidgetLock = ivWidgetLock;
    this.ivWidgetSwitchvehicle = ivWidgetSwitchvehicle;
    this.ivWidgetSwitchvehicleHardwired = ivWidgetSwitchvehicleHardwired;
    this.ivWidgetUnlock = ivWidgetUnlock;
    this.pbWidgetAux1Failed = pbWidgetAux1Failed;
    this.pbWidgetAux1Progress = pbWidgetAux1Progress;
    this.pbWidgetAux1Success = pbWidgetAux1Success;
    this.pbWidgetEnginestartstopFailed = pbWidgetEnginestartstopFailed;
    this.pbWidgetEnginestartstopProgress = pbWidgetEnginestartstopProgress;
    this.pbWidgetEnginestartstopSuccess = pbWidgetEnginestartstopSuccess;
    this.pbWidgetlockFailed = pbWidgetlockFailed;
    this.pbWidgetlockProgress = pbWidgetlockProgress;
    this.pbWidgetlockSuccess = pbWidgetlockSuccess;
    this.pbWidgetunlockFailed = pbWidgetunlockFailed;
    this.pbWidgetunlockProgress = pbWidgetunlockProgress;
    this.pbWidgetunlockSuccess = pbWidgetunlockSuccess;
    this.rlWidget = rlWidget;
    this.tvWidgetVehiclename = tvWidgetVehiclename;
  }

  /**
   * Satisfies ViewBinding, and the LinearLayout return type lets callers use the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static DroneMobileWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach false lets the inflater build the root's layout params
   * from parent, while the view is added by hand only when attachToParent is true; in that case
   * parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static DroneMobileWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drone_mobile_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so a view missing a required id is already attached to parent when
    // bind throws.
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first null, so with both iv_widget_lock and
   * tv_widget_vehiclename absent, the message names only iv_widget_lock.
   */
  @NonNull
  public static DroneMobileWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets each failed lookup jump past the return to the shared error path,
    // with id still holding the failing value.
    missingId: {
      id = R.id.iv_widget_aux1;
      ImageView ivWidgetAux1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetAux1 == null) {
        break missingId;
      }

      id = R.id.iv_widget_enginestartstop;
      ImageView ivWidgetEnginestartstop = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetEnginestartstop == null) {
        break missingId;
      }

      id = R.id.iv_widget_hardwire_pad2;
      ImageView ivWidgetHardwirePad2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetHardwirePad2 == null) {
        break missingId;
      }

      id = R.id.iv_widget_hardwire_pad3;
      ImageView ivWidgetHardwirePad3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetHardwirePad3 == null) {
        break missingId;
      }

      id = R.id.iv_widget_lock;
      ImageView ivWidgetLock = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetLock == null) {
        break missingId;
      }

      id = R.id.iv_widget_switchvehicle;
      ImageView ivWidgetSwitchvehicle = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetSwitchvehicle == null) {
        break missingId;
      }

      id = R.id.iv_widget_switchvehicle_hardwired;
      ImageView ivWidgetSwitchvehicleHardwired = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetSwitchvehicleHardwired == null) {
        break missingId;
      }

      id = R.id.iv_widget_unlock;
      ImageView ivWidgetUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetUnlock == null) {
        break missingId;
      }

      id = R.id.pb_widget_aux1_failed;
      ProgressBar pbWidgetAux1Failed = ViewBindings.findChildViewById(rootView, id);
      if (pbWidgetAux1Failed == null) {
        break missingId;
      }

      id = R.id.pb_widget_aux1_progress;
      ProgressBar pbWidgetAux1Progress = ViewBindings.findChildViewById(rootView, id);
      if (pbWidgetAux1Progress == null) {
        break missingId;
      }

      id = R.id.pb_widget_aux1_success;
      ProgressBar pbWidgetAux1Success = ViewBindings.findChildViewById(rootView, id);
      if (pbWidgetAux1Success == null) {
        break missingId;
      }

      id = R.id.pb_widget_enginestartstop_failed;
      ProgressBar pbWidgetEnginestartstopFailed = ViewBindings.findChildViewById(rootView, id);
      if (pbWidgetEnginestartstopFailed == null) {
        break missingId;
      }

      id = R.id.pb_widget_enginestartstop_progress;
      ProgressBar pbWidgetEnginestartstopProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWidgetEnginestartstopProgress == null) {
        break missingId;
      }

      id = R.id.pb_widget_enginestartstop_success;
      ProgressBar pbWidgetEnginestartstopSuccess = ViewBindings.findChildViewById(rootView, id);
      if (pbWidgetEnginestartstopSuccess == null) {
        break missingId;
      }

      id = R.id.pb_widgetlock_failed;
      ProgressBar pbWidgetlockFailed = ViewBindings.findChildViewById(rootView, id);
      if (pbWidgetlockFailed == null) {
        break missingId;
      }

      id = R.id.pb_widgetlock_progress;
      ProgressBar pbWidgetlockProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWidgetlockProgress == null) {
        break missingId;
      }

      id = R.id.pb_widgetlock_success;
      ProgressBar pbWidgetlockSuccess = ViewBindings.findChildViewById(rootView, id);
      if (pbWidgetlockSuccess == null) {
        break missingId;
      }

      id = R.id.pb_widgetunlock_failed;
      ProgressBar pbWidgetunlockFailed = ViewBindings.findChildViewById(rootView, id);
      if (pbWidgetunlockFailed == null) {
        break missingId;
      }

      id = R.id.pb_widgetunlock_progress;
      ProgressBar pbWidgetunlockProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWidgetunlockProgress == null) {
        break missingId;
      }

      id = R.id.pb_widgetunlock_success;
      ProgressBar pbWidgetunlockSuccess = ViewBindings.findChildViewById(rootView, id);
      if (pbWidgetunlockSuccess == null) {
        break missingId;
      }

      // The root itself is the LinearLayout, and because this cast runs before the
      // tv_widget_vehiclename lookup, a root of another type throws ClassCastException before that
      // text view is checked.
      LinearLayout rlWidget = (LinearLayout) rootView;

      id = R.id.tv_widget_vehiclename;
      TextView tvWidgetVehiclename = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetVehiclename == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the root is cast again for the
      // rootView argument, so rootView and rlWidget end up as the same object.
      return new DroneMobileWidgetBinding((LinearLayout) rootView, ivWidgetAux1,
          ivWidgetEnginestartstop, ivWidgetHardwirePad2, ivWidgetHardwirePad3, ivWidgetLock,
          ivWidgetSwitchvehicle, ivWidgetSwitchvehicleHardwired, ivWidgetUnlock, pbWidgetAux1Failed,
          pbWidgetAux1Progress, pbWidgetAux1Success, pbWidgetEnginestartstopFailed,
          pbWidgetEnginestartstopProgress, pbWidgetEnginestartstopSuccess, pbWidgetlockFailed,
          pbWidgetlockProgress, pbWidgetlockSuccess, pbWidgetunlockFailed, pbWidgetunlockProgress,
          pbWidgetunlockSuccess, rlWidget, tvWidgetVehiclename);
    }
    // Reached only through a break, so id is the first missing view's id; getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
