/*
 * Builds the navigation requests that the activity screen hands to an AndroidX NavController, with
 * one static factory per destination action. Actions with no arguments come back as
 * ActionOnlyNavDirections carrying only a resource id. Actions with arguments return a nested
 * NavDirections class that keeps its values in a private map keyed by argument name. Required
 * values enter through the factory and optional ones through chainable setters that return the
 * same instance; the navigation library later calls getActionId and getArguments to read the
 * action and a freshly built Bundle. Null checks run at once in constructors and setters, but the
 * Parcelable or Serializable choice for object arguments is made only when getArguments runs.
 */
package com.calvabex.droneapp.features.activity;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.activity.feed.model.FeedEntry;
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel;
import com.calvabex.droneapp.features.activity.xc.model.MediaItem;
import com.calvabex.droneapp.models.activity.ActivityFilterType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factory methods. The private constructor below blocks instantiation, so
 * callers pick a method by action name and pass the result to navigate.
 */
public class ActivityFragmentDirections {
    private ActivityFragmentDirections() {
    }

    @NonNull
    public static OpenFeedDetails openFeedDetails(@NonNull FeedEntry feedEntry) {
        // FeedEntry is required, so it goes straight into the constructor. The constructor throws
        // IllegalArgumentException on null before any navigation can start.
        return new OpenFeedDetails(feedEntry);
    }

    @NonNull
    public static OpenTripDetails openTripDetails() {
        // Takes no arguments because vehicleId, tripId and tripDate are all optional. Add them
        // with the returned object's setters before passing it to navigate; any that are skipped
        // get defaults when the Bundle is built.
        return new OpenTripDetails();
    }

    @NonNull
    public static OpenFilterBottomSheet openFilterBottomSheet(
            @NonNull ActivityFilterType filterType) {
        // The filter type is required and checked for null in the constructor. Switching to
        // another type later goes through setFilterType on the returned object.
        return new OpenFilterBottomSheet(filterType);
    }

    @NonNull
    public static OpenGalleryDetails openGalleryDetails(@NonNull MediaItem mediaItem,
            @NonNull String deviceKey) {
        // The parameter order here, media item then device key, matches the constructor, which
        // validates them in that same order.
        return new OpenGalleryDetails(mediaItem, deviceKey);
    }

    @NonNull
    public static NavDirections openGalleryUploadEventsDialog() {
        // Action-only directions hold no argument map, and their Bundle is empty. A destination
        // reached this way must not expect any argument from this caller.
        return new ActionOnlyNavDirections(R.id.openGalleryUploadEventsDialog);
    }

    @NonNull
    public static NavDirections openGalleryDownloads() {
        return new ActionOnlyNavDirections(R.id.openGalleryDownloads);
    }

    @NonNull
    public static NavDirections openDownloadPhoneStorageFullDialog() {
        return new ActionOnlyNavDirections(R.id.openDownloadPhoneStorageFullDialog);
    }

    @NonNull
    public static OpenGalleryItemActions openGalleryItemActions(@NonNull MediaItem mediaItem,
            boolean showMoreInfoGalleryAction) {
        // The boolean is passed by position and stored boxed at construction. Because of that, the
        // key is always present in the map on instances made through this factory.
        return new OpenGalleryItemActions(mediaItem, showMoreInfoGalleryAction);
    }

    @NonNull
    public static OpenDeleteMediaConfirmation openDeleteMediaConfirmation(
            @NonNull MediaItem mediaItem) {
        return new OpenDeleteMediaConfirmation(mediaItem);
    }

    @NonNull
    public static NavDirections openDownloadMediaDialog() {
        return new ActionOnlyNavDirections(R.id.openDownloadMediaDialog);
    }

    @NonNull
    public static OpenShareMediaConfirmation openShareMediaConfirmation(
            @NonNull MediaItem mediaItem) {
        return new OpenShareMediaConfirmation(mediaItem);
    }

    @NonNull
    public static NavDirections openGalleryDownloadNoInternetDialog() {
        return new ActionOnlyNavDirections(R.id.openGalleryDownloadNoInternetDialog);
    }

    @NonNull
    public static OpenImageViewer openImageViewer(@NonNull String deviceKey,
            @NonNull MediaItem mediaItem, @NonNull CameraChannel cameraChannel) {
        // Both the image viewer and the video player take device key, media item and camera
        // channel in this order. The three values are forwarded unchanged to the matching
        // constructor.
        return new OpenImageViewer(deviceKey, mediaItem, cameraChannel);
    }

    @NonNull
    public static OpenVideoPlayer openVideoPlayer(@NonNull String deviceKey,
            @NonNull MediaItem mediaItem, @NonNull CameraChannel cameraChannel) {
        // The arguments are the same as for openImageViewer; only the action id reported by the
        // returned object differs.
        return new OpenVideoPlayer(deviceKey, mediaItem, cameraChannel);
    }

