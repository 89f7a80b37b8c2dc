/*
 * Contract for types that expose nullable Integer limit and offset values through paired getters
 * and setters.
 */
package com.calvabex.droneapp.ApiHelpers;

public interface QueryParameters {

    Integer getLimit();

    Integer getOffset();

    void setLimit(Integer limit);

    void setOffset(Integer offset);

}
