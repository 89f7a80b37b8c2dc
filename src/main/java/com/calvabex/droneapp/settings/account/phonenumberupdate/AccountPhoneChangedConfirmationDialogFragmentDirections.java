/*
 * Exposes one static method that builds the common dialog navigation action for this confirmation
 * screen by forwarding the required title and nullable message to NavSettingsDirections.
 */
package com.calvabex.droneapp.settings.account.phonenumberupdate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvabex.droneapp.NavSettingsDirections;

public class AccountPhoneChangedConfirmationDialogFragmentDirections {
  private AccountPhoneChangedConfirmationDialogFragmentDirections() {
  }

  @NonNull
  public static NavSettingsDirections.OpenDialog openDialog(@NonNull String title,
      @Nullable String message) {
    return NavSettingsDirections.openDialog(title, message);
  }
}
