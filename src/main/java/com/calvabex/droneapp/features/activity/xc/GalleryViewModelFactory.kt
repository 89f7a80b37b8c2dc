/*
 * Creates view models for a fragment's screens when ViewModelProvider requests them, keyed by the
 * requested class. Every create call resolves the hosting application and the fragment's optional
 * "deviceKey" argument, then constructs the matching view model by exact class comparison.
 * Collaborators are either managers owned by the application or preference, Gson and repository
 * objects newly made for that call. Any class not listed raises IllegalArgumentException.
 */
package com.calvabex.droneapp.features.activity.xc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.api.service.AlertEventApiServiceImpl
import com.calvabex.droneapp.api.service.DeviceLogApiServiceImpl
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.core.repository.AlertEventRepositoryImpl
import com.calvabex.droneapp.core.repository.DeviceLogRepositoryImpl
import com.calvabex.droneapp.features.activity.feed.ActivityViewModel
import com.calvabex.droneapp.features.activity.feed.FeedDataSource
import com.calvabex.droneapp.features.activity.feed.FeedViewModel
import com.calvabex.droneapp.features.onboarding.BaseOnboardingViewModel
import com.calvabex.droneapp.settings.security.mfa.MfaSettingsViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamSettingsViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.sensors.DashcamSensorsSettingsViewModel
import com.calvabex.droneapp.utils.AppLifecycleObserver

class GalleryViewModelFactory(
    private val fragment: Fragment
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // requireActivity throws when the fragment is not attached, and the cast fails unless the
        // application is a DroneMobileApplication.
        val app = fragment.requireActivity().application as DroneMobileApplication
        // Null if there are no arguments or no "deviceKey" entry, and that null reaches the lookup
        // and getXCSettingsManager as is.
        val deviceKey = fragment.arguments?.getString("deviceKey")
        // Nothing is looked up yet, and each invoke by a view model queries the application again.
        val selectedVehicle = GalleryVehicleLookup(app, deviceKey)

        // The requested class selects which view model is built.
        return when (modelClass as Class<*>) {
            // Comparison is by class equality, so subclasses of the listed view models reach the
            // exception branch.
            ActivityViewModel::class.java -> ActivityViewModel(app)
            // Gets two distinct Gson instances, one wrapped in the preferences object and one
            // given directly.
            GalleryViewModel::class.java -> GalleryViewModel(
                app,
                xcDeviceManager = app.xcDeviceManager,
                xcMediaManager = app.xcMediaManager,
                xcCloudSettingsManager = app.getXCSettingsManager(true),
                appPreferencesKt = AppPreferencesKtImpl(app.applicationContext, Gson()),
                gson = Gson(),
            )
            DashcamSettingsViewModel::class.java -> DashcamSettingsViewModel(
                selectedVehicle,
                app.xcDeviceManager,
                app.getXCSettingsManager(deviceKey),
                AppPreferences.getInstance(),
                AppPreferencesKtImpl(app.applicationContext, Gson()),
                AppLifecycleObserver,
            )
            DashcamSensorsSettingsViewModel::class.java -> DashcamSensorsSettingsViewModel(
                selectedVehicle,
                app.getXCSettingsManager(deviceKey),
                app
            )
            // New repositories, each over a newly built API service, are made for the feed source
            // on every call.
            FeedViewModel::class.java -> FeedViewModel(
                app,
                FeedDataSource(
                    AlertEventRepositoryImpl(AlertEventApiServiceImpl()),
                    DeviceLogRepositoryImpl(DeviceLogApiServiceImpl()),
                    AppPreferencesKtImpl(app.applicationContext, Gson()),
                )
            )
            BaseOnboardingViewModel::class.java -> BaseOnboardingViewModel()
            MfaSettingsViewModel::class.java -> MfaSettingsViewModel(AuthManager.getInstance())
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        } as T
    }
}
