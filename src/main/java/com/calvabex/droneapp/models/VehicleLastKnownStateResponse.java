package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Vehicle last known state response model
 */
public class VehicleLastKnownStateResponse {
    private String waitingForCommandId;
    @Expose
    @SerializedName("ignition_on")
    private Boolean ignitionOn;
    @Expose
    @SerializedName("main_battery_voltage")
    private Double mainBatteryVoltage;
    @Expose
    @SerializedName("backup_battery_voltage")
    private Double backupBatteryVoltage;
    @Expose
    @SerializedName("timestamp")
    private String timestamp;
    @Expose
    @SerializedName("speed")
    private Integer speed;
    @Expose
    @SerializedName("gps_direction")
    private String gpsDirection;
    @Expose
    @SerializedName("gps_degree")
    private Double gpsDegree;
    @Expose
    @SerializedName("mileage")
    private Float mileage;
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    @Expose
    @SerializedName("i_o_status")
    private VehicleIOStatusResponse iOStatus;
    /**
     * Comes from its own JSON key but has the same type as controller. Inside this class it is
     * read only by getController, which falls back to it when controller is null.
     */
    @Expose
    @SerializedName("keylocker")
    private VehicleControllerResponse keylocker;
    @Expose
    @SerializedName("controller")
    private VehicleControllerResponse controller;
    @Expose
    @SerializedName("imei")
    private String imei;
    @Expose
    @SerializedName("iccid")
    private String iccid;
    @Expose
    @SerializedName("carrier")
    private String carrier;
    @Expose
    @SerializedName("ble_mac_address")
    private String bleMacAddress;
    @Expose
    @SerializedName("firmware_version")
    private String firmwareVersion;
    @Expose
    @SerializedName("ble_firmware_version")
    private Integer bleFirmwareVersion;
    @Expose
    @SerializedName("controller_model")
    private String controllerModel;
    @Expose
    @SerializedName("controller_version")
    private Double controllerVersion;
    @Expose
    @SerializedName("current_cellular_network")
    private Integer currentCellularNetwork;
    @Expose
    @SerializedName("cellular_signal_strength")
    private Integer cellularSignalStrength;

    /**
     * Every field is a boxed type and starts as null. A key missing from the JSON leaves its field
     * null, so callers must null-check before unboxing values such as speed or ignitionOn.
     */
    public VehicleLastKnownStateResponse() {
    }

    /**
     * Copies field by field through the getters. keylocker and
     * waitingForCommandId are not copied and stay null. iOStatus and the controller object are
     * shared by reference, so changes inside them show in both instances. A null argument throws
     * NullPointerException.
     */
    public VehicleLastKnownStateResponse(VehicleLastKnownStateResponse vehicleLastKnownStateResponse) {
        this.iOStatus = vehicleLastKnownStateResponse.getIOStatus();
        this.ignitionOn = vehicleLastKnownStateResponse.getIgnitionOn();
        this.mainBatteryVoltage = vehicleLastKnownStateResponse.getMainBatteryVoltage();
        this.imei = vehicleLastKnownStateResponse.getImei();
        this.iccid = vehicleLastKnownStateResponse.getIccid();
        this.carrier = vehicleLastKnownStateResponse.getCarrier();
        this.bleMacAddress = vehicleLastKnownStateResponse.getBleMacAddress();
        this.firmwareVersion = vehicleLastKnownStateResponse.getFirmwareVersion();
        this.bleFirmwareVersion = vehicleLastKnownStateResponse.getBleFirmwareVersion();
        this.controllerModel = vehicleLastKnownStateResponse.getControllerModel();
        this.controllerVersion = vehicleLastKnownStateResponse.getControllerVersion();
        this.currentCellularNetwork = vehicleLastKnownStateResponse.getCurrentCellularNetwork();
        this.cellularSignalStrength = vehicleLastKnownStateResponse.getCellularSignalStrength();
        this.backupBatteryVoltage = vehicleLastKnownStateResponse.getBackupBatteryVoltage();
        this.timestamp = vehicleLastKnownStateResponse.getTimestamp();
        this.speed = vehicleLastKnownStateResponse.getSpeed();
        this.gpsDirection = vehicleLastKnownStateResponse.getGpsDirection();
        this.gpsDegree = vehicleLastKnownStateResponse.getGpsDegree();
        this.mileage = vehicleLastKnownStateResponse.getMileage();
        this.latitude = vehicleLastKnownStateResponse.getLatitude();
        this.longitude = vehicleLastKnownStateResponse.getLongitude();
        // Reads through getController, so when the source has only a keylocker, the copy stores
        // that keylocker as its controller. The copy's getController then returns the same object
        // the source's getController returns.
        this.controller = vehicleLastKnownStateResponse.getController();
    }

