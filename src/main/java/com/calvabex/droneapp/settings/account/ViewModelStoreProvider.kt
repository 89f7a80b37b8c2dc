/*
 * Returns the ViewModelStore of the lazily created owner, initializing that owner on the first
 * invoke.
 */
package com.calvabex.droneapp.settings.account

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
