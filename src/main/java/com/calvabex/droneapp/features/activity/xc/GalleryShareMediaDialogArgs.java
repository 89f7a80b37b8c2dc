/*
 * Carries the share-media dialog's single required argument, mediaItem, and converts it between a
 * Bundle, a SavedStateHandle and this object. fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when the key is absent or maps to null, so instances they build always
 * hold an item. toBundle and toSavedStateHandle write the item back under the same key. The
 * Builder creates or copies an argument map, and build passes it to the private map constructor,
 * which copies it again.
 */
package com.calvabex.droneapp.features.activity.xc;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.calvabex.droneapp.features.activity.xc.model.MediaItem;

import java.io.Serializable;
import java.util.HashMap;

public class GalleryShareMediaDialogArgs implements NavArgs {
  /**
   * Keyed by "mediaItem", the same name used in the Bundle and SavedStateHandle forms, so the
   * three stay interchangeable.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private GalleryShareMediaDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  private GalleryShareMediaDialogArgs(HashMap argumentsMap) {
    // putAll copies the entries into this object's own map, so later setMediaItem calls on the
    // Builder do not change an already built instance. The MediaItem object itself is shared.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GalleryShareMediaDialogArgs fromBundle(@NonNull Bundle bundle) {
    GalleryShareMediaDialogArgs __result = new GalleryShareMediaDialogArgs();
    // Set before any read, so that unparcelling the value can resolve this app's MediaItem class.
    bundle.setClassLoader(GalleryShareMediaDialogArgs.class.getClassLoader());
    if (bundle.containsKey("mediaItem")) {
      // Checks the declared class before touching the value, throwing if MediaItem implements
      // neither Parcelable nor Serializable.
      if (!Parcelable.class.isAssignableFrom(MediaItem.class) && !Serializable.class.isAssignableFrom(MediaItem.class)) {
        throw new UnsupportedOperationException(MediaItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      MediaItem mediaItem = (MediaItem) bundle.get("mediaItem");
      // A key that is present but maps to null is rejected like a missing key, only with a
      // different message.
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mediaItem", mediaItem);
    } else {
      throw new IllegalArgumentException("Required argument \"mediaItem\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static GalleryShareMediaDialogArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    GalleryShareMediaDialogArgs __result = new GalleryShareMediaDialogArgs();
    // Unlike fromBundle, this has no class-loader or interface check. The stored object is cast
    // directly, so a value of another type throws ClassCastException.
    if (savedStateHandle.contains("mediaItem")) {
      MediaItem mediaItem = (MediaItem) savedStateHandle.get("mediaItem");
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mediaItem", mediaItem);
    } else {
      throw new IllegalArgumentException("Required argument \"mediaItem\" is missing and does not have an android:defaultValue");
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
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("mediaItem")) {
      MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
      // As in the directions classes, the declared class picks the put method, so a Parcelable
      // MediaItem is always written with putParcelable.
      if (Parcelable.class.isAssignableFrom(MediaItem.class) || mediaItem == null) {
        __result.putParcelable("mediaItem", (Parcelable) Parcelable.class.cast(mediaItem));
      } else if (Serializable.class.isAssignableFrom(MediaItem.class)) {
        __result.putSerializable("mediaItem", (Serializable) Serializable.class.cast(mediaItem));
      } else {
        throw new UnsupportedOperationException(MediaItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Writes the same key into a fresh handle, so fromSavedStateHandle(toSavedStateHandle())
    // yields an equal instance.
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
    return __result;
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
    GalleryShareMediaDialogArgs that = (GalleryShareMediaDialogArgs) object;
    // Compares key presence first and then the item, with null matching null. There is no action
    // id, so equality rests on the item alone.
    if (arguments.containsKey("mediaItem") != that.arguments.containsKey("mediaItem")) {
      return false;
    }
    if (getMediaItem() != null ? !getMediaItem().equals(that.getMediaItem()) : that.getMediaItem() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GalleryShareMediaDialogArgs{"
        + "mediaItem=" + getMediaItem()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(GalleryShareMediaDialogArgs original) {
      // Starts from an existing instance's arguments, so one value can be changed without touching
      // the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MediaItem mediaItem) {
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
    }

    @NonNull
    public GalleryShareMediaDialogArgs build() {
      // Each call makes a new instance from a copy of the current map, so one Builder can produce
      // several independent results.
      GalleryShareMediaDialogArgs result = new GalleryShareMediaDialogArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setMediaItem(@NonNull MediaItem mediaItem) {
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MediaItem getMediaItem() {
      return (MediaItem) arguments.get("mediaItem");
    }
  }
}
