/*
 * Provides static factories for two navigation actions leaving the gallery bottom sheet; each
 * returns ActionOnlyNavDirections wrapping only an action id, with no arguments.
 */
package com.calvabex.droneapp.features.activity;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class ActivityGalleryBottomSheetFragmentDirections {
  /**
   * The private constructor leaves the static factories as the only way to use this class.
   */
  private ActivityGalleryBottomSheetFragmentDirections() {
  }

  @NonNull
  @CheckResult
  public static NavDirections openFileDownloadSelectionDialog() {
    return new ActionOnlyNavDirections(R.id.openFileDownloadSelectionDialog);
  }

  @NonNull
  @CheckResult
  public static NavDirections openDownloadMediaSettingDialog() {
    return new ActionOnlyNavDirections(R.id.openDownloadMediaSettingDialog);
  }
}
