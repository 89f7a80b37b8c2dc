/*
 * Builds the navigation actions that leave the vehicle details screen. openBarcodeScanner returns
 * an action object carrying the required source fragment string, which it writes into the
 * arguments Bundle under source_fragment, the key BarcodeScannerFragmentArgs.fromBundle reads.
 * openDialog hands its title and message to the shared NavVehiclesDirections.openDialog.
 */
package com.calvabex.droneapp.settings.vehicles;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavVehiclesDirections;
import com.calvabex.droneapp.R;

import java.util.HashMap;

public class VehicleInfoDetailsFragmentDirections {
  private VehicleInfoDetailsFragmentDirections() {
  }

  @NonNull
  public static OpenBarcodeScanner openBarcodeScanner(@NonNull String sourceFragment) {
    return new OpenBarcodeScanner(sourceFragment);
  }

  @NonNull
  public static NavVehiclesDirections.OpenDialog openDialog(@Nullable String title,
      @Nullable String message) {
    return NavVehiclesDirections.openDialog(title, message);
  }

  public static class OpenBarcodeScanner implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so the only way in is openBarcodeScanner, which passes the string straight here; a
     * null throws IllegalArgumentException before the map is touched.
     */
    private OpenBarcodeScanner(@NonNull String sourceFragment) {
      if (sourceFragment == null) {
        throw new IllegalArgumentException("Argument \"source_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("source_fragment", sourceFragment);
    }

    @NonNull
    public OpenBarcodeScanner setSourceFragment(@NonNull String sourceFragment) {
      if (sourceFragment == null) {
        throw new IllegalArgumentException("Argument \"source_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("source_fragment", sourceFragment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present because the constructor puts it, so the bundle always carries
      // the string.
      if (arguments.containsKey("source_fragment")) {
        String sourceFragment = (String) arguments.get("source_fragment");
        __result.putString("source_fragment", sourceFragment);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.openBarcodeScanner;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSourceFragment() {
      return (String) arguments.get("source_fragment");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenBarcodeScanner that = (OpenBarcodeScanner) object;
      if (arguments.containsKey("source_fragment") != that.arguments.containsKey("source_fragment")) {
        return false;
      }
      if (getSourceFragment() != null ? !getSourceFragment().equals(that.getSourceFragment()) : that.getSourceFragment() != null) {
        return false;
      }
      // Part of equality alongside the string; for this class it is always
      // R.id.openBarcodeScanner.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSourceFragment() != null ? getSourceFragment().hashCode() : 0);
      // The action id is mixed in last: result = 31 * (31 + hash of the string) + the id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenBarcodeScanner(actionId=" + getActionId() + "){"
          + "sourceFragment=" + getSourceFragment()
          + "}";
    }
  }
}
