/*
 * Builds navigation requests for the gallery details screen. Each static factory returns a
 * NavDirections value whose action id names a destination and whose argument Bundle carries what
 * that destination needs. Actions with no arguments use ActionOnlyNavDirections. The video player
 * and image viewer actions use nested classes that keep their arguments in a private map keyed by
 * argument name. Those classes reject null in the constructor and in every setter, so each
 * required key is always present, and the map becomes a Bundle only when getArguments is called.
 */
package com.calvabex.droneapp.features.activity.xc;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel;
import com.calvabex.droneapp.features.activity.xc.model.MediaItem;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories, and the private constructor stops it from being instantiated.
 */
public class GalleryDetailsFragmentDirections {
  private GalleryDetailsFragmentDirections() {
  }

  /**
   * All three values are required up front. The OpenVideoPlayer constructor null-checks each one
   * and throws IllegalArgumentException, so a direction object can never exist with a missing
   * argument.
   */
  @NonNull
  public static OpenVideoPlayer openVideoPlayer(@NonNull String deviceKey,
      @NonNull MediaItem mediaItem, @NonNull CameraChannel cameraChannel) {
    return new OpenVideoPlayer(deviceKey, mediaItem, cameraChannel);
  }

  @NonNull
  public static NavDirections openGalleryDownloadNoInternetDialog() {
    // Carries just the action id, with an empty argument Bundle, so the target dialog receives
    // nothing from this screen.
    return new ActionOnlyNavDirections(R.id.openGalleryDownloadNoInternetDialog);
  }

  @NonNull
  public static NavDirections openDownloadPhoneStorageFullDialog() {
    return new ActionOnlyNavDirections(R.id.openDownloadPhoneStorageFullDialog);
  }

  /**
   * Unlike openVideoPlayer, this takes no device key, so only the media item and camera channel
   * are checked and stored.
   */
  @NonNull
  public static OpenImageViewer openImageViewer(@NonNull MediaItem mediaItem,
      @NonNull CameraChannel cameraChannel) {
    return new OpenImageViewer(mediaItem, cameraChannel);
  }

  @NonNull
  public static NavDirections openGalleryDownloadVideoDialog() {
    return new ActionOnlyNavDirections(R.id.openGalleryDownloadVideoDialog);
  }

  @NonNull
  public static NavDirections openFileDownloadSelectionDialog() {
    return new ActionOnlyNavDirections(R.id.openFileDownloadSelectionDialog);
  }

  @NonNull
  public static NavDirections openDownloadMediaSettingDialog() {
    return new ActionOnlyNavDirections(R.id.openDownloadMediaSettingDialog);
  }

