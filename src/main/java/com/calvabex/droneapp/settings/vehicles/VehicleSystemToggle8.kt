package com.calvabex.droneapp.settings.vehicles

/**
 * Stateless singleton; all callers share this single no-op callback instance.
 */
internal object VehicleSystemToggle8 : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        // Toggle changes are ignored
    }
}
