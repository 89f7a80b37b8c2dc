/*
 * Carries the single required FeedEntry argument of a feed details screen in an untyped HashMap
 * under the key "feedEntry". fromBundle and fromSavedStateHandle build an instance and throw
 * IllegalArgumentException when the key is missing or holds null; Builder creates one from a
 * FeedEntry or from a copy of another instance. toBundle and toSavedStateHandle write the entry
 * back under the same key, storing it as Parcelable when FeedEntry is Parcelable and as
 * Serializable otherwise, so their output can be read by the matching factory.
 */
package com.calvabex.droneapp.features.activity.feed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.calvabex.droneapp.features.activity.feed.model.FeedEntry;

import java.io.Serializable;
import java.util.HashMap;

public class FeedDetailsFragmentArgs implements NavArgs {
  /**
   * Holds only the "feedEntry" key; each public way of building an instance either fills it with a
   * non-null value or throws.
   */
  private final HashMap arguments = new HashMap();

  private FeedDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private FeedDetailsFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries so that later builder setters leave this instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FeedDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FeedDetailsFragmentArgs __result = new FeedDetailsFragmentArgs();
    // Setting the class loader first lets the FeedEntry be unparceled with app classes visible.
    bundle.setClassLoader(FeedDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("feedEntry")) {
      // Throws UnsupportedOperationException before any read if FeedEntry could not be stored in a
      // Bundle.
      if (!Parcelable.class.isAssignableFrom(FeedEntry.class) &&
          !Serializable.class.isAssignableFrom(FeedEntry.class)) {
        throw new UnsupportedOperationException(FeedEntry.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      FeedEntry feedEntry;
      // The untyped value is cast, so a different type stored under this key throws
      // ClassCastException rather than yielding null.
      feedEntry = (FeedEntry) bundle.get("feedEntry");
      if (feedEntry == null) {
        throw new IllegalArgumentException("Argument \"feedEntry\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("feedEntry", feedEntry);
    } else {
      throw new IllegalArgumentException("Required argument \"feedEntry\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FeedDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FeedDetailsFragmentArgs __result = new FeedDetailsFragmentArgs();
    // Unlike fromBundle, there is no class loader step or type check here; the stored object is
    // read back directly.
    if (savedStateHandle.contains("feedEntry")) {
      FeedEntry feedEntry;
      feedEntry = savedStateHandle.get("feedEntry");
      if (feedEntry == null) {
        throw new IllegalArgumentException("Argument \"feedEntry\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("feedEntry", feedEntry);
    } else {
      throw new IllegalArgumentException("Required argument \"feedEntry\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public FeedEntry getFeedEntry() {
    // Returns the FeedEntry object that was stored, not a copy, so changes to it are seen by every
    // holder of the reference.
    return (FeedEntry) arguments.get("feedEntry");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("feedEntry")) {
      FeedEntry feedEntry = (FeedEntry) arguments.get("feedEntry");
      // A null entry also goes through the Parcelable branch, because casting null succeeds and
      // null is stored under the key.
      if (Parcelable.class.isAssignableFrom(FeedEntry.class) || feedEntry == null) {
        __result.putParcelable("feedEntry", (Parcelable) Parcelable.class.cast(feedEntry));
      } else if (Serializable.class.isAssignableFrom(FeedEntry.class)) {
        __result.putSerializable("feedEntry", (Serializable) Serializable.class.cast(feedEntry));
      } else {
        throw new UnsupportedOperationException(FeedEntry.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle so that fromSavedStateHandle accepts the result.
    if (arguments.containsKey("feedEntry")) {
      FeedEntry feedEntry = (FeedEntry) arguments.get("feedEntry");
      if (Parcelable.class.isAssignableFrom(FeedEntry.class) || feedEntry == null) {
        __result.set("feedEntry", (Parcelable) Parcelable.class.cast(feedEntry));
      } else if (Serializable.class.isAssignableFrom(FeedEntry.class)) {
        __result.set("feedEntry", (Serializable) Serializable.class.cast(feedEntry));
      } else {
        throw new UnsupportedOperationException(FeedEntry.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    FeedDetailsFragmentArgs that = (FeedDetailsFragmentArgs) object;
    // Compares key presence before the values, so an instance holding the key differs from one
    // without it even if both getters return null.
    if (arguments.containsKey("feedEntry") != that.arguments.containsKey("feedEntry")) {
      return false;
    }
    if (getFeedEntry() != null ? !getFeedEntry().equals(that.getFeedEntry()) : that.getFeedEntry() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and adds the entry's hash, so a null entry gives 31*1+0 = 31 and any other
    // entry gives 31 plus its own hashCode.
    result = 31 * result + (getFeedEntry() != null ? getFeedEntry().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FeedDetailsFragmentArgs{"
        + "feedEntry=" + getFeedEntry()
        + "}";
  }

  /**
   * Keeps a separate map; build copies it, so one builder can produce several independent
   * instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(FeedDetailsFragmentArgs original) {
      // Copies the entries by reference, so the new builder shares the same FeedEntry object as
      // the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull FeedEntry feedEntry) {
      // Runtime check backing @NonNull, because Java callers can still pass null.
      if (feedEntry == null) {
        throw new IllegalArgumentException("Argument \"feedEntry\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("feedEntry", feedEntry);
    }

    @NonNull
    public FeedDetailsFragmentArgs build() {
      FeedDetailsFragmentArgs result = new FeedDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFeedEntry(@NonNull FeedEntry feedEntry) {
      if (feedEntry == null) {
        throw new IllegalArgumentException("Argument \"feedEntry\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier entry under the same key, and returning this lets setter calls be
      // chained before build.
      this.arguments.put("feedEntry", feedEntry);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FeedEntry getFeedEntry() {
      return (FeedEntry) arguments.get("feedEntry");
    }
  }
}
