/*
 * Provides the shared dialog navigation action for the verify-new-number dialog, returned by a
 * static method that forwards its title and optional message to NavSettingsDirections.
 */
package com.calvabex.droneapp.settings.account.phonenumberupdate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvabex.droneapp.NavSettingsDirections;

public class AccountVerifyNewNumberDialogFragmentDirections {
  private AccountVerifyNewNumberDialogFragmentDirections() {
  }

  @NonNull
  public static NavSettingsDirections.OpenDialog openDialog(@NonNull String title,
      @Nullable String message) {
    return NavSettingsDirections.openDialog(title, message);
  }
}
