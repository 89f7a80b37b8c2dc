/*
 * Exposes the shared openDialog navigation action from NavControlsDirections under this screen's
 * name, passing the item title and alert message straight through; the class cannot be
 * instantiated.
 */
package com.calvabex.droneapp.features.controls.v2;

import androidx.annotation.NonNull;

import com.calvabex.droneapp.NavControlsDirections;

public class CustomControlsOnboardingDialogFragmentDirections {
  private CustomControlsOnboardingDialogFragmentDirections() {
  }

  @NonNull
  public static NavControlsDirections.OpenDialog openDialog(@NonNull String itemTitle,
      @NonNull String alertMessage) {
    return NavControlsDirections.openDialog(itemTitle, alertMessage);
  }
}
