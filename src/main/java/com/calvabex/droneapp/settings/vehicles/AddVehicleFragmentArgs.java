/*
 * Wraps the optional, nullable scanned_serial_number navigation argument for the add-vehicle
 * screen, converting between a Bundle and a typed getter. fromBundle reads incoming arguments,
 * toBundle writes them back, and Builder assembles new instances. Each keeps its values in a raw
 * map keyed by the bundle key.
 */
package com.calvabex.droneapp.settings.vehicles;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddVehicleFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AddVehicleFragmentArgs() {
  }

  private AddVehicleFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AddVehicleFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddVehicleFragmentArgs __result = new AddVehicleFragmentArgs();
    // Set before any read so values are unmarshalled with this app's class loader.
    bundle.setClassLoader(AddVehicleFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("scanned_serial_number")) {
      String scannedSerialNumber;
      scannedSerialNumber = bundle.getString("scanned_serial_number");
      __result.arguments.put("scanned_serial_number", scannedSerialNumber);
    } else {
      // A missing key is stored as null, so instances from fromBundle always contain the key.
      __result.arguments.put("scanned_serial_number", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getScannedSerialNumber() {
    return (String) arguments.get("scanned_serial_number");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("scanned_serial_number")) {
      String scannedSerialNumber = (String) arguments.get("scanned_serial_number");
      __result.putString("scanned_serial_number", scannedSerialNumber);
    } else {
      // Reached for a Builder() that never set the serial; the bundle still gets the key, holding
      // null.
      __result.putString("scanned_serial_number", null);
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
    AddVehicleFragmentArgs that = (AddVehicleFragmentArgs) object;
    // Key presence is compared as well as value: an empty Builder().build() and fromBundle of an
    // empty bundle both return null from the getter, yet are not equal because only the second
    // holds the key.
    if (arguments.containsKey("scanned_serial_number") != that.arguments.containsKey("scanned_serial_number")) {
      return false;
    }
    if (getScannedSerialNumber() != null ? !getScannedSerialNumber().equals(that.getScannedSerialNumber()) : that.getScannedSerialNumber() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a null serial the result is 31 * 1 + 0 = 31.
    result = 31 * result + (getScannedSerialNumber() != null ? getScannedSerialNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddVehicleFragmentArgs{"
        + "scannedSerialNumber=" + getScannedSerialNumber()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(AddVehicleFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public AddVehicleFragmentArgs build() {
      // The constructor copies the map, so later setter calls on this builder do not change an
      // args object already built.
      AddVehicleFragmentArgs result = new AddVehicleFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setScannedSerialNumber(@Nullable String scannedSerialNumber) {
      this.arguments.put("scanned_serial_number", scannedSerialNumber);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getScannedSerialNumber() {
      return (String) arguments.get("scanned_serial_number");
    }
  }
}
