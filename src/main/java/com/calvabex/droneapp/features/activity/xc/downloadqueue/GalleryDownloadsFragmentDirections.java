/*
 * Supplies the two argument-free navigation requests for the gallery download screen: no-internet
 * and phone-storage-full dialogs. Each is an ActionOnlyNavDirections carrying only its action id
 * and an empty argument bundle.
 */
package com.calvabex.droneapp.features.activity.xc.downloadqueue;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class GalleryDownloadsFragmentDirections {
  private GalleryDownloadsFragmentDirections() {
  }

  public static NavDirections openGalleryDownloadNoInternetDialog() {
    return new ActionOnlyNavDirections(R.id.openGalleryDownloadNoInternetDialog);
  }

  public static NavDirections openDownloadPhoneStorageFullDialog() {
    return new ActionOnlyNavDirections(R.id.openDownloadPhoneStorageFullDialog);
  }
}
