/*
 * Builds the activity and settings view models for one fragment and hands each the dependencies it
 * needs. The fragment supplies the application object and an optional deviceKey argument. That key
 * selects the settings manager for the dashcam view models and feeds a deferred vehicle lookup
 * passed to them. Each create call builds new service, repository, preference and Gson objects
 * rather than sharing them between view models.
 */
package com.calvabex.droneapp.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.api.service.AlertEventApiService
import com.calvabex.droneapp.api.service.AlertEventApiServiceImpl
import com.calvabex.droneapp.api.service.DeviceLogApiService
import com.calvabex.droneapp.api.service.DeviceLogApiServiceImpl
import com.calvabex.droneapp.core.AppPreferencesKt
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.core.repository.AlertEventRepository
import com.calvabex.droneapp.core.repository.AlertEventRepositoryImpl
import com.calvabex.droneapp.core.repository.DeviceLogRepository
import com.calvabex.droneapp.core.repository.DeviceLogRepositoryImpl
import com.calvabex.droneapp.features.activity.feed.ActivityViewModel
import com.calvabex.droneapp.features.activity.feed.FeedDataSource
import com.calvabex.droneapp.features.activity.feed.FeedViewModel
import com.calvabex.droneapp.features.activity.xc.GalleryViewModel
import com.calvabex.droneapp.features.onboarding.BaseOnboardingViewModel
import com.calvabex.droneapp.settings.security.mfa.MfaSettingsViewModel
import com.calvabex.droneapp.settings.vehicles.VehiclesViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamSettingsViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.sensors.DashcamSensorsSettingsViewModel
import com.calvabex.droneapp.utils.AppLifecycleObserver

class NavGraphViewModelFactory(private val fragment: Fragment) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // create must run only while it is; the cast requires the application class to be
        // DroneMobileApplication.
        val app = fragment.requireActivity().application as DroneMobileApplication
        val args = fragment.arguments
        // A fragment with no arguments, or with no deviceKey entry, yields a null key, which is
        // passed on unchanged to the vehicle lookup and to getXCSettingsManager.
        val deviceKey = if (args == null) null else args.getString("deviceKey")
        // Built on every call but used only by the two dashcam branches; no vehicle is looked up
        // until the view model invokes it.
        val selectedVehicle = NavGraphSelectedVehicleLambda(app, deviceKey)
        val model: ViewModel
        // Classes are matched by exact equality, so a subclass of any listed view model does not
        // match and reaches the exception below.
        if (modelClass == ActivityViewModel::class.java) {
            model = ActivityViewModel(app)
        } else if (modelClass == GalleryViewModel::class.java) {
            val deviceManager = app.xcDeviceManager
            val mediaManager = app.xcMediaManager
            // The gallery asks for its settings manager with a boolean flag, not with the device
            // key that the dashcam branches pass.
            val settingsManager = app.getXCSettingsManager(true)
            val preferences: AppPreferencesKt = AppPreferencesKtImpl(app.applicationContext, Gson())
            model = GalleryViewModel(
                app,
                deviceManager,
                mediaManager,
                settingsManager,
                appPreferencesKt = preferences,
                gson = Gson()
            )
        } else if (modelClass == DashcamSettingsViewModel::class.java) {
            val deviceManager = app.xcDeviceManager
            // Keyed by the fragment's deviceKey argument, so these dashcam settings go through the
            // manager the application returns for that key.
            val settingsManager = app.getXCSettingsManager(deviceKey)
            val appPreferences = AppPreferences.getInstance()
            val preferences: AppPreferencesKt = AppPreferencesKtImpl(app.applicationContext, Gson())
            model = DashcamSettingsViewModel(
                selectedVehicle,
                deviceManager,
                settingsManager,
                appPreferences,
                preferences,
                AppLifecycleObserver
            )
        } else if (modelClass == DashcamSensorsSettingsViewModel::class.java) {
            val settingsManager = app.getXCSettingsManager(deviceKey)
            model = DashcamSensorsSettingsViewModel(selectedVehicle, settingsManager, app)
        } else if (modelClass == FeedViewModel::class.java) {
            // The feed combines two repositories, one for alert events and one for device logs,
            // each wrapping its own new API service, with preferences in a single data source.
            val alertEventApiService: AlertEventApiService = AlertEventApiServiceImpl()
            val alertsRepository: AlertEventRepository = AlertEventRepositoryImpl(alertEventApiService)
            val deviceLogApiService: DeviceLogApiService = DeviceLogApiServiceImpl()
            val deviceLogRepository: DeviceLogRepository = DeviceLogRepositoryImpl(deviceLogApiService)
            val preferences: AppPreferencesKt = AppPreferencesKtImpl(app.applicationContext, Gson())
            val dataSource = FeedDataSource(alertsRepository, deviceLogRepository, preferences)
            model = FeedViewModel(app, dataSource)
        } else if (modelClass == BaseOnboardingViewModel::class.java) {
            model = BaseOnboardingViewModel()
        } else if (modelClass == VehiclesViewModel::class.java) {
            model = VehiclesViewModel(app)
        } else if (modelClass == MfaSettingsViewModel::class.java) {
            val authManager = AuthManager.getInstance()
            model = MfaSettingsViewModel(authManager)
        } else {
            // Any class not listed above fails here when the view model is first requested.
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        // Unchecked cast; each branch constructs exactly the class it compared modelClass against,
        // so the result matches T.
        return model as T
    }
}
