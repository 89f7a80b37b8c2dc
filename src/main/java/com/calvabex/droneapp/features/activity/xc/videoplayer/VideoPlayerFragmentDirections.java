/*
 * Builds the navigation actions available from the video player screen. openActions,
 * openShareMediaConfirmation and openDeleteMediaConfirmation return objects holding a MediaItem
 * (openActions also holds a boolean flag). openDownloadNoInternetDialog and
 * openDownloadPhoneStorageFullDialog carry only an action id. Each argument-holding class keeps
 * its values in a HashMap, rejects a null media item in both its constructor and its setter, and
 * turns the map into a Bundle in getArguments. Each identifies its destination through
 * getActionId. Their constructors are private, so the static factories are the only entry points.
 */
package com.calvabex.droneapp.features.activity.xc.videoplayer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.activity.xc.model.MediaItem;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Only static factories are exposed, so this holder is never instantiated.
 */
public class VideoPlayerFragmentDirections {
  private VideoPlayerFragmentDirections() {
  }

  /**
   * The parameter is named selectedMediaItem, but it is stored and bundled under the key
   * "mediaItem".
   */
  public static OpenActions openActions(MediaItem selectedMediaItem,
      boolean showMoreInfoGalleryAction) {
    return new OpenActions(selectedMediaItem, showMoreInfoGalleryAction);
  }

  public static OpenShareMediaConfirmation openShareMediaConfirmation(MediaItem mediaItem) {
    return new OpenShareMediaConfirmation(mediaItem);
  }

  public static OpenDeleteMediaConfirmation openDeleteMediaConfirmation(MediaItem selectedMediaItem) {
    return new OpenDeleteMediaConfirmation(selectedMediaItem);
  }

  /**
   * This dialog takes no arguments, so a plain action-id wrapper is enough.
   */
  public static NavDirections openDownloadNoInternetDialog() {
    return new ActionOnlyNavDirections(R.id.openDownloadNoInternetDialog);
  }

  public static NavDirections openDownloadPhoneStorageFullDialog() {
    return new ActionOnlyNavDirections(R.id.openDownloadPhoneStorageFullDialog);
  }

  public static class OpenActions implements NavDirections {
    /**
     * Holds "mediaItem" and "showMoreInfoGalleryAction". The constructor fills both, so both keys
     * are always present.
     */
    private final HashMap arguments = new HashMap();

