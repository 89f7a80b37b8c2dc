/*
 * Holds the single required filterType argument of the filter bottom sheet and moves it between a
 * Bundle, a SavedStateHandle and this object. fromBundle and fromSavedStateHandle each build an
 * instance and throw IllegalArgumentException when the key is missing or its value is null.
 * toBundle and toSavedStateHandle write the value back under the same key. The Builder creates or
 * copies instances through a map that is copied again on build, so later Builder changes leave
 * built instances untouched.
 */
package com.calvabex.droneapp.features.activity.filters;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.calvabex.droneapp.models.activity.ActivityFilterType;

import java.io.Serializable;
import java.util.HashMap;

public class ActivityFilterBottomSheetFragmentArgs implements NavArgs {
  /**
   * Name-to-value map; an instance from any factory or Builder shown here always holds the
   * filterType key with a non-null value.
   */
  private final HashMap arguments = new HashMap();

  private ActivityFilterBottomSheetFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ActivityFilterBottomSheetFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityFilterBottomSheetFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ActivityFilterBottomSheetFragmentArgs __result = new ActivityFilterBottomSheetFragmentArgs();
    // Points the Bundle at this app's class loader before reading, so a Parcelable value of an app
    // class can be rebuilt; without it, unparcelling can fail with ClassNotFoundException.
    bundle.setClassLoader(ActivityFilterBottomSheetFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("filterType")) {
      ActivityFilterType filterType;
      // Reads through the untyped Bundle.get and casts; a type that is neither Parcelable nor
      // Serializable is refused with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(ActivityFilterType.class) || Serializable.class.isAssignableFrom(ActivityFilterType.class)) {
        filterType = (ActivityFilterType) bundle.get("filterType");
      } else {
        throw new UnsupportedOperationException(ActivityFilterType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present with a null value is rejected just like a missing key below, since
      // the argument has no default.
      if (filterType == null) {
        throw new IllegalArgumentException("Argument \"filterType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("filterType", filterType);
    } else {
      throw new IllegalArgumentException("Required argument \"filterType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ActivityFilterBottomSheetFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ActivityFilterBottomSheetFragmentArgs __result = new ActivityFilterBottomSheetFragmentArgs();
    if (savedStateHandle.contains("filterType")) {
      ActivityFilterType filterType;
      // Unlike fromBundle, no class loader is set and no type check runs; a stored value of
      // another type fails with ClassCastException at this assignment.
      filterType = savedStateHandle.get("filterType");
      if (filterType == null) {
        throw new IllegalArgumentException("Argument \"filterType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("filterType", filterType);
    } else {
      throw new IllegalArgumentException("Required argument \"filterType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ActivityFilterType getFilterType() {
    return (ActivityFilterType) arguments.get("filterType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The branch follows the declared type: putParcelable if ActivityFilterType implements
    // Parcelable, otherwise putSerializable, which covers enums.
    if (arguments.containsKey("filterType")) {
      ActivityFilterType filterType = (ActivityFilterType) arguments.get("filterType");
      if (Parcelable.class.isAssignableFrom(ActivityFilterType.class) || filterType == null) {
        __result.putParcelable("filterType", (Parcelable) Parcelable.class.cast(filterType));
      } else if (Serializable.class.isAssignableFrom(ActivityFilterType.class)) {
        __result.putSerializable("filterType", (Serializable) Serializable.class.cast(filterType));
      } else {
        throw new UnsupportedOperationException(ActivityFilterType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Writes into a new handle with set, choosing Parcelable or Serializable the same way as
    // toBundle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("filterType")) {
      ActivityFilterType filterType = (ActivityFilterType) arguments.get("filterType");
      if (Parcelable.class.isAssignableFrom(ActivityFilterType.class) || filterType == null) {
        __result.set("filterType", (Parcelable) Parcelable.class.cast(filterType));
      } else if (Serializable.class.isAssignableFrom(ActivityFilterType.class)) {
        __result.set("filterType", (Serializable) Serializable.class.cast(filterType));
      } else {
        throw new UnsupportedOperationException(ActivityFilterType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ActivityFilterBottomSheetFragmentArgs that = (ActivityFilterBottomSheetFragmentArgs) object;
    // Equal when filterType is present in both or in neither and the values are equal. hashCode
    // below uses the same value, giving 31 plus the value's hash, or 31 when it is absent.
    if (arguments.containsKey("filterType") != that.arguments.containsKey("filterType")) {
      return false;
    }
    if (getFilterType() != null ? !getFilterType().equals(that.getFilterType()) : that.getFilterType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getFilterType() != null ? getFilterType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ActivityFilterBottomSheetFragmentArgs{"
        + "filterType=" + getFilterType()
        + "}";
  }

  /**
   * Mutable builder whose map starts from either a copy of an existing instance or a single
   * required value.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ActivityFilterBottomSheetFragmentArgs original) {
      // Copies the entries, so setFilterType on this builder never changes original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ActivityFilterType filterType) {
      if (filterType == null) {
        throw new IllegalArgumentException("Argument \"filterType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterType", filterType);
    }

    @NonNull
    public ActivityFilterBottomSheetFragmentArgs build() {
      // The constructor copies the map, so calling build twice gives two independent, equal
      // instances.
      ActivityFilterBottomSheetFragmentArgs result = new ActivityFilterBottomSheetFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFilterType(@NonNull ActivityFilterType filterType) {
      if (filterType == null) {
        throw new IllegalArgumentException("Argument \"filterType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterType", filterType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActivityFilterType getFilterType() {
      return (ActivityFilterType) arguments.get("filterType");
    }
  }
}
