/*
 * Merges freshly received vehicle records with previously saved ones so that fields missing from
 * the new data keep their saved values. A ValidateVehicle wraps the caller's list of saved
 * vehicles. validateVehicles walks the incoming list and matches each entry to a saved vehicle by
 * id, ignoring case. It fills the entry's blank top-level fields, then hands the nested last known
 * state, pricing plan and hardwired configuration to the other validate methods, which in turn
 * merge I/O status and controller state. The matched saved vehicle sits in a shared field that
 * those methods read, and each match is removed from the saved list once merged.
 */
package com.calvabex.droneapp;

import com.calvabex.droneapp.models.VehicleControllerResponse;
import com.calvabex.droneapp.models.VehicleHardwiredConfigurationResponse;
import com.calvabex.droneapp.models.VehicleIOStatusResponse;
import com.calvabex.droneapp.models.VehicleLastKnownStateResponse;
import com.calvabex.droneapp.models.VehiclePricingPlanResponse;
import com.calvabex.droneapp.models.VehicleResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Instances carry state between calls (the saved list shrinks and the matched-vehicle field
 * persists), so one instance should not be used from several threads at once.
 */
public class ValidateVehicle{
    /**
     * Holds the very list passed to the constructor, not a copy, so every removal made by
     * removeVehicle also shrinks the caller's list. After a batch, only saved vehicles that had no
     * incoming match are left in it.
     */
    private ArrayList<VehicleResponse> validVehicles =null;
    /**
     * The saved vehicle matched for the entry currently being merged; the nested validate methods
     * read it instead of searching again. It is only looked up by them when it is null, so outside
     * validateVehicles it keeps whatever value the last lookup left.
     */
    private VehicleResponse validVehicle = null;

    /**
     * Takes ownership of the saved list for the life of this instance; the list must not be null,
     * since validateVehicles calls size() on it.
     */
    public ValidateVehicle(ArrayList<VehicleResponse> savedVehicles) {
        this.validVehicles = savedVehicles;
    }

    /**
     * Linear scan that returns the first saved vehicle whose id matches, or null when none does.
     * Every saved vehicle must have a non-null id, because getId() is dereferenced before
     * comparing.
     */
    private VehicleResponse getValidVehicleById (String uid){
        for (VehicleResponse vehicle : this.validVehicles){
            // Case-insensitive match: an incoming id "ab12" finds a saved vehicle with id "AB12".
            if (vehicle.getId().equalsIgnoreCase(uid)){
                return vehicle;
            }
        }
        return null;
    }

    /**
     * Convenience wrapper that runs the batch merge on a one-element list and hands back that same
     * element, mutated in place.
     */
    public VehicleResponse validateSingleVehicle(VehicleResponse vehicle) {
        ArrayList<VehicleResponse> singleVehicleList = new ArrayList<>();
        singleVehicleList.add(vehicle);
        // The returned list is ignored because the merge writes into the passed object itself. A
        // vehicle that validateVehicles would drop (null id or empty id) therefore comes back
        // unmerged rather than missing.
        validateVehicles(singleVehicleList);
        // Returns the caller's own object, not a copy; for a null argument this is null.
        return singleVehicleList.get(0);

    }

