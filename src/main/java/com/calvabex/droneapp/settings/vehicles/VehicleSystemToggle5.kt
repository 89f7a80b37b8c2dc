package com.calvabex.droneapp.settings.vehicles

/**
 * Stateless singleton, so one shared instance serves every caller here.
 */
internal object VehicleSystemToggle5 : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        // Toggle changes are ignored
    }
}
