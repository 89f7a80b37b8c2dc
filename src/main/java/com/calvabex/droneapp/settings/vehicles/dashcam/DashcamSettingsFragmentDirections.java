/*
 * Builds the navigation requests that lead from the dashcam settings screen to its sub-screens.
 * Each static factory returns a NavDirections object that pairs a fixed R.id action with the
 * arguments for that move. Most of them require a deviceKey string, which is checked for null,
 * kept in a per-object map and copied into a new Bundle on every getArguments call. The two camera
 * directions also carry an optional isRearCamera flag that defaults to false for the front camera
 * and to true for the rear. The one action without arguments uses the library's
 * ActionOnlyNavDirections.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

/**
 * Holder for static factories only; every nested direction type has a private constructor, so the
 * factories below are the only way to obtain one.
 */
public class DashcamSettingsFragmentDirections {
  /**
   * Private so the holder cannot be instantiated; it keeps no state, and each factory call returns
   * an independent object.
   */
  private DashcamSettingsFragmentDirections() {
  }

  /**
   * Wraps the key in a new OpenWiFiSettings; the constructor rejects null with
   * IllegalArgumentException, so a null key fails here rather than later at the destination.
   */
  @NonNull
  public static OpenWiFiSettings openWiFiSettings(@NonNull String deviceKey) {
    return new OpenWiFiSettings(deviceKey);
  }

  /**
   * Same pattern as the Wi-Fi factory: one required deviceKey, then a direction bound to
   * R.id.openCameraSoundsSettings.
   */
  @NonNull
  public static OpenCameraSoundsSettings openCameraSoundsSettings(@NonNull String deviceKey) {
    return new OpenCameraSoundsSettings(deviceKey);
  }

  /**
   * This action takes no deviceKey, so it needs no custom type; ActionOnlyNavDirections returns
   * this action id and an empty Bundle from getArguments.
   */
  @NonNull
  public static NavDirections openLoopRecordingTimeSettings() {
    return new ActionOnlyNavDirections(R.id.openLoopRecordingTimeSettings);
  }

  /**
   * Each remaining factory follows the same shape: a non-null deviceKey in, a new direction object
   * out, with the action id fixed by the returned class.
   */
  @NonNull
  public static OpenDataOverlaySettings openDataOverlaySettings(@NonNull String deviceKey) {
    return new OpenDataOverlaySettings(deviceKey);
  }

  @NonNull
  public static OpenPowerSavingModeSettings openPowerSavingModeSettings(@NonNull String deviceKey) {
    return new OpenPowerSavingModeSettings(deviceKey);
  }

  @NonNull
  public static OpenStorageSettings openStorageSettings(@NonNull String deviceKey) {
    return new OpenStorageSettings(deviceKey);
  }

  @NonNull
  public static OpenDataUsageSettings openDataUsageSettings(@NonNull String deviceKey) {
    return new OpenDataUsageSettings(deviceKey);
  }

  @NonNull
  public static OpenDrivingSensorSettings openDrivingSensorSettings(@NonNull String deviceKey) {
    return new OpenDrivingSensorSettings(deviceKey);
  }

  @NonNull
  public static OpenParkingSensorsSettings openParkingSensorsSettings(@NonNull String deviceKey) {
    return new OpenParkingSensorsSettings(deviceKey);
  }

  @NonNull
  public static OpenParkingModeSettings openParkingModeSettings(@NonNull String deviceKey) {
    return new OpenParkingModeSettings(deviceKey);
  }

  /**
   * The front and rear camera factories accept only deviceKey; isRearCamera stays unset until
   * setIsRearCamera is called, and the class default fills it in when arguments are read.
   */
  @NonNull
  public static OpenFrontCameraSettings openFrontCameraSettings(@NonNull String deviceKey) {
    return new OpenFrontCameraSettings(deviceKey);
  }

  @NonNull
  public static OpenRearCameraSettings openRearCameraSettings(@NonNull String deviceKey) {
    return new OpenRearCameraSettings(deviceKey);
  }

  @NonNull
  public static OpenUpdateDashCam openUpdateDashCam(@NonNull String deviceKey) {
    return new OpenUpdateDashCam(deviceKey);
  }

