/*
 * Groups a promo item's start and end times, link and image strings.
 */
package com.calvabex.droneapp.models.promo.domain

import java.time.LocalDateTime

data class PromoItemCustomFields(
    val startDate: LocalDateTime,
    val endDate: LocalDateTime,
    val link: String,
    val image: String
)
