/*
 * Implements QueryParameters with two mutable boxed fields: the constructor seeds limit and offset
 * and the setters replace them, so one instance can move through pages, for example limit 20 with
 * offset 0, then setOffset(20).
 */
package com.calvabex.droneapp.ApiHelpers;

/**
 * Plain paging values.
 */
public class QueryParametersImpl implements QueryParameters {

    private Integer limit;

    private Integer offset;

    public QueryParametersImpl(Integer limit, Integer offset) {
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public Integer getLimit() {
        return limit;
    }

    @Override
    public Integer getOffset() {
        return offset;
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
