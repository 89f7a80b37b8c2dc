/*
 * Carries the single required MediaItem argument for a navigation destination and converts it
 * between a Bundle or SavedStateHandle and a typed getter. fromBundle and fromSavedStateHandle
 * check the value and copy it into a private map. toBundle and toSavedStateHandle write it back,
 * choosing Parcelable or Serializable storage from MediaItem's declared type. Builder creates an
 * instance from a MediaItem or copies an existing one, and rejects null at each entry point.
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

public class GalleryDeleteMediaDialogArgs implements NavArgs {
  /**
   * Keyed by "mediaItem", the same key used for bundles and saved state, so the key must match
   * everywhere for round trips to work.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private GalleryDeleteMediaDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  private GalleryDeleteMediaDialogArgs(HashMap argumentsMap) {
    // Copies the entries, so later Builder changes don't alter an instance that was already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GalleryDeleteMediaDialogArgs fromBundle(@NonNull Bundle bundle) {
    GalleryDeleteMediaDialogArgs __result = new GalleryDeleteMediaDialogArgs();
    // The class loader is set so the bundle can unmarshal the app's MediaItem class when get is
    // called.
    bundle.setClassLoader(GalleryDeleteMediaDialogArgs.class.getClassLoader());
    if (bundle.containsKey("mediaItem")) {
      // This checks the class, not the value; it throws UnsupportedOperationException only if
      // MediaItem is neither Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(MediaItem.class) || Serializable.class.isAssignableFrom(MediaItem.class)) {
        MediaItem mediaItem = (MediaItem) bundle.get("mediaItem");
        // A key that is present with a null value is rejected just like a missing key, but with a
        // different message.
        if (mediaItem == null) {
          throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("mediaItem", mediaItem);
      } else {
        throw new UnsupportedOperationException(MediaItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"mediaItem\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GalleryDeleteMediaDialogArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    GalleryDeleteMediaDialogArgs __result = new GalleryDeleteMediaDialogArgs();
    // Unlike fromBundle, no type capability check is made; a value of the wrong type fails with
    // ClassCastException at the cast.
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
      // A null value still goes to putParcelable, because Parcelable.class.cast(null) returns
      // null; Serializable storage is used only when MediaItem is not Parcelable and the value is
      // non-null.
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

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("mediaItem")) {
      MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
      // Same storage choice as toBundle, so both forms hold the value under the same key and type.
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

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    GalleryDeleteMediaDialogArgs that = (GalleryDeleteMediaDialogArgs) object;
    // Two instances are equal only when the key is present in both or neither and the MediaItem
    // values are equal.
    if (arguments.containsKey("mediaItem") != that.arguments.containsKey("mediaItem")) {
      return false;
    }
    if (getMediaItem() != null ? !getMediaItem().equals(that.getMediaItem()) : that.getMediaItem() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // For example, a MediaItem with hash 5 gives 31*1+5 = 36, which stays consistent with equals
    // because both use only the MediaItem.
    result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "GalleryDeleteMediaDialogArgs{"
        + "mediaItem=" + getMediaItem()
        + "}";
  }

  /**
   * Keeps its own map; build hands a copy to each new instance, so one builder can produce several
   * independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the source's entries, so setters on this builder leave the source instance unchanged.
     */
    public Builder(GalleryDeleteMediaDialogArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MediaItem mediaItem) {
      // An explicit null check is needed because @NonNull is only an annotation and is not
      // enforced at run time.
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
    }

    @NonNull
    public GalleryDeleteMediaDialogArgs build() {
      GalleryDeleteMediaDialogArgs result = new GalleryDeleteMediaDialogArgs(arguments);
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

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public MediaItem getMediaItem() {
      return (MediaItem) arguments.get("mediaItem");
    }
  }
}
