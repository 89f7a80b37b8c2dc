/*
 * Builds a SharingViewModelFactory from the fragment's application on each invocation. activity!!
 * throws NullPointerException when the fragment is detached, and the cast fails for any other
 * Application type.
 */
package com.calvabex.droneapp.settings

import androidx.fragment.app.Fragment
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.settings.sharing.SharingViewModelFactory

class SharingViewModelFactoryProducer(private val fragment: Fragment) :
    () -> SharingViewModelFactory {
    override fun invoke(): SharingViewModelFactory {
        val application = fragment.activity!!.application as DroneMobileApplication
        return SharingViewModelFactory(application)
    }
}
