/*
 * Creates the navigation action that leads from dashcam storage settings to partition settings,
 * carrying one required non-null String "deviceKey". The static factory is the only way to get an
 * action because the constructor is private. setDeviceKey can replace the key later. getArguments
 * packs the key into a fresh Bundle, and getActionId supplies a fixed resource id for the
 * navigator. Equality and hashing use both the key and the action id.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class DashcamStorageSettingsFragmentDirections {
  private DashcamStorageSettingsFragmentDirections() {
  }

  @NonNull
  public static OpenDashcamPartitionSettings openDashcamPartitionSettings(
      @NonNull String deviceKey) {
    return new OpenDashcamPartitionSettings(deviceKey);
  }

  public static class OpenDashcamPartitionSettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenDashcamPartitionSettings(@NonNull String deviceKey) {
      // Rejects null up front, so getArguments never writes a null key into the Bundle.
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public OpenDashcamPartitionSettings setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the stored key in place and returns this same object, so calls can be chained
      // on the action returned by the factory.
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing the returned Bundle does not touch the
      // stored key.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __result.putString("deviceKey", deviceKey);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Constant resource id; every instance of this class reports the same value whatever its
      // key.
      return R.id.openDashcamPartitionSettings;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceKey() {
      return (String) arguments.get("deviceKey");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenDashcamPartitionSettings that = (OpenDashcamPartitionSettings) object;
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
        return false;
      }
      // Compared after the key; within this class the id is constant, so the key alone decides
      // equality.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      // Example: key "a" gives 31 * (31 + 97) = 3968, then adds the action id; int arithmetic
      // wraps silently if the sum overflows.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenDashcamPartitionSettings(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + "}";
    }
  }
}
