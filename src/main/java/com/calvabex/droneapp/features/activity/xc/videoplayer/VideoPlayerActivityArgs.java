/*
 * Carries the video player activity's two navigation arguments: an optional MediaItem and a
 * required CameraChannel, kept in a raw HashMap under the keys "mediaItem" and "cameraChannel".
 * Values are read in through fromBundle or fromSavedStateHandle, or assembled with the nested
 * Builder, and are written back out under the same keys by toBundle and toSavedStateHandle. Both
 * readers always store a "mediaItem" entry, null when it is absent. Both readers reject a missing
 * or null cameraChannel, and so do both Builder entry points.
 */
package com.calvabex.droneapp.features.activity.xc.videoplayer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.calvabex.droneapp.features.activity.xc.model.CameraChannel;
import com.calvabex.droneapp.features.activity.xc.model.MediaItem;

import java.io.Serializable;
import java.util.HashMap;

public class VideoPlayerActivityArgs implements NavArgs {
  /**
   * Values are looked up by string key. Whether a key is present, not only its value, matters to
   * equals and to toBundle, which writes cameraChannel only when its key exists.
   */
  private final HashMap arguments = new HashMap();

  private VideoPlayerActivityArgs() {
  }

  private VideoPlayerActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static VideoPlayerActivityArgs fromBundle(Bundle bundle) {
    VideoPlayerActivityArgs __result = new VideoPlayerActivityArgs();
    // Unparceling MediaItem or CameraChannel needs the app's class loader. Without it, the Bundle
    // may be unable to resolve these app classes.
    bundle.setClassLoader(VideoPlayerActivityArgs.class.getClassLoader());
    if (bundle.containsKey("mediaItem")) {
      // This type check gives the same answer on every call for a given class. It only throws if
      // MediaItem implements neither Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(MediaItem.class) || Serializable.class.isAssignableFrom(MediaItem.class)) {
        MediaItem mediaItem = (MediaItem) bundle.get("mediaItem");
        __result.arguments.put("mediaItem", mediaItem);
      } else {
        throw new UnsupportedOperationException(MediaItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent media item is stored as an explicit null, so after reading, "missing from the
      // bundle" and "passed as null" compare equal.
      __result.arguments.put("mediaItem", null);
    }
    if (bundle.containsKey("cameraChannel")) {
      if (Parcelable.class.isAssignableFrom(CameraChannel.class) || Serializable.class.isAssignableFrom(CameraChannel.class)) {
        CameraChannel cameraChannel = (CameraChannel) bundle.get("cameraChannel");
        // A key that is present but holds null is rejected just like a missing key, so
        // getCameraChannel never returns null on a read instance.
        if (cameraChannel == null) {
          throw new IllegalArgumentException("Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("cameraChannel", cameraChannel);
      } else {
        throw new UnsupportedOperationException(CameraChannel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"cameraChannel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static VideoPlayerActivityArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    VideoPlayerActivityArgs __result = new VideoPlayerActivityArgs();
    // Same rules as fromBundle, but without the class-loader step or the Parcelable/Serializable
    // check, since values are taken straight from the handle.
    if (savedStateHandle.contains("mediaItem")) {
      MediaItem mediaItem = (MediaItem) savedStateHandle.get("mediaItem");
      __result.arguments.put("mediaItem", mediaItem);
    } else {
      __result.arguments.put("mediaItem", null);
    }
    if (savedStateHandle.contains("cameraChannel")) {
      CameraChannel cameraChannel = (CameraChannel) savedStateHandle.get("cameraChannel");
      if (cameraChannel == null) {
        throw new IllegalArgumentException("Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cameraChannel", cameraChannel);
    } else {
      throw new IllegalArgumentException("Required argument \"cameraChannel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public MediaItem getMediaItem() {
    return (MediaItem) arguments.get("mediaItem");
  }

  @SuppressWarnings("unchecked")
  public CameraChannel getCameraChannel() {
    return (CameraChannel) arguments.get("cameraChannel");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("mediaItem")) {
      MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
      // A null media item goes through the Parcelable branch, because Class.cast(null) returns
      // null. So a null is written with putParcelable whatever MediaItem implements.
      if (Parcelable.class.isAssignableFrom(MediaItem.class) || mediaItem == null) {
        __result.putParcelable("mediaItem", (Parcelable) Parcelable.class.cast(mediaItem));
      } else if (Serializable.class.isAssignableFrom(MediaItem.class)) {
        __result.putSerializable("mediaItem", (Serializable) Serializable.class.cast(mediaItem));
      } else {
        throw new UnsupportedOperationException(MediaItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Even with no entry, "mediaItem" is written as null, so the resulting bundle always
      // contains that key.
      __result.putSerializable("mediaItem", null);
    }
    // Unlike mediaItem, cameraChannel is omitted entirely when its key is absent.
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
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, using SavedStateHandle.set in place of the typed put calls.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("mediaItem")) {
      MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
      if (Parcelable.class.isAssignableFrom(MediaItem.class) || mediaItem == null) {
        __result.set("mediaItem", (Parcelable) Parcelable.class.cast(mediaItem));
      } else if (Serializable.class.isAssignableFrom(MediaItem.class)) {
        __result.set("mediaItem", (Serializable) Serializable.class.cast(mediaItem));
      } else {
        throw new UnsupportedOperationException(MediaItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("mediaItem", null);
    }
    if (arguments.containsKey("cameraChannel")) {
      CameraChannel cameraChannel = (CameraChannel) arguments.get("cameraChannel");
      if (Parcelable.class.isAssignableFrom(CameraChannel.class) || cameraChannel == null) {
        __result.set("cameraChannel", (Parcelable) Parcelable.class.cast(cameraChannel));
      } else if (Serializable.class.isAssignableFrom(CameraChannel.class)) {
        __result.set("cameraChannel", (Serializable) Serializable.class.cast(cameraChannel));
      } else {
        throw new UnsupportedOperationException(CameraChannel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    VideoPlayerActivityArgs that = (VideoPlayerActivityArgs) object;
    // Key presence is compared before values, so an absent key and a key mapped to null count as
    // different here.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hashing uses only values, never key presence. With both values null, result = 31 * (31 * 1 +
    // 0) + 0 = 961.
    result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
    result = 31 * result + (getCameraChannel() != null ? getCameraChannel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VideoPlayerActivityArgs{"
        + "mediaItem=" + getMediaItem()
        + ", cameraChannel=" + getCameraChannel()
        + "}";
  }

  /**
   * The Builder is the way to create arguments from scratch. It requires the camera channel up
   * front, while the media item stays optional.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(CameraChannel cameraChannel) {
      if (cameraChannel == null) {
        throw new IllegalArgumentException("Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraChannel", cameraChannel);
    }

    public Builder(VideoPlayerActivityArgs original) {
      // The entries are copied into this builder's own map, so later setters leave the original's
      // map unchanged. The map values themselves are shared.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public VideoPlayerActivityArgs build() {
      // The private constructor copies the builder's map with putAll, so further setter calls on
      // this builder do not change an instance that was already built.
      VideoPlayerActivityArgs result = new VideoPlayerActivityArgs(arguments);
      return result;
    }

    /**
     * No null check here, unlike setCameraChannel, because the media item argument may be null.
     */
    public Builder setMediaItem(MediaItem mediaItem) {
      this.arguments.put("mediaItem", mediaItem);
      return this;
    }

    public Builder setCameraChannel(CameraChannel cameraChannel) {
      if (cameraChannel == null) {
        throw new IllegalArgumentException("Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraChannel", cameraChannel);
      return this;
    }

    @SuppressWarnings("unchecked")
    public MediaItem getMediaItem() {
      return (MediaItem) arguments.get("mediaItem");
    }

    @SuppressWarnings("unchecked")
    public CameraChannel getCameraChannel() {
      return (CameraChannel) arguments.get("cameraChannel");
    }
  }
}
