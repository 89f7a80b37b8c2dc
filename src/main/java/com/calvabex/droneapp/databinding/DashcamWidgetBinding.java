/*
 * Inflates the dashcam_widget layout and binds twenty views below its root to typed final fields:
 * a snapshot card and image, three dividers, two constraint Groups, four linear layouts and ten
 * text views. Both inflate overloads pass the inflated root to bind. bind checks each id in a
 * fixed order and either builds the binding from all twenty views or throws a NullPointerException
 * naming the first id that is absent. The caller then works through the fields, and getRoot
 * returns the ConstraintLayout to place in its container. Because every view is required, adding
 * or removing an id in the layout means changing the fields, the constructor and bind together.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class DashcamWidgetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot. The cast in bind fixes its type as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvLastSnapshot;

  /**
   * Typed as plain View, so its lookup succeeds for whatever view type carries this id in the
   * layout. The same holds for divider2 and divider3.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * A ConstraintLayout Group helper rather than a container. The views it references by id remain
   * direct children of the root and are bound separately here.
   */
  @NonNull
  public final Group groupCameraView;

  @NonNull
  public final Group groupConnection;

  @NonNull
  public final ImageView ivLastSnapshot;

  /**
   * The four LinearLayouts are bound as containers only; their inner views are not bound, so code
   * that needs them must search within these layouts.
   */
  @NonNull
  public final LinearLayout llDashcamCameraSwitch;

  @NonNull
  public final LinearLayout llDashcamConnectionSwitch;

  @NonNull
  public final LinearLayout llGalleryNavigation;

  @NonNull
  public final LinearLayout llSettingsNavigation;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvConnection;

  @NonNull
  public final TextView tvFront;

  @NonNull
  public final TextView tvLTE;

  @NonNull
  public final TextView tvLastSnapshotTime;

  @NonNull
  public final TextView tvRear;

  @NonNull
  public final TextView tvTapForLiveViewLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWiFi;

  /**
   * Private, so the only source of instances is bind, which passes the twenty views it found plus
   * the cast root. The argument order must match the field order used in the call at the end of
   * bind.
   */
  private DashcamWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvLastSnapshot, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull Group groupCameraView, @NonNull Group groupConnection,
      @NonNull ImageView ivLastSnapshot, @NonNull LinearLayout llDashcamCameraSwitch,
      @NonNull LinearLayout llDashcamConnectionSwitch, @NonNull LinearLayout llGalleryNavigation,
      @NonNull LinearLayout llSettingsNavigation, @NonNull TextView tvCamera,
      @NonNull TextView tvConnection, @NonNull TextView tvFront, @NonNull TextView tvLTE,
      @NonNull TextView tvLastSnapshotTime, @NonNull TextView tvRear,
      @NonNull TextView tvTapForLiveViewLabel, @NonNull TextView tvTitle, @NonNull TextView tvWiFi) {
    this.rootView = rootView;
    this.cvLastSnapshot = cvLastSnapshot;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.groupCameraView = groupCameraView;
    this.groupConnection = groupConnection;
    this.ivLastSnapshot = ivLastSnapshot;
    this.llDashcamCameraSwitch = llDashcamCameraSwitch;
    this.llDashcamConnectionSwitch = llDashcamConnectionSwitch;
    this.llGalleryNavigation = llGalleryNavigation;
    this.llSettingsNavigation = llSettingsNavigation;
    this.tvCamera = tvCamera;
    this.tvConnection = tvConnection;
    this.tvFront = tvFront;
    this.tvLTE = tvLTE;
    this.tvLastSnapshotTime = tvLastSnapshotTime;
    this.tvRear = tvRear;
    this.tvTapForLiveViewLabel = tvTapForLiveViewLabel;
    this.tvTitle = tvTitle;
    this.tvWiFi = tvWiFi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container supplies layout params to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is asked for, because attaching here would make the
    // inflater return the parent rather than the root that bind needs.
    View root = inflater.inflate(R.layout.dashcam_widget, parent, false);
    // Attaching after inflation matches attaching during it. A true flag with a null parent throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup stores its id before searching, so a break leaves id holding the id that
    // failed. The twenty checks run top to bottom, and only the first failure is reported: with
    // both tvLTE and tvWiFi absent, the message names tvLTE.
    missingId: {
      id = R.id.cvLastSnapshot;
      CardView cvLastSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (cvLastSnapshot == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // Groups are found by id the same way as ordinary views; a Group missing from the layout
      // stops binding just like any other missing view.
      id = R.id.groupCameraView;
      Group groupCameraView = ViewBindings.findChildViewById(rootView, id);
      if (groupCameraView == null) {
        break missingId;
      }

      id = R.id.groupConnection;
      Group groupConnection = ViewBindings.findChildViewById(rootView, id);
      if (groupConnection == null) {
        break missingId;
      }

      id = R.id.ivLastSnapshot;
      ImageView ivLastSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivLastSnapshot == null) {
        break missingId;
      }

      id = R.id.llDashcamCameraSwitch;
      LinearLayout llDashcamCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llDashcamCameraSwitch == null) {
        break missingId;
      }

      id = R.id.llDashcamConnectionSwitch;
      LinearLayout llDashcamConnectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llDashcamConnectionSwitch == null) {
        break missingId;
      }

      id = R.id.llGalleryNavigation;
      LinearLayout llGalleryNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llGalleryNavigation == null) {
        break missingId;
      }

      id = R.id.llSettingsNavigation;
      LinearLayout llSettingsNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsNavigation == null) {
        break missingId;
      }

      // The ten text views follow in the fixed order below. A layout that drops several of them
      // reports only the earliest one here, so fixing one missing id can reveal the next on the
      // following run.
      id = R.id.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvConnection;
      TextView tvConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvConnection == null) {
        break missingId;
      }

      id = R.id.tvFront;
      TextView tvFront = ViewBindings.findChildViewById(rootView, id);
      if (tvFront == null) {
        break missingId;
      }

      id = R.id.tvLTE;
      TextView tvLTE = ViewBindings.findChildViewById(rootView, id);
      if (tvLTE == null) {
        break missingId;
      }

      id = R.id.tvLastSnapshotTime;
      TextView tvLastSnapshotTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSnapshotTime == null) {
        break missingId;
      }

      id = R.id.tvRear;
      TextView tvRear = ViewBindings.findChildViewById(rootView, id);
      if (tvRear == null) {
        break missingId;
      }

      id = R.id.tvTapForLiveViewLabel;
      TextView tvTapForLiveViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTapForLiveViewLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWiFi;
      TextView tvWiFi = ViewBindings.findChildViewById(rootView, id);
      if (tvWiFi == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned views. The cast throws ClassCastException
      // if the layout root is not a ConstraintLayout. The arguments follow the constructor's
      // parameter order.
      return new DashcamWidgetBinding((ConstraintLayout) rootView, cvLastSnapshot, divider1,
          divider2, divider3, groupCameraView, groupConnection, ivLastSnapshot,
          llDashcamCameraSwitch, llDashcamConnectionSwitch, llGalleryNavigation,
          llSettingsNavigation, tvCamera, tvConnection, tvFront, tvLTE, tvLastSnapshotTime, tvRear,
          tvTapForLiveViewLabel, tvTitle, tvWiFi);
    }
    // getResourceName gives the package:type/entry form of the failing id, so the exception text
    // names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
