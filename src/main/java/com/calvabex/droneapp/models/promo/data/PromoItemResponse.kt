/*
 * Promo entry: numeric ID, title, content and nested custom fields.
 */
package com.calvabex.droneapp.models.promo.data

data class PromoItemResponse(
    val ID: Long,
    val post_title: String,
    val post_content: String,
    val custom_fields: PromoItemCustomFieldsResponse
)
