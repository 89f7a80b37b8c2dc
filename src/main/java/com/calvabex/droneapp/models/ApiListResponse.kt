/*
 * Wraps one page of a paginated list reply: a total count, the next and previous page strings, and
 * the items of type T.
 */
package com.calvabex.droneapp.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ApiListResponse<T> (

    @Expose
    @SerializedName("count")
    val count: Int? = null,
    @Expose
    @SerializedName("next")
    val next: String? = null,
    @Expose
    @SerializedName("previous")
    val previous: String? = null,
    @Expose
    @SerializedName("results")
    val results: List<T>? = null
)
