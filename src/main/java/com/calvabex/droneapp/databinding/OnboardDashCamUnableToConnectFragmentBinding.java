/*
 * Wraps the views of the onboard_dash_cam_unable_to_connect_fragment layout, a ScrollView holding
 * three buttons, four images, a toolbar and five text views, in one object with a non-null field
 * for each. inflate creates the tree and passes it to bind, while bind also accepts a root
 * inflated elsewhere. bind checks all thirteen required ids in a fixed order and builds the
 * instance only when every one resolves; the first id that does not resolve is named in the thrown
 * exception.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class OnboardDashCamUnableToConnectFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnStillNeedHelp;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final ImageView ivCircle1;

  @NonNull
  public final ImageView ivCircle2;

  @NonNull
  public final ImageView ivCircle3;

  @NonNull
  public final ImageView ivWifiIssue;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPleaseTry;

  @NonNull
  public final TextView tvPressThePinhole;

  @NonNull
  public final TextView tvStayInsideVehicle;

  @NonNull
  public final TextView tvTurnOffWifi;

  @NonNull
  public final TextView tvUnableToConnect;

  private OnboardDashCamUnableToConnectFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSkip, @NonNull Button btnStillNeedHelp, @NonNull Button btnTryAgain,
      @NonNull ImageView ivCircle1, @NonNull ImageView ivCircle2, @NonNull ImageView ivCircle3,
      @NonNull ImageView ivWifiIssue, @NonNull Toolbar toolbar, @NonNull TextView tvPleaseTry,
      @NonNull TextView tvPressThePinhole, @NonNull TextView tvStayInsideVehicle,
      @NonNull TextView tvTurnOffWifi, @NonNull TextView tvUnableToConnect) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnStillNeedHelp = btnStillNeedHelp;
    this.btnTryAgain = btnTryAgain;
    this.ivCircle1 = ivCircle1;
    this.ivCircle2 = ivCircle2;
    this.ivCircle3 = ivCircle3;
    this.ivWifiIssue = ivWifiIssue;
    this.toolbar = toolbar;
    this.tvPleaseTry = tvPleaseTry;
    this.tvPressThePinhole = tvPressThePinhole;
    this.tvStayInsideVehicle = tvStayInsideVehicle;
    this.tvTurnOffWifi = tvTurnOffWifi;
    this.tvUnableToConnect = tvUnableToConnect;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardDashCamUnableToConnectFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root has no container yet, and the caller must add getRoot() to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardDashCamUnableToConnectFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; parent, when non-null, only
    // supplies layout params. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.onboard_dash_cam_unable_to_connect_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardDashCamUnableToConnectFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the view that was not
    // found. For example, if the three buttons are found but iv_circle_1 is missing, the loop
    // stops with id equal to R.id.iv_circle_1 and the remaining nine lookups never run.
    missingId: {
      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_still_need_help;
      Button btnStillNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnStillNeedHelp == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      // The three circle images are separate ids, each checked on its own; a missing second circle
      // reports iv_circle_2 even when the first and third exist.
      id = R.id.iv_circle_1;
      ImageView ivCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle1 == null) {
        break missingId;
      }

      id = R.id.iv_circle_2;
      ImageView ivCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle2 == null) {
        break missingId;
      }

      id = R.id.iv_circle_3;
      ImageView ivCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle3 == null) {
        break missingId;
      }

      id = R.id.iv_wifi_issue;
      ImageView ivWifiIssue = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiIssue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_please_try;
      TextView tvPleaseTry = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseTry == null) {
        break missingId;
      }

      id = R.id.tv_press_the_pinhole;
      TextView tvPressThePinhole = ViewBindings.findChildViewById(rootView, id);
      if (tvPressThePinhole == null) {
        break missingId;
      }

      id = R.id.tv_stay_inside_vehicle;
      TextView tvStayInsideVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvStayInsideVehicle == null) {
        break missingId;
      }

      id = R.id.tv_turn_off_wifi;
      TextView tvTurnOffWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOffWifi == null) {
        break missingId;
      }

      id = R.id.tv_unable_to_connect;
      TextView tvUnableToConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvUnableToConnect == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new OnboardDashCamUnableToConnectFragmentBinding((ScrollView) rootView, btnSkip,
          btnStillNeedHelp, btnTryAgain, ivCircle1, ivCircle2, ivCircle3, ivWifiIssue, toolbar,
          tvPleaseTry, tvPressThePinhole, tvStayInsideVehicle, tvTurnOffWifi, tvUnableToConnect);
    }
    // Only reached by a break, so id is the missing view's id and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