    /**
     * Returns a new list holding the same incoming objects in their original order, each filled in
     * from its saved counterpart where one exists. Nulls and entries without an id are left out of
     * the result. Incoming objects are modified in place, and matched saved vehicles are removed
     * from the saved list.
     */
    public ArrayList<VehicleResponse> validateVehicles (List<VehicleResponse> vehicles){
        // Clears any match left over from an earlier call. When the saved list is empty, the field
        // is never reassigned below, so this keeps it null.
        validVehicle = null;
        ArrayList<VehicleResponse> updatedVehicles = new ArrayList<>();
        for (VehicleResponse vehicle : vehicles) {
            // Entries that fail this test are neither merged nor added, so the result can be
            // shorter than the input. For example, three entries with one null id give two
            // results.
            if (vehicle != null && vehicle.getId() != null && !vehicle.getId().isEmpty()) {
                // With no saved vehicles left there is nothing to merge against, so the entry
                // passes through unchanged.
                if (this.validVehicles.size() > 0) {
                    // Stores the match in the shared field before the nested merges run, because
                    // validateVehicleLastKnownState, validateVehiclePricingPlan and
                    // validateVehicleHardwiredConfiguration read it and skip their own lookup
                    // while it is non-null.
                    if ((this.validVehicle = getValidVehicleById(vehicle.getId())) != null) {
                        // Fill-blank rule used for most string fields: the incoming value wins
                        // unless it is null or empty, and then only a non-empty saved value is
                        // copied. Example: incoming device key "" with saved "K1" becomes "K1";
                        // incoming "K2" stays "K2".
                        if (vehicle.getDeviceKey() == null || vehicle.getDeviceKey().isEmpty()) {
                            if (validVehicle != null && validVehicle.getDeviceKey() != null && !validVehicle.getDeviceKey().isEmpty()) {
                                vehicle.setDeviceKey(validVehicle.getDeviceKey());
                            }
                        }
                        if (vehicle.getVin() == null || vehicle.getVin().isEmpty()) {
                            if (validVehicle != null && validVehicle.getVin() != null && !validVehicle.getVin().isEmpty()) {
                                vehicle.setVin(validVehicle.getVin());
                            }
                        }
                        if (vehicle.getVehicleMake() == null || vehicle.getVehicleMake().isEmpty()) {
                            if (validVehicle != null && validVehicle.getVehicleMake() != null && !validVehicle.getVehicleMake().isEmpty()) {
                                vehicle.setVehicleMake(validVehicle.getVehicleMake());
                            }
                        }
                        if (vehicle.getVehicleName() == null || vehicle.getVehicleName().isEmpty()) {
                            if (validVehicle != null && validVehicle.getVehicleName() != null && !validVehicle.getVehicleName().isEmpty()) {
                                vehicle.setVehicleName(validVehicle.getVehicleName());
                            }
                        }
                        if (vehicle.getCreateDate() == null || vehicle.getCreateDate().isEmpty()) {
                            if (validVehicle != null && validVehicle.getCreateDate() != null && !validVehicle.getCreateDate().isEmpty()) {
                                vehicle.setCreateDate(validVehicle.getCreateDate());
                            }
                        }
                        if (vehicle.getUpdateDate() == null || vehicle.getUpdateDate().isEmpty()) {
                            if (validVehicle != null && validVehicle.getUpdateDate() != null && !validVehicle.getUpdateDate().isEmpty()) {
                                vehicle.setUpdateDate(validVehicle.getUpdateDate());
                            }
                        }
                        if (vehicle.getLastMovementTimestamp() == null || vehicle.getLastMovementTimestamp().isEmpty()) {
                            if (validVehicle != null && validVehicle.getLastMovementTimestamp() != null && !validVehicle.getLastMovementTimestamp().isEmpty()) {
                                vehicle.setLastMovementTimestamp(validVehicle.getLastMovementTimestamp());
                            }
                        }
                        // Non-string fields such as runtime are treated as missing only when null.
                        if (vehicle.getRuntime() == null) {
                            if (validVehicle != null && validVehicle.getRuntime() != null) {
                                vehicle.setRuntime(validVehicle.getRuntime());
                            }
                        }
                        if (vehicle.getVehicleModel() == null || vehicle.getVehicleModel().isEmpty()) {
                            if (validVehicle != null && validVehicle.getVehicleModel() != null && !validVehicle.getVehicleModel().isEmpty()) {
                                vehicle.setVehicleModel(validVehicle.getVehicleModel());
                            }
                        }
                        if (vehicle.getVehicleLicensePlate() == null || vehicle.getVehicleLicensePlate().isEmpty()) {
                            if (validVehicle != null && validVehicle.getVehicleLicensePlate() != null && !validVehicle.getVehicleLicensePlate().isEmpty()) {
                                vehicle.setVehicleLicensePlate(validVehicle.getVehicleLicensePlate());
                            }
                        }
                        if (vehicle.getVehicleYear() == null) {
                            if (validVehicle != null && validVehicle.getVehicleYear() != null) {
                                vehicle.setVehicleYear(validVehicle.getVehicleYear());
                            }
                        }
                        if (vehicle.getSubscriberId() == null) {
                            if (validVehicle != null && validVehicle.getSubscriberId() != null) {
                                vehicle.setSubscriberId(validVehicle.getSubscriberId());
                            }
                        }

                        // Same fill-blank rule as the other string fields: an empty incoming image
                        // is replaced only by a non-empty saved one.
                        if (vehicle.getImage() == null || vehicle.getImage().isEmpty()) {
                            if (validVehicle != null && validVehicle.getImage()!= null && !validVehicle.getImage().isEmpty()) {
                                vehicle.setImage(validVehicle.getImage());
                            }
                        }
                        // Unlike the fill-blank fields, this flag is always taken from the saved
                        // vehicle, overwriting whatever the incoming record carried.
                        if (validVehicle != null){
                            vehicle.setDisplayInActivity(validVehicle.getIsDisplayInActivity());
                        }

                        // Saved value takes priority here: any non-empty saved address replaces
                        // the incoming one, even if the incoming address is set. An empty or null
                        // saved address leaves the incoming value alone.
                        if(validVehicle != null && validVehicle.getAddress() != null && !validVehicle.getAddress().isEmpty()){
                            vehicle.setAddress(validVehicle.getAddress());
                        }
                        if (vehicle.getProductName() == null || vehicle.getProductName().isEmpty()) {
                           if (validVehicle != null && validVehicle.getProductName()!= null && !validVehicle.getProductName().isEmpty()) {
                                vehicle.setProductName(validVehicle.getProductName());
                            }
                        }

                        if (vehicle.getDeviceState() == null || vehicle.getDeviceState().isEmpty()) {
                            if (validVehicle != null && validVehicle.getDeviceState()!= null && !validVehicle.getDeviceState().isEmpty()) {
                                vehicle.setDeviceState(validVehicle.getDeviceState());
                            }
                        }

                        if (vehicle.getDasConfig() == null){
                            if (validVehicle != null && validVehicle.getDasConfig()!= null){
                                vehicle.setDasConfig(validVehicle.getDasConfig());
                            }
                        }

                        if (vehicle.getDashcamSettings() == null){
                            if (validVehicle != null && validVehicle.getDashcamSettings()!= null){
                                vehicle.setDashcamSettings(validVehicle.getDashcamSettings());
                            }
                        }

                        if (vehicle.getDashcamSDCardUsage() == null){
                            if (validVehicle != null && validVehicle.getDashcamSDCardUsage()!= null){
                                vehicle.setDashcamSDCardUsage(validVehicle.getDashcamSDCardUsage());
                            }
                        }

                        // Saved trips replace the incoming trips whenever the saved list is
                        // non-null, regardless of what arrived.
                        if (validVehicle != null && validVehicle.getTrips()!= null){
                            vehicle.setTrips(validVehicle.getTrips());
                        }

                        // Null means the incoming record gave no value, so the saved one is
                        // carried over; an explicit false from the new data is kept.
                        if (vehicle.isReplacementOrderPlaced() == null) {
                            if (validVehicle != null && validVehicle.isReplacementOrderPlaced() != null) {
                                vehicle.setReplacementOrderPlaced(validVehicle.isReplacementOrderPlaced());
                            }
                        }
                        // Always copied from the saved vehicle, so the incoming record's own value
                        // for this flag never survives a match.
                        if (validVehicle != null) {
                            vehicle.setPreviousEngineOn(validVehicle.isPreviousEngineOn());
                        }

                        // Last Know State
                        vehicle.setLastKnownState(ValidateVehicle.this.validateVehicleLastKnownState(vehicle));

                        // Pricing Plan
                        vehicle.setPricingPlan(ValidateVehicle.this.validateVehiclePricingPlan(vehicle));

                        // Hardwired configuration
                        vehicle.setHardwiredConfiguration(ValidateVehicle.this.validateVehicleHardwiredConfiguration(vehicle));

                        // Runs after the nested merges, which still read the saved vehicle through
                        // the field. Removing the match means a later incoming entry with the same
                        // id (say "A" then "a") finds nothing and is added unmerged.
                        removeVehicle(validVehicle);
                        updatedVehicles.add(vehicle);
                    } else {
                        // No saved vehicle has this id, so the incoming record is kept exactly as
                        // received.
                        updatedVehicles.add(vehicle);
                    }
                } else {
                    updatedVehicles.add(vehicle);
                }
            }
        }

        // The saved list now lacks every vehicle that was matched in this batch.
        return updatedVehicles ;
    }

