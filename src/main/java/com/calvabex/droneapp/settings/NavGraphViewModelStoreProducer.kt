/*
 * Returns the view model store of a lazily held back stack entry, so the view models live in that
 * entry's scope.
 */
package com.calvabex.droneapp.settings

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelStoreProducer(
    private val backStackEntry: Lazy<NavBackStackEntry>
) :
    Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        val entry: NavBackStackEntry = backStackEntry.value
        return entry.viewModelStore
    }
}
