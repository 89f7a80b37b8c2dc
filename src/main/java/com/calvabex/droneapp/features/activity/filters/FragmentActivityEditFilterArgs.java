/*
 * Carries the one required int argument, filterId, for the filter editing screen and converts it
 * to and from a Bundle under the key "filterId". fromBundle reads navigation arguments into an
 * instance, and Builder creates one from an int or copies and changes an existing one. Equality,
 * hash code and text form all depend on filterId alone.
 */
package com.calvabex.droneapp.features.activity.filters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentActivityEditFilterArgs implements NavArgs {
  /**
   * Raw map from argument name to value; the int is stored boxed and unboxed again by the getters'
   * casts.
   */
  private final HashMap arguments = new HashMap();

  private FragmentActivityEditFilterArgs() {
  }

  private FragmentActivityEditFilterArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentActivityEditFilterArgs fromBundle(@NonNull Bundle bundle) {
    FragmentActivityEditFilterArgs __result = new FragmentActivityEditFilterArgs();
    // Sets the class loader before reading, so any values unparcelled from the bundle are resolved
    // against this app's classes.
    bundle.setClassLoader(FragmentActivityEditFilterArgs.class.getClassLoader());
    if (bundle.containsKey("filterId")) {
      int filterId;
      filterId = bundle.getInt("filterId");
      __result.arguments.put("filterId", filterId);
    } else {
      // There is no default for filterId, so a bundle without the key is rejected here rather than
      // failing later.
      throw new IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getFilterId() {
    return (int) arguments.get("filterId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Round trip: new Builder(5).build().toBundle() holds filterId 5, and fromBundle on that
    // bundle gives an instance equal to the first.
    if (arguments.containsKey("filterId")) {
      int filterId;
      filterId = (int) arguments.get("filterId");
      __result.putInt("filterId", filterId);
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
    FragmentActivityEditFilterArgs that = (FragmentActivityEditFilterArgs) object;
    if (arguments.containsKey("filterId") != that.arguments.containsKey("filterId")) {
      return false;
    }
    if (getFilterId() != that.getFilterId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For filterId 7 the hash is 31 * 1 + 7 = 38.
    result = 31 * result + (getFilterId());
    return result;
  }

  @Override
  public String toString() {
    return "FragmentActivityEditFilterArgs{"
        + "filterId=" + getFilterId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(FragmentActivityEditFilterArgs original) {
      // Copies the entries, so later setFilterId calls on this builder leave the original's map
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int filterId) {
      this.arguments.put("filterId", filterId);
    }

    @NonNull
    public FragmentActivityEditFilterArgs build() {
      // The private constructor copies the builder's map, so changing the builder after build()
      // does not change the result.
      FragmentActivityEditFilterArgs result = new FragmentActivityEditFilterArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setFilterId(int filterId) {
      this.arguments.put("filterId", filterId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getFilterId() {
      return (int) arguments.get("filterId");
    }
  }
}