    /**
     * Deletes one saved vehicle, found by identity or by case-insensitive id. The argument must be
     * non-null because its id is read during the scan; validateVehicles only calls this after a
     * successful match.
     */
    private void removeVehicle (VehicleResponse oldVehicle){
        VehicleResponse vehicleToRemove = null;
        for (VehicleResponse vehicle : this.validVehicles) {
            // The identity test finds the exact object returned by getValidVehicleById. The id
            // test still finds an equivalent entry if the caller passed a different object with
            // the same id.
            if (vehicle == oldVehicle || vehicle.getId().equalsIgnoreCase(oldVehicle.getId())) {
                vehicleToRemove = vehicle;
                break;
            }
        }

        // Removal happens after the loop, because changing an ArrayList while a for-each loop
        // walks it throws ConcurrentModificationException.
        if (vehicleToRemove != null){
            this.validVehicles.remove(vehicleToRemove);
        }
    }

    /**
     * Builds the last known state for the merged vehicle. With no incoming state it returns a new
     * copy of the saved state, or null if neither exists. Otherwise it fills the incoming state's
     * missing fields from the saved one and returns that same incoming object after merging its
     * I/O status and controller.
     */
    public VehicleLastKnownStateResponse validateVehicleLastKnownState (VehicleResponse newVehicle) {
        // Only looks up by id when the field is empty. Inside validateVehicles the field already
        // holds the current match, so the lookup is skipped.
        if (this.validVehicle == null) {
            this.validVehicle = getValidVehicleById(newVehicle.getId());
        }
        VehicleLastKnownStateResponse savedLastKnownState = this.validVehicle != null? this.validVehicle.getLastKnownState():null;
        VehicleLastKnownStateResponse newLastKnownState = newVehicle.getLastKnownState();
        if (newLastKnownState == null){
            // Builds a new object from the saved state rather than returning the saved instance,
            // so later changes to the merged vehicle do not reach back into the saved one. The I/O
            // status and controller merges are not run on this path.
            return savedLastKnownState != null ? new VehicleLastKnownStateResponse(savedLastKnownState): newLastKnownState;
        } else {
            // String fields use the fill-blank rule: incoming IMEI null or "" with saved "123"
            // becomes "123"; an incoming non-empty IMEI is kept.
            if ((newLastKnownState.getImei() == null || newLastKnownState.getImei().isEmpty()) &&
                    (savedLastKnownState != null && savedLastKnownState.getImei() != null && !savedLastKnownState.getImei().isEmpty())) {
                newLastKnownState.setImei(savedLastKnownState.getImei());
            }
            if ((newLastKnownState.getIccid() == null || newLastKnownState.getIccid().isEmpty()) &&
                    (savedLastKnownState != null && savedLastKnownState.getIccid() != null && !savedLastKnownState.getIccid().isEmpty())) {
                newLastKnownState.setIccid(savedLastKnownState.getIccid());
            }
            if ((newLastKnownState.getCarrier() == null || newLastKnownState.getCarrier().isEmpty()) &&
                    (savedLastKnownState != null && savedLastKnownState.getCarrier() != null && !savedLastKnownState.getCarrier().isEmpty())) {
                newLastKnownState.setCarrier(savedLastKnownState.getCarrier());
            }
            if ((newLastKnownState.getBleMacAddress() == null || newLastKnownState.getBleMacAddress().isEmpty()) &&
                    (savedLastKnownState != null && savedLastKnownState.getBleMacAddress() != null && !savedLastKnownState.getBleMacAddress().isEmpty())) {
                newLastKnownState.setBleMacAddress(savedLastKnownState.getBleMacAddress());
            }
            if ((newLastKnownState.getFirmwareVersion() == null || newLastKnownState.getFirmwareVersion().isEmpty()) &&
                    (savedLastKnownState != null && savedLastKnownState.getFirmwareVersion() != null && !savedLastKnownState.getFirmwareVersion().isEmpty())) {
                newLastKnownState.setFirmwareVersion(savedLastKnownState.getFirmwareVersion());
            }

            // Checked only for null, so an empty value here would not be replaced from the saved
            // state.
            if (newLastKnownState.getBleFirmwareVersion() == null && (savedLastKnownState != null && savedLastKnownState.getBleFirmwareVersion() != null ) ) {
                newLastKnownState.setBleFirmwareVersion(savedLastKnownState.getBleFirmwareVersion());
            }

            if ((newLastKnownState.getControllerModel() == null || newLastKnownState.getControllerModel().isEmpty()) &&
                    (savedLastKnownState != null && savedLastKnownState.getControllerModel() != null && !savedLastKnownState.getControllerModel().isEmpty())) {
                newLastKnownState.setControllerModel(savedLastKnownState.getControllerModel());
            }

            if (newLastKnownState.getControllerVersion() == null && (savedLastKnownState != null && savedLastKnownState.getControllerVersion() != null)) {
                newLastKnownState.setControllerVersion(savedLastKnownState.getControllerVersion());
            }

            if (newLastKnownState.getCurrentCellularNetwork() == null && (savedLastKnownState != null && savedLastKnownState.getCurrentCellularNetwork() != null)) {
                newLastKnownState.setCurrentCellularNetwork(savedLastKnownState.getCurrentCellularNetwork());
            }
            if (newLastKnownState.getCellularSignalStrength() == null && (savedLastKnownState != null && savedLastKnownState.getCellularSignalStrength() != null)) {
                newLastKnownState.setCellularSignalStrength(savedLastKnownState.getCellularSignalStrength());
            }
            if (newLastKnownState.getBackupBatteryVoltage() == null && (savedLastKnownState != null && savedLastKnownState.getBackupBatteryVoltage() != null)) {
                newLastKnownState.setBackupBatteryVoltage(savedLastKnownState.getBackupBatteryVoltage());
            }
            // Timestamp follows the string rule, so an empty incoming timestamp also falls back to
            // the saved one.
            if ((newLastKnownState.getTimestamp() == null || newLastKnownState.getTimestamp().isEmpty()) &&
                    (savedLastKnownState != null && savedLastKnownState.getTimestamp() != null && !savedLastKnownState.getTimestamp().isEmpty())) {
                newLastKnownState.setTimestamp(savedLastKnownState.getTimestamp());
            }
            if (newLastKnownState.getSpeed() == null && (savedLastKnownState != null && savedLastKnownState.getSpeed() != null)) {
                newLastKnownState.setSpeed(savedLastKnownState.getSpeed());
            }

            if ((newLastKnownState.getGpsDirection() == null || newLastKnownState.getGpsDirection().isEmpty()) &&
                    (savedLastKnownState != null && savedLastKnownState.getGpsDirection() != null && !savedLastKnownState.getGpsDirection().isEmpty())) {
                newLastKnownState.setGpsDirection(savedLastKnownState.getGpsDirection());
            }

            if (newLastKnownState.getGpsDegree() == null && (savedLastKnownState != null && savedLastKnownState.getGpsDegree() != null)) {
                newLastKnownState.setGpsDegree(savedLastKnownState.getGpsDegree());
            }

            if (newLastKnownState.getMileage() == null && (savedLastKnownState != null && savedLastKnownState.getMileage() != null)) {
                newLastKnownState.setMileage(savedLastKnownState.getMileage());
            }

            // Each coordinate is merged on its own: incoming latitude 10.0 with null longitude and
            // saved longitude 20.0 gives latitude 10.0 and longitude 20.0.
            if (newLastKnownState.getLatitude() == null && (savedLastKnownState != null && savedLastKnownState.getLatitude() != null)) {
                newLastKnownState.setLatitude(savedLastKnownState.getLatitude());
            }

            if (newLastKnownState.getLongitude() == null && (savedLastKnownState != null && savedLastKnownState.getLongitude() != null)) {
                newLastKnownState.setLongitude(savedLastKnownState.getLongitude());
            }

            // IOStatus
            newLastKnownState.setIOStatus(ValidateVehicle.this.validateVehicleIOStatus(newVehicle));

            // controller
            newLastKnownState.setController(ValidateVehicle.this.validateVehicleController(newVehicle));
            // Returns the incoming object itself, now filled in; its I/O status and controller
            // have been replaced with the merged results.
            return newLastKnownState;
        }
    }

