package com.calvabex.droneapp.settings.vehicles

/**
 * Stateless singleton; every caller gets the same no-op callback instance.
 */
internal object VehicleSystemToggle4 : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        // Toggle changes are ignored
    }
}
