/*
 * Carries two required arguments, a deviceKey string and a MediaItem, for a navigation destination
 * and moves them between a Bundle or SavedStateHandle and typed getters. The from* factories read
 * deviceKey first and then mediaItem, and throw IllegalArgumentException at the first one that is
 * missing or null. The to* methods write back whichever keys the map holds. Builder creates
 * instances from both values or from an existing instance's copied map, and rejects null in its
 * constructor and setters.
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

public class GalleryDetailsFragmentArgs implements NavArgs {
  /**
   * Holds the "deviceKey" and "mediaItem" entries; both key strings must match across the from*,
   * to*, equals and Builder methods.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private GalleryDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private GalleryDetailsFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so the built instance doesn't follow later builder changes.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GalleryDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GalleryDetailsFragmentArgs __result = new GalleryDetailsFragmentArgs();
    // The class loader is set before any read so that MediaItem can be unmarshalled by bundle.get
    // below.
    bundle.setClassLoader(GalleryDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceKey")) {
      String deviceKey;
      // getString returns null both for a stored null and for a value that isn't a String, so
      // either case ends at the null check.
      deviceKey = bundle.getString("deviceKey");
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceKey", deviceKey);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceKey\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("mediaItem")) {
      // The test is on MediaItem's class, not on the stored value; only a class that is neither
      // Parcelable nor Serializable causes UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(MediaItem.class) || Serializable.class.isAssignableFrom(MediaItem.class)) {
        MediaItem mediaItem = (MediaItem) bundle.get("mediaItem");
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
  public static GalleryDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    GalleryDetailsFragmentArgs __result = new GalleryDetailsFragmentArgs();
    if (savedStateHandle.contains("deviceKey")) {
      // The cast throws ClassCastException if saved state holds a non-String under this key,
      // before the null check is reached.
      String deviceKey = (String) savedStateHandle.get("deviceKey");
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceKey", deviceKey);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceKey\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("mediaItem")) {
      // No type capability check is made here, unlike fromBundle; an incompatible value fails at
      // the cast.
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
  public String getDeviceKey() {
    return (String) arguments.get("deviceKey");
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
    // Each key is written only if the map holds it, so the output mirrors the map's contents.
    if (arguments.containsKey("deviceKey")) {
      String deviceKey = (String) arguments.get("deviceKey");
      __result.putString("deviceKey", deviceKey);
    }
    if (arguments.containsKey("mediaItem")) {
      MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
      // A null value goes to putParcelable because casting null succeeds; Serializable storage is
      // used only for a non-null value when MediaItem is not Parcelable.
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
    if (arguments.containsKey("deviceKey")) {
      String deviceKey = (String) arguments.get("deviceKey");
      __result.set("deviceKey", deviceKey);
    }
    if (arguments.containsKey("mediaItem")) {
      MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
      // Uses the same storage choice as toBundle, so both outputs keep the same key and value
      // type.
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
    GalleryDetailsFragmentArgs that = (GalleryDetailsFragmentArgs) object;
    // Compares key presence, then value, first for deviceKey and then for mediaItem; the first
    // mismatch returns false.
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
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // For example, with deviceKey hash 2 and MediaItem hash 3: 31*1+2 = 33, then 31*33+3 = 1026;
    // the same two fields drive equals, so equal instances hash alike.
    result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
    result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "GalleryDetailsFragmentArgs{"
        + "deviceKey=" + getDeviceKey()
        + ", mediaItem=" + getMediaItem()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the source's entries, so changes made through this builder don't reach the original
     * instance.
     */
    public Builder(GalleryDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceKey, @NonNull MediaItem mediaItem) {
      // deviceKey is stored before mediaItem is checked, but a null mediaItem still throws from
      // the constructor, so no half-filled Builder is returned.
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
    }

    @NonNull
    public GalleryDetailsFragmentArgs build() {
      // Each build copies the current map, so further setter calls affect only later builds.
      GalleryDetailsFragmentArgs result = new GalleryDetailsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setDeviceKey(@NonNull String deviceKey) {
      // Setters repeat the constructor's null checks, because @NonNull is not enforced at run
      // time.
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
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
    public String getDeviceKey() {
      return (String) arguments.get("deviceKey");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public MediaItem getMediaItem() {
      return (MediaItem) arguments.get("mediaItem");
    }
  }
}