    /**
     * Merges the I/O status nested inside the last known state, using the same pattern. It copies
     * the saved status when none arrived, and otherwise fills each null incoming field from the
     * saved one.
     */
    public VehicleIOStatusResponse validateVehicleIOStatus (VehicleResponse newVehicle) {
        if (this.validVehicle == null) {
            this.validVehicle = getValidVehicleById(newVehicle.getId());
        }

        VehicleLastKnownStateResponse savedLastKnownState = this.validVehicle != null ? this.validVehicle.getLastKnownState() : null;
        // Walks down saved vehicle, then last known state, then I/O status, yielding null at the
        // first missing level, so any missing level means nothing is copied.
        VehicleIOStatusResponse savedIOStatus = savedLastKnownState != null ? savedLastKnownState.getIOStatus():null;

        VehicleLastKnownStateResponse newLastKnownState = newVehicle.getLastKnownState();
        // A missing incoming last known state is treated the same as a missing I/O status.
        VehicleIOStatusResponse newIOStatus = newLastKnownState != null ? newLastKnownState.getIOStatus(): null;

        if (newIOStatus == null) {
            // Returns a new copy of the saved status, or null when there is no saved status
            // either.
            return savedIOStatus != null ? new VehicleIOStatusResponse(savedIOStatus) : newIOStatus;
        } else {
            // Every field here is treated as missing only when null; non-null incoming values are
            // never overwritten.
            if (newIOStatus.getPoc1Configuration() == null && (savedIOStatus != null && savedIOStatus.getPoc1Configuration() != null)) {
                newIOStatus.setPoc1Configuration(savedIOStatus.getPoc1Configuration());
            }
            if (newIOStatus.getPoc2Configuration() == null && (savedIOStatus != null && savedIOStatus.getPoc2Configuration() != null)) {
                newIOStatus.setPoc2Configuration(savedIOStatus.getPoc2Configuration());
            }
            if (newIOStatus.getPoc3Configuration() == null && (savedIOStatus != null && savedIOStatus.getPoc3Configuration() != null)) {
                newIOStatus.setPoc3Configuration(savedIOStatus.getPoc3Configuration());
            }
            if (newIOStatus.getPic1Configuration() == null && (savedIOStatus != null && savedIOStatus.getPic1Configuration() != null)) {
                newIOStatus.setPic1Configuration(savedIOStatus.getPic1Configuration());
            }
            if (newIOStatus.getFotaStatus() == null && (savedIOStatus != null && savedIOStatus.getFotaStatus() != null)) {
                newIOStatus.setFotaStatus(savedIOStatus.getFotaStatus());
            }
            if (newIOStatus.getBackupBatteryStatus() == null && (savedIOStatus != null && savedIOStatus.getBackupBatteryStatus() != null)) {
                newIOStatus.setBackupBatteryStatus(savedIOStatus.getBackupBatteryStatus());
            }
            // Returns the incoming status object, modified in place.
            return newIOStatus;
        }
    }

