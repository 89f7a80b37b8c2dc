/*
 * Lets this dialog screen navigate to the shared message dialog; the single factory passes its
 * non-null title and nullable message through to NavSettingsDirections.
 */
package com.calvabex.droneapp.settings.account.phonenumberupdate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvabex.droneapp.NavSettingsDirections;

public class AccountSMSCodeConfirmationDialogFragmentDirections {
  private AccountSMSCodeConfirmationDialogFragmentDirections() {
  }

  @NonNull
  public static NavSettingsDirections.OpenDialog openDialog(@NonNull String title,
      @Nullable String message) {
    return NavSettingsDirections.openDialog(title, message);
  }
}
