/*
 * Carries the eight values needed to open an activity-event details screen (three ints, two floats
 * and three strings) in a map keyed by argument name, and converts them to and from an Android
 * Bundle. fromBundle reads the keys in a fixed order and throws IllegalArgumentException at the
 * first key that is missing or the first string that is null. The nested Builder collects the same
 * keys, either from a full set of values or from a copy of an existing instance. Its setters
 * replace single values, and build copies its map into a new instance. The getters unbox the
 * stored values by cast, and equals, hashCode and toString are all built from those getters.
 */
package com.calvabex.droneapp.features.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ActivityEventDetailsFragmentArgs implements NavArgs {
  /**
   * Holds boxed values (Integer, Float, String) under the argument names. It is written only by a
   * constructor or by fromBundle and has no setters, so an instance does not change after it is
   * created.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map; fromBundle fills it key by key right after construction.
   */
  private ActivityEventDetailsFragmentArgs() {
  }

  /**
   * putAll copies the entries instead of sharing the Builder's map, so later Builder setters
   * cannot alter an instance that was already built.
   */
  private ActivityEventDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static ActivityEventDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ActivityEventDetailsFragmentArgs __result = new ActivityEventDetailsFragmentArgs();
    // The class loader is set before any value is read, so the bundle unparcels its contents with
    // the loader that loaded this class.
    bundle.setClassLoader(ActivityEventDetailsFragmentArgs.class.getClassLoader());
    // The checks run in a fixed order and the first failure throws. A bundle missing both
    // groupIndex and vehicleName reports only groupIndex.
    if (bundle.containsKey("groupIndex")) {
      int groupIndex;
      // The key is known to exist, so getInt returns the stored int. Storing it in the raw map
      // autoboxes it to Integer, which the getters later unbox.
      groupIndex = bundle.getInt("groupIndex");
      __result.arguments.put("groupIndex", groupIndex);
    } else {
      throw new IllegalArgumentException("Required argument \"groupIndex\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("itemIndex")) {
      int itemIndex;
      itemIndex = bundle.getInt("itemIndex");
      __result.arguments.put("itemIndex", itemIndex);
    } else {
      throw new IllegalArgumentException("Required argument \"itemIndex\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("vehicleId")) {
      int vehicleId;
      vehicleId = bundle.getInt("vehicleId");
      __result.arguments.put("vehicleId", vehicleId);
    } else {
      throw new IllegalArgumentException("Required argument \"vehicleId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("vehicleName")) {
      String vehicleName;
      vehicleName = bundle.getString("vehicleName");
      // containsKey is not enough for strings, because a key stored with a null value still passes
      // it. getString then returns null, and that case is rejected here.
      if (vehicleName == null) {
        throw new IllegalArgumentException("Argument \"vehicleName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vehicleName", vehicleName);
    } else {
      throw new IllegalArgumentException("Required argument \"vehicleName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("alertMessage")) {
      String alertMessage;
      alertMessage = bundle.getString("alertMessage");
      if (alertMessage == null) {
        throw new IllegalArgumentException("Argument \"alertMessage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("alertMessage", alertMessage);
    } else {
      throw new IllegalArgumentException("Required argument \"alertMessage\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("latitude")) {
      float latitude;
      // Floats are boxed to Float here; getLatitude and getLongitude cast them back with (float).
      latitude = bundle.getFloat("latitude");
      __result.arguments.put("latitude", latitude);
    } else {
      throw new IllegalArgumentException("Required argument \"latitude\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("longitude")) {
      float longitude;
      longitude = bundle.getFloat("longitude");
      __result.arguments.put("longitude", longitude);
    } else {
      throw new IllegalArgumentException("Required argument \"longitude\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("timestamp")) {
      String timestamp;
      timestamp = bundle.getString("timestamp");
      if (timestamp == null) {
        throw new IllegalArgumentException("Argument \"timestamp\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("timestamp", timestamp);
    } else {
      throw new IllegalArgumentException("Required argument \"timestamp\" is missing and does not have an android:defaultValue");
    }
    // Reached only when all eight keys were present and no string was null.
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getGroupIndex() {
    // The cast unboxes the stored Integer. It depends on the map holding an Integer under this
    // key, which every construction path ensures.
    return (int) arguments.get("groupIndex");
  }

  @SuppressWarnings("unchecked")
  public int getItemIndex() {
    return (int) arguments.get("itemIndex");
  }

  @SuppressWarnings("unchecked")
  public int getVehicleId() {
    return (int) arguments.get("vehicleId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getVehicleName() {
    // Returns the stored String reference as is; every path that stores it has already rejected
    // null.
    return (String) arguments.get("vehicleName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAlertMessage() {
    return (String) arguments.get("alertMessage");
  }

  @SuppressWarnings("unchecked")
  public float getLatitude() {
    // Unboxes the Float stored by fromBundle or by a Builder.
    return (float) arguments.get("latitude");
  }

  @SuppressWarnings("unchecked")
  public float getLongitude() {
    return (float) arguments.get("longitude");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTimestamp() {
    return (String) arguments.get("timestamp");
  }

  @NonNull
  public Bundle toBundle() {
    // Each value is written with the same typed put method that fromBundle uses to read it. As a
    // result, fromBundle(args.toBundle()) gives back an instance equal to args.
    Bundle __result = new Bundle();
    // Writes a key only if it exists in the map, so the bundle never gets entries for arguments
    // that were never set.
    if (arguments.containsKey("groupIndex")) {
      int groupIndex = (int) arguments.get("groupIndex");
      __result.putInt("groupIndex", groupIndex);
    }
    if (arguments.containsKey("itemIndex")) {
      int itemIndex = (int) arguments.get("itemIndex");
      __result.putInt("itemIndex", itemIndex);
    }
    if (arguments.containsKey("vehicleId")) {
      int vehicleId = (int) arguments.get("vehicleId");
      __result.putInt("vehicleId", vehicleId);
    }
    if (arguments.containsKey("vehicleName")) {
      String vehicleName = (String) arguments.get("vehicleName");
      __result.putString("vehicleName", vehicleName);
    }
    if (arguments.containsKey("alertMessage")) {
      String alertMessage = (String) arguments.get("alertMessage");
      __result.putString("alertMessage", alertMessage);
    }
    if (arguments.containsKey("latitude")) {
      float latitude = (float) arguments.get("latitude");
      __result.putFloat("latitude", latitude);
    }
    if (arguments.containsKey("longitude")) {
      float longitude = (float) arguments.get("longitude");
      __result.putFloat("longitude", longitude);
    }
    if (arguments.containsKey("timestamp")) {
      String timestamp = (String) arguments.get("timestamp");
      __result.putString("timestamp", timestamp);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    // Shortcut when both references point to the same instance.
    if (this == object) {
      return true;
    }
    // Uses getClass instead of instanceof, so only objects of exactly this class can be equal.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ActivityEventDetailsFragmentArgs that = (ActivityEventDetailsFragmentArgs) object;
    // Each argument is compared in two steps: first whether both maps hold the key, then the value
    // itself.
    if (arguments.containsKey("groupIndex") != that.arguments.containsKey("groupIndex")) {
      return false;
    }
    if (getGroupIndex() != that.getGroupIndex()) {
      return false;
    }
    if (arguments.containsKey("itemIndex") != that.arguments.containsKey("itemIndex")) {
      return false;
    }
    if (getItemIndex() != that.getItemIndex()) {
      return false;
    }
    if (arguments.containsKey("vehicleId") != that.arguments.containsKey("vehicleId")) {
      return false;
    }
    if (getVehicleId() != that.getVehicleId()) {
      return false;
    }
    if (arguments.containsKey("vehicleName") != that.arguments.containsKey("vehicleName")) {
      return false;
    }
    // Strings are compared by content with equals. The other branch treats two nulls as equal.
    if (getVehicleName() != null ? !getVehicleName().equals(that.getVehicleName()) : that.getVehicleName() != null) {
      return false;
    }
    if (arguments.containsKey("alertMessage") != that.arguments.containsKey("alertMessage")) {
      return false;
    }
    if (getAlertMessage() != null ? !getAlertMessage().equals(that.getAlertMessage()) : that.getAlertMessage() != null) {
      return false;
    }
    if (arguments.containsKey("latitude") != that.arguments.containsKey("latitude")) {
      return false;
    }
    // Float.compare is used instead of != so that NaN equals NaN and 0.0f differs from -0.0f. This
    // matches the floatToIntBits hashing in hashCode.
    if (Float.compare(that.getLatitude(), getLatitude()) != 0) {
      return false;
    }
    if (arguments.containsKey("longitude") != that.arguments.containsKey("longitude")) {
      return false;
    }
    if (Float.compare(that.getLongitude(), getLongitude()) != 0) {
      return false;
    }
    if (arguments.containsKey("timestamp") != that.arguments.containsKey("timestamp")) {
      return false;
    }
    if (getTimestamp() != null ? !getTimestamp().equals(that.getTimestamp()) : that.getTimestamp() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the fields in a fixed order with the factor 31. For example, groupIndex 2 and
    // itemIndex 5 give 31*1+2=33, then 31*33+5=1028, before the remaining fields are folded in.
    result = 31 * result + getGroupIndex();
    result = 31 * result + getItemIndex();
    result = 31 * result + getVehicleId();
    result = 31 * result + (getVehicleName() != null ? getVehicleName().hashCode() : 0);
    result = 31 * result + (getAlertMessage() != null ? getAlertMessage().hashCode() : 0);
    // floatToIntBits hashes the exact bit pattern, which keeps hashCode consistent with the
    // Float.compare checks in equals.
    result = 31 * result + Float.floatToIntBits(getLatitude());
    result = 31 * result + Float.floatToIntBits(getLongitude());
    result = 31 * result + (getTimestamp() != null ? getTimestamp().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every argument in the same order used by the other methods.
    return "ActivityEventDetailsFragmentArgs{"
        + "groupIndex=" + getGroupIndex()
        + ", itemIndex=" + getItemIndex()
        + ", vehicleId=" + getVehicleId()
        + ", vehicleName=" + getVehicleName()
        + ", alertMessage=" + getAlertMessage()
        + ", latitude=" + getLatitude()
        + ", longitude=" + getLongitude()
        + ", timestamp=" + getTimestamp()
        + "}";
  }

  /**
   * Builds instances from a mutable map. The map starts either with all eight values or with a
   * copy of an existing instance's values.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Ints and floats are stored without checks. Each string is checked just before it is stored,
     * so a null vehicleName throws before alertMessage or timestamp are touched, and no Builder is
     * returned.
     */
    public Builder(int groupIndex, int itemIndex, int vehicleId, @NonNull String vehicleName,
        @NonNull String alertMessage, float latitude, float longitude, @NonNull String timestamp) {
      this.arguments.put("groupIndex", groupIndex);
      this.arguments.put("itemIndex", itemIndex);
      this.arguments.put("vehicleId", vehicleId);
      if (vehicleName == null) {
        throw new IllegalArgumentException("Argument \"vehicleName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleName", vehicleName);
      if (alertMessage == null) {
        throw new IllegalArgumentException("Argument \"alertMessage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("alertMessage", alertMessage);
      this.arguments.put("latitude", latitude);
      this.arguments.put("longitude", longitude);
      if (timestamp == null) {
        throw new IllegalArgumentException("Argument \"timestamp\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timestamp", timestamp);
    }

    public Builder(@NonNull ActivityEventDetailsFragmentArgs original) {
      // Copies the original's entries, so setters on this builder never change the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ActivityEventDetailsFragmentArgs build() {
      // The map is passed to a constructor that copies it, so the builder can keep being changed
      // and built again without affecting earlier results.
      ActivityEventDetailsFragmentArgs result = new ActivityEventDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setGroupIndex(int groupIndex) {
      // Each setter overwrites one key and returns this, so calls can be chained.
      this.arguments.put("groupIndex", groupIndex);
      return this;
    }

    @NonNull
    public Builder setItemIndex(int itemIndex) {
      this.arguments.put("itemIndex", itemIndex);
      return this;
    }

    @NonNull
    public Builder setVehicleId(int vehicleId) {
      this.arguments.put("vehicleId", vehicleId);
      return this;
    }

    @NonNull
    public Builder setVehicleName(@NonNull String vehicleName) {
      // Null strings are rejected here with the same message fromBundle uses.
      if (vehicleName == null) {
        throw new IllegalArgumentException("Argument \"vehicleName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleName", vehicleName);
      return this;
    }

    @NonNull
    public Builder setAlertMessage(@NonNull String alertMessage) {
      if (alertMessage == null) {
        throw new IllegalArgumentException("Argument \"alertMessage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("alertMessage", alertMessage);
      return this;
    }

    @NonNull
    public Builder setLatitude(float latitude) {
      // Floats are stored without any range check; any float value, including NaN, is accepted.
      this.arguments.put("latitude", latitude);
      return this;
    }

    @NonNull
    public Builder setLongitude(float longitude) {
      this.arguments.put("longitude", longitude);
      return this;
    }

    @NonNull
    public Builder setTimestamp(@NonNull String timestamp) {
      if (timestamp == null) {
        throw new IllegalArgumentException("Argument \"timestamp\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timestamp", timestamp);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getGroupIndex() {
      // The Builder's getters read the pending values, including changes made by setters that have
      // not been built yet.
      return (int) arguments.get("groupIndex");
    }

    @SuppressWarnings("unchecked")
    public int getItemIndex() {
      return (int) arguments.get("itemIndex");
    }

    @SuppressWarnings("unchecked")
    public int getVehicleId() {
      return (int) arguments.get("vehicleId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVehicleName() {
      return (String) arguments.get("vehicleName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAlertMessage() {
      return (String) arguments.get("alertMessage");
    }

    @SuppressWarnings("unchecked")
    public float getLatitude() {
      return (float) arguments.get("latitude");
    }

    @SuppressWarnings("unchecked")
    public float getLongitude() {
      return (float) arguments.get("longitude");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTimestamp() {
      return (String) arguments.get("timestamp");
    }
  }
}