  /**
   * Direction to the Wi-Fi settings action carrying one String argument, deviceKey. The object is
   * mutable through setDeviceKey, so the value read at navigation time is whatever was last set.
   */
  public static class OpenWiFiSettings implements NavDirections {
    /**
     * Raw map from argument name to value; the keys must match the names the destination reads
     * from its Bundle, because getArguments copies entries under the same strings.
     */
    private final HashMap arguments = new HashMap();

    private OpenWiFiSettings(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    /**
     * Replaces the stored key and returns this for chaining; the null check keeps the non-null
     * rule that the constructor set up.
     */
    @NonNull
    public OpenWiFiSettings setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      // put overwrites the earlier entry, so calling this twice leaves only the second value;
      // nothing ever removes the key.
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    /**
     * Builds a fresh Bundle on each call, so a caller that changes the returned Bundle does not
     * affect this object or later calls.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true here, since the constructor stores the key and no method removes it; the guard
      // only keeps a missing key out of the Bundle.
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __result.putString("deviceKey", deviceKey);
      }
      return __result;
    }

    /**
     * Fixed for the class, so every OpenWiFiSettings names the same navigation action whatever its
     * arguments.
     */
    @Override
    public int getActionId() {
      return R.id.openWiFiSettings;
    }

    /**
     * Marked nullable, but given the constructor and setter checks it returns the stored non-null
     * key; the cast is sound because only Strings are put under this name.
     */
    @Nullable
    public String getDeviceKey() {
      return (String) arguments.get("deviceKey");
    }

    /**
     * Two directions are equal when both are the same class, agree on whether deviceKey is
     * present, hold equal key strings and share an action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // getClass rather than instanceof, so instances of different direction classes never compare
      // equal, even with the same deviceKey.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenWiFiSettings that = (OpenWiFiSettings) object;
      // Compares presence first so an absent key and a stored null are not treated alike; with the
      // constructor check both sides always contain the key.
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      // Null-safe string comparison: equal when both keys are null or when equals matches,
      // otherwise the directions differ.
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
        return false;
      }
      // Redundant after the class check, since the action id is constant per class, but it keeps
      // the comparison aligned with hashCode.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Uses the same fields as equals in the 31-multiplier pattern, so equal objects hash equally;
     * int overflow simply wraps.
     */
    @Override
    public int hashCode() {
      int result = 1;
      // With deviceKey "a", whose String hashCode is 97, the result becomes 31 * 1 + 97 = 128; a
      // null key would add 0.
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      // Continuing the example, 128 * 31 = 3968, plus the action id gives the final hash.
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Gives a debug string such as OpenWiFiSettings(actionId=<id>){deviceKey=abc}, with the id
     * printed as its integer value.
     */
    @Override
    public String toString() {
      return "OpenWiFiSettings(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + "}";
    }
  }

  /**
   * Camera-sounds direction; same single deviceKey argument, null checks, Bundle copy, equality
   * and hashing as the Wi-Fi type, differing only in its action id.
   */
  public static class OpenCameraSoundsSettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null at construction so the map always holds a usable key for getArguments and
     * getDeviceKey.
     */
    private OpenCameraSoundsSettings(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public OpenCameraSoundsSettings setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    /**
     * Returns a new Bundle holding deviceKey as a String under the same name the map uses.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __result.putString("deviceKey", deviceKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openCameraSoundsSettings;
    }

    @Nullable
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
      // The earlier getClass check makes this cast safe.
      OpenCameraSoundsSettings that = (OpenCameraSoundsSettings) object;
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenCameraSoundsSettings(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + "}";
    }
  }

  /**
   * Data-overlay direction carrying only deviceKey; behaviour matches the other single-argument
   * directions in this holder.
   */
  public static class OpenDataOverlaySettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenDataOverlaySettings(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public OpenDataOverlaySettings setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // New Bundle per call; the containsKey guard is always satisfied because construction stores
      // the key.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __result.putString("deviceKey", deviceKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openDataOverlaySettings;
    }

    @Nullable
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
      OpenDataOverlaySettings that = (OpenDataOverlaySettings) object;
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenDataOverlaySettings(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + "}";
    }
  }

