/*
 * Holds a promo post's text and custom fields; showBlueDot defaults to true.
 */
package com.calvabex.droneapp.models.promo.domain

data class PromoItem(
    val id: Long,
    val postTitle: String,
    val postContent: String,
    val customFields: PromoItemCustomFields,
    val showBlueDot: Boolean = true
)
