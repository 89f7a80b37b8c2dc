/*
 * Returns the view model store of the owner held in a Lazy, resolving that owner no later than the
 * first call.
 */
package com.calvabex.droneapp.settings

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val owner: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
