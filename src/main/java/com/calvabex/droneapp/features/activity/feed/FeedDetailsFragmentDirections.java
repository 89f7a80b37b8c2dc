/*
 * Builds the two navigation actions that leave the feed details screen, one toward a video player
 * and one toward an image viewer. Both actions carry the same three arguments: a device key
 * string, a media item and a camera channel. The static factories are the only way to create an
 * action, because both action constructors are private. Each action keeps its arguments in a
 * private map that the constructor and the setters fill after rejecting null, and getArguments
 * turns that map into a Bundle when the action is followed. equals, hashCode and toString read the
 * same map together with the action id.
 */
package com.calvabex.droneapp.features.activity.feed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel;
import com.calvabex.droneapp.features.activity.xc.model.MediaItem;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories; the private constructor means it is never instantiated.
 */
public class FeedDetailsFragmentDirections {
  private FeedDetailsFragmentDirections() {
  }

  /**
   * Entry point for the video action; the constructor checks all three values, so a null fails
   * here with IllegalArgumentException rather than later when navigating.
   */
  @NonNull
  public static OpenVideoPlayer openVideoPlayer(@NonNull String deviceKey, @NonNull MediaItem mediaItem,
      @NonNull CameraChannel cameraChannel) {
    return new OpenVideoPlayer(deviceKey, mediaItem, cameraChannel);
  }

  /**
   * Takes the same arguments as openVideoPlayer; only the resulting action id differs, so both
   * targets receive a Bundle with the same keys.
   */
  @NonNull
  public static OpenImageViewer openImageViewer(@NonNull String deviceKey, @NonNull MediaItem mediaItem,
      @NonNull CameraChannel cameraChannel) {
    return new OpenImageViewer(deviceKey, mediaItem, cameraChannel);
  }