  /**
   * Power-saving-mode direction; deviceKey is required at construction and may be replaced later
   * through setDeviceKey.
   */
  public static class OpenPowerSavingModeSettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenPowerSavingModeSettings(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public OpenPowerSavingModeSettings setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      // Overwrites any previous key and returns this, so calls can be chained before the object is
      // handed to navigation.
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __result.putString("deviceKey", deviceKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openPowerSavingModeSettings;
    }

    @Nullable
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
      OpenPowerSavingModeSettings that = (OpenPowerSavingModeSettings) object;
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenPowerSavingModeSettings(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + "}";
    }
  }

  /**
   * Storage-settings direction with a single deviceKey argument and the shared equality rules.
   */
  public static class OpenStorageSettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenStorageSettings(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public OpenStorageSettings setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __result.putString("deviceKey", deviceKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openStorageSettings;
    }

    @Nullable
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
      // Equality depends on deviceKey alone once the class matches, because the action id is
      // fixed.
      OpenStorageSettings that = (OpenStorageSettings) object;
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenStorageSettings(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + "}";
    }
  }

  /**
   * Data-usage direction; identical argument handling to the others, bound to
   * R.id.openDataUsageSettings.
   */
  public static class OpenDataUsageSettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenDataUsageSettings(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public OpenDataUsageSettings setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __result.putString("deviceKey", deviceKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openDataUsageSettings;
    }

    @Nullable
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
      OpenDataUsageSettings that = (OpenDataUsageSettings) object;
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Same hash as the other single-argument types; equal keys on different classes usually
      // still hash differently because the action ids differ.
      int result = 1;
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenDataUsageSettings(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + "}";
    }
  }

  /**
   * Driving-sensor direction carrying deviceKey only.
   */
  public static class OpenDrivingSensorSettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenDrivingSensorSettings(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public OpenDrivingSensorSettings setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // deviceKey is written with putString, so the destination must read it as a String under
      // that exact name.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __result.putString("deviceKey", deviceKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openDrivingSensorSettings;
    }

    @Nullable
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
      OpenDrivingSensorSettings that = (OpenDrivingSensorSettings) object;
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenDrivingSensorSettings(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + "}";
    }
  }

  /**
   * Parking-sensors direction; same structure as the other deviceKey-only directions.
   */
  public static class OpenParkingSensorsSettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenParkingSensorsSettings(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public OpenParkingSensorsSettings setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __result.putString("deviceKey", deviceKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openParkingSensorsSettings;
    }

    @Nullable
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
      // Safe cast after the class check.
      OpenParkingSensorsSettings that = (OpenParkingSensorsSettings) object;
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenParkingSensorsSettings(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + "}";
    }
  }

  /**
   * Parking-mode direction; its deviceKey cannot be null at any point because the constructor and
   * setter both throw on null.
   */
  public static class OpenParkingModeSettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenParkingModeSettings(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public OpenParkingModeSettings setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __result.putString("deviceKey", deviceKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openParkingModeSettings;
    }

    @Nullable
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
      // Same comparison order as the other single-argument types: presence of the key, then value,
      // then action id.
      OpenParkingModeSettings that = (OpenParkingModeSettings) object;
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenParkingModeSettings(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + "}";
    }
  }

