/*
 * Binds the storage settings layout to typed references for 20 child views. These include
 * dividers, two ConstraintLayout Groups, a SeekBar, an SD-card storage view, navigation items, a
 * swipe-refresh container and several text views. inflate turns the layout resource into a tree
 * and hands the root to bind. bind looks up every child by id in a fixed order and builds an
 * instance only when all of them exist. A single missing view aborts the whole bind with an
 * exception naming it. Once built, the public fields are final and never null.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.settings.vehicles.dashcam.SDCardStorageView;
import com.calvabex.droneapp.widgets.BlockingProgressBar;
import com.calvabex.droneapp.widgets.SettingsNavItem;

public final class DashcamSettingsStorageFragmentBinding implements ViewBinding {
  /**
   * The layout root, reached only via getRoot. bind casts to ConstraintLayout, so the
   * swipe-refresh container is a descendant of the root, not the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup. The same holds
   * for divider2, partitionSettingDivider and sdCardStorageViewDivider.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * A ConstraintLayout Group, whose visibility changes apply to the views it references. Toggling
   * it hides or shows the SD-card block without touching each view.
   */
  @NonNull
  public final Group groupSDCardStorage;

  @NonNull
  public final Group groupUploadEventsToCloud;

  @NonNull
  public final View partitionSettingDivider;

  @NonNull
  public final BlockingProgressBar progressBar;

  /**
   * A SeekBar bound under a name that also fits the cloud storage info text. Both are separate
   * views with separate ids.
   */
  @NonNull
  public final SeekBar sbCloudStorageInfo;

  /**
   * The app's own storage view, found by id like the platform widgets. bind fails if the layout
   * gives this id to a view that is not of this class.
   */
  @NonNull
  public final SDCardStorageView sdCardStorageView;

  @NonNull
  public final View sdCardStorageViewDivider;

  @NonNull
  public final SettingsNavItem sniFormatSDCard;

  @NonNull
  public final SettingsNavItem sniPartitionSettings;

  @NonNull
  public final SettingsNavItem sniUploadToCloud;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCloudStorageInfo;

  @NonNull
  public final TextView tvCloudStorageTitle;

  @NonNull
  public final TextView tvSdCardStorageNote;

  @NonNull
  public final TextView tvStorageSDCardInfo;

  @NonNull
  public final TextView tvStorageSDCardTitle;

  @NonNull
  public final TextView tvUploadToCloudNote;

  /**
   * Only bind calls this, and only after all 20 lookups returned non-null. The argument order must
   * match the field order exactly, because several parameters share a type and a swapped pair
   * would still compile.
   */
  private DashcamSettingsStorageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull Group groupSDCardStorage,
      @NonNull Group groupUploadEventsToCloud, @NonNull View partitionSettingDivider,
      @NonNull BlockingProgressBar progressBar, @NonNull SeekBar sbCloudStorageInfo,
      @NonNull SDCardStorageView sdCardStorageView, @NonNull View sdCardStorageViewDivider,
      @NonNull SettingsNavItem sniFormatSDCard, @NonNull SettingsNavItem sniPartitionSettings,
      @NonNull SettingsNavItem sniUploadToCloud, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvCloudStorageInfo,
      @NonNull TextView tvCloudStorageTitle, @NonNull TextView tvSdCardStorageNote,
      @NonNull TextView tvStorageSDCardInfo, @NonNull TextView tvStorageSDCardTitle,
      @NonNull TextView tvUploadToCloudNote) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.groupSDCardStorage = groupSDCardStorage;
    this.groupUploadEventsToCloud = groupUploadEventsToCloud;
    this.partitionSettingDivider = partitionSettingDivider;
    this.progressBar = progressBar;
    this.sbCloudStorageInfo = sbCloudStorageInfo;
    this.sdCardStorageView = sdCardStorageView;
    this.sdCardStorageViewDivider = sdCardStorageViewDivider;
    this.sniFormatSDCard = sniFormatSDCard;
    this.sniPartitionSettings = sniPartitionSettings;
    this.sniUploadToCloud = sniUploadToCloud;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvCloudStorageInfo = tvCloudStorageInfo;
    this.tvCloudStorageTitle = tvCloudStorageTitle;
    this.tvSdCardStorageNote = tvSdCardStorageNote;
    this.tvStorageSDCardInfo = tvStorageSDCardInfo;
    this.tvStorageSDCardTitle = tvStorageSDCardTitle;
    this.tvUploadToCloudNote = tvUploadToCloudNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamSettingsStorageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamSettingsStorageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off during inflation so the returned view is the layout root, which bind casts.
    // A supplied parent only shapes layout params.
    View root = inflater.inflate(R.layout.dashcam_settings_storage_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamSettingsStorageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each lookup that returns null breaks out with id still set to that view's id. The return is
    // reached only after all 20 checks pass. Since the checks follow field order, when
    // tvCloudStorageInfo and tvUploadToCloudNote are both absent, tvCloudStorageInfo is reported.
    missingId: {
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

      id = R.id.groupSDCardStorage;
      // The generic lookup is typed by the local variable, so a view with this id that is not a
      // Group fails with a ClassCastException rather than the missing-view exception.
      Group groupSDCardStorage = ViewBindings.findChildViewById(rootView, id);
      if (groupSDCardStorage == null) {
        break missingId;
      }

      id = R.id.groupUploadEventsToCloud;
      Group groupUploadEventsToCloud = ViewBindings.findChildViewById(rootView, id);
      if (groupUploadEventsToCloud == null) {
        break missingId;
      }

      id = R.id.partitionSettingDivider;
      View partitionSettingDivider = ViewBindings.findChildViewById(rootView, id);
      if (partitionSettingDivider == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sbCloudStorageInfo;
      SeekBar sbCloudStorageInfo = ViewBindings.findChildViewById(rootView, id);
      if (sbCloudStorageInfo == null) {
        break missingId;
      }

      id = R.id.sdCardStorageView;
      SDCardStorageView sdCardStorageView = ViewBindings.findChildViewById(rootView, id);
      if (sdCardStorageView == null) {
        break missingId;
      }

      id = R.id.sdCardStorageViewDivider;
      View sdCardStorageViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (sdCardStorageViewDivider == null) {
        break missingId;
      }

      id = R.id.sniFormatSDCard;
      SettingsNavItem sniFormatSDCard = ViewBindings.findChildViewById(rootView, id);
      if (sniFormatSDCard == null) {
        break missingId;
      }

      id = R.id.sniPartitionSettings;
      SettingsNavItem sniPartitionSettings = ViewBindings.findChildViewById(rootView, id);
      if (sniPartitionSettings == null) {
        break missingId;
      }

      id = R.id.sniUploadToCloud;
      SettingsNavItem sniUploadToCloud = ViewBindings.findChildViewById(rootView, id);
      if (sniUploadToCloud == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // Found as a child of the ConstraintLayout root. Its presence is checked like any other
      // view, even though it is a container.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCloudStorageInfo;
      TextView tvCloudStorageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudStorageInfo == null) {
        break missingId;
      }

      id = R.id.tvCloudStorageTitle;
      TextView tvCloudStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudStorageTitle == null) {
        break missingId;
      }

      id = R.id.tvSdCardStorageNote;
      TextView tvSdCardStorageNote = ViewBindings.findChildViewById(rootView, id);
      if (tvSdCardStorageNote == null) {
        break missingId;
      }

      id = R.id.tvStorageSDCardInfo;
      TextView tvStorageSDCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageSDCardInfo == null) {
        break missingId;
      }

      id = R.id.tvStorageSDCardTitle;
      TextView tvStorageSDCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageSDCardTitle == null) {
        break missingId;
      }

      id = R.id.tvUploadToCloudNote;
      TextView tvUploadToCloudNote = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadToCloudNote == null) {
        break missingId;
      }

      // Builds the binding from the root and all 20 found views in constructor parameter order.
      return new DashcamSettingsStorageFragmentBinding((ConstraintLayout) rootView, divider1,
          divider2, groupSDCardStorage, groupUploadEventsToCloud, partitionSettingDivider,
          progressBar, sbCloudStorageInfo, sdCardStorageView, sdCardStorageViewDivider,
          sniFormatSDCard, sniPartitionSettings, sniUploadToCloud, swipeRefreshLayout, toolbar,
          tvCloudStorageInfo, tvCloudStorageTitle, tvSdCardStorageNote, tvStorageSDCardInfo,
          tvStorageSDCardTitle, tvUploadToCloudNote);
    }
    // Example: if only sniUploadToCloud is absent, the eleven earlier lookups succeed, id holds
    // R.id.sniUploadToCloud, and the message ends with a package:id/sniUploadToCloud style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