  /**
   * Navigation action that carries the three arguments to R.id.openVideoPlayer; the setters return
   * this, so values can be replaced in a chain before navigating.
   */
  public static class OpenVideoPlayer implements NavDirections {
    /**
     * Map from argument name to value, copied into the Bundle under the same strings. The
     * constructor puts every key, so each containsKey check below is true for an instance made
     * through the factory.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private OpenVideoPlayer(@NonNull String deviceKey, @NonNull MediaItem mediaItem,
        @NonNull CameraChannel cameraChannel) {
      // Each argument is checked and stored in turn, so a null later argument throws after earlier
      // ones were put; the half-filled instance is never returned.
      if (deviceKey == null) {
        throw new IllegalArgumentException(
            "Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      if (mediaItem == null) {
        throw new IllegalArgumentException(
            "Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
      if (cameraChannel == null) {
        throw new IllegalArgumentException(
            "Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraChannel", cameraChannel);
    }

    /**
     * Overwrites the stored entry, so calling it twice keeps only the last value.
     */
    @NonNull
    public OpenVideoPlayer setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException(
            "Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @NonNull
    public OpenVideoPlayer setMediaItem(@NonNull MediaItem mediaItem) {
      if (mediaItem == null) {
        throw new IllegalArgumentException(
            "Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
      return this;
    }

    @NonNull
    public OpenVideoPlayer setCameraChannel(@NonNull CameraChannel cameraChannel) {
      if (cameraChannel == null) {
        throw new IllegalArgumentException(
            "Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraChannel", cameraChannel);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so changes made to it never reach this action's
      // map.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __outBundle.putString("deviceKey", deviceKey);
      }
      if (arguments.containsKey("mediaItem")) {
        MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
        // The branch is picked from the declared class, not the runtime object. If MediaItem
        // implements Parcelable it goes through putParcelable; otherwise, if it is Serializable
        // (as enums are), it goes through putSerializable. A type that is neither throws
        // UnsupportedOperationException when the arguments are read. The null test sends a null
        // value down the Parcelable branch, where casting null succeeds.
        if (Parcelable.class.isAssignableFrom(MediaItem.class) || mediaItem == null) {
          __outBundle.putParcelable("mediaItem", (Parcelable) Parcelable.class.cast(mediaItem));
        } else if (Serializable.class.isAssignableFrom(MediaItem.class)) {
          __outBundle.putSerializable("mediaItem", (Serializable) Serializable.class.cast(mediaItem));
        } else {
          throw new UnsupportedOperationException(MediaItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("cameraChannel")) {
        CameraChannel cameraChannel = (CameraChannel) arguments.get("cameraChannel");
        // Applies the same type-driven choice as for the media item, this time to CameraChannel.
        if (Parcelable.class.isAssignableFrom(CameraChannel.class) || cameraChannel == null) {
          __outBundle.putParcelable("cameraChannel", (Parcelable) Parcelable.class.cast(cameraChannel));
        } else if (Serializable.class.isAssignableFrom(CameraChannel.class)) {
          __outBundle.putSerializable("cameraChannel", (Serializable) Serializable.class.cast(cameraChannel));
        } else {
          throw new UnsupportedOperationException(CameraChannel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @NonNull
    public String getDeviceKey() {
      // Reads straight from the map, returning whatever the constructor or the last setter stored.
      return (String) arguments.get("deviceKey");
    }

    @NonNull
    public MediaItem getMediaItem() {
      return (MediaItem) arguments.get("mediaItem");
    }

    @NonNull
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
      // Two actions are equal only if each argument is present in both or in neither, the present
      // values are equal by their own equals, and the action ids match.
      OpenVideoPlayer that = (OpenVideoPlayer) object;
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
      // Two instances of this class always pass this test, because getActionId returns a single
      // constant and the class check above has already matched.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the three value hashes and the action id with multiplier 31, consistent with equals.
      // For hashes a, b, c and action id d the result is 923521 + 29791a + 961b + 31c + d,
      // wrapping on int overflow; a null value adds 0.
      int result = 1;
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
      result = 31 * result + (getCameraChannel() != null ? getCameraChannel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and each argument through its own toString, so the output depends on
      // how MediaItem and CameraChannel print themselves.
      return "OpenVideoPlayer(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + ", mediaItem=" + getMediaItem()
          + ", cameraChannel=" + getCameraChannel()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id that the navigation framework looks up in the graph to find which action to
      // follow.
      return R.id.openVideoPlayer;
    }
  }

  /**
   * Mirrors OpenVideoPlayer with the same three arguments, checks and Bundle layout, reporting
   * R.id.openImageViewer instead. Because of the class check in equals, it is never equal to an
   * OpenVideoPlayer.
   */
  public static class OpenImageViewer implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects nulls and stores the arguments in the same order as OpenVideoPlayer, so a null
     * argument throws IllegalArgumentException before the action exists.
     */
    @SuppressWarnings("unchecked")
    private OpenImageViewer(@NonNull String deviceKey, @NonNull MediaItem mediaItem,
        @NonNull CameraChannel cameraChannel) {
      if (deviceKey == null) {
        throw new IllegalArgumentException(
            "Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      if (mediaItem == null) {
        throw new IllegalArgumentException(
            "Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
      if (cameraChannel == null) {
        throw new IllegalArgumentException(
            "Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraChannel", cameraChannel);
    }

    /**
     * Overwrites the stored key and returns this for chaining.
     */
    @NonNull
    public OpenImageViewer setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException(
            "Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @NonNull
    public OpenImageViewer setMediaItem(@NonNull MediaItem mediaItem) {
      if (mediaItem == null) {
        throw new IllegalArgumentException(
            "Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
      return this;
    }

    @NonNull
    public OpenImageViewer setCameraChannel(@NonNull CameraChannel cameraChannel) {
      if (cameraChannel == null) {
        throw new IllegalArgumentException(
            "Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraChannel", cameraChannel);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call; the media item and camera channel are written with the
      // same Parcelable-then-Serializable choice on the declared class as in OpenVideoPlayer.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __outBundle.putString("deviceKey", deviceKey);
      }
      if (arguments.containsKey("mediaItem")) {
        MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
        if (Parcelable.class.isAssignableFrom(MediaItem.class) || mediaItem == null) {
          __outBundle.putParcelable("mediaItem", (Parcelable) Parcelable.class.cast(mediaItem));
        } else if (Serializable.class.isAssignableFrom(MediaItem.class)) {
          __outBundle.putSerializable("mediaItem", (Serializable) Serializable.class.cast(mediaItem));
        } else {
          throw new UnsupportedOperationException(MediaItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("cameraChannel")) {
        CameraChannel cameraChannel = (CameraChannel) arguments.get("cameraChannel");
        if (Parcelable.class.isAssignableFrom(CameraChannel.class) || cameraChannel == null) {
          __outBundle.putParcelable("cameraChannel", (Parcelable) Parcelable.class.cast(cameraChannel));
        } else if (Serializable.class.isAssignableFrom(CameraChannel.class)) {
          __outBundle.putSerializable("cameraChannel", (Serializable) Serializable.class.cast(cameraChannel));
        } else {
          throw new UnsupportedOperationException(CameraChannel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @NonNull
    public String getDeviceKey() {
      return (String) arguments.get("deviceKey");
    }

    @NonNull
    public MediaItem getMediaItem() {
      return (MediaItem) arguments.get("mediaItem");
    }

    @NonNull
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
      OpenImageViewer that = (OpenImageViewer) object;
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      // Null-aware value comparison. Since the constructor and setters reject null, the null arms
      // are reached only when the key is absent, and the presence test above has already matched
      // that.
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
      // Uses the same 31-based fold as OpenVideoPlayer; with equal arguments, the two classes'
      // hashes differ by exactly the difference between their action ids.
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
      result = 31 * result + (getCameraChannel() != null ? getCameraChannel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenImageViewer(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + ", mediaItem=" + getMediaItem()
          + ", cameraChannel=" + getCameraChannel()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the image viewer action in the navigation graph.
      return R.id.openImageViewer;
    }
  }
}
