/*
 * Holds the three navigation arguments of the live-view bottom sheet (a device key string, a
 * StreamSource and a CameraChannel) in one map keyed by argument name, and moves them between that
 * map, a Bundle and a SavedStateHandle. The two static readers fill a fresh instance key by key
 * and throw on the first absent or null value, so every instance they return carries all three
 * keys. The Builder applies the same non-null rule in its constructor and setters, and build
 * copies its map. toBundle and toSavedStateHandle write back only the keys present, and equals,
 * hashCode and toString read through the getters.
 */
package com.calvabex.droneapp.features.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.calvabex.droneapp.features.activity.xc.model.CameraChannel;
import com.calvabex.droneapp.models.xc.StreamSource;

import java.io.Serializable;
import java.util.HashMap;

public class LiveViewBottomSheetFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by "deviceKey", "streamSource" and "cameraChannel"; the getters cast on read,
     * so a value of the wrong type under a key shows up as a ClassCastException at the getter, not
     * when it is put.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Starts empty so the static readers can add keys one at a time as each passes its checks.
     */
    private LiveViewBottomSheetFragmentArgs() {
    }

    /**
     * Used by Builder.build; putAll copies the entries, so later Builder setter calls don't change
     * an instance already built, though the value objects themselves are shared.
     */
    private LiveViewBottomSheetFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    /**
     * Reads keys in the fixed order deviceKey, streamSource, cameraChannel and returns only once
     * all three are present and non-null; the first failing key decides the exception, e.g. a
     * bundle holding only "deviceKey" reports streamSource missing and never looks at
     * cameraChannel.
     */
    public static LiveViewBottomSheetFragmentArgs fromBundle(Bundle bundle) {
        LiveViewBottomSheetFragmentArgs liveViewBottomSheetFragmentArgs = new LiveViewBottomSheetFragmentArgs();
        // Uses this class's loader so the bundle can unparcel the app's own StreamSource and
        // CameraChannel classes, which the default loader may not find.
        bundle.setClassLoader(LiveViewBottomSheetFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("deviceKey")) {
            String deviceKey = bundle.getString("deviceKey");
            if (deviceKey != null) {
                liveViewBottomSheetFragmentArgs.arguments.put("deviceKey", deviceKey);
                if (!bundle.containsKey("streamSource")) {
                    throw new IllegalArgumentException("Required argument \"streamSource\" is missing and does not have an android:defaultValue");
                } else if (Parcelable.class.isAssignableFrom(StreamSource.class) || Serializable.class.isAssignableFrom(StreamSource.class)) {
                    // bundle.get returns whatever object was stored, so a value of another type
                    // makes this cast throw ClassCastException.
                    StreamSource streamSource = (StreamSource) bundle.get("streamSource");
                    if (streamSource != null) {
                        liveViewBottomSheetFragmentArgs.arguments.put("streamSource", streamSource);
                        if (bundle.containsKey("cameraChannel")) {
                            if (Parcelable.class.isAssignableFrom(CameraChannel.class) || Serializable.class.isAssignableFrom(CameraChannel.class)) {
                                CameraChannel cameraChannel = (CameraChannel) bundle.get("cameraChannel");
                                if (cameraChannel != null) {
                                    liveViewBottomSheetFragmentArgs.arguments.put("cameraChannel", cameraChannel);
                                    // Only successful exit, reached with all three keys in the
                                    // map.
                                    return liveViewBottomSheetFragmentArgs;
                                }
                                throw new IllegalArgumentException("Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
                            }
                            throw new UnsupportedOperationException(CameraChannel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        }
                        throw new IllegalArgumentException("Required argument \"cameraChannel\" is missing and does not have an android:defaultValue");
                    }
                    throw new IllegalArgumentException("Argument \"streamSource\" is marked as non-null but was passed a null value.");
                } else {
                    throw new UnsupportedOperationException(StreamSource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"deviceKey\" is missing and does not have an android:defaultValue");
        }
    }

    /**
     * Same key order and null rules as fromBundle, but with no class loader step and no
     * Parcelable/Serializable class check; a wrong-typed entry fails at the cast with
     * ClassCastException.
     */
    public static LiveViewBottomSheetFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        LiveViewBottomSheetFragmentArgs liveViewBottomSheetFragmentArgs = new LiveViewBottomSheetFragmentArgs();
        if (savedStateHandle.contains("deviceKey")) {
            String deviceKey = (String) savedStateHandle.get("deviceKey");
            if (deviceKey != null) {
                liveViewBottomSheetFragmentArgs.arguments.put("deviceKey", deviceKey);
                if (!savedStateHandle.contains("streamSource")) {
                    throw new IllegalArgumentException("Required argument \"streamSource\" is missing and does not have an android:defaultValue");
                }
                StreamSource streamSource = (StreamSource) savedStateHandle.get("streamSource");
                if (streamSource != null) {
                    liveViewBottomSheetFragmentArgs.arguments.put("streamSource", streamSource);
                    if (savedStateHandle.contains("cameraChannel")) {
                        CameraChannel cameraChannel = (CameraChannel) savedStateHandle.get("cameraChannel");
                        if (cameraChannel != null) {
                            liveViewBottomSheetFragmentArgs.arguments.put("cameraChannel", cameraChannel);
                            return liveViewBottomSheetFragmentArgs;
                        }
                        throw new IllegalArgumentException("Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
                    }
                    throw new IllegalArgumentException("Required argument \"cameraChannel\" is missing and does not have an android:defaultValue");
                }
                throw new IllegalArgumentException("Argument \"streamSource\" is marked as non-null but was passed a null value.");
            } else {
                throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"deviceKey\" is missing and does not have an android:defaultValue");
        }
    }

    public String getDeviceKey() {
        return (String) this.arguments.get("deviceKey");
    }

    public StreamSource getStreamSource() {
        return (StreamSource) this.arguments.get("streamSource");
    }

    public CameraChannel getCameraChannel() {
        return (CameraChannel) this.arguments.get("cameraChannel");
    }

    /**
     * Writes each key that is present under the same name fromBundle reads; an absent key is
     * skipped rather than written as null.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("deviceKey")) {
            bundle.putString("deviceKey", (String) this.arguments.get("deviceKey"));
        }
        if (this.arguments.containsKey("streamSource")) {
            StreamSource streamSource = (StreamSource) this.arguments.get("streamSource");
            // Parcelable wins when the class implements it; a null value also takes this branch
            // because Class.cast(null) returns null, so it is stored as a null entry instead of
            // reaching the Serializable check.
            if (Parcelable.class.isAssignableFrom(StreamSource.class) || streamSource == null) {
                bundle.putParcelable("streamSource", (Parcelable) Parcelable.class.cast(streamSource));
            } else if (Serializable.class.isAssignableFrom(StreamSource.class)) {
                bundle.putSerializable("streamSource", (Serializable) Serializable.class.cast(streamSource));
            } else {
                throw new UnsupportedOperationException(StreamSource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("cameraChannel")) {
            CameraChannel cameraChannel = (CameraChannel) this.arguments.get("cameraChannel");
            if (Parcelable.class.isAssignableFrom(CameraChannel.class) || cameraChannel == null) {
                bundle.putParcelable("cameraChannel", (Parcelable) Parcelable.class.cast(cameraChannel));
            } else if (Serializable.class.isAssignableFrom(CameraChannel.class)) {
                bundle.putSerializable("cameraChannel", (Serializable) Serializable.class.cast(cameraChannel));
            } else {
                throw new UnsupportedOperationException(CameraChannel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    /**
     * Mirrors toBundle key by key with the same Parcelable-first choice; the casts only pick the
     * static type handed to set and do not change the value.
     */
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("deviceKey")) {
            savedStateHandle.set("deviceKey", (String) this.arguments.get("deviceKey"));
        }
        if (this.arguments.containsKey("streamSource")) {
            StreamSource streamSource = (StreamSource) this.arguments.get("streamSource");
            if (Parcelable.class.isAssignableFrom(StreamSource.class) || streamSource == null) {
                savedStateHandle.set("streamSource", (Parcelable) Parcelable.class.cast(streamSource));
            } else if (Serializable.class.isAssignableFrom(StreamSource.class)) {
                savedStateHandle.set("streamSource", (Serializable) Serializable.class.cast(streamSource));
            } else {
                throw new UnsupportedOperationException(StreamSource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("cameraChannel")) {
            CameraChannel cameraChannel = (CameraChannel) this.arguments.get("cameraChannel");
            if (Parcelable.class.isAssignableFrom(CameraChannel.class) || cameraChannel == null) {
                savedStateHandle.set("cameraChannel", (Parcelable) Parcelable.class.cast(cameraChannel));
            } else if (Serializable.class.isAssignableFrom(CameraChannel.class)) {
                savedStateHandle.set("cameraChannel", (Serializable) Serializable.class.cast(cameraChannel));
            } else {
                throw new UnsupportedOperationException(CameraChannel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return savedStateHandle;
    }

    /**
     * Two instances are equal when each key is absent in both or present in both with equal
     * values; presence is compared separately because a getter returns null for an absent key as
     * well.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LiveViewBottomSheetFragmentArgs liveViewBottomSheetFragmentArgs = (LiveViewBottomSheetFragmentArgs) obj;
        if (this.arguments.containsKey("deviceKey") != liveViewBottomSheetFragmentArgs.arguments.containsKey("deviceKey")) {
            return false;
        }
        // Null-safe comparison: null matches only null, otherwise String.equals decides.
        if (getDeviceKey() != null ? !getDeviceKey().equals(liveViewBottomSheetFragmentArgs.getDeviceKey()) : liveViewBottomSheetFragmentArgs.getDeviceKey() != null) {
            return false;
        }
        if (this.arguments.containsKey("streamSource") != liveViewBottomSheetFragmentArgs.arguments.containsKey("streamSource")) {
            return false;
        }
        if (getStreamSource() != null ? !getStreamSource().equals(liveViewBottomSheetFragmentArgs.getStreamSource()) : liveViewBottomSheetFragmentArgs.getStreamSource() != null) {
            return false;
        }
        if (this.arguments.containsKey("cameraChannel") != liveViewBottomSheetFragmentArgs.arguments.containsKey("cameraChannel")) {
            return false;
        }
        // The last key's comparison is returned directly as the result.
        if (getCameraChannel() != null) {
            return getCameraChannel().equals(liveViewBottomSheetFragmentArgs.getCameraChannel());
        }
        return liveViewBottomSheetFragmentArgs.getCameraChannel() == null;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes as ((deviceKey + 31) * 31 + streamSource) * 31 + cameraChannel, a
        // null counting as 0; with all three null this gives 31 * 31 * 31 = 29791, and equal
        // instances always hash alike since equals compares these same values.
        return (((((getDeviceKey() != null ? getDeviceKey().hashCode() : 0) + 31) * 31) + (getStreamSource() != null ? getStreamSource().hashCode() : 0)) * 31) + (getCameraChannel() != null ? getCameraChannel().hashCode() : 0);
    }

    @Override
    public String toString() {
        // Values are read through the getters, so an absent key prints as null, e.g.
        // "LiveViewBottomSheetFragmentArgs{deviceKey=null, ...}".
        StringBuilder sb = new StringBuilder();
        sb.append("LiveViewBottomSheetFragmentArgs{");
        sb.append("deviceKey=");
        sb.append(getDeviceKey());
        sb.append(", ");
        sb.append("streamSource=");
        sb.append(getStreamSource());
        sb.append(", ");
        sb.append("cameraChannel=");
        sb.append(getCameraChannel());
        sb.append("}");
        return sb.toString();
    }

    /**
     * Mutable counterpart for creating or editing arguments; every setter rejects null, so a
     * Builder begun with the three-argument constructor always builds an instance with all keys
     * set.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the entries of an existing instance, so setter calls here leave that instance
         * unchanged.
         */
        public Builder(LiveViewBottomSheetFragmentArgs liveViewBottomSheetFragmentArgs) {
            this.arguments.putAll(liveViewBottomSheetFragmentArgs.arguments);
        }

        /**
         * Checks deviceKey, then streamSource, then cameraChannel and throws for the first null; a
         * key is stored only after its own check passes.
         */
        public Builder(String deviceKey, StreamSource streamSource, CameraChannel cameraChannel) {
            if (deviceKey != null) {
                this.arguments.put("deviceKey", deviceKey);
                if (streamSource != null) {
                    this.arguments.put("streamSource", streamSource);
                    if (cameraChannel != null) {
                        this.arguments.put("cameraChannel", cameraChannel);
                        return;
                    }
                    throw new IllegalArgumentException("Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Argument \"streamSource\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
        }

        /**
         * Each call makes a new instance from the current map, so one Builder can produce several
         * independent argument sets.
         */
        public LiveViewBottomSheetFragmentArgs build() {
            return new LiveViewBottomSheetFragmentArgs(this.arguments);
        }

        /**
         * Each setter replaces any earlier value for its key and returns this for chaining; a null
         * argument throws before the map is touched.
         */
        public Builder setDeviceKey(String deviceKey) {
            if (deviceKey != null) {
                this.arguments.put("deviceKey", deviceKey);
                return this;
            }
            throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
        }

        public Builder setStreamSource(StreamSource streamSource) {
            if (streamSource != null) {
                this.arguments.put("streamSource", streamSource);
                return this;
            }
            throw new IllegalArgumentException("Argument \"streamSource\" is marked as non-null but was passed a null value.");
        }

        public Builder setCameraChannel(CameraChannel cameraChannel) {
            if (cameraChannel != null) {
                this.arguments.put("cameraChannel", cameraChannel);
                return this;
            }
            throw new IllegalArgumentException("Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
        }

        /**
         * These read the pending values, cast in the same way as the outer getters.
         */
        public String getDeviceKey() {
            return (String) this.arguments.get("deviceKey");
        }

        public StreamSource getStreamSource() {
            return (StreamSource) this.arguments.get("streamSource");
        }

        public CameraChannel getCameraChannel() {
            return (CameraChannel) this.arguments.get("cameraChannel");
        }
    }
}
