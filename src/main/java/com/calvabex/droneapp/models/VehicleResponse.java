/*
 * Holds one vehicle's record as Gson reads it from a server response, together with extra state
 * the app sets later through setters, such as trips, dashcam settings, address, device state and
 * product name. The derived queries combine the pricing plan, last known state, hardwired
 * configuration and dashcam settings to answer capability and status questions, and they treat a
 * missing part as "not supported". updateWithCommandResponse merges the non-null values of a
 * parsed command response into the last known state, which isRunning then reads. Many accessors
 * return "" or false in place of null, so callers get a usable value even when the field was
 * absent.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvabex.droneapp.ApiHelpers.GeofenceResponse;
import com.calvabex.droneapp.enums.DeviceType;
import com.calvabex.droneapp.models.xc.DashcamWiFiProperties;
import com.calvabex.droneapp.utils.DateTimeUtils;

public class VehicleResponse {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("subscriber_id")
    @Expose
    private Integer subscriberId;
    @SerializedName("device_key")
    @Expose
    private String deviceKey;
    @SerializedName("dealer_profile")
    @Expose
    private DealerResponse dealer;
    @SerializedName("initial_runtime")
    @Expose
    private Integer initialRuntime;
    @SerializedName("vehicle_name")
    @Expose
    private String vehicleName;
    @SerializedName("vehicle_make")
    @Expose
    private String vehicleMake;
    @SerializedName("vehicle_model")
    @Expose
    private String vehicleModel;
    @SerializedName("vehicle_year")
    @Expose
    private Integer vehicleYear;
    @SerializedName("vehicle_license_plate")
    @Expose
    private String vehicleLicensePlate;
    @SerializedName("vin")
    @Expose
    private String vin;
    @SerializedName("pricing_plan")
    @Expose
    private VehiclePricingPlanResponse pricingPlan;
    @SerializedName("is_pending_transfer")
    @Expose
    private Boolean pendingTransfer;
    @SerializedName("new_pending_owner")
    @Expose
    private String newPendingOwner;
    @SerializedName("last_movement_timestamp")
    @Expose
    private String lastMovementTimestamp;
    /**
     * A primitive float, so an absent JSON value leaves 0.0 rather than null, even though the
     * accessors use Float.
     */
    @SerializedName("starting_mileage")
    @Expose
    private float startingMileage;
    @SerializedName("last_known_state")
    @Expose
    private VehicleLastKnownStateResponse lastKnownState;
    @SerializedName("runtime")
    @Expose
    private Integer runtime;
    @SerializedName("hardwired_configuration")
    @Expose
    private VehicleHardwiredConfigurationResponse hardwiredConfiguration;
    @SerializedName("panic_status")
    @Expose
    private Boolean panicStatus;
    @SerializedName("update_date")
    @Expose
    private String updateDate;
    @SerializedName("create_date")
    @Expose
    private String createDate;
    /**
     * A primitive boolean, so a vehicle whose response omits the flag reads as outside every
     * geofence.
     */
    @SerializedName("in_geofence")
    @Expose
    private boolean inGeofence;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("needs_vehicle_onboarding")
    @Expose
    private Boolean needsVehicleOnboarding;
    @SerializedName("custom_fields")
    @Expose
    private VehicleCustomFieldsResponse customFields;

    /**
     * Unannotated fields are not tied to a JSON name here and are normally filled through their
     * setters; trips get synthetic ids in setTrips.
     */
    private TripsResponse trips;
    private DashcamSDCardUsageResponse dashcamSDCardUsage;
    private boolean isDisplayInActivity;
    private Boolean replacementOrderPlaced;
    private String productName;

    /**
     * Starts false and changes only through setPreviousEngineOn, so callers can compare the engine
     * state they last recorded with the current isRunning result.
     */
    private boolean previousEngineOn = false;

    @SerializedName("service_due")
    @Expose
    private Boolean serviceDue;

    @SerializedName("current_geofences")
    @Expose
    private GeofenceResponse[] currentGeofences;

    @SerializedName("touchpad")
    @Expose
    private TouchpadResponse touchpad;

    @SerializedName("keylocker")
    @Expose
    private KeylockerResponse keylocker;

    @SerializedName("local_event_rules")
    @Expose
    private VehicleLocalEventRulesResponse localEventRules;

    private String address;
    private String deviceState;
    private DashcamSettingsResponse dashcamSettings;
    private DASConfigResponse dasConfig;
    private DashcamWiFiProperties dashcamWiFiProperties;
    @SerializedName("custom_ui")
    @Expose
    private CustomControlsUi customControlsUi;

    /**
     * Integer.parseInt throws NumberFormatException for both null and non-numeric text, so "42"
     * gives 42 while null or "abc" gives 0. A caller cannot tell a real id of "0" from an
     * unparsable one.
     */
    public int getIdAsInt() {
        int id = 0;
        try {
            id = Integer.parseInt(this.id);
        } catch(NumberFormatException ignored) { }
        return id;
    }

    /**
     * A missing initial runtime counts as 0, so callers can do arithmetic without a null check.
     */
    public Integer getInitialRuntime() {
        if(initialRuntime == null){
            return 0;
        }
        return initialRuntime;
    }

    /**
     * The value is unboxed into the primitive field, so passing null throws NullPointerException.
     */
    public void setStartingMileage(Float startingMileage) {
        this.startingMileage = startingMileage;
    }

    public Float getStartingMileage() {
        return this.startingMileage;
    }

    /**
     * Gives each trip a consecutive id that starts at the current epoch milliseconds and
     * overwrites any id it already had. For example, with three trips and a clock of 5000, the ids
     * become 5000, 5001 and 5002. A null argument skips numbering but still clears the stored
     * trips.
     */
    public void setTrips(TripsResponse trips) {
        if (trips != null) {
            long idIterator = System.currentTimeMillis();
            for(TripsResponse.Trip trip : trips.getTrips()) {
                trip.id = idIterator;
                idIterator++;
            }
        }
        this.trips = trips;
    }

    /**
     * An unknown order status (null) is reported as false.
     */
    public Boolean isReplacementOrderPlaced() {
        if (replacementOrderPlaced == null) {
            return false;

        }
        return replacementOrderPlaced;
    }

    /**
     * Null is treated as false, so onboarding is only requested when the server explicitly sends
     * true.
     */
    public Boolean getNeedsVehicleOnboarding() {
        return needsVehicleOnboarding != null && needsVehicleOnboarding;
    }

    /**
     * The device family is decided only by DeviceType.getType on the device key, not by the
     * product name that the three checks below use.
     */
    public boolean isXAny() {
        return DeviceType.getType(deviceKey) == DeviceType.XAny;
    }

    /**
     * getProductName returns "" for null, so a vehicle with no product name is never an X1 Max.
     * The match is case-insensitive and works on substrings.
     */
    public boolean isX1Max() {
        return getProductName().toUpperCase().contains("FT-X1MAX");
    }

    public boolean isX2Max() {
        return getProductName().toUpperCase().contains("FT-X2MAX");
    }

    /**
     * Any product name containing "FT-XC" in any case matches, including longer model names that
     * start with that prefix.
     */
    public boolean isXC() {
        return getProductName().toUpperCase().contains("FT-XC");
    }

    /**
     * True only when the configuration exists and its mode is explicitly TRUE; a null mode counts
     * as not hardwired.
     */
    public boolean isHardwired() {
        return (this.hardwiredConfiguration != null && this.hardwiredConfiguration.getHardwiredMode() != null && this.hardwiredConfiguration.getHardwiredMode());
    }

    /**
     * Reads the raw field, so a null state is not paused; "PAUSED" and "Paused" both match.
     */
    public boolean inPausedState() {
        return deviceState != null && deviceState.equalsIgnoreCase("paused");
    }

    /**
     * Returns "" when there is no plan or no renewal date. Otherwise the renewal timestamp, which
     * is expected to have a literal 'T' and 'Z', is reformatted by DateTimeUtils.
     */
    public String getExpirationDate() {
        String date = "";
        if (getPricingPlan() != null && getPricingPlan().getPlanRenewalDate() != null) {
            date = DateTimeUtils.convertStringTimestampToDifferentFormat(
                    getPricingPlan().getPlanRenewalDate(),
                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    "");

        }
        return date;
    }

    /**
     * The reported controller model takes precedence over the product name. With no last known
     * state, or with a null model, the product name is used. For example, a model of "X5" is
     * returned as is.
     */
    public String getModuleName() {
        String moduleName = getProductName();
        if (this.lastKnownState != null) {
            moduleName = this.lastKnownState.getControllerModel() == null ?
                    getProductName() : this.lastKnownState.getControllerModel();


            // a controller model of "1" falls back to the product name
            if (moduleName != null && moduleName.equalsIgnoreCase("1")) {
                moduleName = getProductName();
            }
        }
        return moduleName;
    }

    /**
     * An explicit locationServices flag on the plan always wins. Without one, the plan name
     * decides: "Premium" gives true, "basic monthly" gives false because the check is
     * case-insensitive. With no plan, or with no flag and no name, the result is false.
     */
    public boolean isLocationSupported() {
        boolean supported = false;
        if (getPricingPlan() != null) {
            if (getPricingPlan().getLocationServices() != null) {
                supported = getPricingPlan().getLocationServices();
            } else if (getPricingPlan().getName() != null) {
                supported = !getPricingPlan().getName().toUpperCase().contains("BASIC");
            }
        }
        return supported;
    }

    /**
     * commandParsedResponse must be non-null. Nothing is stored when there is no last known state
     * yet. Each field overwrites the stored value only when the response carries it, so a partial
     * response leaves the other values as they were.
     */
    public void updateWithCommandResponse(CommandParsedResponse commandParsedResponse) {
        if (lastKnownState == null) {
            return;
        }

        if (commandParsedResponse.getController() != null) {
            // The whole controller object is replaced, not merged field by field, so its ignition
            // value comes from this response.
            lastKnownState.setController(commandParsedResponse.getController());
        }
        if (commandParsedResponse.getBackupBatteryVoltage() != null) {
            lastKnownState.setBackupBatteryVoltage(commandParsedResponse.getBackupBatteryVoltage());
        }
        if(commandParsedResponse.getSpeed() != null)    {
            lastKnownState.setSpeed(commandParsedResponse.getSpeed());
        }
        if(commandParsedResponse.getMileage() != null)    {
            lastKnownState.setMileage(commandParsedResponse.getMileage());

        }
        if (commandParsedResponse.getLatitude() != null) {
            lastKnownState.setLatitude(commandParsedResponse.getLatitude());
        }
        if (commandParsedResponse.getLongitude() != null) {
            lastKnownState.setLongitude(commandParsedResponse.getLongitude());
        }

        // The top-level ignition flag is what isRunning reads for hardwired vehicles, while the
        // controller's flag covers the others.
        if (commandParsedResponse.getIgnitionOn() != null) {
            lastKnownState.setIgnitionOn(commandParsedResponse.getIgnitionOn());
        }
    }

    /**
     * Picks the ignition source by wiring. Hardwired units use the state's own ignition flag, and
     * other units use the controller's. In both cases only an explicit TRUE counts as running, and
     * a null state or controller gives false.
     */
    public Boolean isRunning() {
        if (lastKnownState == null) {
            return false;
        }

        if (isHardwired()) {
            return Boolean.TRUE.equals(this.lastKnownState.getIgnitionOn());
        } else {
            return this.lastKnownState.getController() != null && Boolean.TRUE.equals(this.lastKnownState.getController().getIgnitionOn());
        }
    }

    /**
     * Upper-cased so callers can compare plan names without caring about case; returns "" when
     * there is no plan or no name.
     */
    public String getPricingPlanName() {
        if (getPricingPlan() != null && getPricingPlan().getName() != null) {
            return getPricingPlan().getName().toUpperCase();
        } else {
            return "";
        }
    }

    /**
     * Returns "" when the state or the address is unknown, so callers should test for empty rather
     * than null.
     */
    public String getBleMacAddress() {
        if (lastKnownState != null && lastKnownState.getBleMacAddress() != null) {
            return lastKnownState.getBleMacAddress();
        }
        return "";
    }

    /**
     * Requires all of these at once: a plan with the streaming add-on, data limit not reached,
     * cellular data enabled, and the device not paused. If any one fails, the result is false.
     */
    public Boolean supportsXCCellularUsage() {
        return getPricingPlan() != null
                && getPricingPlan().hasStreamingPlanAddOn()
                && !this.isCellularDataLimitReached()
                && this.isCellularDataEnabled() &&
                !this.inPausedState();
    }
    /**
     * Because && binds tighter than ||, this reads (plan exists and has the add-on) or paused. A
     * paused device therefore returns true even without a plan.
     */
    public Boolean canShowXCCloudMedia() {
        return getPricingPlan() != null && getPricingPlan().hasStreamingPlanAddOn() || this.inPausedState();
    }

    /**
     * Same test as the first half of canShowXCCloudMedia, but without the paused-state exception.
     */
    public Boolean hasCloudStorageAddOn() {
        return getPricingPlan() != null && getPricingPlan().hasStreamingPlanAddOn();
    }

    public boolean isCloudStorageFull() {
        return this.pricingPlan != null && this.pricingPlan.isCloudStorageFull();
    }

    public boolean isCellularDataLimitReached() {
        return this.pricingPlan != null && this.pricingPlan.isCellularDataLimitReached();
    }

    /**
     * Boolean.TRUE.equals turns a null cellular flag into false. Every link in the chain must be
     * present for the result to be true.
     */
    public boolean isCellularDataEnabled() {
        return this.pricingPlan != null
                && this.pricingPlan.getPlanAddOnUsage() != null
                && Boolean.TRUE.equals(this.pricingPlan.getPlanAddOnUsage().getCellularEnabled());
    }

    /**
     * Uses the configured SSID only when it is non-empty. Otherwise it builds a default from the
     * device key: a key of "ABC123456" gives "FT-XC-ABC123456".
     */
    public String getWiFiSSID(){
        if (dashcamSettings != null &&
            dashcamSettings.getWifi() != null &&
            dashcamSettings.getWifi().getSsid() != null &&
            dashcamSettings.getWifi().getSsid().length() > 0)
        {
            return dashcamSettings.getWifi().getSsid();
        }
        else
        {
            return "FT-XC-" + deviceKey;
        }
    }

    /**
     * Uses the configured password only when it is non-empty. Otherwise it derives one from the
     * last six characters of the device key: "ABC123456" gives "XC-123456". A key shorter than six
     * characters throws StringIndexOutOfBoundsException, and a null key throws
     * NullPointerException.
     */
    public String getWiFiPassword(){
        if (dashcamSettings != null &&
            dashcamSettings.getWifi() != null &&
            dashcamSettings.getWifi().getPassword() != null &&
            dashcamSettings.getWifi().getPassword().length() > 0)
        {
            return dashcamSettings.getWifi().getPassword();
        }
        else
        {
            return "XC-"+ deviceKey.substring(deviceKey.length() - 6);
        }
    }

    /**
     * No status, or a status that has not reported the rear camera (null), is treated as no rear
     * camera.
     */
    public Boolean hasRearCamera() {
        if(dashcamSettings != null && dashcamSettings.getStatus() != null) {
            Boolean is_rear_camera_detected = dashcamSettings.getStatus().is_rear_camera_detected();
            return is_rear_camera_detected != null
                    ? is_rear_camera_detected : false;
        }
        return false;
    }

    /**
     * Trip support needs an explicit TRUE for trip reporting on the plan; a missing plan or flag
     * returns false.
     */
    public boolean supportsTrips() {
        return this.pricingPlan != null && this.pricingPlan.getTripReporting() != null && this.pricingPlan.getTripReporting();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Getters
    ///////////////////////////////////////////////////////////////////////////

    public String getAddress() {
        return address;
    }

    public String getCreateDate() {
        return createDate;
    }

    public GeofenceResponse[] getCurrentGeofences() {
        return currentGeofences;
    }

    public CustomControlsUi getCustomControlsUi() {
        return customControlsUi;
    }

    public VehicleCustomFieldsResponse getCustomFields() {
        return customFields;
    }

    public DASConfigResponse getDasConfig() {
        return dasConfig;
    }

    public DashcamSDCardUsageResponse getDashcamSDCardUsage() {
        return dashcamSDCardUsage;
    }

    public DashcamSettingsResponse getDashcamSettings() {
        return dashcamSettings;
    }

    public DashcamWiFiProperties getDashcamWiFiProperties() {
        return dashcamWiFiProperties;
    }

    public DealerResponse getDealer() {
        return dealer;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    /**
     * Returns "" for null, while inPausedState reads the field directly and treats null the same
     * way.
     */
    public String getDeviceState() {
        return deviceState == null ? "" : deviceState;
    }

    public VehicleHardwiredConfigurationResponse getHardwiredConfiguration() {
        return hardwiredConfiguration;
    }

    public String getId() {
        return id;
    }

    /**
     * An absent image is given as "", so callers check for emptiness rather than null.
     */
    public String getImage() {
        return image == null ? "" : image;
    }

    /**
     * Backed by a field that setDisplayInActivity sets.
     */
    public boolean getIsDisplayInActivity() {
        return isDisplayInActivity;
    }

    public KeylockerResponse getKeylocker() {
        return keylocker;
    }

    public VehicleLastKnownStateResponse getLastKnownState() {
        return lastKnownState;
    }

    public String getLastMovementTimestamp() {
        return lastMovementTimestamp;
    }

    public VehicleLocalEventRulesResponse getLocalEventRules() {
        return localEventRules;
    }

    /**
     * Writes "" into the field on first read when it is null, so later reads, and the object
     * itself, keep "" until the setter changes it.
     */
    public String getNewPendingOwner() {
        if (newPendingOwner == null) {
            newPendingOwner = "";
        }
        return newPendingOwner;
    }

    public VehiclePricingPlanResponse getPricingPlan() {
        return pricingPlan;
    }

    /**
     * Every product-name check (isX1Max, isX2Max, isXC, getModuleName) relies on this "" default
     * to avoid a NullPointerException.
     */
    public String getProductName() {
        return productName == null ? "" : productName;
    }

    public Integer getRuntime() {
        return runtime;
    }

    /**
     * May return null when the server omitted the flag, so unboxing it directly can throw.
     */
    public Boolean getServiceDue() {
        return serviceDue;
    }

    public Integer getSubscriberId() {
        return subscriberId;
    }

    public TouchpadResponse getTouchpad() {
        return touchpad;
    }

    public TripsResponse getTrips() {
        return trips;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getVehicleLicensePlate() {
        return vehicleLicensePlate;
    }

    /**
     * Make, model and name default to "", while license plate, VIN and year may return null.
     */
    public String getVehicleMake() {
        return vehicleMake == null ? "" : vehicleMake;
    }

    public String getVehicleModel() {
        return vehicleModel == null ? "" : vehicleModel;
    }

    public String getVehicleName() {
        return vehicleName == null ? "" : vehicleName;
    }

    public Integer getVehicleYear() {
        return vehicleYear;
    }

    public String getVin() {
        return vin;
    }

    public boolean isInGeofence() {
        return inGeofence;
    }

    /**
     * Unlike isReplacementOrderPlaced, this passes null straight through, so callers must check
     * before unboxing.
     */
    public Boolean isPanicOn() {
        return panicStatus;
    }

    /**
     * May return null; callers that use it in a condition need Boolean.TRUE.equals or a null
     * check.
     */
    public Boolean isPendingTransfer() {
        return pendingTransfer;
    }

    public boolean isPreviousEngineOn() {
        return previousEngineOn;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Setters
    ///////////////////////////////////////////////////////////////////////////

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCurrentGeofences(GeofenceResponse[] currentGeofences) {
        this.currentGeofences = currentGeofences;
    }

    public void setCustomControlsUi(CustomControlsUi customControlsUi) {
        this.customControlsUi = customControlsUi;
    }

    public void setCustomFields(VehicleCustomFieldsResponse customFields) {
        this.customFields = customFields;
    }

    public void setDasConfig(DASConfigResponse dasConfig) {
        this.dasConfig = dasConfig;
    }

    public void setDashcamSDCardUsage(DashcamSDCardUsageResponse dashcamSDCardUsage) {
        this.dashcamSDCardUsage = dashcamSDCardUsage;
    }

    public void setDashcamSettings(DashcamSettingsResponse dashcamSettings) {
        this.dashcamSettings = dashcamSettings;
    }

    public void setDashcamWiFiProperties(DashcamWiFiProperties dashcamWiFiProperties) {
        this.dashcamWiFiProperties = dashcamWiFiProperties;
    }

    public void setDealer(DealerResponse dealer) {
        this.dealer = dealer;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    /**
     * Writes the field that getIsDisplayInActivity reads; the naming differs between the two.
     */
    public void setDisplayInActivity(boolean displayInActivity) {
        isDisplayInActivity = displayInActivity;
    }

    public void setHardwiredConfiguration(VehicleHardwiredConfigurationResponse hardwiredConfiguration) {
        this.hardwiredConfiguration = hardwiredConfiguration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInGeofence(boolean inGeofence) {
        this.inGeofence = inGeofence;
    }

    public void setInitialRuntime(Integer initialRuntime) {
        this.initialRuntime = initialRuntime;
    }

    public void setKeylocker(KeylockerResponse keylocker) {
        this.keylocker = keylocker;
    }

    public void setLastKnownState(VehicleLastKnownStateResponse lastKnownState) {
        this.lastKnownState = lastKnownState;
    }

    public void setLastMovementTimestamp(String lastMovementTimestamp) {
        this.lastMovementTimestamp = lastMovementTimestamp;
    }

    public void setLocalEventRules(VehicleLocalEventRulesResponse localEventRules) {
        this.localEventRules = localEventRules;
    }

    public void setNeedsVehicleOnboarding(Boolean needsVehicleOnboarding) {
        this.needsVehicleOnboarding = needsVehicleOnboarding;
    }

    /**
     * A null set here is turned into "" on the next getNewPendingOwner call.
     */
    public void setNewPendingOwner(String newPendingOwner) {
        this.newPendingOwner = newPendingOwner;
    }

    public void setPanicOn(Boolean panicStatus) {
        this.panicStatus = panicStatus;
    }

    public void setPendingTransfer(Boolean pendingTransfer) {
        this.pendingTransfer = pendingTransfer;
    }

    /**
     * Callers set this after comparing with isRunning, so the next comparison sees the engine
     * state they last stored.
     */
    public void setPreviousEngineOn(boolean previousEngineOn) {
        this.previousEngineOn = previousEngineOn;
    }

    public void setPricingPlan(VehiclePricingPlanResponse pricingPlan) {
        this.pricingPlan = pricingPlan;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReplacementOrderPlaced(Boolean replacementOrderPlaced) {
        this.replacementOrderPlaced = replacementOrderPlaced;
    }

    public void setRuntime(Integer runtime) {
        this.runtime = runtime;
    }

    public void setServiceDue(Boolean serviceDue) {
        this.serviceDue = serviceDue;
    }

    public void setSubscriberId(Integer subscriberId) {
        this.subscriberId = subscriberId;
    }

    public void setTouchpad(TouchpadResponse touchpad) {
        this.touchpad = touchpad;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setVehicleLicensePlate(String vehicleLicensePlate) {
        this.vehicleLicensePlate = vehicleLicensePlate;
    }

    public void setVehicleMake(String vehicleMake) {
        this.vehicleMake = vehicleMake;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setVehicleYear(Integer vehicleYear) {
        this.vehicleYear = vehicleYear;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

}
