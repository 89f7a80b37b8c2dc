/*
 * Picks the view model factory for a navigation back stack entry: the caller-supplied producer's
 * factory when the producer exists and returns non-null, otherwise the entry's default factory.
 */
package com.calvabex.droneapp.settings

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelFactoryProducer(
    private val factoryProducer: (() -> ViewModelProvider.Factory?)?,
    private val backStackEntry: Lazy<NavBackStackEntry>
) :
    Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        if ((factoryProducer) != null) {
            val produced: ViewModelProvider.Factory? = factoryProducer.invoke()
            if (produced != null) {
                return produced
            }
        }

        // Fall back to the back stack entry's default factory
        val entry: NavBackStackEntry = backStackEntry.value
        // The lazy back stack entry is read only on this path, so a custom factory that returns
        // non-null never forces it.
        return entry.defaultViewModelProviderFactory
    }
}
