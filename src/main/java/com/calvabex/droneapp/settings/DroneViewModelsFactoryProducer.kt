/*
 * Hands out a new DroneViewModelsFactory bound to the wrapped fragment each time it is invoked.
 */
package com.calvabex.droneapp.settings

import androidx.fragment.app.Fragment

class DroneViewModelsFactoryProducer(private val fragment: Fragment) :
    () -> DroneViewModelsFactory {
    override fun invoke(): DroneViewModelsFactory {
        return DroneViewModelsFactory(fragment)
    }
}