    private OpenActions(MediaItem selectedMediaItem,
        boolean showMoreInfoGalleryAction) {
      if (selectedMediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", selectedMediaItem);
      // The boolean is autoboxed into the raw map, and getShowMoreInfoGalleryAction unboxes it
      // again.
      this.arguments.put("showMoreInfoGalleryAction", showMoreInfoGalleryAction);
    }

    /**
     * Setters return this so calls can be chained before the directions are passed to navigation.
     */
    public OpenActions setMediaItem(MediaItem selectedMediaItem) {
      if (selectedMediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", selectedMediaItem);
      return this;
    }

    public OpenActions setShowMoreInfoGalleryAction(boolean showMoreInfoGalleryAction) {
      this.arguments.put("showMoreInfoGalleryAction", showMoreInfoGalleryAction);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mediaItem")) {
        MediaItem selectedMediaItem = (MediaItem) arguments.get("mediaItem");
        // Parcelable is tried first, so the Serializable branch is taken only if MediaItem does
        // not implement Parcelable.
        if (Parcelable.class.isAssignableFrom(MediaItem.class) || selectedMediaItem == null) {
          __result.putParcelable("mediaItem", (Parcelable) Parcelable.class.cast(selectedMediaItem));
        } else if (Serializable.class.isAssignableFrom(MediaItem.class)) {
          __result.putSerializable("mediaItem", (Serializable) Serializable.class.cast(selectedMediaItem));
        } else {
          throw new UnsupportedOperationException(MediaItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Because the constructor always puts this key, the flag is always written to the bundle,
      // including when it is false.
      if (arguments.containsKey("showMoreInfoGalleryAction")) {
        boolean showMoreInfoGalleryAction = (boolean) arguments.get("showMoreInfoGalleryAction");
        __result.putBoolean("showMoreInfoGalleryAction", showMoreInfoGalleryAction);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public MediaItem getMediaItem() {
      return (MediaItem) arguments.get("mediaItem");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowMoreInfoGalleryAction() {
      // The unboxing cast needs a non-null Boolean. The constructor guarantees one by always
      // storing the flag.
      return (boolean) arguments.get("showMoreInfoGalleryAction");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenActions that = (OpenActions) object;
      if (arguments.containsKey("mediaItem") != that.arguments.containsKey("mediaItem")) {
        return false;
      }
      if (getMediaItem() != null ? !getMediaItem().equals(that.getMediaItem()) : that.getMediaItem() != null) {
        return false;
      }
      if (arguments.containsKey("showMoreInfoGalleryAction") != that.arguments.containsKey("showMoreInfoGalleryAction")) {
        return false;
      }
      // Compared as primitives after unboxing, so plain != is enough here.
      if (getShowMoreInfoGalleryAction() != that.getShowMoreInfoGalleryAction()) {
        return false;
      }
      // The action id is part of equality, even though it is a constant for this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
      // The flag contributes 1 for true and 0 for false. For example, a null media item with the
      // flag true gives 31 * (31 * 1 + 0) + 1 = 962 before the action id is folded in.
      result = 31 * result + (getShowMoreInfoGalleryAction() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenActions(actionId=" + getActionId() + "){"
          + "mediaItem=" + getMediaItem()
          + ", showMoreInfoGalleryAction=" + getShowMoreInfoGalleryAction()
          + "}";
    }

    @Override
    public int getActionId() {
      // This resource id selects which navigation action is run. The bundle from getArguments is
      // delivered to that destination.
      return R.id.openActions;
    }
  }

  /**
   * Navigation to the share confirmation, carrying one non-null MediaItem under "mediaItem".
   */
  public static class OpenShareMediaConfirmation implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenShareMediaConfirmation(MediaItem mediaItem) {
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      // Stored under the same "mediaItem" key the other directions use, so each destination reads
      // it the same way.
      this.arguments.put("mediaItem", mediaItem);
    }

    public OpenShareMediaConfirmation setMediaItem(MediaItem mediaItem) {
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present after construction, so the bundle always carries the media item.
      if (arguments.containsKey("mediaItem")) {
        MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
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
    public MediaItem getMediaItem() {
      return (MediaItem) arguments.get("mediaItem");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenShareMediaConfirmation that = (OpenShareMediaConfirmation) object;
      // The key-presence check mirrors the one in OpenActions. Since the key is always present
      // here, the value comparison below decides.
      if (arguments.containsKey("mediaItem") != that.arguments.containsKey("mediaItem")) {
        return false;
      }
      if (getMediaItem() != null ? !getMediaItem().equals(that.getMediaItem()) : that.getMediaItem() != null) {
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
      result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
      // Hash of the media item's hash, then the action id, both folded with the 31 multiplier.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenShareMediaConfirmation(actionId=" + getActionId() + "){"
          + "mediaItem=" + getMediaItem()
          + "}";
    }

    @Override
    public int getActionId() {
      // This id picks the share confirmation destination.
      return R.id.openShareMediaConfirmation;
    }
  }

  /**
   * Navigation to the delete confirmation, with the same single "mediaItem" argument and
   * validation as the share confirmation.
   */
  public static class OpenDeleteMediaConfirmation implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenDeleteMediaConfirmation(MediaItem selectedMediaItem) {
      if (selectedMediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      // Although the parameter is named selectedMediaItem, it is kept under "mediaItem", which is
      // the key getArguments writes.
      this.arguments.put("mediaItem", selectedMediaItem);
    }

    public OpenDeleteMediaConfirmation setMediaItem(MediaItem selectedMediaItem) {
      if (selectedMediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", selectedMediaItem);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The conversion follows the same Parcelable-first order as the other directions.
      if (arguments.containsKey("mediaItem")) {
        MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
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
    public MediaItem getMediaItem() {
      return (MediaItem) arguments.get("mediaItem");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenDeleteMediaConfirmation that = (OpenDeleteMediaConfirmation) object;
      // Two instances are equal only with equal media items and the same action id.
      if (arguments.containsKey("mediaItem") != that.arguments.containsKey("mediaItem")) {
        return false;
      }
      if (getMediaItem() != null ? !getMediaItem().equals(that.getMediaItem()) : that.getMediaItem() != null) {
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
      result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
      // The action id is added last, so instances that differ only in destination would hash
      // differently.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenDeleteMediaConfirmation(actionId=" + getActionId() + "){"
          + "mediaItem=" + getMediaItem()
          + "}";
    }

    @Override
    public int getActionId() {
      // This id picks the delete confirmation destination.
      return R.id.openDeleteMediaConfirmation;
    }
  }
}
