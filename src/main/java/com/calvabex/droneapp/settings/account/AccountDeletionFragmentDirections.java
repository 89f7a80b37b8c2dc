/*
 * Returns the common dialog navigation action through a single static method that forwards title
 * and message unchanged to NavSettingsDirections.
 */
package com.calvabex.droneapp.settings.account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvabex.droneapp.NavSettingsDirections;

public class AccountDeletionFragmentDirections {
  private AccountDeletionFragmentDirections() {
  }

  @NonNull
  public static NavSettingsDirections.OpenDialog openDialog(@NonNull String title,
      @Nullable String message) {
    return NavSettingsDirections.openDialog(title, message);
  }
}