  /**
   * Front-camera direction with a required deviceKey and an optional boolean isRearCamera that
   * defaults to false when never set.
   */
  public static class OpenFrontCameraSettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenFrontCameraSettings(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    /**
     * Stores the flag autoboxed as a Boolean; unlike setDeviceKey there is no null check because a
     * primitive boolean cannot be null.
     */
    @NonNull
    public OpenFrontCameraSettings setIsRearCamera(boolean isRearCamera) {
      this.arguments.put("isRearCamera", isRearCamera);
      return this;
    }

    @NonNull
    public OpenFrontCameraSettings setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    /**
     * The Bundle always contains isRearCamera: the stored value when set, otherwise false, so the
     * destination never sees the flag missing.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isRearCamera")) {
        // Unboxes the Boolean put by setIsRearCamera; only booleans are stored under this name, so
        // the cast holds.
        boolean isRearCamera = (boolean) arguments.get("isRearCamera");
        __result.putBoolean("isRearCamera", isRearCamera);
      } else {
        // Default for the front camera; a direction built only from the factory sends isRearCamera
        // = false.
        __result.putBoolean("isRearCamera", false);
      }
      // deviceKey follows the flag in the Bundle; the order of puts does not matter for lookups by
      // name.
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __result.putString("deviceKey", deviceKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openFrontCameraSettings;
    }

    /**
     * Applies the same false default as getArguments, so the getter and the Bundle agree on the
     * value.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsRearCamera() {
      return arguments.containsKey("isRearCamera") ? (boolean) arguments.get("isRearCamera") : false;
    }

    @Nullable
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
      OpenFrontCameraSettings that = (OpenFrontCameraSettings) object;
      // Presence is compared before value, so an instance with false set explicitly is not equal
      // to one left unset, though both produce the same Bundle and the same hash.
      if (arguments.containsKey("isRearCamera") != that.arguments.containsKey("isRearCamera")) {
        return false;
      }
      // Compares the resolved values, defaults included.
      if (getIsRearCamera() != that.getIsRearCamera()) {
        return false;
      }
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * The flag is hashed first as 1 or 0. With isRearCamera true and deviceKey "a": 31 + 1 = 32,
     * then 32 * 31 + 97 = 1089, then 1089 * 31 = 33759 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIsRearCamera() ? 1 : 0);
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the resolved flag, so an unset flag shows as false here.
     */
    @Override
    public String toString() {
      return "OpenFrontCameraSettings(actionId=" + getActionId() + "){"
          + "isRearCamera=" + getIsRearCamera()
          + ", deviceKey=" + getDeviceKey()
          + "}";
    }
  }

  /**
   * Rear-camera direction with the same two arguments as the front-camera type, except that
   * isRearCamera defaults to true when never set.
   */
  public static class OpenRearCameraSettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenRearCameraSettings(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    /**
     * Setting false here overrides the class default of true in both the getter and the Bundle.
     */
    @NonNull
    public OpenRearCameraSettings setIsRearCamera(boolean isRearCamera) {
      this.arguments.put("isRearCamera", isRearCamera);
      return this;
    }

    @NonNull
    public OpenRearCameraSettings setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    /**
     * Like the front-camera type, this always writes isRearCamera, using true when nothing was
     * stored.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isRearCamera")) {
        boolean isRearCamera = (boolean) arguments.get("isRearCamera");
        __result.putBoolean("isRearCamera", isRearCamera);
      } else {
        // Default for the rear camera; a direction built only from the factory sends isRearCamera
        // = true.
        __result.putBoolean("isRearCamera", true);
      }
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __result.putString("deviceKey", deviceKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openRearCameraSettings;
    }

    /**
     * Returns true when unset, matching getArguments, so the debug output and hash use the same
     * value the destination receives.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsRearCamera() {
      return arguments.containsKey("isRearCamera") ? (boolean) arguments.get("isRearCamera") : true;
    }

    @Nullable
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
      OpenRearCameraSettings that = (OpenRearCameraSettings) object;
      // As in the front-camera type, an explicit true is not equal to the unset default of true,
      // because presence in the map is compared first.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * With the unset default the flag still contributes 1, since the hash uses the resolved value
     * rather than presence.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIsRearCamera() ? 1 : 0);
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenRearCameraSettings(actionId=" + getActionId() + "){"
          + "isRearCamera=" + getIsRearCamera()
          + ", deviceKey=" + getDeviceKey()
          + "}";
    }
  }

  /**
   * Update-dashcam direction carrying only deviceKey, bound to R.id.openUpdateDashCam.
   */
  public static class OpenUpdateDashCam implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Constructor null check keeps deviceKey present and non-null for the life of the object.
     */
    private OpenUpdateDashCam(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public OpenUpdateDashCam setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    /**
     * Copies deviceKey into a new Bundle on each call, as the other single-argument types do.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __result.putString("deviceKey", deviceKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openUpdateDashCam;
    }

    @Nullable
    public String getDeviceKey() {
      return (String) arguments.get("deviceKey");
    }

    /**
     * Equal only to another OpenUpdateDashCam with an equal deviceKey.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenUpdateDashCam that = (OpenUpdateDashCam) object;
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Same 31-based combination of deviceKey hash and action id as the other single-argument
     * types.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Debug string naming the class, its integer action id and the current deviceKey.
     */
    @Override
    public String toString() {
      return "OpenUpdateDashCam(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + "}";
    }
  }
}
