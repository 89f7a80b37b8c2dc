/*
 * Extra promo fields: start and end dates, link and image, all strings.
 */
package com.calvabex.droneapp.models.promo.data

data class PromoItemCustomFieldsResponse(
    val start_date: String,
    val end_date: String,
    val link: String,
    val image: String
)
