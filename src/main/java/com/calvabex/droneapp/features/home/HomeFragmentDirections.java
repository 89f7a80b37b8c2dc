/*
 * Builds the navigation actions the home screen can fire. Most factories return
 * ActionOnlyNavDirections with a fixed action id and an empty argument bundle, and openDialog
 * delegates to the shared NavHomeDirections factory. Two nested classes carry arguments. Each
 * keeps them in a private map keyed by argument name, fills it in the constructor and lets chained
 * setters overwrite entries. It copies the map into a Bundle when the navigation controller calls
 * getArguments. Their equals, hashCode and toString all read through the same getters, so two
 * actions with equal arguments and the same id compare equal.
 */
package com.calvabex.droneapp.features.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavHomeDirections;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel;
import com.calvabex.droneapp.models.xc.StreamSource;

import java.io.Serializable;
import java.util.HashMap;

public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  /**
   * Returns a mutable action with addNewDriver already set; callers can still change it with
   * setAddNewDriver before navigating.
   */
  public static OpenSharingScreen openSharingScreen(boolean addNewDriver) {
    return new OpenSharingScreen(addNewDriver);
  }

  public static NavDirections openSharingUserScreen() {
    return new ActionOnlyNavDirections(R.id.openSharingUserScreen);
  }

  public static NavDirections openWidgetsSettings() {
    return new ActionOnlyNavDirections(R.id.openWidgetsSettings);
  }

  public static NavDirections selectVehicle() {
    return new ActionOnlyNavDirections(R.id.selectVehicle);
  }

  public static NavDirections showFirmwareUpdateScreen() {
    return new ActionOnlyNavDirections(R.id.showFirmwareUpdateScreen);
  }

  public static NavDirections showFirmwareReleaseNotes() {
    return new ActionOnlyNavDirections(R.id.showFirmwareReleaseNotes);
  }

  public static NavDirections openDeviceUpgradeScreen() {
    return new ActionOnlyNavDirections(R.id.openDeviceUpgradeScreen);
  }

  public static NavDirections openOutageDetailsFragment() {
    return new ActionOnlyNavDirections(R.id.openOutageDetailsFragment);
  }

  public static NavDirections openMaintenanceDetailsFragment() {
    return new ActionOnlyNavDirections(R.id.openMaintenanceDetailsFragment);
  }

  public static NavDirections openActiveMaintenanceDetailsFragment() {
    return new ActionOnlyNavDirections(R.id.openActiveMaintenanceDetailsFragment);
  }

  public static NavDirections openOutageDetailsDialog() {
    return new ActionOnlyNavDirections(R.id.openOutageDetailsDialog);
  }

  public static NavDirections openMaintenanceDetailsDialog() {
    return new ActionOnlyNavDirections(R.id.openMaintenanceDetailsDialog);
  }

  /**
   * All three arguments are required: the constructor throws IllegalArgumentException for a null
   * deviceKey, streamSource or cameraChannel, checking them in that order.
   */
  public static OpenLiveViewBottomSheet openLiveViewBottomSheet(String deviceKey,
      StreamSource streamSource, CameraChannel cameraChannel) {
    return new OpenLiveViewBottomSheet(deviceKey, streamSource, cameraChannel);
  }

  public static NavDirections openLiveStreamSavedDialog() {
    return new ActionOnlyNavDirections(R.id.openLiveStreamSavedDialog);
  }

  /**
   * The same title-and-message pass-through as the other home screens' openDialog factories; the
   * returned type and its arguments are defined by NavHomeDirections.
   */
  public static NavHomeDirections.OpenDialog openDialog(String title, String msg) {
    return NavHomeDirections.openDialog(title, msg);
  }

  /**
   * Action to the sharing screen carrying one boolean argument, addNewDriver, which the
   * constructor always stores, so the key is never missing from the map.
   */
  public static class OpenSharingScreen implements NavDirections {
    /**
     * Raw map from argument name to boxed value; together with the constant action id it is the
     * whole state, and every getter, equals and hashCode read from it.
     */
    private final HashMap arguments = new HashMap();

    private OpenSharingScreen(boolean addNewDriver) {
      this.arguments.put("addNewDriver", addNewDriver);
    }

    /**
     * Overwrites the stored flag and returns this so calls can be chained; no null check is needed
     * because a primitive boolean always boxes to a non-null Boolean.
     */
    public OpenSharingScreen setAddNewDriver(boolean addNewDriver) {
      this.arguments.put("addNewDriver", addNewDriver);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always puts this key, so this branch always runs and the Bundle always
      // holds addNewDriver.
      if (arguments.containsKey("addNewDriver")) {
        boolean addNewDriver = (boolean) arguments.get("addNewDriver");
        __result.putBoolean("addNewDriver", addNewDriver);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openSharingScreen;
    }

    @SuppressWarnings("unchecked")
    public boolean getAddNewDriver() {
      return (boolean) arguments.get("addNewDriver");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // Comparing getClass rather than using instanceof means an instance of a subclass never
      // equals this one, which keeps equals symmetric.
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      OpenSharingScreen that = (OpenSharingScreen) object;
      if (arguments.containsKey("addNewDriver") != that.arguments.containsKey("addNewDriver")) {
        return false;
      }
      if (getAddNewDriver() != that.getAddNewDriver()) {
        return false;
      }
      // The action id is a constant, so in practice equality depends only on the addNewDriver
      // value.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with addNewDriver true, 31*1+1 gives 32, then 31*32 + actionId gives 992 +
      // actionId. With false, 31*1+0 gives 31, then 961 + actionId. The arithmetic wraps silently
      // on int overflow.
      result = 31 * result + (getAddNewDriver() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as OpenSharingScreen(actionId=<raw int id>){addNewDriver=true}.
      return "OpenSharingScreen(actionId=" + getActionId() + "){"
          + "addNewDriver=" + getAddNewDriver()
          + "}";
    }
  }

  /**
   * Action to the live-view bottom sheet with three required arguments. deviceKey is a String,
   * while the StreamSource and CameraChannel objects must be fitted into a Bundle by getArguments
   * as Parcelable or Serializable.
   */
  public static class OpenLiveViewBottomSheet implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Each null check runs before its put, so a later failure throws out of the constructor and
     * the partly filled map is never reachable.
     */
    private OpenLiveViewBottomSheet(String deviceKey, StreamSource streamSource,
        CameraChannel cameraChannel) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      if (streamSource == null) {
        throw new IllegalArgumentException("Argument \"streamSource\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("streamSource", streamSource);
      if (cameraChannel == null) {
        throw new IllegalArgumentException("Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraChannel", cameraChannel);
    }

    /**
     * Each setter repeats the constructor's null check, so no stored argument is ever null for the
     * object's lifetime; each setter returns this for chaining.
     */
    public OpenLiveViewBottomSheet setDeviceKey(String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    public OpenLiveViewBottomSheet setStreamSource(StreamSource streamSource) {
      if (streamSource == null) {
        throw new IllegalArgumentException("Argument \"streamSource\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("streamSource", streamSource);
      return this;
    }

    public OpenLiveViewBottomSheet setCameraChannel(CameraChannel cameraChannel) {
      if (cameraChannel == null) {
        throw new IllegalArgumentException("Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraChannel", cameraChannel);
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
      if (arguments.containsKey("streamSource")) {
        StreamSource streamSource = (StreamSource) arguments.get("streamSource");
        // The test is on the declared class StreamSource, not on the runtime object, so the same
        // branch is taken on every call; the null arm is never reached through the constructor or
        // setters, since neither stores null.
        if (Parcelable.class.isAssignableFrom(StreamSource.class) || streamSource == null) {
          __result.putParcelable("streamSource", Parcelable.class.cast(streamSource));
        } else if (Serializable.class.isAssignableFrom(StreamSource.class)) {
          __result.putSerializable("streamSource", Serializable.class.cast(streamSource));
        } else {
          // Reached only if StreamSource implements neither interface; the failure appears when
          // the arguments are read, not when the action is built.
          throw new UnsupportedOperationException(StreamSource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("cameraChannel")) {
        CameraChannel cameraChannel = (CameraChannel) arguments.get("cameraChannel");
        // CameraChannel goes through the same order as streamSource: Parcelable first, then
        // Serializable, then the exception.
        if (Parcelable.class.isAssignableFrom(CameraChannel.class) || cameraChannel == null) {
          __result.putParcelable("cameraChannel", Parcelable.class.cast(cameraChannel));
        } else if (Serializable.class.isAssignableFrom(CameraChannel.class)) {
          __result.putSerializable("cameraChannel", Serializable.class.cast(cameraChannel));
        } else {
          throw new UnsupportedOperationException(CameraChannel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openLiveViewBottomSheet;
    }

    @SuppressWarnings("unchecked")
    public String getDeviceKey() {
      return (String) arguments.get("deviceKey");
    }

    @SuppressWarnings("unchecked")
    public StreamSource getStreamSource() {
      return (StreamSource) arguments.get("streamSource");
    }

    @SuppressWarnings("unchecked")
    public CameraChannel getCameraChannel() {
      return (CameraChannel) arguments.get("cameraChannel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      OpenLiveViewBottomSheet that = (OpenLiveViewBottomSheet) object;
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      // Null-tolerant comparison via equals; the same pattern follows for streamSource and
      // cameraChannel, so those types' own equals decide whether two actions match.
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
        return false;
      }
      if (arguments.containsKey("streamSource") != that.arguments.containsKey("streamSource")) {
        return false;
      }
      if (getStreamSource() != null ? !getStreamSource().equals(that.getStreamSource()) : that.getStreamSource() != null) {
        return false;
      }
      if (arguments.containsKey("cameraChannel") != that.arguments.containsKey("cameraChannel")) {
        return false;
      }
      if (getCameraChannel() != null ? !getCameraChannel().equals(that.getCameraChannel()) : that.getCameraChannel() != null) {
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
      // Folds the values with multiplier 31. First r = 31 + h(deviceKey), then r = 31*r +
      // h(streamSource), then r = 31*r + h(cameraChannel), and finally r = 31*r + actionId, with
      // int overflow wrapping. Equal actions get equal hashes because equals compares the same
      // values.
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      result = 31 * result + (getStreamSource() != null ? getStreamSource().hashCode() : 0);
      result = 31 * result + (getCameraChannel() != null ? getCameraChannel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Calls each getter, so the text embeds whatever the toString of StreamSource and
      // CameraChannel return.
      return "OpenLiveViewBottomSheet(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + ", streamSource=" + getStreamSource()
          + ", cameraChannel=" + getCameraChannel()
          + "}";
    }
  }
}
