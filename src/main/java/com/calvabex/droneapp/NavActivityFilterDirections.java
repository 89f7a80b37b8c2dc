/*
 * openDialog returns an OpenDialog whose getArguments packs title and message under the keys
 * DroneDialogFragmentArgs.fromBundle demands, and whose getActionId gives R.id.openDialog for a
 * NavController to resolve in this graph.
 */
package com.calvabex.droneapp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

/**
 * Global actions of the nav_activity_filter graph.
 */
public class NavActivityFilterDirections {
  private NavActivityFilterDirections() {
  }

  @NonNull
  public static OpenDialog openDialog(@NonNull String title, @NonNull String message) {
    return new OpenDialog(title, message);
  }

  /**
   * Opens DroneDialogFragment with a title and a message.
   */
  public static class OpenDialog implements NavDirections {
    private final String title;
    private final String message;

    private OpenDialog(@NonNull String title, @NonNull String message) {
      this.title = title;
      this.message = message;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle on each call, so a caller editing one result cannot affect the next.
      Bundle __outBundle = new Bundle();
      __outBundle.putString("title", title);
      __outBundle.putString("message", message);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Only this id reaches navigate; the graph holding the action decides which destination
      // opens.
      return R.id.openDialog;
    }

    @NonNull
    public String getTitle() {
      return title;
    }

    @NonNull
    public String getMessage() {
      return message;
    }
  }
}
