/*
 * Chooses view model creation extras: the caller-supplied producer's result when the producer
 * exists and returns non-null, otherwise the owner's default extras.
 */
package com.calvabex.droneapp.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        if ((extrasProducer) != null) {
            val produced: CreationExtras? = extrasProducer.invoke()
            if (produced != null) {
                return produced
            }
        }

        // The lazy owner is read only when the producer is absent or returns null; an owner that
        // does not implement HasDefaultViewModelProviderFactory gets CreationExtras.Empty.
        val ownerValue: ViewModelStoreOwner = owner.value
        val factoryOwner: HasDefaultViewModelProviderFactory? =
            ownerValue as? HasDefaultViewModelProviderFactory
        val extras: CreationExtras = if (factoryOwner != null)
            factoryOwner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
        return extras
    }
}