  /**
   * Describes the action to the video player with three required arguments. equals and hashCode
   * cover the argument values plus the action id, so two instances built from equal values compare
   * equal.
   */
  public static class OpenVideoPlayer implements NavDirections {
    /**
     * Raw map from argument name to value. The same string keys are reused as Bundle keys in
     * getArguments, so renaming one here changes what the destination reads.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private OpenVideoPlayer(@NonNull String deviceKey, @NonNull MediaItem mediaItem,
        @NonNull CameraChannel cameraChannel) {
      // Each check runs just before its put, so a null cameraChannel throws after the other two
      // were stored. The constructor aborts, so that half-filled object is never handed out.
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
      if (cameraChannel == null) {
        throw new IllegalArgumentException("Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraChannel", cameraChannel);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public OpenVideoPlayer setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public OpenVideoPlayer setMediaItem(@NonNull MediaItem mediaItem) {
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public OpenVideoPlayer setCameraChannel(@NonNull CameraChannel cameraChannel) {
      if (cameraChannel == null) {
        throw new IllegalArgumentException("Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraChannel", cameraChannel);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Builds a new Bundle from the map on every call, under the same keys. The device key is
      // written as a string, and the two object arguments are written according to the interface
      // their declared class implements.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __result.putString("deviceKey", deviceKey);
      }
      if (arguments.containsKey("mediaItem")) {
        MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
        // The test is on the declared class MediaItem, not on the runtime value, so every call
        // takes the same branch. A Parcelable type is stored with putParcelable, otherwise a
        // Serializable type with putSerializable. A null value would also take the Parcelable
        // branch, though the setters keep null out.
        if (Parcelable.class.isAssignableFrom(MediaItem.class) || mediaItem == null) {
          __result.putParcelable("mediaItem", (Parcelable) Parcelable.class.cast(mediaItem));
        } else if (Serializable.class.isAssignableFrom(MediaItem.class)) {
          __result.putSerializable("mediaItem", (Serializable) Serializable.class.cast(mediaItem));
        } else {
          // Reached only if MediaItem implements neither interface, so the failure surfaces when
          // the Bundle is requested, not when the direction is built.
          throw new UnsupportedOperationException(MediaItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("cameraChannel")) {
        CameraChannel cameraChannel = (CameraChannel) arguments.get("cameraChannel");
        // Same rule as for mediaItem, applied to the declared class CameraChannel.
        if (Parcelable.class.isAssignableFrom(CameraChannel.class) || cameraChannel == null) {
          __result.putParcelable("cameraChannel", (Parcelable) Parcelable.class.cast(cameraChannel));
        } else if (Serializable.class.isAssignableFrom(CameraChannel.class)) {
          __result.putSerializable("cameraChannel", (Serializable) Serializable.class.cast(cameraChannel));
        } else {
          throw new UnsupportedOperationException(CameraChannel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceKey() {
      // The unchecked cast cannot fail, because only the constructor and setDeviceKey write this
      // key, and both store a String.
      return (String) arguments.get("deviceKey");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MediaItem getMediaItem() {
      return (MediaItem) arguments.get("mediaItem");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CameraChannel getCameraChannel() {
      return (CameraChannel) arguments.get("cameraChannel");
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
      OpenVideoPlayer that = (OpenVideoPlayer) object;
      // For each argument, both sides must first agree on whether the key is present, and then the
      // values must be equal, with null matching null. The action id is compared last, though it
      // is a constant for this class.
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
        return false;
      }
      if (arguments.containsKey("mediaItem") != that.arguments.containsKey("mediaItem")) {
        return false;
      }
      if (getMediaItem() != null ? !getMediaItem().equals(that.getMediaItem()) : that.getMediaItem() != null) {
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
      // Combines the values with the 31-multiplier scheme in the order deviceKey, mediaItem,
      // cameraChannel, then the action id, with null counting as 0. Keep this in step with equals
      // when adding an argument.
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
      result = 31 * result + (getCameraChannel() != null ? getCameraChannel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      // Produces text like OpenVideoPlayer(actionId=<id>){deviceKey=..., mediaItem=...,
      // cameraChannel=...}, using each value's own toString.
      return "OpenVideoPlayer(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + ", mediaItem=" + getMediaItem()
          + ", cameraChannel=" + getCameraChannel()
          + "}";
    }

    @Override
    public int getActionId() {
      // A fixed resource id, so every instance of this class navigates along the same action.
      return R.id.openVideoPlayer;
    }
  }

  /**
   * Same design as OpenVideoPlayer, but with only mediaItem and cameraChannel and the
   * openImageViewer action id.
   */
  public static class OpenImageViewer implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private OpenImageViewer(@NonNull MediaItem mediaItem, @NonNull CameraChannel cameraChannel) {
      // As in OpenVideoPlayer, a null cameraChannel throws after mediaItem was already stored, and
      // the constructor never returns that object.
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
      if (cameraChannel == null) {
        throw new IllegalArgumentException("Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraChannel", cameraChannel);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public OpenImageViewer setMediaItem(@NonNull MediaItem mediaItem) {
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public OpenImageViewer setCameraChannel(@NonNull CameraChannel cameraChannel) {
      if (cameraChannel == null) {
        throw new IllegalArgumentException("Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraChannel", cameraChannel);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Each call builds a fresh Bundle from the current map, so setter changes made earlier show
      // up in the next call.
      Bundle __result = new Bundle();
      if (arguments.containsKey("mediaItem")) {
        MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
        // The branch follows the declared class, so it is the same on every call. This mirrors the
        // OpenVideoPlayer logic and must stay consistent with how the receiving side reads the
        // key.
        if (Parcelable.class.isAssignableFrom(MediaItem.class) || mediaItem == null) {
          __result.putParcelable("mediaItem", (Parcelable) Parcelable.class.cast(mediaItem));
        } else if (Serializable.class.isAssignableFrom(MediaItem.class)) {
          __result.putSerializable("mediaItem", (Serializable) Serializable.class.cast(mediaItem));
        } else {
          throw new UnsupportedOperationException(MediaItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("cameraChannel")) {
        CameraChannel cameraChannel = (CameraChannel) arguments.get("cameraChannel");
        if (Parcelable.class.isAssignableFrom(CameraChannel.class) || cameraChannel == null) {
          __result.putParcelable("cameraChannel", (Parcelable) Parcelable.class.cast(cameraChannel));
        } else if (Serializable.class.isAssignableFrom(CameraChannel.class)) {
          __result.putSerializable("cameraChannel", (Serializable) Serializable.class.cast(cameraChannel));
        } else {
          throw new UnsupportedOperationException(CameraChannel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MediaItem getMediaItem() {
      return (MediaItem) arguments.get("mediaItem");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CameraChannel getCameraChannel() {
      return (CameraChannel) arguments.get("cameraChannel");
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
      OpenImageViewer that = (OpenImageViewer) object;
      // Presence of each key is compared before its value, and the action id last. Since both keys
      // are always set, the presence checks only matter if that rule changes.
      if (arguments.containsKey("mediaItem") != that.arguments.containsKey("mediaItem")) {
        return false;
      }
      if (getMediaItem() != null ? !getMediaItem().equals(that.getMediaItem()) : that.getMediaItem() != null) {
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
      // The same scheme as OpenVideoPlayer without the device key. Two equal instances give equal
      // results because the same getters feed equals.
      result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
      result = 31 * result + (getCameraChannel() != null ? getCameraChannel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      return "OpenImageViewer(actionId=" + getActionId() + "){"
          + "mediaItem=" + getMediaItem()
          + ", cameraChannel=" + getCameraChannel()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.openImageViewer;
    }
  }
}
