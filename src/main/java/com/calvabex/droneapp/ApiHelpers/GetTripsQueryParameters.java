/*
 * Pairs from and to dates as plain strings; nothing here checks their format or that from precedes
 * to.
 */
package com.calvabex.droneapp.ApiHelpers;

public class GetTripsQueryParameters {

    private String fromDate;

    private String toDate;

    public GetTripsQueryParameters(String fromDate, String toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }
}
