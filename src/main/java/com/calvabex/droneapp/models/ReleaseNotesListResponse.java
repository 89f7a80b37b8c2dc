/*
 * Gson fills all four fields from one page of the paged JSON response; there are no setters, so an
 * instance is only read after parsing.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of ReleaseNotesResponse results; next is the link to the following page, or null.
 */
public class ReleaseNotesListResponse {
    @SerializedName("count")
    @Expose
    private Integer count;

    @SerializedName("next")
    @Expose
    private String next;

    @SerializedName("previous")
    @Expose
    private String previous;

    @SerializedName("results")
    @Expose
    private List<ReleaseNotesResponse> results;

    /**
     * Boxed Integer: a missing or null count key leaves null, so check it before unboxing to int.
     */
    public Integer getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }

    public List<ReleaseNotesResponse> getResults() {
        return results;
    }
}