    /**
     * Merges the controller nested inside the last known state. It returns a copy of the saved
     * controller when none arrived, or the incoming controller with each null field filled from
     * the saved one.
     */
    public VehicleControllerResponse validateVehicleController (VehicleResponse newVehicle) {
        if (this.validVehicle == null) {
            this.validVehicle = getValidVehicleById(newVehicle.getId());
        }

        VehicleLastKnownStateResponse savedLastKnownState = this.validVehicle != null ? this.validVehicle.getLastKnownState() : null;

        VehicleControllerResponse savedController = savedLastKnownState != null ? savedLastKnownState.getController() : null;

        VehicleLastKnownStateResponse newLastKnownState = newVehicle.getLastKnownState();
        // Either a missing last known state or a missing controller in the incoming record leads
        // to the copy path below.
        VehicleControllerResponse newController = newLastKnownState != null ? newLastKnownState.getController(): null;

        if (newController == null) {
            // A new object built from the saved controller, or null when neither side has a
            // controller.
            return savedController != null ? new VehicleControllerResponse(savedController) : newController;
        } else {
            // Null means no report, so the saved value stands in; an explicit false in the new
            // data is kept rather than replaced.
            if (newController.getArmed() == null && (savedController != null && savedController.getArmed() != null)) {
                newController.setArmed(savedController.getArmed());
            }
            if (newController.getDoorOpen() == null && (savedController != null && savedController.getDoorOpen() != null)) {
                newController.setDoorOpen(savedController.getDoorOpen());
            }

            if (newController.getTrunkOpen() == null && (savedController != null && savedController.getTrunkOpen() != null)) {
                newController.setTrunkOpen(savedController.getTrunkOpen());
            }
            if (newController.getHoodOpen() == null && (savedController != null && savedController.getHoodOpen() != null)) {
                newController.setHoodOpen(savedController.getHoodOpen());
            }

            if (newController.getEngineOn() == null && (savedController != null && savedController.getEngineOn() != null)) {
                newController.setEngineOn(savedController.getEngineOn());
            }
            if (newController.getIgnitionOn() == null && (savedController != null && savedController.getIgnitionOn() != null)) {
                newController.setIgnitionOn(savedController.getIgnitionOn());
            }

            if (newController.getReservationStatus() == null && (savedController != null && savedController.getReservationStatus() != null)) {
                newController.setReservationStatus(savedController.getReservationStatus());
            }
            if (newController.getTimerStartEnabled() == null && (savedController != null && savedController.getTimerStartEnabled() != null)) {
                newController.setTimerStartEnabled(savedController.getTimerStartEnabled());
            }
            if (newController.getSirenEnabled() == null && (savedController != null && savedController.getSirenEnabled() != null)) {
                newController.setSirenEnabled(savedController.getSirenEnabled());
            }
            if (newController.getShockSensorEnabled() == null && (savedController != null && savedController.getShockSensorEnabled() != null)) {
                newController.setShockSensorEnabled(savedController.getShockSensorEnabled());
            }
            if (newController.getTurboTimerStartEnabled() == null && (savedController != null && savedController.getTurboTimerStartEnabled() != null)) {
                newController.setTurboTimerStartEnabled(savedController.getTurboTimerStartEnabled());
            }
            if (newController.getPassiveArmingEnabled() == null && (savedController != null && savedController.getPassiveArmingEnabled() != null)) {
                newController.setPassiveArmingEnabled(savedController.getPassiveArmingEnabled());
            }
            if (newController.getValetModeEnabled() == null && (savedController != null && savedController.getValetModeEnabled() != null)) {
                newController.setValetModeEnabled(savedController.getValetModeEnabled());
            }

            if (newController.getDriveLockEnabled() == null && (savedController != null && savedController.getDriveLockEnabled() != null)) {
                newController.setDriveLockEnabled(savedController.getDriveLockEnabled());
            }

            if (newController.getCurrentTemperature() == null && (savedController != null && savedController.getCurrentTemperature() != null)) {
                newController.setCurrentTemperature(savedController.getCurrentTemperature());
            }

            if (newController.getMainBatteryVoltage() == null && (savedController != null && savedController.getMainBatteryVoltage() != null)) {
                newController.setMainBatteryVoltage(savedController.getMainBatteryVoltage());
            }

            // The same instance that was read from the incoming last known state, now filled in.
            return newController;
        }
    }

