/*
 * Wraps the required, non-null source_fragment navigation argument for the barcode scanner screen.
 * fromBundle and both Builder entry points reject a null or missing value with
 * IllegalArgumentException, so every instance they produce holds a non-null string. toBundle
 * writes that string back under the same key.
 */
package com.calvabex.droneapp.settings.vehicles;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BarcodeScannerFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private BarcodeScannerFragmentArgs() {
  }

  private BarcodeScannerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static BarcodeScannerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BarcodeScannerFragmentArgs __result = new BarcodeScannerFragmentArgs();
    // Set before reading so unmarshalling uses this app's class loader.
    bundle.setClassLoader(BarcodeScannerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("source_fragment")) {
      String sourceFragment;
      sourceFragment = bundle.getString("source_fragment");
      // getString returns null both for an explicit null and for a non-string value under the key,
      // and either case is rejected here.
      if (sourceFragment == null) {
        throw new IllegalArgumentException("Argument \"source_fragment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("source_fragment", sourceFragment);
    } else {
      // No default exists for this argument, so the caller must put it in the bundle.
      throw new IllegalArgumentException("Required argument \"source_fragment\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSourceFragment() {
    return (String) arguments.get("source_fragment");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("source_fragment")) {
      String sourceFragment = (String) arguments.get("source_fragment");
      __result.putString("source_fragment", sourceFragment);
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
    BarcodeScannerFragmentArgs that = (BarcodeScannerFragmentArgs) object;
    // Both sides always hold the key for instances built here, so equality comes down to the
    // string comparison below.
    if (arguments.containsKey("source_fragment") != that.arguments.containsKey("source_fragment")) {
      return false;
    }
    if (getSourceFragment() != null ? !getSourceFragment().equals(that.getSourceFragment()) : that.getSourceFragment() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For a source of "x" (hash 120) this gives 31 * 1 + 120 = 151.
    result = 31 * result + (getSourceFragment() != null ? getSourceFragment().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BarcodeScannerFragmentArgs{"
        + "sourceFragment=" + getSourceFragment()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so a builder seeded from valid args already holds the required
     * key and build() can be called without a setter.
     */
    public Builder(BarcodeScannerFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The required value is taken up front, so a builder made this way can never build args
     * without it.
     */
    public Builder(@NonNull String sourceFragment) {
      if (sourceFragment == null) {
        throw new IllegalArgumentException("Argument \"source_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("source_fragment", sourceFragment);
    }

    @NonNull
    public BarcodeScannerFragmentArgs build() {
      BarcodeScannerFragmentArgs result = new BarcodeScannerFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSourceFragment(@NonNull String sourceFragment) {
      if (sourceFragment == null) {
        throw new IllegalArgumentException("Argument \"source_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("source_fragment", sourceFragment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSourceFragment() {
      return (String) arguments.get("source_fragment");
    }
  }
}
