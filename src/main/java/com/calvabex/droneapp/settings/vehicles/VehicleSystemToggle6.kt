package com.calvabex.droneapp.settings.vehicles

/**
 * Stateless singleton; the same no-op callback is shared by all.
 */
internal object VehicleSystemToggle6 : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        // Toggle changes are ignored
    }
}
