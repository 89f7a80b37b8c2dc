/*
 * Bundles a device key with the limit and offset values required by QueryParameters, so code
 * written against that interface can set and read those values on it.
 */
package com.calvabex.droneapp.ApiHelpers;

public class GetDeviceQueryParameters implements QueryParameters{

    /**
     * The constructor sets only device_key, so limit and offset stay null until setLimit or
     * setOffset is called.
     */
    private Integer limit;

    private Integer offset;

    private String device_key;

    public GetDeviceQueryParameters(String device_key){this.device_key = device_key;}

    public String getDeviceKey() {
        return device_key;
    }

    @Override
    public Integer getLimit() {
        return limit;
    }

    @Override
    public Integer getOffset() {
        return offset;
    }

    public void setDeviceKey(String device_key) {
        this.device_key = device_key;
    }

    @Override
    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    @Override
    public void setOffset(Integer offset) {
        this.offset = offset;
    }
}