    /**
     * Directions for the feed-details action. The FeedEntry must be present from construction and
     * can be replaced later through setFeedEntry.
     */
    public static class OpenFeedDetails implements NavDirections {
        /**
         * Raw map from argument name to boxed value. The same key strings are used for put, get
         * and the Bundle copy, so renaming an argument means changing all three places together.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private OpenFeedDetails(@NonNull FeedEntry feedEntry) {
            // @NonNull is only an annotation and is not enforced at run time, so a Java caller can
            // still pass null; this explicit check turns that into an immediate
            // IllegalArgumentException.
            if (feedEntry == null) {
                throw new IllegalArgumentException(
                        "Argument \"feedEntry\" is marked as non-null but was passed a null value.");
            }
            arguments.put("feedEntry", feedEntry);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OpenFeedDetails setFeedEntry(@NonNull FeedEntry feedEntry) {
            if (feedEntry == null) {
                throw new IllegalArgumentException(
                        "Argument \"feedEntry\" is marked as non-null but was passed a null value.");
            }
            arguments.put("feedEntry", feedEntry);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // A new Bundle is built on every call. Values changed through setters after an earlier
            // call therefore appear the next time the navigation library asks for arguments.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("feedEntry")) {
                FeedEntry feedEntry = (FeedEntry) arguments.get("feedEntry");
                // The test looks at the declared class FeedEntry, not the runtime object, so the
                // branch is the same for every instance. A null value also goes down the
                // Parcelable path, where putParcelable stores null under the key.
                if (Parcelable.class.isAssignableFrom(FeedEntry.class) || feedEntry == null) {
                    __outBundle.putParcelable("feedEntry", (Parcelable) Parcelable.class.cast(feedEntry));
                } else if (Serializable.class.isAssignableFrom(FeedEntry.class)) {
                    // Reached only when FeedEntry is not Parcelable but is Serializable. Every
                    // Java enum is Serializable by the language rules, so an enum type would land
                    // here, which is why the message below mentions Enum.
                    __outBundle.putSerializable("feedEntry", (Serializable) Serializable.class.cast(feedEntry));
                } else {
                    // Thrown from getArguments rather than the constructor. An unsupported
                    // argument type therefore shows up only when navigation actually reads the
                    // arguments.
                    throw new UnsupportedOperationException(FeedEntry.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public FeedEntry getFeedEntry() {
            // Returns the stored reference directly from the map with a cast. The constructor
            // guarantees that the key exists and holds a non-null value.
            return (FeedEntry) arguments.get("feedEntry");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            OpenFeedDetails that = (OpenFeedDetails) object;
            // Presence is compared before value because an absent key and a stored null both read
            // back as null from HashMap.get. Without this step the two cases would look identical.
            if (arguments.containsKey("feedEntry") != that.arguments.containsKey("feedEntry")) {
                return false;
            }
            if (getFeedEntry() != null ? !getFeedEntry().equals(that.getFeedEntry())
                    : that.getFeedEntry() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Starts at 1 and folds each field in with multiplier 31, with null counting as 0. For
            // a feedEntry hash of 2 and action id A: 31*(31*1+2)+A = 1023+A.
            result = 31 * result + (getFeedEntry() != null ? getFeedEntry().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Used for logging and debugging. It reads through the getters, so the FeedEntry's own
            // toString decides how the entry appears.
            return "OpenFeedDetails(actionId=" + getActionId() + "){"
                    + "feedEntry=" + getFeedEntry()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Fixed per class. The navigation graph entry with this resource id decides which
            // destination opens and how the transition runs.
            return R.id.openFeedDetails;
        }
    }

    /**
     * Every argument of this action is optional. The map starts empty, and getArguments supplies
     * defaults for any key that was never set.
     */
    public static class OpenTripDetails implements NavDirections {
        private final HashMap arguments = new HashMap();