    /**
     * Leaves ignitionOn, mainBatteryVoltage, iOStatus, keylocker, controller and
     * waitingForCommandId null; set them through their setters if needed.
     */
    public VehicleLastKnownStateResponse(String imei, String iccid, String carrier,
                                         String bleMacAddress, String firmwareVersion, Integer bleFirmwareVersion,
                                         String controllerModel, Double controllerVersion, Integer currentCellularNetwork,
                                         Integer cellularSignalStrength, Double backupBatteryVoltage, String timestamp, Integer speed,
                                         String gpsDirection, Double gpsDegree, Float mileage, Double latitude,
                                         Double longitude) {
        this.imei = imei;
        this.iccid = iccid;
        this.carrier = carrier;
        this.bleMacAddress = bleMacAddress;
        this.firmwareVersion = firmwareVersion;
        this.bleFirmwareVersion = bleFirmwareVersion;
        this.controllerModel = controllerModel;
        this.controllerVersion = controllerVersion;
        this.currentCellularNetwork = currentCellularNetwork;
        this.cellularSignalStrength = cellularSignalStrength;
        this.backupBatteryVoltage = backupBatteryVoltage;
        this.timestamp = timestamp;
        this.speed = speed;
        this.gpsDirection = gpsDirection;
        this.gpsDegree = gpsDegree;
        this.mileage = mileage;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * @return the backup battery voltage as {@link Double}
     */
    public Double getBackupBatteryVoltage() {
        return backupBatteryVoltage;
    }

    /**
     * @return the BLE module firmware version as {@link Integer}
     */
    public Integer getBleFirmwareVersion() {
        return bleFirmwareVersion;
    }

    /**
     * @return the Bluetooth Low Energy (BLE) mac address as {@link String}
     */
    public String getBleMacAddress() {
        return bleMacAddress;
    }

    /**
     * @return the carrier name as {@link String}
     */
    public String getCarrier() {
        return carrier;
    }

    /**
     * @return the cellular signal strength as {@link Integer}
     */
    public Integer getCellularSignalStrength() {
        return cellularSignalStrength;
    }

    /**
     * @return the controller, or the keylocker when no controller is set, as {@link VehicleControllerResponse}
     */
    public VehicleControllerResponse getController() {
        // Returns null only when both controller and keylocker are null.
        return controller == null ? keylocker : controller;
    }

    /**
     * @return the controller model as {@link String}
     */
    public String getControllerModel() {
        return controllerModel;
    }

    /**
     * @return the controller version as {@link Double}
     */
    public Double getControllerVersion() {
        return controllerVersion;
    }

    /**
     * @return the current cellular network as {@link Integer}
     */
    public Integer getCurrentCellularNetwork() {
        return currentCellularNetwork;
    }

    /**
     * @return the firmware version as {@link String}
     */
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * @return the last known GPS degree as {@link Double}
     */
    public Double getGpsDegree() {
        return gpsDegree;
    }

    /**
     * @return the last known GPS direction as {@link String}
     */
    public String getGpsDirection() {
        return gpsDirection;
    }

    /**
     * @return the IO status as {@link VehicleIOStatusResponse}
     */
    public VehicleIOStatusResponse getIOStatus() {
        return iOStatus;
    }

    /**
     * @return the integrated circuit card identification (ICCID) number as {@link String}
     */
    public String getIccid() {
        return iccid;
    }

    /**
     * @return whether is ignition on as {@link Boolean}
     */
    public Boolean getIgnitionOn() {
        return ignitionOn;
    }

    /**
     * @return the device's IMEI as {@link String}
     */
    public String getImei() {
        return imei;
    }

    /**
     * @return the last known latitude as {@link Double}
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * @return the last known longitude as {@link Double}
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * @return the main battery voltage as {@link Double}
     */
    public Double getMainBatteryVoltage() {
        return mainBatteryVoltage;
    }

    /**
     * @return the mileage as {@link Float}
     */
    public Float getMileage() {
        return mileage;
    }

    /**
     * @return the vehicle's speed as {@link Integer}
     */
    public Integer getSpeed() {
        return speed;
    }

    /**
     * @return the ID of the command being waited for as {@link String}
     */
    public String getWaitingForCommand() {
        return waitingForCommandId;
    }

    /**
     * @return the timestamp as {@link String}
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * @param backupBatteryVoltage sets the backup battery voltage
     */
    public void setBackupBatteryVoltage(Double backupBatteryVoltage) {
        this.backupBatteryVoltage = backupBatteryVoltage;
    }

    /**
     * @param bleFirmwareVersion sets the BLE module firmware version
     */
    public void setBleFirmwareVersion(Integer bleFirmwareVersion) {
        this.bleFirmwareVersion = bleFirmwareVersion;
    }

    /**
     * @param bleMacAddress sets the Bluetooth Low Energy (BLE) mac address
     */
    public void setBleMacAddress(String bleMacAddress) {
        this.bleMacAddress = bleMacAddress;
    }

    /**
     * @param carrier sets the carrier name
     */
    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    /**
     * @param cellularSignalStrength sets the cellular signal strength
     */
    public void setCellularSignalStrength(Integer cellularSignalStrength) {
        this.cellularSignalStrength = cellularSignalStrength;
    }

    /**
     * @param controller sets the controller
     *                   {@link VehicleControllerResponse}
     */
    public void setController(VehicleControllerResponse controller) {
        // Passing null brings back the keylocker fallback in getController, while a non-null value
        // hides the keylocker.
        this.controller = controller;
    }

    /**
     * @param controllerModel sets the controller model
     */
    public void setControllerModel(String controllerModel) {
        this.controllerModel = controllerModel;
    }

    /**
     * @param controllerVersion sets the controller version
     */
    public void setControllerVersion(Double controllerVersion) {
        this.controllerVersion = controllerVersion;
    }

    /**
     * @param currentCellularNetwork sets the current cellular network
     */
    public void setCurrentCellularNetwork(Integer currentCellularNetwork) {
        this.currentCellularNetwork = currentCellularNetwork;
    }

    /**
     * @param firmwareVersion sets the firmware version
     */
    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * @param gpsDegree sets the last known GPS degree
     */
    public void setGpsDegree(Double gpsDegree) {
        this.gpsDegree = gpsDegree;
    }

    /**
     * @param gpsDirection sets the last known GPS direction
     */
    public void setGpsDirection(String gpsDirection) {
        this.gpsDirection = gpsDirection;
    }

    /**
     * @param iOStatus sets the IO status
     *                 {@link VehicleIOStatusResponse}
     */
    public void setIOStatus(VehicleIOStatusResponse iOStatus) {
        this.iOStatus = iOStatus;
    }

    /**
     * @param iccid sets the integrated circuit card identification (ICCID) number
     */
    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    /**
     * @param ignitionOn sets whether is ignition on
     */
    public void setIgnitionOn(Boolean ignitionOn) {
        this.ignitionOn = ignitionOn;
    }

    /**
     * @param imei sets device's IMEI
     */
    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * @param latitude sets the last known latitude
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * @param longitude sets the last known longitude
     */
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * @param mainBatteryVoltage sets the main battery voltage
     */
    public void setMainBatteryVoltage(Double mainBatteryVoltage) {
        this.mainBatteryVoltage = mainBatteryVoltage;
    }

    /**
     * @param mileage sets the mileage
     */
    public void setMileage(Float mileage) {
        this.mileage = mileage;
    }

    /**
     * @param speed sets the vehicle's speed
     */
    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    /**
     * @param timestamp sets the timestamp
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @param waitingFor command's ID to set the waitingForCommandId
     */
    public void setWaitingForCommand(String waitingFor) {
        this.waitingForCommandId = waitingFor;
    }
}
