/*
 * Wraps an owner-producing function in a class and calls it anew on each invoke.
 */
package com.calvabex.droneapp.settings.account

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
