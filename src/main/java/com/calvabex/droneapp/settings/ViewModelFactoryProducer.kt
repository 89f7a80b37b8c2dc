/*
 * Returns the owner's default view model factory when the owner provides one, otherwise the
 * fragment's own default factory.
 */
package com.calvabex.droneapp.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        val ownerValue = owner.value
        val factoryOwner: HasDefaultViewModelProviderFactory? = ownerValue as? HasDefaultViewModelProviderFactory
        if (factoryOwner != null) {
            val factory: ViewModelProvider.Factory? = factoryOwner.defaultViewModelProviderFactory
            if (factory != null) {
                return factory
            }
        }

        // Reached when the owner does not implement HasDefaultViewModelProviderFactory or gives
        // null, so a plain ViewModelStoreOwner still gets a factory from the fragment.
        return fragment.defaultViewModelProviderFactory
    }
}
