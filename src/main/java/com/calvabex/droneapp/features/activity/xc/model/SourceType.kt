/*
 * Tells whether media comes from the cloud or an SD card.
 */
package com.calvabex.droneapp.features.activity.xc.model

enum class SourceType {
    CLOUD,
    SD_CARD;

    val isCloud: Boolean get() = this == CLOUD

    val isSdCard: Boolean get() = this == SD_CARD
}
