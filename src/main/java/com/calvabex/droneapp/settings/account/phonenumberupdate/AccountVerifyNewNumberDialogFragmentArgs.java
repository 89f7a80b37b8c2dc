/*
 * Holds the two required phone-number arguments of the verify-new-number dialog and converts them
 * between a Bundle, a SavedStateHandle and typed getters. fromBundle and fromSavedStateHandle read
 * both keys and throw IllegalArgumentException when a key is missing or its value is null, so any
 * instance they return holds two non-null strings. toBundle and toSavedStateHandle write the same
 * keys back, so a round trip yields an equal object. The nested Builder creates or copies an
 * argument set and hands its map to the private constructor, which copies it.
 */
package com.calvabex.droneapp.settings.account.phonenumberupdate;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AccountVerifyNewNumberDialogFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its string; the class exposes no setters, so the contents are fixed
   * once a factory or build has filled the map.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two factory methods, which fill the map themselves after construction.
   */
  private AccountVerifyNewNumberDialogFragmentArgs() {
  }

  private AccountVerifyNewNumberDialogFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so setters called on the builder afterwards do not change this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AccountVerifyNewNumberDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AccountVerifyNewNumberDialogFragmentArgs __result = new AccountVerifyNewNumberDialogFragmentArgs();
    // Sets the class loader before any value is read, so the bundle unparcels its contents with
    // this app's classes available.
    bundle.setClassLoader(AccountVerifyNewNumberDialogFragmentArgs.class.getClassLoader());
    // The new number is checked first, so when both keys are missing the exception names
    // newPhoneNumber; a key present with a null or non-string value also fails, because getString
    // then yields null.
    if (bundle.containsKey("newPhoneNumber")) {
      String newPhoneNumber;
      newPhoneNumber = bundle.getString("newPhoneNumber");
      if (newPhoneNumber == null) {
        throw new IllegalArgumentException("Argument \"newPhoneNumber\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("newPhoneNumber", newPhoneNumber);
    }  else {
      throw new IllegalArgumentException("Required argument \"newPhoneNumber\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("originalPhoneNumber")) {
      String originalPhoneNumber;
      originalPhoneNumber = bundle.getString("originalPhoneNumber");
      if (originalPhoneNumber == null) {
        throw new IllegalArgumentException("Argument \"originalPhoneNumber\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("originalPhoneNumber", originalPhoneNumber);
    }  else {
      throw new IllegalArgumentException("Required argument \"originalPhoneNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AccountVerifyNewNumberDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AccountVerifyNewNumberDialogFragmentArgs __result = new AccountVerifyNewNumberDialogFragmentArgs();
    // Mirrors fromBundle: each key must be present and map to a non-null value, checked in the
    // same order.
    if (savedStateHandle.contains("newPhoneNumber")) {
      String newPhoneNumber;
      // The generic get is cast to String at this assignment, so a stored value of another type
      // fails with ClassCastException here.
      newPhoneNumber = savedStateHandle.get("newPhoneNumber");
      if (newPhoneNumber == null) {
        throw new IllegalArgumentException("Argument \"newPhoneNumber\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("newPhoneNumber", newPhoneNumber);
    }  else {
      throw new IllegalArgumentException("Required argument \"newPhoneNumber\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("originalPhoneNumber")) {
      String originalPhoneNumber;
      originalPhoneNumber = savedStateHandle.get("originalPhoneNumber");
      if (originalPhoneNumber == null) {
        throw new IllegalArgumentException("Argument \"originalPhoneNumber\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("originalPhoneNumber", originalPhoneNumber);
    }  else {
      throw new IllegalArgumentException("Required argument \"originalPhoneNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getNewPhoneNumber() {
    // Non-null for any instance from the factories or the builder, since each path refuses a null
    // number.
    return (String) arguments.get("newPhoneNumber");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getOriginalPhoneNumber() {
    return (String) arguments.get("originalPhoneNumber");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes only keys that are present; both always are, so the bundle has exactly these two
    // string entries and fromBundle accepts it.
    Bundle __result = new Bundle();
    if (arguments.containsKey("newPhoneNumber")) {
      String newPhoneNumber = (String) arguments.get("newPhoneNumber");
      __result.putString("newPhoneNumber", newPhoneNumber);
    }
    if (arguments.containsKey("originalPhoneNumber")) {
      String originalPhoneNumber = (String) arguments.get("originalPhoneNumber");
      __result.putString("originalPhoneNumber", originalPhoneNumber);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a new handle holding the same two keys, which fromSavedStateHandle reads back into an
    // equal instance.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("newPhoneNumber")) {
      String newPhoneNumber = (String) arguments.get("newPhoneNumber");
      __result.set("newPhoneNumber", newPhoneNumber);
    }
    if (arguments.containsKey("originalPhoneNumber")) {
      String originalPhoneNumber = (String) arguments.get("originalPhoneNumber");
      __result.set("originalPhoneNumber", originalPhoneNumber);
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
    AccountVerifyNewNumberDialogFragmentArgs that = (AccountVerifyNewNumberDialogFragmentArgs) object;
    // Equality depends only on the two numbers, with no action id involved, and checks key
    // presence before value for each.
    if (arguments.containsKey("newPhoneNumber") != that.arguments.containsKey("newPhoneNumber")) {
      return false;
    }
    if (getNewPhoneNumber() != null ? !getNewPhoneNumber().equals(that.getNewPhoneNumber()) : that.getNewPhoneNumber() != null) {
      return false;
    }
    if (arguments.containsKey("originalPhoneNumber") != that.arguments.containsKey("originalPhoneNumber")) {
      return false;
    }
    if (getOriginalPhoneNumber() != null ? !getOriginalPhoneNumber().equals(that.getOriginalPhoneNumber()) : that.getOriginalPhoneNumber() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with string hashes a and b, result is 31*(31+a)+b = 961 + 31a + b, wrapping on int
    // overflow; equal argument sets therefore hash equally.
    result = 31 * result + (getNewPhoneNumber() != null ? getNewPhoneNumber().hashCode() : 0);
    result = 31 * result + (getOriginalPhoneNumber() != null ? getOriginalPhoneNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AccountVerifyNewNumberDialogFragmentArgs{"
        + "newPhoneNumber=" + getNewPhoneNumber()
        + ", originalPhoneNumber=" + getOriginalPhoneNumber()
        + "}";
  }

  /**
   * Lets a caller assemble or alter an argument set before building; the builder keeps its own map
   * and never shares it with built instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(AccountVerifyNewNumberDialogFragmentArgs original) {
      // Copies the source's entries, so edits through this builder leave the source instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Both numbers are required up front; a null in either throws IllegalArgumentException, and no
     * builder is returned.
     */
    public Builder(@NonNull String newPhoneNumber, @NonNull String originalPhoneNumber) {
      if (newPhoneNumber == null) {
        throw new IllegalArgumentException("Argument \"newPhoneNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newPhoneNumber", newPhoneNumber);
      if (originalPhoneNumber == null) {
        throw new IllegalArgumentException("Argument \"originalPhoneNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("originalPhoneNumber", originalPhoneNumber);
    }

    @NonNull
    public AccountVerifyNewNumberDialogFragmentArgs build() {
      // Each call creates a fresh instance from a copy of the current map, so the builder can keep
      // being changed and reused to build further instances.
      AccountVerifyNewNumberDialogFragmentArgs result = new AccountVerifyNewNumberDialogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public AccountVerifyNewNumberDialogFragmentArgs.Builder setNewPhoneNumber(
        @NonNull String newPhoneNumber) {
      // Rejects null so that build never produces an instance with a null number.
      if (newPhoneNumber == null) {
        throw new IllegalArgumentException("Argument \"newPhoneNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newPhoneNumber", newPhoneNumber);
      return this;
    }

    @NonNull
    public AccountVerifyNewNumberDialogFragmentArgs.Builder setOriginalPhoneNumber(
        @NonNull String originalPhoneNumber) {
      if (originalPhoneNumber == null) {
        throw new IllegalArgumentException("Argument \"originalPhoneNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("originalPhoneNumber", originalPhoneNumber);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getNewPhoneNumber() {
      return (String) arguments.get("newPhoneNumber");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOriginalPhoneNumber() {
      return (String) arguments.get("originalPhoneNumber");
    }
  }
}
