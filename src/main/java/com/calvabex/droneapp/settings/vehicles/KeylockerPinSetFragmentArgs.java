/*
 * Holds the one required argument of the PIN set screen: a boolean "is_guest_pin". Instances come
 * from fromBundle or fromSavedStateHandle, which throw when the key is absent, or from the
 * Builder. toBundle and toSavedStateHandle write the flag back under the same key, so a round trip
 * gives an equal object. Equality and hashCode depend only on the flag.
 */
package com.calvabex.droneapp.settings.vehicles;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class KeylockerPinSetFragmentArgs implements NavArgs {
  /**
   * Keyed by the Bundle key string. Only the static readers and the Builder fill this map, because
   * both constructors are private.
   */
  private final HashMap arguments = new HashMap();

  private KeylockerPinSetFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private KeylockerPinSetFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later builder changes do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static KeylockerPinSetFragmentArgs fromBundle(@NonNull Bundle bundle) {
    KeylockerPinSetFragmentArgs __result = new KeylockerPinSetFragmentArgs();
    // Sets the class loader before reading, so any parcelled values in the bundle resolve with
    // this app's classes.
    bundle.setClassLoader(KeylockerPinSetFragmentArgs.class.getClassLoader());
    // Presence is checked first because getBoolean returns false for an absent key, and that would
    // be indistinguishable from a real false.
    if (bundle.containsKey("is_guest_pin")) {
      boolean isGuestPin;
      isGuestPin = bundle.getBoolean("is_guest_pin");
      __result.arguments.put("is_guest_pin", isGuestPin);
    } else {
      throw new IllegalArgumentException("Required argument \"is_guest_pin\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static KeylockerPinSetFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    KeylockerPinSetFragmentArgs __result = new KeylockerPinSetFragmentArgs();
    // Follows the same presence rule as fromBundle, reading from a SavedStateHandle instead.
    if (savedStateHandle.contains("is_guest_pin")) {
      boolean isGuestPin;
      isGuestPin = savedStateHandle.get("is_guest_pin");
      __result.arguments.put("is_guest_pin", isGuestPin);
    } else {
      throw new IllegalArgumentException("Required argument \"is_guest_pin\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsGuestPin() {
    // Unboxes the stored Boolean. Every factory path puts the key.
    return (boolean) arguments.get("is_guest_pin");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the flag under the key that fromBundle reads, so fromBundle(toBundle()) gives an
    // equal object.
    if (arguments.containsKey("is_guest_pin")) {
      boolean isGuestPin = (boolean) arguments.get("is_guest_pin");
      __result.putBoolean("is_guest_pin", isGuestPin);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("is_guest_pin")) {
      boolean isGuestPin = (boolean) arguments.get("is_guest_pin");
      __result.set("is_guest_pin", isGuestPin);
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
    KeylockerPinSetFragmentArgs that = (KeylockerPinSetFragmentArgs) object;
    if (arguments.containsKey("is_guest_pin") != that.arguments.containsKey("is_guest_pin")) {
      return false;
    }
    if (getIsGuestPin() != that.getIsGuestPin()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: true gives 31*1+1 = 32, and false gives 31. Those are the only two possible hash
    // values.
    result = 31 * result + (getIsGuestPin() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "KeylockerPinSetFragmentArgs{"
        + "isGuestPin=" + getIsGuestPin()
        + "}";
  }

  /**
   * Starts from an existing instance or a flag, lets the caller change the flag, then build()
   * produces a new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(KeylockerPinSetFragmentArgs original) {
      // Copies the original's entries, so changing this builder leaves the original as it was.
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean isGuestPin) {
      this.arguments.put("is_guest_pin", isGuestPin);
    }

    @NonNull
    public KeylockerPinSetFragmentArgs build() {
      // The constructor copies the map, so this builder can be reused after build().
      KeylockerPinSetFragmentArgs result = new KeylockerPinSetFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsGuestPin(boolean isGuestPin) {
      this.arguments.put("is_guest_pin", isGuestPin);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsGuestPin() {
      return (boolean) arguments.get("is_guest_pin");
    }
  }
}
