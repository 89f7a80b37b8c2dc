/*
 * Read-only page of user tokens parsed by Gson: count, previous and next page links, and the
 * results, each with a getter and no setter.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of UserTokenResponse results; next is the link to the following page, or null.
 */
public class UserTokenListResponse {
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
    private List<UserTokenResponse> results;

    public Integer getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }

    /**
     * Hands out the stored list, not a copy; it is null if the results key was missing.
     */
    public List<UserTokenResponse> getResults() {
        return results;
    }
}
