/*
 * Carries the two navigation arguments of a gallery bottom sheet, a required MediaItem and a
 * required boolean flag, in one untyped HashMap keyed by the argument names. Instances come from
 * fromBundle or fromSavedStateHandle, which throw when a key is missing or the MediaItem is null,
 * or from Builder, whose map is copied into the private constructor. The values are read through
 * the getters and written back out through toBundle or toSavedStateHandle under the same keys, so
 * either output can be fed to the matching factory. equals, hashCode and toString all read through
 * the getters, so they look only at these two keys.
 */
package com.calvabex.droneapp.features.activity;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.calvabex.droneapp.features.activity.xc.model.MediaItem;

import java.io.Serializable;
import java.util.HashMap;

public class ActivityGalleryBottomSheetFragmentArgs implements NavArgs {
  /**
   * Keys are "mediaItem" and "showMoreInfoGalleryAction"; each public way of building an instance
   * either fills both keys or throws, which the unboxing getter for the flag relies on.
   */
  private final HashMap arguments = new HashMap();

  private ActivityGalleryBottomSheetFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ActivityGalleryBottomSheetFragmentArgs(HashMap argumentsMap) {
    // Copies the entries rather than keeping the builder's map, so builder setters called after
    // build do not change an object already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityGalleryBottomSheetFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ActivityGalleryBottomSheetFragmentArgs __result = new ActivityGalleryBottomSheetFragmentArgs();
    // Sets the class loader before any read so that unparceling the MediaItem can resolve app
    // classes rather than only framework classes.
    bundle.setClassLoader(ActivityGalleryBottomSheetFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mediaItem")) {
      // Fails with UnsupportedOperationException before reading anything if MediaItem could not be
      // stored in a Bundle at all.
      if (!Parcelable.class.isAssignableFrom(MediaItem.class) &&
          !Serializable.class.isAssignableFrom(MediaItem.class)) {
        throw new UnsupportedOperationException(MediaItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      MediaItem mediaItem;
      // The untyped get is cast, so a value of another type under this key throws
      // ClassCastException here instead of returning null.
      mediaItem = (MediaItem) bundle.get("mediaItem");
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mediaItem", mediaItem);
    } else {
      throw new IllegalArgumentException("Required argument \"mediaItem\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("showMoreInfoGalleryAction")) {
      boolean showMoreInfoGalleryAction;
      // Bundle.getBoolean falls back to false if the stored value is not a boolean, so a wrong
      // type silently becomes false.
      showMoreInfoGalleryAction = bundle.getBoolean("showMoreInfoGalleryAction");
      __result.arguments.put("showMoreInfoGalleryAction", showMoreInfoGalleryAction);
    } else {
      throw new IllegalArgumentException("Required argument \"showMoreInfoGalleryAction\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityGalleryBottomSheetFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ActivityGalleryBottomSheetFragmentArgs __result = new ActivityGalleryBottomSheetFragmentArgs();
    // Unlike fromBundle, there is no class loader step and no Parcelable or Serializable check;
    // the value is read as it was set.
    if (savedStateHandle.contains("mediaItem")) {
      MediaItem mediaItem;
      mediaItem = savedStateHandle.get("mediaItem");
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mediaItem", mediaItem);
    } else {
      throw new IllegalArgumentException("Required argument \"mediaItem\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("showMoreInfoGalleryAction")) {
      boolean showMoreInfoGalleryAction;
      // The stored Boolean is unboxed, so a null under this key throws NullPointerException and a
      // value of another type throws ClassCastException.
      showMoreInfoGalleryAction = savedStateHandle.get("showMoreInfoGalleryAction");
      __result.arguments.put("showMoreInfoGalleryAction", showMoreInfoGalleryAction);
    } else {
      throw new IllegalArgumentException("Required argument \"showMoreInfoGalleryAction\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MediaItem getMediaItem() {
    return (MediaItem) arguments.get("mediaItem");
  }

  @SuppressWarnings("unchecked")
  public boolean getShowMoreInfoGalleryAction() {
    // Unboxes the stored Boolean; this only works because construction guarantees the key is
    // present.
    return (boolean) arguments.get("showMoreInfoGalleryAction");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("mediaItem")) {
      MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
      // A null MediaItem also takes the Parcelable branch, since casting null succeeds and stores
      // null under the key.
      if (Parcelable.class.isAssignableFrom(MediaItem.class) || mediaItem == null) {
        __result.putParcelable("mediaItem", (Parcelable) Parcelable.class.cast(mediaItem));
      } else if (Serializable.class.isAssignableFrom(MediaItem.class)) {
        // Serializable is only the fallback when MediaItem is not Parcelable, so a type
        // implementing both is always written as Parcelable.
        __result.putSerializable("mediaItem", (Serializable) Serializable.class.cast(mediaItem));
      } else {
        throw new UnsupportedOperationException(MediaItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Absent keys are skipped, so the bundle holds only the arguments that are present.
    if (arguments.containsKey("showMoreInfoGalleryAction")) {
      boolean showMoreInfoGalleryAction = (boolean) arguments.get("showMoreInfoGalleryAction");
      __result.putBoolean("showMoreInfoGalleryAction", showMoreInfoGalleryAction);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Uses the same keys and the same Parcelable-first choice as toBundle, so fromSavedStateHandle
    // can read the result back.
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
    if (arguments.containsKey("showMoreInfoGalleryAction")) {
      boolean showMoreInfoGalleryAction = (boolean) arguments.get("showMoreInfoGalleryAction");
      __result.set("showMoreInfoGalleryAction", showMoreInfoGalleryAction);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "deprecation"})
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ActivityGalleryBottomSheetFragmentArgs that = (ActivityGalleryBottomSheetFragmentArgs) object;
    // Checks presence before value, so an object holding the key and one lacking it are unequal
    // even though both getters would return null.
    if (arguments.containsKey("mediaItem") != that.arguments.containsKey("mediaItem")) {
      return false;
    }
    if (getMediaItem() != null ? !getMediaItem().equals(that.getMediaItem()) : that.getMediaItem() != null) {
      return false;
    }
    if (arguments.containsKey("showMoreInfoGalleryAction") != that.arguments.containsKey("showMoreInfoGalleryAction")) {
      return false;
    }
    if (getShowMoreInfoGalleryAction() != that.getShowMoreInfoGalleryAction()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the usual 31-multiplier combine; for a null media item and a true flag the steps are 1,
    // then 31*1+0 = 31, then 31*31+1 = 962.
    result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
    result = 31 * result + (getShowMoreInfoGalleryAction() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ActivityGalleryBottomSheetFragmentArgs{"
        + "mediaItem=" + getMediaItem()
        + ", showMoreInfoGalleryAction=" + getShowMoreInfoGalleryAction()
        + "}";
  }

  /**
   * Keeps its own map separate from any built object; build copies it, so one builder can be
   * edited and built again without affecting earlier results.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ActivityGalleryBottomSheetFragmentArgs original) {
      // Copies the entries by reference, so the MediaItem object itself is shared with the
      // original instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MediaItem mediaItem, boolean showMoreInfoGalleryAction) {
      // Checks at runtime because the @NonNull annotation does not stop a Java caller from passing
      // null.
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
      this.arguments.put("showMoreInfoGalleryAction", showMoreInfoGalleryAction);
    }

    @NonNull
    public ActivityGalleryBottomSheetFragmentArgs build() {
      ActivityGalleryBottomSheetFragmentArgs result = new ActivityGalleryBottomSheetFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMediaItem(@NonNull MediaItem mediaItem) {
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
      return this;
    }

    @NonNull
    public Builder setShowMoreInfoGalleryAction(boolean showMoreInfoGalleryAction) {
      // No null check here, since a primitive boolean cannot be null.
      this.arguments.put("showMoreInfoGalleryAction", showMoreInfoGalleryAction);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MediaItem getMediaItem() {
      return (MediaItem) arguments.get("mediaItem");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowMoreInfoGalleryAction() {
      // Unboxes like the outer getter; the constructor with explicit values always sets this key,
      // and the copying constructor sets it whenever the original had it.
      return (boolean) arguments.get("showMoreInfoGalleryAction");
    }
  }
}
