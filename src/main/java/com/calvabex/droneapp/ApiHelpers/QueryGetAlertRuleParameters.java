package com.calvabex.droneapp.ApiHelpers;

/**
 * Paging plus the vehicle whose alert rules are wanted; a null vehicle id asks for all.
 */
public class QueryGetAlertRuleParameters {

    private Integer limit;

    private Integer offset;

    private String vehicleId;

    public QueryGetAlertRuleParameters(int limit, int offset, String vehicleId) {
        this.limit = limit;
        this.offset = offset;
        this.vehicleId = vehicleId;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getOffset() {
        return offset;
    }

    public String getVehicleId() {
        return vehicleId;
    }
}
