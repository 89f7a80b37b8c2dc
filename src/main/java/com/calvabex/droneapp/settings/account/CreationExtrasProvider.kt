/*
 * Supplies the CreationExtras used to build a ViewModel.
 */
package com.calvabex.droneapp.settings.account

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    /**
     * Tries the given producer first, then the owner's default extras if the owner offers them,
     * else CreationExtras.Empty; the lazy owner is read only when there is no producer.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
                CreationExtras.Empty
}
