package com.calvabex.droneapp.settings.vehicles

/**
 * Stateless singleton, so every caller shares this one no-op callback.
 */
internal object VehicleSystemToggle3 : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        // Toggle changes are ignored
    }
}
