/*
 * Fragment extensions that each return a Lazy view model built with ViewModelLazy; they differ in
 * which store keeps the instance and which factory makes it. droneViewModels uses the fragment's
 * own store, droneActivityViewModels defers to the host activity's droneViewModels, and the graph
 * variants use a navigation back stack entry, so the fragments inside one graph get the same
 * instance.
 */
package com.calvabex.droneapp.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.core.droneViewModels
import com.calvabex.droneapp.features.activity.feed.ActivityViewModel
import com.calvabex.droneapp.features.activity.feed.FeedViewModel
import com.calvabex.droneapp.features.activity.xc.GalleryViewModel
import com.calvabex.droneapp.features.onboarding.BaseOnboardingViewModel
import com.calvabex.droneapp.settings.security.mfa.MfaSettingsViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamSettingsViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.sensors.DashcamSensorsSettingsViewModel

/**
 * Fragment-scoped view model built by DroneViewModelsFactory.
 */
inline fun <reified VM : ViewModel> Fragment.droneViewModels(): Lazy<VM> {
    // NONE takes no lock, so the owner must be first read from a single thread, such as the main
    // thread.
    val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProducer(FragmentProducer(this)))
    return ViewModelLazy(
        VM::class,
        ViewModelStoreProducer(owner),
        DroneViewModelsFactoryProducer(this),
        ViewModelCreationExtrasProducer(null, owner)
    )
}

/**
 * The host activity's view model, as its droneViewModels() builds it.
 */
inline fun <reified VM : ViewModel> Fragment.droneActivityViewModels(): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) { requireActivity().droneViewModels<VM>().value }

/**
 * View model shared by the destinations of the navigation graph the view model class belongs to,
 * built by NavGraphViewModelFactory.
 */
inline fun <reified VM : ViewModel> Fragment.droneNavGraphViewModels(): Lazy<VM> {
    // VM is reified, so its class picks the graph at the call site. Classes are compared exactly,
    // so a subclass of a listed class does not match. An unlisted class throws as soon as this
    // function runs, before any access.
    val navId = when (VM::class.java) {
        DashcamSettingsViewModel::class.java, DashcamSensorsSettingsViewModel::class.java ->
            R.id.nav_settings_dashcamera
        ActivityViewModel::class.java, GalleryViewModel::class.java, FeedViewModel::class.java ->
            R.id.nav_activity
        BaseOnboardingViewModel::class.java -> R.id.nav_onboarding
        MfaSettingsViewModel::class.java -> R.id.nav_settings_mfa
        else -> throw IllegalArgumentException("Unknown ViewModel class")
    }
    // getBackStackEntry throws IllegalArgumentException when that graph is not on the back stack;
    // the lazy moves this check to the first access.
    val backStackEntry = lazy { findNavController().getBackStackEntry(navId) }
    return ViewModelLazy(
        VM::class,
        NavGraphViewModelStoreProducer(backStackEntry),
        NavGraphViewModelFactoryProducer({ NavGraphViewModelFactory(this) }, backStackEntry),
        ViewModelCreationExtrasProducer(null, backStackEntry)
    )
}

/**
 * View model shared by the destinations of the nav_vehicles graph, built by NavGraphViewModelFactory.
 */
inline fun <reified VM : ViewModel> Fragment.vehiclesGraphViewModels(): Lazy<VM> {
    // Fixed to nav_vehicles, so it accepts any view model class without the class check.
    val backStackEntry = lazy { findNavController().getBackStackEntry(R.id.nav_vehicles) }
    return ViewModelLazy(
        VM::class,
        NavGraphViewModelStoreProducer(backStackEntry),
        NavGraphViewModelFactoryProducer({ NavGraphViewModelFactory(this) }, backStackEntry),
        ViewModelCreationExtrasProducer(null, backStackEntry)
    )
}
