/*
 * Calls the wrapped producer on every invocation without caching, so the owner is whatever that
 * producer returns at that moment.
 */
package com.calvabex.droneapp.settings

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
