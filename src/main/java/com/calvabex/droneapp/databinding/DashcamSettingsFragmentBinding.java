/*
 * Wraps the inflated dashcam_settings_fragment layout and hands out typed references to its views:
 * a toolbar, a swipe-refresh container, a nested scroll view, a progress bar, a connectivity
 * header, a Wi-Fi connection view and a set of settings navigation rows. Both inflate overloads
 * end in bind, which is also usable on an already inflated view. bind resolves each id in a fixed
 * order and is the only caller of the private constructor. A missing view raises a
 * NullPointerException naming the first absent id, so a partly filled binding is never returned.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;
import com.calvabex.droneapp.widgets.SettingsNavItem;
import com.calvabex.droneapp.widgets.XCWiFiConnectionView;

/**
 * Holds only the references captured at bind time; every field is final and set once, so later
 * changes to the view hierarchy are not reflected here.
 */
public final class DashcamSettingsFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nsvDashcamSettings;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final SettingsNavItem sniAudioRecording;

  @NonNull
  public final SettingsNavItem sniCameraSounds;

  @NonNull
  public final SettingsNavItem sniDataOverlay;

  @NonNull
  public final SettingsNavItem sniDataUsage;

  @NonNull
  public final SettingsNavItem sniDownloadOverWiFiOnly;

  @NonNull
  public final SettingsNavItem sniDrivingSensor;

  @NonNull
  public final SettingsNavItem sniFrontCameraSettings;

  @NonNull
  public final SettingsNavItem sniParkingMode;

  @NonNull
  public final SettingsNavItem sniParkingSensors;

  @NonNull
  public final SettingsNavItem sniPowerSavingMode;

  @NonNull
  public final SettingsNavItem sniRearCameraSettings;

  @NonNull
  public final SettingsNavItem sniStorage;

  @NonNull
  public final SettingsNavItem sniUpdateDashCam;

  @NonNull
  public final SettingsNavItem sniWifiSettings;

  /**
   * Like every public field here, this is non-null, because bind refuses to construct the binding
   * when its id is absent.
   */
  @NonNull
  public final SwipeRefreshLayout srlDashcamSettings;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConnectivityHeader;

  @NonNull
  public final XCWiFiConnectionView xcWiFiConnectionView;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor itself only assigns.
   */
  private DashcamSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nsvDashcamSettings, @NonNull BlockingProgressBar progressBar,
      @NonNull SettingsNavItem sniAudioRecording, @NonNull SettingsNavItem sniCameraSounds,
      @NonNull SettingsNavItem sniDataOverlay, @NonNull SettingsNavItem sniDataUsage,
      @NonNull SettingsNavItem sniDownloadOverWiFiOnly,
      @NonNull SettingsNavItem sniDrivingSensor,
      @NonNull SettingsNavItem sniFrontCameraSettings, @NonNull SettingsNavItem sniParkingMode,
      @NonNull SettingsNavItem sniParkingSensors, @NonNull SettingsNavItem sniPowerSavingMode,
      @NonNull SettingsNavItem sniRearCameraSettings, @NonNull SettingsNavItem sniStorage,
      @NonNull SettingsNavItem sniUpdateDashCam, @NonNull SettingsNavItem sniWifiSettings,
      @NonNull SwipeRefreshLayout srlDashcamSettings, @NonNull Toolbar toolbar,
      @NonNull TextView tvConnectivityHeader,
      @NonNull XCWiFiConnectionView xcWiFiConnectionView) {
    this.rootView = rootView;
    this.nsvDashcamSettings = nsvDashcamSettings;
    this.progressBar = progressBar;
    this.sniAudioRecording = sniAudioRecording;
    this.sniCameraSounds = sniCameraSounds;
    this.sniDataOverlay = sniDataOverlay;
    this.sniDataUsage = sniDataUsage;
    this.sniDownloadOverWiFiOnly = sniDownloadOverWiFiOnly;
    this.sniDrivingSensor = sniDrivingSensor;
    this.sniFrontCameraSettings = sniFrontCameraSettings;
    this.sniParkingMode = sniParkingMode;
    this.sniParkingSensors = sniParkingSensors;
    this.sniPowerSavingMode = sniPowerSavingMode;
    this.sniRearCameraSettings = sniRearCameraSettings;
    this.sniStorage = sniStorage;
    this.sniUpdateDashCam = sniUpdateDashCam;
    this.sniWifiSettings = sniWifiSettings;
    this.srlDashcamSettings = srlDashcamSettings;
    this.toolbar = toolbar;
    this.tvConnectivityHeader = tvConnectivityHeader;
    this.xcWiFiConnectionView = xcWiFiConnectionView;
  }

  /**
   * Returns the stored root itself, not a copy, so changes made through it act on the live view
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout attributes from XML are not turned into
   * layout params until it is added to a container.
   */
  @NonNull
  public static DashcamSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attach stays false
    // so the returned view is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.dashcam_settings_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly;
    // with false, a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamSettingsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, so after a failed lookup breaks out of the block it
    // still names the missing view for the message below.
    int id;
    // A labeled block serves as a single failure exit: each failed lookup breaks to the throw, and
    // only a full pass reaches the return inside.
    missingId: {
      id = R.id.nsvDashcamSettings;
      // The generic lookup searches beneath rootView and casts to the declared type, so a view
      // whose id matches but whose class differs fails here with ClassCastException, not with the
      // missing-view message.
      NestedScrollView nsvDashcamSettings = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first absent id; for example, if both progressBar and toolbar were
      // absent, id would hold R.id.progressBar at the break, and only that one would be reported.
      if (nsvDashcamSettings == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sniAudioRecording;
      SettingsNavItem sniAudioRecording = ViewBindings.findChildViewById(rootView, id);
      if (sniAudioRecording == null) {
        break missingId;
      }

      id = R.id.sniCameraSounds;
      SettingsNavItem sniCameraSounds = ViewBindings.findChildViewById(rootView, id);
      if (sniCameraSounds == null) {
        break missingId;
      }

      id = R.id.sniDataOverlay;
      SettingsNavItem sniDataOverlay = ViewBindings.findChildViewById(rootView, id);
      if (sniDataOverlay == null) {
        break missingId;
      }

      id = R.id.sniDataUsage;
      SettingsNavItem sniDataUsage = ViewBindings.findChildViewById(rootView, id);
      if (sniDataUsage == null) {
        break missingId;
      }

      id = R.id.sniDownloadOverWiFiOnly;
      SettingsNavItem sniDownloadOverWiFiOnly = ViewBindings.findChildViewById(rootView, id);
      if (sniDownloadOverWiFiOnly == null) {
        break missingId;
      }

      id = R.id.sniDrivingSensor;
      SettingsNavItem sniDrivingSensor = ViewBindings.findChildViewById(rootView, id);
      if (sniDrivingSensor == null) {
        break missingId;
      }

      id = R.id.sniFrontCameraSettings;
      SettingsNavItem sniFrontCameraSettings = ViewBindings.findChildViewById(rootView, id);
      if (sniFrontCameraSettings == null) {
        break missingId;
      }

      id = R.id.sniParkingMode;
      SettingsNavItem sniParkingMode = ViewBindings.findChildViewById(rootView, id);
      if (sniParkingMode == null) {
        break missingId;
      }

      id = R.id.sniParkingSensors;
      SettingsNavItem sniParkingSensors = ViewBindings.findChildViewById(rootView, id);
      if (sniParkingSensors == null) {
        break missingId;
      }

      id = R.id.sniPowerSavingMode;
      SettingsNavItem sniPowerSavingMode = ViewBindings.findChildViewById(rootView, id);
      if (sniPowerSavingMode == null) {
        break missingId;
      }

      id = R.id.sniRearCameraSettings;
      SettingsNavItem sniRearCameraSettings = ViewBindings.findChildViewById(rootView, id);
      if (sniRearCameraSettings == null) {
        break missingId;
      }

      id = R.id.sniStorage;
      SettingsNavItem sniStorage = ViewBindings.findChildViewById(rootView, id);
      if (sniStorage == null) {
        break missingId;
      }

      id = R.id.sniUpdateDashCam;
      SettingsNavItem sniUpdateDashCam = ViewBindings.findChildViewById(rootView, id);
      if (sniUpdateDashCam == null) {
        break missingId;
      }

      id = R.id.sniWifiSettings;
      SettingsNavItem sniWifiSettings = ViewBindings.findChildViewById(rootView, id);
      if (sniWifiSettings == null) {
        break missingId;
      }

      id = R.id.srlDashcamSettings;
      SwipeRefreshLayout srlDashcamSettings = ViewBindings.findChildViewById(rootView, id);
      if (srlDashcamSettings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConnectivityHeader;
      TextView tvConnectivityHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectivityHeader == null) {
        break missingId;
      }

      id = R.id.xcWiFiConnectionView;
      XCWiFiConnectionView xcWiFiConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (xcWiFiConnectionView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DashcamSettingsFragmentBinding((ConstraintLayout) rootView, nsvDashcamSettings,
          progressBar, sniAudioRecording, sniCameraSounds, sniDataOverlay, sniDataUsage,
          sniDownloadOverWiFiOnly, sniDrivingSensor, sniFrontCameraSettings, sniParkingMode,
          sniParkingSensors, sniPowerSavingMode, sniRearCameraSettings, sniStorage,
          sniUpdateDashCam, sniWifiSettings, srlDashcamSettings, toolbar, tvConnectivityHeader,
          xcWiFiConnectionView);
    }
    // Turns the numeric id into its full resource name for the message, in package:type/entry
    // form, e.g. "com.calvabex.droneapp:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; the full message reads, for example, "Missing required view
    // with ID: com.calvabex.droneapp:id/toolbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
