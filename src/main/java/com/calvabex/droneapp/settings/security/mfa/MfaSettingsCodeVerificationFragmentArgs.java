/*
 * Holds the single boolean argument mfaDisableRequest for the code verification screen and
 * converts it between a Bundle, a SavedStateHandle and a typed getter. fromBundle and
 * fromSavedStateHandle always put a value in the map, using false when the key is absent, so
 * getMfaDisableRequest on those instances has a value to return. toBundle and toSavedStateHandle
 * write the key back out, again falling back to false. Builder starts empty or from an existing
 * instance, lets callers set the flag, and build() copies its map into a new instance.
 */
package com.calvabex.droneapp.settings.security.mfa;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MfaSettingsCodeVerificationFragmentArgs implements NavArgs {
  /**
   * Maps argument name to boxed value; a missing key means unset, which the to* methods turn into
   * false.
   */
  private final HashMap arguments = new HashMap();

  private MfaSettingsCodeVerificationFragmentArgs() {
  }

  /**
   * Called only from Builder.build(). Copying the entries means later builder calls leave an
   * instance that was already built unchanged.
   */
  private MfaSettingsCodeVerificationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MfaSettingsCodeVerificationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MfaSettingsCodeVerificationFragmentArgs __result = new MfaSettingsCodeVerificationFragmentArgs();
    bundle.setClassLoader(MfaSettingsCodeVerificationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mfaDisableRequest")) {
      boolean mfaDisableRequest;
      mfaDisableRequest = bundle.getBoolean("mfaDisableRequest");
      __result.arguments.put("mfaDisableRequest", mfaDisableRequest);
    } else {
      // A bundle without the key, such as an empty one, yields false, which matches what toBundle
      // writes for an unset value.
      __result.arguments.put("mfaDisableRequest", false);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MfaSettingsCodeVerificationFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MfaSettingsCodeVerificationFragmentArgs __result = new MfaSettingsCodeVerificationFragmentArgs();
    if (savedStateHandle.contains("mfaDisableRequest")) {
      boolean mfaDisableRequest;
      mfaDisableRequest = savedStateHandle.get("mfaDisableRequest");
      __result.arguments.put("mfaDisableRequest", mfaDisableRequest);
    } else {
      __result.arguments.put("mfaDisableRequest", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getMfaDisableRequest() {
    // Reads the map with no fallback of its own; instances from fromBundle or fromSavedStateHandle
    // always hold the key.
    return (boolean) arguments.get("mfaDisableRequest");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("mfaDisableRequest")) {
      boolean mfaDisableRequest = (boolean) arguments.get("mfaDisableRequest");
      __result.putBoolean("mfaDisableRequest", mfaDisableRequest);
    } else {
      __result.putBoolean("mfaDisableRequest", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("mfaDisableRequest")) {
      boolean mfaDisableRequest = (boolean) arguments.get("mfaDisableRequest");
      __result.set("mfaDisableRequest", mfaDisableRequest);
    } else {
      __result.set("mfaDisableRequest", false);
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
    MfaSettingsCodeVerificationFragmentArgs that = (MfaSettingsCodeVerificationFragmentArgs) object;
    // Instances differ if one holds the key and the other does not, before the values are
    // compared.
    if (arguments.containsKey("mfaDisableRequest") != that.arguments.containsKey("mfaDisableRequest")) {
      return false;
    }
    if (getMfaDisableRequest() != that.getMfaDisableRequest()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Maps true to 1 and false to 0, so the hash is 32 for true and 31 for false.
    result = 31 * result + (getMfaDisableRequest() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MfaSettingsCodeVerificationFragmentArgs{"
        + "mfaDisableRequest=" + getMfaDisableRequest()
        + "}";
  }

  /**
   * Builds an instance by hand, either from nothing or from an existing instance whose flag is to
   * be changed.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull MfaSettingsCodeVerificationFragmentArgs original) {
      // Copies the source's entries, so setting a value here leaves the original instance as it
      // was.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public MfaSettingsCodeVerificationFragmentArgs build() {
      MfaSettingsCodeVerificationFragmentArgs result = new MfaSettingsCodeVerificationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMfaDisableRequest(boolean mfaDisableRequest) {
      this.arguments.put("mfaDisableRequest", mfaDisableRequest);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getMfaDisableRequest() {
      return (boolean) arguments.get("mfaDisableRequest");
    }
  }
}
