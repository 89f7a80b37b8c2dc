/*
 * Converts promo API responses into domain models. The item mapper copies the id, title and
 * content and hands the nested custom fields to the second mapper. That mapper turns the start and
 * end timestamps into LocalDateTime values and passes the link and image through unchanged.
 */
package com.calvabex.droneapp.api.mapper

import com.calvabex.droneapp.models.promo.data.PromoItemCustomFieldsResponse
import com.calvabex.droneapp.models.promo.data.PromoItemResponse
import com.calvabex.droneapp.models.promo.domain.PromoItem
import com.calvabex.droneapp.models.promo.domain.PromoItemCustomFields
import com.calvabex.droneapp.utils.DateTimeUtils
import com.calvabex.droneapp.utils.DateTimeUtilsKt

import java.time.LocalDateTime

fun PromoItemResponse.toDomain(): PromoItem {
    return PromoItem(
        id = this.ID,
        postTitle = this.post_title,
        postContent = this.post_content,
        customFields = this.custom_fields.toDomain(),
    )
}

fun PromoItemCustomFieldsResponse.toDomain(): PromoItemCustomFields {
    val start = DateTimeUtils.getDateFromPromoTimestamp(this.start_date)
    val end = DateTimeUtils.getDateFromPromoTimestamp(this.end_date)
    // When conversion gives null, the current time is used instead, so the domain object never
    // holds a null start or end date.
    val startDate = DateTimeUtilsKt.dateToLocalDateTime(start) ?: LocalDateTime.now()
    val endDate = DateTimeUtilsKt.dateToLocalDateTime(end) ?: LocalDateTime.now()
    val image = this.image
    val link = this.link
    return PromoItemCustomFields(
        startDate = startDate,
        endDate = endDate,
        link = link,
        image = image,
    )
}
