/*
 * Supplies the navigation actions leaving the dashcam camera settings screen: two argument-free
 * actions for quality and exposure settings, and OpenDashcamPreview, which carries a rear-camera
 * flag and a non-null device key. OpenDashcamPreview keeps both values in a map, lets callers
 * adjust them through chainable setters, and packs them into a fresh Bundle under the key names
 * that DashcamCameraPreviewFragmentArgs reads.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class DashcamCameraSettingsFragmentDirections {
  private DashcamCameraSettingsFragmentDirections() {
  }

  @NonNull
  public static OpenDashcamPreview openDashcamPreview(boolean isRearCamera,
      @NonNull String deviceKey) {
    return new OpenDashcamPreview(isRearCamera, deviceKey);
  }

  @NonNull
  public static NavDirections openQualitySettings() {
    return new ActionOnlyNavDirections(R.id.openQualitySettings);
  }

  @NonNull
  public static NavDirections openExposureSettings() {
    return new ActionOnlyNavDirections(R.id.openExposureSettings);
  }

  public static class OpenDashcamPreview implements NavDirections {
    /**
     * Always holds both keys: the constructor sets both and the setters only overwrite them.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private so instances come only from openDashcamPreview; the flag is stored before the null
     * check, but a null key still aborts construction.
     */
    private OpenDashcamPreview(boolean isRearCamera, @NonNull String deviceKey) {
      this.arguments.put("isRearCamera", isRearCamera);
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public OpenDashcamPreview setIsRearCamera(boolean isRearCamera) {
      this.arguments.put("isRearCamera", isRearCamera);
      return this;
    }

    /**
     * Mutates and returns this same action, so anyone holding the object sees the new key.
     */
    @NonNull
    public OpenDashcamPreview setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle from the current map on each call, so setter changes made after
      // creation are reflected.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isRearCamera")) {
        boolean isRearCamera = (boolean) arguments.get("isRearCamera");
        __result.putBoolean("isRearCamera", isRearCamera);
      }
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __result.putString("deviceKey", deviceKey);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.openDashcamPreview;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsRearCamera() {
      return (boolean) arguments.get("isRearCamera");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceKey() {
      return (String) arguments.get("deviceKey");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenDashcamPreview that = (OpenDashcamPreview) object;
      if (arguments.containsKey("isRearCamera") != that.arguments.containsKey("isRearCamera")) {
        return false;
      }
      if (getIsRearCamera() != that.getIsRearCamera()) {
        return false;
      }
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
        return false;
      }
      // Unlike the argument classes, equality also requires the same action id, though every
      // instance here returns the same one.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIsRearCamera() ? 1 : 0);
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      // For true and "a" the value before this step is 1089, so the result is 33759 plus the
      // action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenDashcamPreview(actionId=" + getActionId() + "){"
          + "isRearCamera=" + getIsRearCamera()
          + ", deviceKey=" + getDeviceKey()
          + "}";
    }
  }
}
