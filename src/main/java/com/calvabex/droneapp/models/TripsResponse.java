/*
 * Holds a trip summary parsed from JSON by Gson. Each @SerializedName key fills the matching
 * private field, and plain getters and setters expose them. Totals, counters and the from/to range
 * sit at the top level, while the trips array carries one nested Trip per entry, each with its own
 * log array. Nothing is computed here: values are exactly what the parser or a setter stored.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripsResponse {
    @SerializedName("detail")
    @Expose
    private String detail;


    /**
     * Both range bounds stay raw strings; no date parsing happens here, so any format check
     * belongs to the caller.
     */
    @SerializedName("from_date")
    @Expose
    private String fromDate;


    /**
     * The numeric totals are boxed, so a key missing from the JSON leaves null, and unboxing such
     * a getter result into an int throws.
     */
    @SerializedName("idle_time")
    @Expose
    private Integer idleTime;


    @SerializedName("ignition_off_total")
    @Expose
    private Integer ignitionOffTotal;

    @SerializedName("ignition_on_total")
    @Expose
    private Integer ignitionOnTotal;

    @SerializedName("speed_violations_counter")
    @Expose
    private Integer speedViolationsCounter;

    @SerializedName("to_date")
    @Expose
    private String toDate;

    @SerializedName("total_net_miles")
    @Expose
    private Integer totalNetMiles;


    @SerializedName("trip_miles")
    @Expose
    private Integer tripMiles;

    /**
     * Null when the key is absent from the JSON, and a zero-length array when it holds an empty
     * list.
     */
    @SerializedName("trips")
    @Expose
    private Trip[] trips;


    public String getDetail() {
        return detail;
    }

    public String getFromDate() {
        return fromDate;
    }

    public Integer getIdleTime() {
        return idleTime;
    }

    public Integer getIgnitionOffTotal() {
        return ignitionOffTotal;
    }

    public Integer getIgnitionOnTotal() {
        return ignitionOnTotal;
    }

    public Integer getSpeedViolationsCounter() {
        return speedViolationsCounter;
    }

    public String getToDate() {
        return toDate;
    }

    public Integer getTotalNetMiles() {
        return totalNetMiles;
    }

    public Integer getTripMiles() {
        return tripMiles;
    }

    public Trip[] getTrips() {
        return trips;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setIdleTime(Integer idleTime) {
        this.idleTime = idleTime;
    }

    public void setIgnitionOffTotal(Integer ignitionOffTotal) {
        this.ignitionOffTotal = ignitionOffTotal;
    }

    public void setIgnitionOnTotal(Integer ignitionOnTotal) {
        this.ignitionOnTotal = ignitionOnTotal;
    }

    public void setSpeedViolationsCounter(Integer speedViolationsCounter) {
        this.speedViolationsCounter = speedViolationsCounter;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setTotalNetMiles(Integer totalNetMiles) {
        this.totalNetMiles = totalNetMiles;
    }

    public void setTripMiles(Integer tripMiles) {
        this.tripMiles = tripMiles;
    }

    public void setTrips(Trip[] trips) {
        this.trips = trips;
    }

    /**
     * Unlike the outer class, Trip exposes public fields with no accessors.
     */
    public static class Trip {
        public long id;
        /**
         * A primitive boolean, so an absent key leaves false rather than null.
         */
        @SerializedName("speed_violation")
        @Expose
        public boolean speedViolation;

        @SerializedName("start_address")
        @Expose
        public String startAddress;

        @SerializedName("end_address")
        @Expose
        public String endAddress;

        @SerializedName("logs")
        @Expose
        public DeviceLogResponse[] logs;
    }
}
