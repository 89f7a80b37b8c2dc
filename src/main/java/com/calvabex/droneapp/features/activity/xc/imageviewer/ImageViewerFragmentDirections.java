/*
 * Builds the navigation requests the image viewer can issue: three actions that carry a media
 * item, one of them also a flag, and two dialog actions with no arguments. Each argument-carrying
 * action keeps its values in a private map, which getArguments turns into a new Bundle keyed by
 * argument name. getActionId names the navigation-graph action to follow. Setters let a caller
 * change a value after the factory call and before the object is handed to navigation. equals,
 * hashCode and toString cover both the arguments and the action id.
 */
package com.calvabex.droneapp.features.activity.xc.imageviewer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.activity.xc.model.MediaItem;

import java.io.Serializable;
import java.util.HashMap;

public class ImageViewerFragmentDirections {
  /**
   * Holds only static factories and is never instantiated.
   */
  private ImageViewerFragmentDirections() {
  }

  /**
   * Returns the concrete type rather than NavDirections, so a caller can chain setters before
   * navigating.
   */
  @NonNull
  public static OpenActions openActions(@NonNull MediaItem mediaItem,
      boolean showMoreInfoGalleryAction) {
    return new OpenActions(mediaItem, showMoreInfoGalleryAction);
  }

  @NonNull
  public static OpenShareMediaConfirmation openShareMediaConfirmation(@NonNull MediaItem mediaItem) {
    return new OpenShareMediaConfirmation(mediaItem);
  }

  @NonNull
  public static OpenDeleteMediaConfirmation openDeleteMediaConfirmation(
      @NonNull MediaItem mediaItem) {
    return new OpenDeleteMediaConfirmation(mediaItem);
  }

  /**
   * Dialog actions that need no arguments use ActionOnlyNavDirections, which carries just the
   * action id.
   */
  public static NavDirections openDownloadNoInternetDialog() {
    return new ActionOnlyNavDirections(R.id.openDownloadNoInternetDialog);
  }

  public static NavDirections openDownloadPhoneStorageFullDialog() {
    return new ActionOnlyNavDirections(R.id.openDownloadPhoneStorageFullDialog);
  }

  /**
   * Navigation request for the actions screen, carrying a media item and a boolean flag.
   */
  public static class OpenActions implements NavDirections {
    /**
     * Holds a MediaItem and a Boolean boxed from the flag. Readers cast each value back, so each
     * key must keep its type.
     */
    private final HashMap arguments = new HashMap();

    private OpenActions(@NonNull MediaItem mediaItem, boolean showMoreInfoGalleryAction) {
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
      // The flag is autoboxed and always stored, so getShowMoreInfoGalleryAction can unbox it
      // without meeting a null.
      this.arguments.put("showMoreInfoGalleryAction", showMoreInfoGalleryAction);
    }

    @NonNull
    public OpenActions setMediaItem(@NonNull MediaItem mediaItem) {
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
      return this;
    }