    /**
     * Merges the pricing plan. With no incoming plan it returns a copy of the saved plan or null.
     * Otherwise it fills the incoming plan's null fields, and its empty string fields, from the
     * saved plan and returns it.
     */
    public VehiclePricingPlanResponse validateVehiclePricingPlan (VehicleResponse newVehicle) {
        if (this.validVehicle == null) {
            this.validVehicle = getValidVehicleById(newVehicle.getId());
        }
        VehiclePricingPlanResponse savedPricingPlan = this.validVehicle != null? this.validVehicle.getPricingPlan():null;
        VehiclePricingPlanResponse newPricingPlan = newVehicle.getPricingPlan();
        if (newPricingPlan == null){
            // Returns a new object built from the saved plan, so the merged vehicle does not share
            // the saved instance.
            return savedPricingPlan != null? new VehiclePricingPlanResponse(savedPricingPlan):newPricingPlan;
        } else {
            // The plan id is checked only for null, while name, description, billing model, image
            // and the two dates below also treat "" as missing.
            if (newPricingPlan.getId() == null && (savedPricingPlan != null && savedPricingPlan.getId() != null)) {
                newPricingPlan.setId(savedPricingPlan.getId());
            }
            if((newPricingPlan.getName() == null || newPricingPlan.getName().isEmpty()) &&  (savedPricingPlan != null && savedPricingPlan.getName() != null && !savedPricingPlan.getName().isEmpty())){
                newPricingPlan.setName(savedPricingPlan.getName());
            }
            if ((newPricingPlan.getDescription() == null || newPricingPlan.getDescription().isEmpty() ) && (savedPricingPlan != null && savedPricingPlan.getDescription() != null && !savedPricingPlan.getDescription().isEmpty())) {
                newPricingPlan.setDescription(savedPricingPlan.getDescription());
            }
            if (newPricingPlan.getPrice() == null && (savedPricingPlan != null && savedPricingPlan.getPrice() != null)) {
                newPricingPlan.setPrice(savedPricingPlan.getPrice());
            }
            if ((newPricingPlan.getBillingModel() == null || newPricingPlan.getBillingModel().isEmpty()) && (savedPricingPlan != null && savedPricingPlan.getBillingModel() != null && !savedPricingPlan.getBillingModel().isEmpty())) {
                newPricingPlan.setBillingModel(savedPricingPlan.getBillingModel());
            }
            if (newPricingPlan.getLocalEvents() == null && (savedPricingPlan != null && savedPricingPlan.getLocalEvents() != null)) {
                newPricingPlan.setLocalEvents(savedPricingPlan.getLocalEvents());
            }
            if (newPricingPlan.getLocationServices() == null && (savedPricingPlan != null && savedPricingPlan.getLocationServices() != null)) {
                newPricingPlan.setLocationServices(savedPricingPlan.getLocationServices());
            }
            if (newPricingPlan.getAuditLog() == null && (savedPricingPlan != null && savedPricingPlan.getAuditLog() != null)) {
                newPricingPlan.setAuditLog(savedPricingPlan.getAuditLog());
            }
            if (newPricingPlan.getTripReporting() == null && (savedPricingPlan != null && savedPricingPlan.getTripReporting() != null)) {
                newPricingPlan.setTripReporting(savedPricingPlan.getTripReporting());
            }
            if (newPricingPlan.getDtcEvents() == null && (savedPricingPlan != null && savedPricingPlan.getDtcEvents() != null)) {
                newPricingPlan.setDtcEvents(savedPricingPlan.getDtcEvents());
            }
            if (newPricingPlan.getSpeedLimitApi() == null && (savedPricingPlan != null && savedPricingPlan.getSpeedLimitApi() != null)) {
                newPricingPlan.setSpeedLimitApi(savedPricingPlan.getSpeedLimitApi());
            }
            if (newPricingPlan.getAutorenewal() == null && (savedPricingPlan != null && savedPricingPlan.getAutorenewal() != null)) {
                newPricingPlan.setAutorenewal(savedPricingPlan.getAutorenewal());
            }
            if ((newPricingPlan.getImage() == null || newPricingPlan.getImage().isEmpty()) && (savedPricingPlan != null && savedPricingPlan.getImage() != null && !savedPricingPlan.getImage().isEmpty())) {
                newPricingPlan.setImage(savedPricingPlan.getImage());
            }
            if (newPricingPlan.getIsTrial() == null && (savedPricingPlan != null && savedPricingPlan.getIsTrial() != null)) {
                newPricingPlan.setIsTrial(savedPricingPlan.getIsTrial());
            }
            if ((newPricingPlan.getPlanActivationDate() == null || newPricingPlan.getPlanActivationDate().isEmpty()) && (savedPricingPlan != null && savedPricingPlan.getPlanActivationDate() != null && !savedPricingPlan.getPlanActivationDate().isEmpty())) {
                newPricingPlan.setPlanActivationDate(savedPricingPlan.getPlanActivationDate());
            }
            if ((newPricingPlan.getPlanRenewalDate() == null || newPricingPlan.getPlanRenewalDate().isEmpty()) && (savedPricingPlan != null && savedPricingPlan.getPlanRenewalDate() != null && !savedPricingPlan.getPlanRenewalDate().isEmpty())) {
                newPricingPlan.setPlanRenewalDate(savedPricingPlan.getPlanRenewalDate());
            }
        }
        // Reached only when an incoming plan existed; it is the same object, filled in place.
        return newPricingPlan;
    }

