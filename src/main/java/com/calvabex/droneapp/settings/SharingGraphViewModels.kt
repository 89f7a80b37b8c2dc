/*
 * Wraps a lazily found back stack entry in ViewModelLazy, with SharingBackStackEntryProvider
 * supplying the entry and SharingViewModelFactoryProducer the factory; neither runs until value is
 * first read.
 */
package com.calvabex.droneapp.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy

/**
 * View model shared by the destinations of the nav_sharing graph.
 */
inline fun <reified VM : ViewModel> Fragment.sharingGraphViewModels(): Lazy<VM> {
    val backStackEntry = lazy(SharingBackStackEntryProvider(this))
    return ViewModelLazy(
        VM::class,
        NavGraphViewModelStoreProducer(backStackEntry),
        NavGraphViewModelFactoryProducer(SharingViewModelFactoryProducer(this), backStackEntry),
        ViewModelCreationExtrasProducer(null, backStackEntry)
    )
}
