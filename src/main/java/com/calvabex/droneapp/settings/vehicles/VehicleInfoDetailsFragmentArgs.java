/*
 * Wraps two optional navigation arguments for the vehicle details screen: a showDealerInfo flag
 * that defaults to false and a nullable scanned_serial_number that defaults to null. fromBundle
 * fills both keys from an incoming Bundle and uses the defaults when a key is absent. toBundle
 * always writes both keys back, so a round trip keeps the defaults explicit. Builder sets either
 * value and copies its map into each built instance.
 */
package com.calvabex.droneapp.settings.vehicles;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VehicleInfoDetailsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private VehicleInfoDetailsFragmentArgs() {
  }

  private VehicleInfoDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static VehicleInfoDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    VehicleInfoDetailsFragmentArgs __result = new VehicleInfoDetailsFragmentArgs();
    bundle.setClassLoader(VehicleInfoDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("showDealerInfo")) {
      boolean showDealerInfo;
      showDealerInfo = bundle.getBoolean("showDealerInfo");
      __result.arguments.put("showDealerInfo", showDealerInfo);
    } else {
      // The default is stored as a boxed Boolean, so getShowDealerInfo always has a value to unbox
      // for instances made here.
      __result.arguments.put("showDealerInfo", false);
    }
    if (bundle.containsKey("scanned_serial_number")) {
      String scannedSerialNumber;
      scannedSerialNumber = bundle.getString("scanned_serial_number");
      __result.arguments.put("scanned_serial_number", scannedSerialNumber);
    } else {
      // A missing serial is stored as null rather than left out, so the key is present and equals
      // treats it like an explicit null.
      __result.arguments.put("scanned_serial_number", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getShowDealerInfo() {
    return (boolean) arguments.get("showDealerInfo");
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
    if (arguments.containsKey("showDealerInfo")) {
      boolean showDealerInfo = (boolean) arguments.get("showDealerInfo");
      __result.putBoolean("showDealerInfo", showDealerInfo);
    } else {
      // An absent flag is written as false, matching the default fromBundle applies on the way in.
      __result.putBoolean("showDealerInfo", false);
    }
    if (arguments.containsKey("scanned_serial_number")) {
      String scannedSerialNumber = (String) arguments.get("scanned_serial_number");
      __result.putString("scanned_serial_number", scannedSerialNumber);
    } else {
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
    VehicleInfoDetailsFragmentArgs that = (VehicleInfoDetailsFragmentArgs) object;
    // Key presence is checked before each value, so two instances whose getters agree can still
    // differ when only one holds the key.
    if (arguments.containsKey("showDealerInfo") != that.arguments.containsKey("showDealerInfo")) {
      return false;
    }
    if (getShowDealerInfo() != that.getShowDealerInfo()) {
      return false;
    }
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
    // The flag contributes 1 or 0 before the serial's hash is mixed in. True with a null serial
    // gives 31 * 1 + 1 = 32, then 31 * 32 + 0 = 992; false with a null serial gives 31, then 961.
    result = 31 * result + (getShowDealerInfo() ? 1 : 0);
    result = 31 * result + (getScannedSerialNumber() != null ? getScannedSerialNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VehicleInfoDetailsFragmentArgs{"
        + "showDealerInfo=" + getShowDealerInfo()
        + ", scannedSerialNumber=" + getScannedSerialNumber()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Seeds the builder with both stored values, so only the setters called afterwards change
     * them.
     */
    public Builder(VehicleInfoDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public VehicleInfoDetailsFragmentArgs build() {
      VehicleInfoDetailsFragmentArgs result = new VehicleInfoDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShowDealerInfo(boolean showDealerInfo) {
      this.arguments.put("showDealerInfo", showDealerInfo);
      return this;
    }

    @NonNull
    public Builder setScannedSerialNumber(@Nullable String scannedSerialNumber) {
      this.arguments.put("scanned_serial_number", scannedSerialNumber);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowDealerInfo() {
      return (boolean) arguments.get("showDealerInfo");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getScannedSerialNumber() {
      return (String) arguments.get("scanned_serial_number");
    }
  }
}