    /**
     * Merges the hardwired configuration. It returns a copy of the saved configuration when none
     * arrived, and otherwise fills the incoming configuration's null fields from the saved one.
     */
    public VehicleHardwiredConfigurationResponse validateVehicleHardwiredConfiguration (VehicleResponse newVehicle) {
        if (this.validVehicle == null) {
            this.validVehicle = getValidVehicleById(newVehicle.getId());
        }
        VehicleHardwiredConfigurationResponse savedHardwiredConfiguration = this.validVehicle != null? this.validVehicle.getHardwiredConfiguration():null;
        VehicleHardwiredConfigurationResponse newHardwiredConfiguration = newVehicle.getHardwiredConfiguration();
        if (newHardwiredConfiguration == null ){
            // A new object built from the saved configuration, or null when neither side has one.
            return savedHardwiredConfiguration != null? new VehicleHardwiredConfigurationResponse(savedHardwiredConfiguration) : newHardwiredConfiguration;
        } else {
            // The mode is never inherited from the saved configuration: a null incoming mode
            // becomes false even if the saved mode was true.
            if (newHardwiredConfiguration.getHardwiredMode() == null) newHardwiredConfiguration.setHardwiredMode(false);
            // The four port configurations fall back to saved values only when the incoming value
            // is null.
            if (newHardwiredConfiguration.getPoc1Configuration() == null && (savedHardwiredConfiguration != null && savedHardwiredConfiguration.getPoc1Configuration() != null)) {
                newHardwiredConfiguration.setPoc1Configuration(savedHardwiredConfiguration.getPoc1Configuration());
            }
            if (newHardwiredConfiguration.getPoc2Configuration() == null && (savedHardwiredConfiguration != null && savedHardwiredConfiguration.getPoc2Configuration() != null)) {
                newHardwiredConfiguration.setPoc2Configuration(savedHardwiredConfiguration.getPoc2Configuration());
            }
            if (newHardwiredConfiguration.getPoc3Configuration() == null && (savedHardwiredConfiguration != null && savedHardwiredConfiguration.getPoc3Configuration() != null)) {
                newHardwiredConfiguration.setPoc3Configuration(savedHardwiredConfiguration.getPoc3Configuration());
            }
            if (newHardwiredConfiguration.getPic1Configuration() == null && (savedHardwiredConfiguration != null && savedHardwiredConfiguration.getPic1Configuration() != null)) {
                newHardwiredConfiguration.setPic1Configuration(savedHardwiredConfiguration.getPic1Configuration());
            }
        }
        // Either the incoming configuration filled in place, or null when the incoming one was
        // null and no saved one existed. The latter case returns early above.
        return newHardwiredConfiguration;
    }
}
