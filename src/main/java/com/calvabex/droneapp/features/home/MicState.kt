package com.calvabex.droneapp.features.home

/**
 * As a data class, states with equal flags compare equal.
 */
data class MicState (

    /**
     * Urcuje, či je mikrofón zapnutý (`true`) alebo vypnutý (`false`).
     */
    val isMicEnabled: Boolean,

    /**
     * Urcuje, či stav mikrofónu zmenil používateľ.
     */
    val isChangedByUser: Boolean,
)