        private OpenTripDetails() {
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OpenTripDetails setVehicleId(int vehicleId) {
            // Stored boxed as Integer, and getVehicleId later unboxes it with an (int) cast.
            // Calling the setter again simply replaces the previous value.
            arguments.put("vehicleId", vehicleId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OpenTripDetails setTripId(long tripId) {
            // Stored boxed as Long, so the (long) cast in getTripId matches. An int passed here
            // widens to long at the call site before boxing.
            arguments.put("tripId", tripId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OpenTripDetails setTripDate(@NonNull String tripDate) {
            // Unlike the two numeric setters, this one rejects null, so a tripDate key that is
            // present always holds a real string.
            if (tripDate == null) {
                throw new IllegalArgumentException(
                        "Argument \"tripDate\" is marked as non-null but was passed a null value.");
            }
            arguments.put("tripDate", tripDate);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Each of the three keys is always written. A missing value falls back to 0 for
            // vehicleId and 0L for tripId, so the destination finds every key even if no setter
            // was called.
            if (arguments.containsKey("vehicleId")) {
                int vehicleId = (int) arguments.get("vehicleId");
                __outBundle.putInt("vehicleId", vehicleId);
            } else {
                __outBundle.putInt("vehicleId", 0);
            }
            if (arguments.containsKey("tripId")) {
                long tripId = (long) arguments.get("tripId");
                __outBundle.putLong("tripId", tripId);
            } else {
                __outBundle.putLong("tripId", 0L);
            }
            if (arguments.containsKey("tripDate")) {
                String tripDate = (String) arguments.get("tripDate");
                __outBundle.putString("tripDate", tripDate);
            } else {
                // The fallback for tripDate is the literal string "Title". It applies only to this
                // Bundle and is never written back into the map.
                __outBundle.putString("tripDate", "Title");
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        public int getVehicleId() {
            // Reads the map directly and unboxes, so setVehicleId must have run first; the 0
            // default exists only inside getArguments. equals, hashCode and toString call this
            // getter as well.
            return (int) arguments.get("vehicleId");
        }

        @SuppressWarnings("unchecked")
        public long getTripId() {
            // Has the same rule as getVehicleId: it unboxes the stored Long and needs setTripId to
            // have been called before it is used.
            return (long) arguments.get("tripId");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getTripDate() {
            // Returns null when setTripDate was never called. The "Title" fallback appears only in
            // the Bundle built by getArguments.
            return (String) arguments.get("tripDate");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            OpenTripDetails that = (OpenTripDetails) object;
            // Each optional argument is compared first by presence and then by value. Ids are
            // compared with == on the unboxed primitives, and the date uses null-safe equals.
            if (arguments.containsKey("vehicleId") != that.arguments.containsKey("vehicleId")) {
                return false;
            }
            if (getVehicleId() != that.getVehicleId()) {
                return false;
            }
            if (arguments.containsKey("tripId") != that.arguments.containsKey("tripId")) {
                return false;
            }
            if (getTripId() != that.getTripId()) {
                return false;
            }
            if (arguments.containsKey("tripDate") != that.arguments.containsKey("tripDate")) {
                return false;
            }
            if (getTripDate() != null ? !getTripDate().equals(that.getTripDate()) : that.getTripDate() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getVehicleId();
            // Folds the 64-bit id into 32 bits by XORing its high half into its low half. For
            // tripId 2^32+5, the high half is 1 and the low half is 5, so the contribution is 5^1
            // = 4.
            result = 31 * result + (int) (getTripId() ^ (getTripId() >>> 32));
            // A missing or null date contributes 0, which matches equals treating two null dates
            // as equal.
            result = 31 * result + (getTripDate() != null ? getTripDate().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "OpenTripDetails(actionId=" + getActionId() + "){"
                    + "vehicleId=" + getVehicleId()
                    + ", tripId=" + getTripId()
                    + ", tripDate=" + getTripDate()
                    + "}";
        }

        @Override
        public int getActionId() {
            return R.id.openTripDetails;
        }
    }

    /**
     * Directions for the filter bottom sheet action. The filter type is required at construction
     * and stays non-null through setFilterType.
     */
    public static class OpenFilterBottomSheet implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private OpenFilterBottomSheet(@NonNull ActivityFilterType filterType) {
            // Rejects null at construction. Because of this and the matching check in
            // setFilterType, getFilterType can never return null on an instance built through the
            // factory.
            if (filterType == null) {
                throw new IllegalArgumentException(
                        "Argument \"filterType\" is marked as non-null but was passed a null value.");
            }
            arguments.put("filterType", filterType);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OpenFilterBottomSheet setFilterType(@NonNull ActivityFilterType filterType) {
            if (filterType == null) {
                throw new IllegalArgumentException(
                        "Argument \"filterType\" is marked as non-null but was passed a null value.");
            }
            arguments.put("filterType", filterType);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("filterType")) {
                ActivityFilterType filterType = (ActivityFilterType) arguments.get("filterType");
                // If ActivityFilterType is an enum, the language makes it Serializable and it goes
                // through putSerializable. If it is Parcelable, it takes this first branch
                // instead.
                if (Parcelable.class.isAssignableFrom(ActivityFilterType.class) || filterType == null) {
                    __outBundle.putParcelable("filterType", (Parcelable) Parcelable.class.cast(filterType));
                } else if (Serializable.class.isAssignableFrom(ActivityFilterType.class)) {
                    __outBundle.putSerializable("filterType", (Serializable) Serializable.class.cast(filterType));
                } else {
                    throw new UnsupportedOperationException(ActivityFilterType.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActivityFilterType getFilterType() {
            return (ActivityFilterType) arguments.get("filterType");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            OpenFilterBottomSheet that = (OpenFilterBottomSheet) object;
            if (arguments.containsKey("filterType") != that.arguments.containsKey("filterType")) {
                return false;
            }
            // Uses the value's own equals. For an enum this is identity comparison, so two
            // directions match only when they carry the same constant.
            if (getFilterType() != null ? !getFilterType().equals(that.getFilterType()) : that.getFilterType() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Hashes the filter value and the action id with the usual multiplier-31 fold, using 0
            // for a null filter.
            result = 31 * result + (getFilterType() != null ? getFilterType().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "OpenFilterBottomSheet(actionId=" + getActionId() + "){"
                    + "filterType=" + getFilterType()
                    + "}";
        }

        @Override
        public int getActionId() {
            return R.id.openFilterBottomSheet;
        }
    }

    /**
     * Directions for the gallery details action. It needs both the media item and the key of the
     * device it belongs to.
     */
    public static class OpenGalleryDetails implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private OpenGalleryDetails(@NonNull MediaItem mediaItem, @NonNull String deviceKey) {
            // mediaItem is validated and stored before deviceKey is checked, so when both are null
            // the exception names mediaItem. A throw here leaves no usable instance because the
            // constructor never returns.
            if (mediaItem == null) {
                throw new IllegalArgumentException(
                        "Argument \"mediaItem\" is marked as non-null but was passed a null value.");
            }
            arguments.put("mediaItem", mediaItem);
            if (deviceKey == null) {
                throw new IllegalArgumentException(
                        "Argument \"deviceKey\" is marked as non-null but was passed a null value.");
            }
            arguments.put("deviceKey", deviceKey);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OpenGalleryDetails setMediaItem(@NonNull MediaItem mediaItem) {
            if (mediaItem == null) {
                throw new IllegalArgumentException(
                        "Argument \"mediaItem\" is marked as non-null but was passed a null value.");
            }
            arguments.put("mediaItem", mediaItem);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OpenGalleryDetails setDeviceKey(@NonNull String deviceKey) {
            // Replaces the device key while keeping the non-null rule from construction, and
            // returns this for chaining.
            if (deviceKey == null) {
                throw new IllegalArgumentException(
                        "Argument \"deviceKey\" is marked as non-null but was passed a null value.");
            }
            arguments.put("deviceKey", deviceKey);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("mediaItem")) {
                MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
                // The media item type is checked once per call by its declared class. Objects of
                // that class are written with putParcelable, or with putSerializable as the
                // fallback.
                if (Parcelable.class.isAssignableFrom(MediaItem.class) || mediaItem == null) {
                    __outBundle.putParcelable("mediaItem", (Parcelable) Parcelable.class.cast(mediaItem));
                } else if (Serializable.class.isAssignableFrom(MediaItem.class)) {
                    __outBundle.putSerializable("mediaItem", (Serializable) Serializable.class.cast(mediaItem));
                } else {
                    throw new UnsupportedOperationException(MediaItem.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // deviceKey is a plain String, so it goes in with putString and needs no Parcelable or
            // Serializable check.
            if (arguments.containsKey("deviceKey")) {
                String deviceKey = (String) arguments.get("deviceKey");
                __outBundle.putString("deviceKey", deviceKey);
            }
            return __outBundle;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public MediaItem getMediaItem() {
            return (MediaItem) arguments.get("mediaItem");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getDeviceKey() {
            return (String) arguments.get("deviceKey");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            OpenGalleryDetails that = (OpenGalleryDetails) object;
            if (arguments.containsKey("mediaItem") != that.arguments.containsKey("mediaItem")) {
                return false;
            }
            // The media items are compared with their own equals. Whether two distinct MediaItem
            // objects count as the same item depends on how MediaItem defines equals.
            if (getMediaItem() != null ? !getMediaItem().equals(that.getMediaItem()) : that.getMediaItem() != null) {
                return false;
            }
            if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
                return false;
            }
            if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Three folds give 31*(31*(31*1+m)+d)+A = 29791+961m+31d+A, where m and d are the
            // media item and device key hashes and A is the action id. Values that are not equal
            // may still collide.
            result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
            result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the action id first and then each argument in the order the constructor takes
            // them.
            return "OpenGalleryDetails(actionId=" + getActionId() + "){"
                    + "mediaItem=" + getMediaItem()
                    + ", deviceKey=" + getDeviceKey()
                    + "}";
        }

        @Override
        public int getActionId() {
            return R.id.openGalleryDetails;
        }
    }

    /**
     * Directions for the gallery item actions menu. It carries the media item and a flag that the
     * destination receives as showMoreInfoGalleryAction.
     */
    public static class OpenGalleryItemActions implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private OpenGalleryItemActions(@NonNull MediaItem mediaItem,
                boolean showMoreInfoGalleryAction) {
            if (mediaItem == null) {
                throw new IllegalArgumentException(
                        "Argument \"mediaItem\" is marked as non-null but was passed a null value.");
            }
            arguments.put("mediaItem", mediaItem);
            // The flag is autoboxed to Boolean and put into the map right away. Because of that,
            // getShowMoreInfoGalleryAction can unbox it without a presence check on factory-built
            // instances.
            arguments.put("showMoreInfoGalleryAction", showMoreInfoGalleryAction);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OpenGalleryItemActions setMediaItem(@NonNull MediaItem mediaItem) {
            if (mediaItem == null) {
                throw new IllegalArgumentException(
                        "Argument \"mediaItem\" is marked as non-null but was passed a null value.");
            }
            arguments.put("mediaItem", mediaItem);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OpenGalleryItemActions setShowMoreInfoGalleryAction(
                boolean showMoreInfoGalleryAction) {
            // A primitive boolean cannot be null, so no check is needed before replacing the
            // stored flag.
            arguments.put("showMoreInfoGalleryAction", showMoreInfoGalleryAction);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("mediaItem")) {
                MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
                if (Parcelable.class.isAssignableFrom(MediaItem.class) || mediaItem == null) {
                    __outBundle.putParcelable("mediaItem", (Parcelable) Parcelable.class.cast(mediaItem));
                } else if (Serializable.class.isAssignableFrom(MediaItem.class)) {
                    __outBundle.putSerializable("mediaItem", (Serializable) Serializable.class.cast(mediaItem));
                } else {
                    throw new UnsupportedOperationException(MediaItem.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // There is no default branch for the flag because the constructor always sets it, so
            // on factory-built instances this block always runs.
            if (arguments.containsKey("showMoreInfoGalleryAction")) {
                boolean showMoreInfoGalleryAction = (boolean) arguments.get("showMoreInfoGalleryAction");
                __outBundle.putBoolean("showMoreInfoGalleryAction", showMoreInfoGalleryAction);
            }
            return __outBundle;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public MediaItem getMediaItem() {
            return (MediaItem) arguments.get("mediaItem");
        }

        @SuppressWarnings("unchecked")
        public boolean getShowMoreInfoGalleryAction() {
            // Unboxes the stored Boolean with a cast. The key is always present because the
            // constructor puts it.
            return (boolean) arguments.get("showMoreInfoGalleryAction");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            OpenGalleryItemActions that = (OpenGalleryItemActions) object;
            if (arguments.containsKey("mediaItem") != that.arguments.containsKey("mediaItem")) {
                return false;
            }
            if (getMediaItem() != null ? !getMediaItem().equals(that.getMediaItem()) : that.getMediaItem() != null) {
                return false;
            }
            if (arguments.containsKey("showMoreInfoGalleryAction") != that.arguments.containsKey("showMoreInfoGalleryAction")) {
                return false;
            }
            // After the presence check, the two flags are compared as primitives with !=.
            if (getShowMoreInfoGalleryAction() != that.getShowMoreInfoGalleryAction()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
            // true adds 1 and false adds 0. For a media hash m, flag true and action A:
            // 31*(31*(31+m)+1)+A = 29822+961m+A.
            result = 31 * result + (getShowMoreInfoGalleryAction() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "OpenGalleryItemActions(actionId=" + getActionId() + "){"
                    + "mediaItem=" + getMediaItem()
                    + ", showMoreInfoGalleryAction=" + getShowMoreInfoGalleryAction()
                    + "}";
        }

        @Override
        public int getActionId() {
            return R.id.openGalleryItemActions;
        }
    }

    /**
     * Directions for the delete confirmation dialog, carrying the media item the user chose to
     * delete.
     */
    public static class OpenDeleteMediaConfirmation implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private OpenDeleteMediaConfirmation(@NonNull MediaItem mediaItem) {
            // The same null rule as the other media-item holders applies: a missing item fails
            // here instead of reaching the dialog.
            if (mediaItem == null) {
                throw new IllegalArgumentException(
                        "Argument \"mediaItem\" is marked as non-null but was passed a null value.");
            }
            arguments.put("mediaItem", mediaItem);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OpenDeleteMediaConfirmation setMediaItem(@NonNull MediaItem mediaItem) {
            if (mediaItem == null) {
                throw new IllegalArgumentException(
                        "Argument \"mediaItem\" is marked as non-null but was passed a null value.");
            }
            arguments.put("mediaItem", mediaItem);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("mediaItem")) {
                MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
                // Serialization is picked by MediaItem's declared class, the same way as in every
                // other class here. Making MediaItem neither Parcelable nor Serializable would
                // make getArguments throw.
                if (Parcelable.class.isAssignableFrom(MediaItem.class) || mediaItem == null) {
                    __outBundle.putParcelable("mediaItem", (Parcelable) Parcelable.class.cast(mediaItem));
                } else if (Serializable.class.isAssignableFrom(MediaItem.class)) {
                    __outBundle.putSerializable("mediaItem", (Serializable) Serializable.class.cast(mediaItem));
                } else {
                    throw new UnsupportedOperationException(MediaItem.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public MediaItem getMediaItem() {
            return (MediaItem) arguments.get("mediaItem");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // The cast is safe because the getClass comparison just above rejects objects of any
            // other class, including the share confirmation that carries the same argument.
            OpenDeleteMediaConfirmation that = (OpenDeleteMediaConfirmation) object;
            if (arguments.containsKey("mediaItem") != that.arguments.containsKey("mediaItem")) {
                return false;
            }
            if (getMediaItem() != null ? !getMediaItem().equals(that.getMediaItem()) : that.getMediaItem() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Combines the media item hash with the action id. Two delete confirmations for equal
            // items therefore hash the same.
            result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "OpenDeleteMediaConfirmation(actionId=" + getActionId() + "){"
                    + "mediaItem=" + getMediaItem()
                    + "}";
        }

        @Override
        public int getActionId() {
            // The action id is the only detail that ties this object to its dialog in the
            // navigation graph.
            return R.id.openDeleteMediaConfirmation;
        }
    }

    /**
     * Has the same argument shape as OpenDeleteMediaConfirmation. Even so, equals never matches
     * across the two classes because getClass differs.
     */
    public static class OpenShareMediaConfirmation implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private OpenShareMediaConfirmation(@NonNull MediaItem mediaItem) {
            // Validates the media item before storing it, so getMediaItem returns a non-null value
            // from the moment the object exists.
            if (mediaItem == null) {
                throw new IllegalArgumentException(
                        "Argument \"mediaItem\" is marked as non-null but was passed a null value.");
            }
            arguments.put("mediaItem", mediaItem);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OpenShareMediaConfirmation setMediaItem(@NonNull MediaItem mediaItem) {
            if (mediaItem == null) {
                throw new IllegalArgumentException(
                        "Argument \"mediaItem\" is marked as non-null but was passed a null value.");
            }
            arguments.put("mediaItem", mediaItem);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("mediaItem")) {
                MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
                // Follows the same class-based choice between Parcelable and Serializable; a null
                // value would also take the Parcelable path.
                if (Parcelable.class.isAssignableFrom(MediaItem.class) || mediaItem == null) {
                    __outBundle.putParcelable("mediaItem", (Parcelable) Parcelable.class.cast(mediaItem));
                } else if (Serializable.class.isAssignableFrom(MediaItem.class)) {
                    __outBundle.putSerializable("mediaItem", (Serializable) Serializable.class.cast(mediaItem));
                } else {
                    throw new UnsupportedOperationException(MediaItem.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public MediaItem getMediaItem() {
            return (MediaItem) arguments.get("mediaItem");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            OpenShareMediaConfirmation that = (OpenShareMediaConfirmation) object;
            if (arguments.containsKey("mediaItem") != that.arguments.containsKey("mediaItem")) {
                return false;
            }
            // Null-safe comparison of the media items; the earlier presence check separates a
            // missing key from a stored null.
            if (getMediaItem() != null ? !getMediaItem().equals(that.getMediaItem()) : that.getMediaItem() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // The hash depends only on the media item and the constant action id for this class.
            result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "OpenShareMediaConfirmation(actionId=" + getActionId() + "){"
                    + "mediaItem=" + getMediaItem()
                    + "}";
        }

        @Override
        public int getActionId() {
            return R.id.openShareMediaConfirmation;
        }
    }

    /**
     * Directions for the image viewer. It carries the device key, the media item and the camera
     * channel that the viewer receives.
     */
    public static class OpenImageViewer implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private OpenImageViewer(@NonNull String deviceKey, @NonNull MediaItem mediaItem,
                @NonNull CameraChannel cameraChannel) {
            // Checks run in parameter order: device key, then media item, then camera channel. The
            // first null found decides which argument the exception message names.
            if (deviceKey == null) {
                throw new IllegalArgumentException(
                        "Argument \"deviceKey\" is marked as non-null but was passed a null value.");
            }
            arguments.put("deviceKey", deviceKey);
            if (mediaItem == null) {
                throw new IllegalArgumentException(
                        "Argument \"mediaItem\" is marked as non-null but was passed a null value.");
            }
            arguments.put("mediaItem", mediaItem);
            if (cameraChannel == null) {
                throw new IllegalArgumentException(
                        "Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
            }
            arguments.put("cameraChannel", cameraChannel);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OpenImageViewer setDeviceKey(@NonNull String deviceKey) {
            if (deviceKey == null) {
                throw new IllegalArgumentException(
                        "Argument \"deviceKey\" is marked as non-null but was passed a null value.");
            }
            arguments.put("deviceKey", deviceKey);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OpenImageViewer setMediaItem(@NonNull MediaItem mediaItem) {
            if (mediaItem == null) {
                throw new IllegalArgumentException(
                        "Argument \"mediaItem\" is marked as non-null but was passed a null value.");
            }
            arguments.put("mediaItem", mediaItem);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OpenImageViewer setCameraChannel(@NonNull CameraChannel cameraChannel) {
            if (cameraChannel == null) {
                throw new IllegalArgumentException(
                        "Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
            }
            arguments.put("cameraChannel", cameraChannel);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Each key is copied into the Bundle only if it is present. All three keys are set in
            // the constructor, so factory-built instances always supply all three.
            if (arguments.containsKey("deviceKey")) {
                String deviceKey = (String) arguments.get("deviceKey");
                __outBundle.putString("deviceKey", deviceKey);
            }
            if (arguments.containsKey("mediaItem")) {
                MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
                if (Parcelable.class.isAssignableFrom(MediaItem.class) || mediaItem == null) {
                    __outBundle.putParcelable("mediaItem", (Parcelable) Parcelable.class.cast(mediaItem));
                } else if (Serializable.class.isAssignableFrom(MediaItem.class)) {
                    __outBundle.putSerializable("mediaItem", (Serializable) Serializable.class.cast(mediaItem));
                } else {
                    throw new UnsupportedOperationException(MediaItem.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("cameraChannel")) {
                CameraChannel cameraChannel = (CameraChannel) arguments.get("cameraChannel");
                // CameraChannel goes through the same choice as MediaItem, based on its declared
                // class. It is written under its own key so the two objects never overwrite each
                // other.
                if (Parcelable.class.isAssignableFrom(CameraChannel.class) || cameraChannel == null) {
                    __outBundle.putParcelable("cameraChannel", (Parcelable) Parcelable.class.cast(cameraChannel));
                } else if (Serializable.class.isAssignableFrom(CameraChannel.class)) {
                    __outBundle.putSerializable("cameraChannel", (Serializable) Serializable.class.cast(cameraChannel));
                } else {
                    // An unsupported CameraChannel type throws only after deviceKey and mediaItem
                    // have already been written to this Bundle. The half-filled Bundle is thrown
                    // away with the exception.
                    throw new UnsupportedOperationException(CameraChannel.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getDeviceKey() {
            return (String) arguments.get("deviceKey");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public MediaItem getMediaItem() {
            return (MediaItem) arguments.get("mediaItem");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public CameraChannel getCameraChannel() {
            return (CameraChannel) arguments.get("cameraChannel");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            OpenImageViewer that = (OpenImageViewer) object;
            if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
                return false;
            }
            // Compares the arguments in the same order the constructor sets them and stops at the
            // first one that differs.
            if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
                return false;
            }
            if (arguments.containsKey("mediaItem") != that.arguments.containsKey("mediaItem")) {
                return false;
            }
            if (getMediaItem() != null ? !getMediaItem().equals(that.getMediaItem()) : that.getMediaItem() != null) {
                return false;
            }
            if (arguments.containsKey("cameraChannel") != that.arguments.containsKey("cameraChannel")) {
                return false;
            }
            if (getCameraChannel() != null ? !getCameraChannel().equals(that.getCameraChannel()) : that.getCameraChannel() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Four folds over the device key, media item, camera channel and action id. Changing
            // the order of these lines changes every hash value but keeps it consistent with
            // equals.
            result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
            result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
            result = 31 * result + (getCameraChannel() != null ? getCameraChannel().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Lists all three arguments after the action id. The readability of the media item and
            // camera channel depends on their own toString.
            return "OpenImageViewer(actionId=" + getActionId() + "){"
                    + "deviceKey=" + getDeviceKey()
                    + ", mediaItem=" + getMediaItem()
                    + ", cameraChannel=" + getCameraChannel()
                    + "}";
        }

        @Override
        public int getActionId() {
            return R.id.openImageViewer;
        }
    }

    /**
     * Takes the same arguments as OpenImageViewer. An image-viewer and a video-player object
     * holding equal values are still unequal because getClass differs.
     */
    public static class OpenVideoPlayer implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private OpenVideoPlayer(@NonNull String deviceKey, @NonNull MediaItem mediaItem,
                @NonNull CameraChannel cameraChannel) {
            // Validates in the same order as the image viewer constructor, so error messages for
            // the same bad input match between the two.
            if (deviceKey == null) {
                throw new IllegalArgumentException(
                        "Argument \"deviceKey\" is marked as non-null but was passed a null value.");
            }
            arguments.put("deviceKey", deviceKey);
            if (mediaItem == null) {
                throw new IllegalArgumentException(
                        "Argument \"mediaItem\" is marked as non-null but was passed a null value.");
            }
            arguments.put("mediaItem", mediaItem);
            if (cameraChannel == null) {
                throw new IllegalArgumentException(
                        "Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
            }
            arguments.put("cameraChannel", cameraChannel);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OpenVideoPlayer setDeviceKey(@NonNull String deviceKey) {
            // Replacing the device key keeps the non-null rule set at construction and returns
            // this so other setters can follow in one chain.
            if (deviceKey == null) {
                throw new IllegalArgumentException(
                        "Argument \"deviceKey\" is marked as non-null but was passed a null value.");
            }
            arguments.put("deviceKey", deviceKey);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OpenVideoPlayer setMediaItem(@NonNull MediaItem mediaItem) {
            if (mediaItem == null) {
                throw new IllegalArgumentException(
                        "Argument \"mediaItem\" is marked as non-null but was passed a null value.");
            }
            arguments.put("mediaItem", mediaItem);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OpenVideoPlayer setCameraChannel(@NonNull CameraChannel cameraChannel) {
            if (cameraChannel == null) {
                throw new IllegalArgumentException(
                        "Argument \"cameraChannel\" is marked as non-null but was passed a null value.");
            }
            arguments.put("cameraChannel", cameraChannel);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // The device key goes into the Bundle as a String, with no type check needed.
            if (arguments.containsKey("deviceKey")) {
                String deviceKey = (String) arguments.get("deviceKey");
                __outBundle.putString("deviceKey", deviceKey);
            }
            if (arguments.containsKey("mediaItem")) {
                MediaItem mediaItem = (MediaItem) arguments.get("mediaItem");
                if (Parcelable.class.isAssignableFrom(MediaItem.class) || mediaItem == null) {
                    __outBundle.putParcelable("mediaItem", (Parcelable) Parcelable.class.cast(mediaItem));
                } else if (Serializable.class.isAssignableFrom(MediaItem.class)) {
                    __outBundle.putSerializable("mediaItem", (Serializable) Serializable.class.cast(mediaItem));
                } else {
                    throw new UnsupportedOperationException(MediaItem.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("cameraChannel")) {
                CameraChannel cameraChannel = (CameraChannel) arguments.get("cameraChannel");
                // The camera channel is written with putParcelable or putSerializable depending on
                // its declared class, as in the image viewer.
                if (Parcelable.class.isAssignableFrom(CameraChannel.class) || cameraChannel == null) {
                    __outBundle.putParcelable("cameraChannel", (Parcelable) Parcelable.class.cast(cameraChannel));
                } else if (Serializable.class.isAssignableFrom(CameraChannel.class)) {
                    __outBundle.putSerializable("cameraChannel", (Serializable) Serializable.class.cast(cameraChannel));
                } else {
                    throw new UnsupportedOperationException(CameraChannel.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getDeviceKey() {
            return (String) arguments.get("deviceKey");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public MediaItem getMediaItem() {
            return (MediaItem) arguments.get("mediaItem");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public CameraChannel getCameraChannel() {
            return (CameraChannel) arguments.get("cameraChannel");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // The cast is safe because of the class check above. The comparison then walks the
            // three arguments and finishes with the action id.
            OpenVideoPlayer that = (OpenVideoPlayer) object;
            if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
                return false;
            }
            if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
                return false;
            }
            if (arguments.containsKey("mediaItem") != that.arguments.containsKey("mediaItem")) {
                return false;
            }
            if (getMediaItem() != null ? !getMediaItem().equals(that.getMediaItem()) : that.getMediaItem() != null) {
                return false;
            }
            if (arguments.containsKey("cameraChannel") != that.arguments.containsKey("cameraChannel")) {
                return false;
            }
            if (getCameraChannel() != null ? !getCameraChannel().equals(that.getCameraChannel()) : that.getCameraChannel() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Uses the same fold as OpenImageViewer. Equal arguments can therefore give hashes
            // that differ only through the action id term.
            result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
            result = 31 * result + (getMediaItem() != null ? getMediaItem().hashCode() : 0);
            result = 31 * result + (getCameraChannel() != null ? getCameraChannel().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the same fields as OpenImageViewer under this class's own name, so log lines
            // show which action was built.
            return "OpenVideoPlayer(actionId=" + getActionId() + "){"
                    + "deviceKey=" + getDeviceKey()
                    + ", mediaItem=" + getMediaItem()
                    + ", cameraChannel=" + getCameraChannel()
                    + "}";
        }

        @Override
        public int getActionId() {
            // This resource id is what separates video playback from the image viewer in the
            // navigation graph, since both objects carry the same arguments.
            return R.id.openVideoPlayer;
        }
    }
}
