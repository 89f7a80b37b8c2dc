/*
 * Carries the image viewer's two required navigation arguments, a media item and a camera channel,
 * in a private map keyed by argument name. Instances come from fromBundle or fromSavedStateHandle,
 * which reject a missing or null value, or from Builder. toBundle and toSavedStateHandle write the
 * same keys back out, so a round trip keeps both values. equals, hashCode and toString read the
 * values through the getters, so they all see the same map contents.
 */
package com.calvabex.droneapp.features.activity.xc.imageviewer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.calvabex.droneapp.features.activity.xc.model.CameraChannel;
import com.calvabex.droneapp.features.activity.xc.model.MediaItem;

import java.io.Serializable;
import java.util.HashMap;

public class ImageViewerActivityArgs implements NavArgs {
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Comparing getClass rather than using instanceof means an instance of a subclass never equals
    // an instance of this class.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ImageViewerActivityArgs that = (ImageViewerActivityArgs) object;
    // Key presence is compared before the value, so an instance lacking a key never equals one
    // that holds it, even where both getters would return null.
    if (arguments.containsKey("mediaItem") != that.arguments.containsKey("mediaItem")) {
      return false;
    }
    // Null-safe comparison that delegates to MediaItem.equals when this side holds a value.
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
    // Folding with multiplier 31 from a start of 1 gives 961 + 31*m + c for media hash m and
    // channel hash c, with a null counting as 0. It uses the same values as equals, so equal
    // instances hash alike.
    int result = 1;
    result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
    result = 31 * result + (getCameraChannel() != null ? getCameraChannel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ImageViewerActivityArgs{"
        + "mediaItem=" + getMediaItem()
        + ", cameraChannel=" + getCameraChannel()
        + "}";
  }

  /**
   * Raw map from argument name to value. Every reader casts the value back to its type, so each
   * key must only ever hold its matching type.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two factory methods, which fill both keys before returning or else throw.
   */
  private ImageViewerActivityArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so later builder setters don't
   * change an instance already built.
   */
  private ImageViewerActivityArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ImageViewerActivityArgs fromBundle(@NonNull Bundle bundle) {
    ImageViewerActivityArgs __result = new ImageViewerActivityArgs();
    // Gives the bundle this app's class loader so that values of app types such as MediaItem can
    // be read back out of it.
    bundle.setClassLoader(ImageViewerActivityArgs.class.getClassLoader());
    if (bundle.containsKey("mediaItem")) {
      // A type that is neither Parcelable nor Serializable could not have been stored in a Bundle,
      // so this is checked before reading.
      if (!Parcelable.class.isAssignableFrom(MediaItem.class) && !Serializable.class.isAssignableFrom(MediaItem.class)) {
        throw new UnsupportedOperationException(MediaItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Bundle.get returns Object; a value of some other type stored under this key throws
      // ClassCastException here.
      MediaItem mediaItem = (MediaItem) bundle.get("mediaItem");
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mediaItem", mediaItem);
    } else {
      // Both arguments are required and have no default, so a bundle missing either one is
      // rejected rather than yielding an instance whose non-null getter returns null.
      throw new IllegalArgumentException("Required argument \"mediaItem\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("cameraChannel")) {
      if (!Parcelable.class.isAssignableFrom(CameraChannel.class) && !Serializable.class.isAssignableFrom(CameraChannel.class)) {
        throw new UnsupportedOperationException(CameraChannel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      CameraChannel cameraChannel = (CameraChannel) bundle.get("cameraChannel");
      if (cameraChannel == null) {
        throw new IllegalArgumentException("Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cameraChannel", cameraChannel);
    } else {
      throw new IllegalArgumentException("Required argument \"cameraChannel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ImageViewerActivityArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Same checks as fromBundle, but with no class loader step. The generic get result is cast on
    // assignment, so a value of another type throws ClassCastException.
    ImageViewerActivityArgs __result = new ImageViewerActivityArgs();
    if (savedStateHandle.contains("mediaItem")) {
      MediaItem mediaItem = savedStateHandle.get("mediaItem");
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mediaItem", mediaItem);
    } else {
      throw new IllegalArgumentException("Required argument \"mediaItem\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("cameraChannel")) {
      CameraChannel cameraChannel = savedStateHandle.get("cameraChannel");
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
  @NonNull
  public MediaItem getMediaItem() {
    // Both keys are filled by every factory and Builder path, so for those instances this returns
    // a value, never null.
    return (MediaItem) arguments.get("mediaItem");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public CameraChannel getCameraChannel() {
    return (CameraChannel) arguments.get("cameraChannel");
  }

  @NonNull
  public Bundle toBundle() {
    // A fresh Bundle on each call, and only keys present in the map are written.
    Bundle __result = new Bundle();
    if (arguments.containsKey("mediaItem")) {
      MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
      // The branch is picked by the declared class, not the runtime value. If MediaItem implements
      // Parcelable it is put as a parcelable, otherwise as a serializable. A null value also takes
      // the parcelable branch.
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
      // Same declared-type choice as for the media item, applied to CameraChannel.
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

  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle but stores into a fresh SavedStateHandle, so fromSavedStateHandle can read
    // the result back under the same keys.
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

  /**
   * Mutable staging map for making instances, either from both required values or by copying an
   * existing instance and then overriding one value with a setter.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ImageViewerActivityArgs original) {
      // putAll copies the entries, not the objects. Later setters leave the original's map alone,
      // but both share the same MediaItem and CameraChannel objects.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull MediaItem mediaItem, @NonNull CameraChannel cameraChannel) {
      // Nullness annotations don't stop a null at runtime from Java callers, so each value is
      // checked before it is stored.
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
    public ImageViewerActivityArgs build() {
      // Each call returns a separate instance holding its own copy of the entries staged so far.
      ImageViewerActivityArgs result = new ImageViewerActivityArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMediaItem(@NonNull MediaItem mediaItem) {
      // Rejecting null here keeps the non-null promise of getMediaItem on instances built
      // afterwards.
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
      return this;
    }

    @NonNull
    public Builder setCameraChannel(@NonNull CameraChannel cameraChannel) {
      if (cameraChannel == null) {
        throw new IllegalArgumentException("Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraChannel", cameraChannel);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MediaItem getMediaItem() {
      // Reflects any setter calls made on this builder so far.
      return (MediaItem) arguments.get("mediaItem");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CameraChannel getCameraChannel() {
      return (CameraChannel) arguments.get("cameraChannel");
    }
  }
}