    @NonNull
    public OpenActions setShowMoreInfoGalleryAction(boolean showMoreInfoGalleryAction) {
      // A primitive boolean can't be null, so no check is needed before storing it.
      this.arguments.put("showMoreInfoGalleryAction", showMoreInfoGalleryAction);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call, so setter calls made afterwards don't alter a bundle
      // already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("mediaItem")) {
        MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
        // Chooses putParcelable or putSerializable by MediaItem's declared type. A null value also
        // takes the parcelable branch.
        if (Parcelable.class.isAssignableFrom(MediaItem.class) || mediaItem == null) {
          __result.putParcelable("mediaItem", (Parcelable) Parcelable.class.cast(mediaItem));
        } else if (Serializable.class.isAssignableFrom(MediaItem.class)) {
          __result.putSerializable("mediaItem", (Serializable) Serializable.class.cast(mediaItem));
        } else {
          throw new UnsupportedOperationException(MediaItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("showMoreInfoGalleryAction")) {
        // Unboxing cast. The constructor always stores this key, so the value is present.
        boolean showMoreInfoGalleryAction = (boolean) arguments.get("showMoreInfoGalleryAction");
        __result.putBoolean("showMoreInfoGalleryAction", showMoreInfoGalleryAction);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MediaItem getMediaItem() {
      return (MediaItem) arguments.get("mediaItem");
    }

    public boolean getShowMoreInfoGalleryAction() {
      // Unboxes the stored Boolean. This is safe from a null only because the constructor always
      // sets the key.
      return (boolean) arguments.get("showMoreInfoGalleryAction");
    }

    @Override
    public int getActionId() {
      return R.id.openActions;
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
      // Presence is compared before value, as in the other argument classes. Then the flag and the
      // action id must also match.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // With media hash m and flag value b (1 or 0), folding gives 31*(962 + 31*m) + id when b is
      // 1, i.e. 29822 + 961*m + id, and 29791 + 961*m + id when b is 0.
      int result = 1;
      result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
      result = 31 * result + (getShowMoreInfoGalleryAction() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as OpenActions(actionId=N){mediaItem=...,
      // showMoreInfoGalleryAction=true}, with the action id ahead of the arguments.
      return "OpenActions(actionId=" + getActionId() + "){"
          + "mediaItem=" + getMediaItem()
          + ", showMoreInfoGalleryAction=" + getShowMoreInfoGalleryAction()
          + "}";
    }
  }

  /**
   * Navigation request for the share confirmation, carrying only the media item.
   */
  public static class OpenShareMediaConfirmation implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenShareMediaConfirmation(@NonNull MediaItem mediaItem) {
      // Rejects null at creation so getMediaItem keeps its non-null promise.
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
    }

    @NonNull
    public OpenShareMediaConfirmation setMediaItem(@NonNull MediaItem mediaItem) {
      // Same null rule as the constructor, applied on every replacement.
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mediaItem")) {
        MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
        // Same declared-type choice between parcelable and serializable as the other argument
        // writers.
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
    public MediaItem getMediaItem() {
      return (MediaItem) arguments.get("mediaItem");
    }

    @Override
    public int getActionId() {
      // A fixed action id for this class, used both for navigation and in equals and hashCode.
      return R.id.openShareMediaConfirmation;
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
      // An instance missing the media key never equals one that holds it; otherwise the items are
      // compared with MediaItem.equals.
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
      // For media hash m this folds to 31*(31 + m) + id, i.e. 961 + 31*m + id.
      int result = 1;
      result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id precedes the single mediaItem field in the text.
      return "OpenShareMediaConfirmation(actionId=" + getActionId() + "){"
          + "mediaItem=" + getMediaItem()
          + "}";
    }
  }

  /**
   * Navigation request for the delete confirmation. It has the same shape as the share request but
   * its own action id, and getClass in equals keeps a share and a delete request for the same item
   * unequal.
   */
  public static class OpenDeleteMediaConfirmation implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenDeleteMediaConfirmation(@NonNull MediaItem mediaItem) {
      // Null is refused up front, so every instance holds a media item.
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
    }

    @NonNull
    public OpenDeleteMediaConfirmation setMediaItem(@NonNull MediaItem mediaItem) {
      // Setter applies the same null rule, keeping getMediaItem non-null after a change.
      if (mediaItem == null) {
        throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaItem", mediaItem);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mediaItem")) {
        MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
        // Written as parcelable or serializable according to MediaItem's declared type, not the
        // runtime object.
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
    public MediaItem getMediaItem() {
      return (MediaItem) arguments.get("mediaItem");
    }

    @Override
    public int getActionId() {
      // The delete confirmation action followed when this object is passed to navigation.
      return R.id.openDeleteMediaConfirmation;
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
      // Presence of the key, then the item, then the action id must all match for equality.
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
      // Folds the item hash and the action id with multiplier 31, so equal requests hash alike.
      int result = 1;
      result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Formats the action id followed by the media item for logging.
      return "OpenDeleteMediaConfirmation(actionId=" + getActionId() + "){"
          + "mediaItem=" + getMediaItem()
          + "}";
    }
  }
}
