/*
 * Carries alert rule settings for JSON exchange with Gson: speed, battery voltage, curfew,
 * geofence and maintenance thresholds. Each field maps to a snake_case key through its annotation.
 * The fields are boxed and default to null, so any field that is never set stays null and Gson
 * leaves it out of the output by default. Only the kilometre flag is derived rather than stored
 * directly.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlertRuleParametersRequest {

	/**
	 * The Expose annotation matters only when Gson is built to exclude fields without it; such a
	 * Gson then keeps every field here.
	 */
	@Expose
	@SerializedName("speed_unit")
	private String speedUnit;

	@Expose
	@SerializedName("backup_low_battery_voltage")
	private Float backupLowBattery;

	@Expose
	@SerializedName("battery_state")
	private Float batteryState;

	/**
	 * Stays null until set explicitly or read from JSON, and the getter treats null as "not
	 * given".
	 */
	@Expose
	@SerializedName("km")
	private Boolean isInKm;

	@Expose
	@SerializedName("curfew_end")
	private Integer curfewEnd;

	@Expose
	@SerializedName("curfew_start")
	private Integer curfewStart;

	@Expose
	@SerializedName("geofence_id")
	private Integer geofenceId;

	@Expose
	@SerializedName("geofence_rule_type")
	private Integer geofenceRuleType;

	@Expose
	@SerializedName("low_battery_voltage")
	private Float lowBatteryVoltage;

	@Expose
	@SerializedName("maintenance_due_date")
	private String maintenanceDueDate;

	@Expose
	@SerializedName("maintenance_mileage_interval")
	private Float maintenanceMileageInterval;

	@Expose
	@SerializedName("speed_limit")
	private Double speedLimit;

	/**
	 * An explicit flag wins. Otherwise a speed unit containing "kmh" gives true, and a null or
	 * other unit gives false, so the result is never null.
	 */
	public Boolean getIsInKm() {
		return isInKm != null ? isInKm : (speedUnit != null && speedUnit.contains("kmh"));
	}
	/**
	 * Takes a primitive, so once the flag is set it cannot be cleared back to null through this
	 * setter.
	 */
	public void setIsInKm(boolean isInKm) {
		this.isInKm = isInKm;
	}

	/**
	 * The accessor name ends in Voltage while the field and its JSON key are
	 * backup_low_battery_voltage and backupLowBattery.
	 */
	public Float getBackupLowBatteryVoltage() {
		return backupLowBattery;
	}

	public Float getBatteryState() {
		return batteryState;
	}

	public Integer getCurfewEnd() {
		return curfewEnd;
	}

	public Integer getCurfewStart() {
		return curfewStart;
	}

	public Integer getGeofenceId() {
		return geofenceId;
	}

	public Integer getGeofenceRuleType() {
		return geofenceRuleType;
	}

	public Float getLowBatteryVoltage() {
		return lowBatteryVoltage;
	}

	public String getMaintenanceDueDate() {
		return maintenanceDueDate;
	}

	public Float getMaintenanceMileageInterval() {
		return maintenanceMileageInterval;
	}

	public Double getSpeedLimit() {
		return speedLimit;
	}

	public String getSpeedUnit() {
		return speedUnit;
	}

	public void setBackupLowBatteryVoltage(Float backupLowBatteryVoltage) {
		this.backupLowBattery = backupLowBatteryVoltage;
	}

	public void setBatteryState(Float batteryState) {
		this.batteryState = batteryState;
	}

	public void setCurfewEnd(Integer curfewEnd) {
		this.curfewEnd = curfewEnd;
	}

	public void setCurfewStart(Integer curfewStart) {
		this.curfewStart = curfewStart;
	}

	public void setGeofenceId(Integer geofenceId) {
		this.geofenceId = geofenceId;
	}

	public void setGeofenceRuleType(Integer geofenceRuleType) {
		this.geofenceRuleType = geofenceRuleType;
	}

	public void setLowBatteryVoltage(Float lowBatteryVoltage) {
		this.lowBatteryVoltage = lowBatteryVoltage;
	}

	public void setMaintenanceDueDate(String maintenanceDueDate) {
		this.maintenanceDueDate = maintenanceDueDate;
	}

	public void setMaintenanceMileageInterval(Float maintenanceMileageInterval) {
		this.maintenanceMileageInterval = maintenanceMileageInterval;
	}

	public void setSpeedLimit(Double speedLimit) {
		this.speedLimit = speedLimit;
	}

	public void setSpeedUnit(String speedUnit) {
		this.speedUnit = speedUnit;
	}
}
