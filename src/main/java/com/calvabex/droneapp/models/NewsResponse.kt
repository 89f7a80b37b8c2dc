/*
 * Describes a news item; unlike its other fields, is_active cannot be null.
 */
package com.calvabex.droneapp.models

data class NewsResponse(
    val title: String?,
    val link: String?,
    val link_text: String?,
    val image: String?,
    val is_active: Boolean
)
