/*
 * Binds the live_view_bottom_sheet layout to 15 typed fields under a ConstraintLayout root, one of
 * which is itself a binding. Inflate creates the view tree and hands it to bind, which looks up
 * each child id in turn. For streamSourceIndicator, bind passes the found view to
 * DashcamLiveTypeIndicatorBinding.bind, so callers reach that part of the sheet through a nested
 * binding object. The first missing id stops bind with a NullPointerException naming it; otherwise
 * the private constructor stores every result.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.VideoPlayerView;

public final class LiveViewBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSheetHandle;

  @NonNull
  public final Button btnEndLiveView;

  @NonNull
  public final Button btnReconnect;

  @NonNull
  public final FrameLayout flStateLayoutContainer;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llControls;

  @NonNull
  public final LinearLayout llLiveViewEnded;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds a binding object built from the view found under R.id.streamSourceIndicator, not the
   * view itself.
   */
  @NonNull
  public final DashcamLiveTypeIndicatorBinding streamSourceIndicator;

  @NonNull
  public final TextView tvRecordingLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVehicleAddress;

  @NonNull
  public final TextView tvVehicleName;

  /**
   * VideoPlayerView is this app's own widget class; it is found and type-checked like the platform
   * views.
   */
  @NonNull
  public final VideoPlayerView videoPlayerView;

  /**
   * Every argument is stored as given; bind guarantees none is null, including the nested
   * streamSourceIndicator binding.
   */
  private LiveViewBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSheetHandle, @NonNull Button btnEndLiveView, @NonNull Button btnReconnect,
      @NonNull FrameLayout flStateLayoutContainer, @NonNull View headerDivider,
      @NonNull ImageView ivClose, @NonNull LinearLayout llControls,
      @NonNull LinearLayout llLiveViewEnded, @NonNull ProgressBar progressBar,
      @NonNull DashcamLiveTypeIndicatorBinding streamSourceIndicator,
      @NonNull TextView tvRecordingLabel, @NonNull TextView tvTitle,
      @NonNull TextView tvVehicleAddress, @NonNull TextView tvVehicleName,
      @NonNull VideoPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.bottomSheetHandle = bottomSheetHandle;
    this.btnEndLiveView = btnEndLiveView;
    this.btnReconnect = btnReconnect;
    this.flStateLayoutContainer = flStateLayoutContainer;
    this.headerDivider = headerDivider;
    this.ivClose = ivClose;
    this.llControls = llControls;
    this.llLiveViewEnded = llLiveViewEnded;
    this.progressBar = progressBar;
    this.streamSourceIndicator = streamSourceIndicator;
    this.tvRecordingLabel = tvRecordingLabel;
    this.tvTitle = tvTitle;
    this.tvVehicleAddress = tvVehicleAddress;
    this.tvVehicleName = tvVehicleName;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveViewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. AttachToRoot false keeps the returned view the
    // sheet root, and the addView below requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.live_view_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveViewBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block is left either by a break on the first failed lookup, with id naming it, or by the
    // return at its end. A missing bottomSheetHandle, for example, stops at the first check and no
    // later id is looked up.
    missingId: {
      id = R.id.bottomSheetHandle;
      View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }

      id = R.id.btnEndLiveView;
      Button btnEndLiveView = ViewBindings.findChildViewById(rootView, id);
      if (btnEndLiveView == null) {
        break missingId;
      }

      id = R.id.btnReconnect;
      Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.flStateLayoutContainer;
      FrameLayout flStateLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flStateLayoutContainer == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llControls;
      LinearLayout llControls = ViewBindings.findChildViewById(rootView, id);
      if (llControls == null) {
        break missingId;
      }

      id = R.id.llLiveViewEnded;
      LinearLayout llLiveViewEnded = ViewBindings.findChildViewById(rootView, id);
      if (llLiveViewEnded == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.streamSourceIndicator;
      // Found as a plain View because only the nested binding built from it is kept.
      View streamSourceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (streamSourceIndicator == null) {
        break missingId;
      }
      // This call is not wrapped, so anything it throws leaves this method as is. Here id still
      // holds R.id.streamSourceIndicator, but it is overwritten before the next check, so a later
      // miss such as tvRecordingLabel is reported under its own id.
      DashcamLiveTypeIndicatorBinding binding_streamSourceIndicator = DashcamLiveTypeIndicatorBinding.bind(streamSourceIndicator);

      id = R.id.tvRecordingLabel;
      TextView tvRecordingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVehicleAddress;
      TextView tvVehicleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleAddress == null) {
        break missingId;
      }

      id = R.id.tvVehicleName;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      id = R.id.videoPlayerView;
      // Same generic lookup as the others: a view with this id that is not a VideoPlayerView fails
      // with ClassCastException on assignment, not with the missing-view error.
      VideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // Passes binding_streamSourceIndicator, not the raw view, in that slot; the root cast needs
      // the layout root to be a ConstraintLayout.
      return new LiveViewBottomSheetBinding((ConstraintLayout) rootView, bottomSheetHandle,
          btnEndLiveView, btnReconnect, flStateLayoutContainer, headerDivider, ivClose, llControls,
          llLiveViewEnded, progressBar, binding_streamSourceIndicator, tvRecordingLabel, tvTitle,
          tvVehicleAddress, tvVehicleName, videoPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with getResourceName's package:type/name string for
    // whichever id broke the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
