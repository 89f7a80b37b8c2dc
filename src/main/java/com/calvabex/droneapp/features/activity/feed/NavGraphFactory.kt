/*
 * Builds ViewModels for fragments that need constructor arguments. Each call returns a fresh
 * NewInstanceFactory. Its create method takes the application from the fragment's activity and an
 * optional device key from the fragment's arguments. It then matches the requested class against a
 * fixed list and wires that model to application managers, preferences, repositories or the auth
 * manager, and rejects any other class with an exception.
 */
package com.calvabex.droneapp.features.activity.feed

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
import com.calvabex.droneapp.features.activity.xc.GalleryViewModel
import com.calvabex.droneapp.features.onboarding.BaseOnboardingViewModel
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.settings.security.mfa.MfaSettingsViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamSettingsViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.sensors.DashcamSensorsSettingsViewModel
import com.calvabex.droneapp.utils.AppLifecycleObserver

/**
 * Implements a function type, so an instance can be passed wherever a factory-producing lambda is
 * expected; the fragment is read only when create runs, not when this object is made.
 */
class NavGraphFactory(val fragment: Fragment) :
    () -> ViewModelProvider.NewInstanceFactory {
    override fun invoke(): ViewModelProvider.NewInstanceFactory {
        return object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // requireActivity throws if the fragment is not attached, so create must run while
                // it is; the cast assumes the application class is DroneMobileApplication.
                val application: DroneMobileApplication =
                    fragment.requireActivity().application as DroneMobileApplication
                // Null when the fragment has no arguments or no deviceKey entry.
                val deviceKey: String? = fragment.arguments?.getString("deviceKey")
                // Looked up again on every call rather than once; when no vehicle matches the key,
                // the currently selected vehicle is returned instead. Only the two dashcam models
                // receive this lambda.
                val vehicleByKey: () -> VehicleResponse = {
                    application.getVehicleByDeviceKey(deviceKey) ?: application.selectedVehicle
                }

                // The model is chosen by the requested class
                val viewModelClass: Class<out ViewModel> = modelClass
                // Classes are compared by equality, so a subclass of a listed model does not match
                // and falls through to the exception.
                val viewModel = if (viewModelClass == ActivityViewModel::class.java) {
                    ActivityViewModel(application)
                } else if (viewModelClass == GalleryViewModel::class.java) {
                    // Gallery asks for the settings manager with true instead of the device key,
                    // and gets its own Gson instances for preferences and serialization.
                    GalleryViewModel(
                        application,
                        application.xcDeviceManager,
                        application.xcMediaManager,
                        application.getXCSettingsManager(true),
                        appPreferencesKt = AppPreferencesKtImpl(
                            application.applicationContext,
                            Gson()
                        ),
                        gson = Gson()
                    )
                } else if (viewModelClass == DashcamSettingsViewModel::class.java) {
                    DashcamSettingsViewModel(
                        vehicleByKey,
                        application.xcDeviceManager,
                        application.getXCSettingsManager(deviceKey),
                        AppPreferences.getInstance(),
                        AppPreferencesKtImpl(application.applicationContext, Gson()),
                        AppLifecycleObserver
                    )
                } else if (viewModelClass == DashcamSensorsSettingsViewModel::class.java) {
                    DashcamSensorsSettingsViewModel(
                        vehicleByKey,
                        application.getXCSettingsManager(deviceKey),
                        application
                    )
                } else if (viewModelClass == FeedViewModel::class.java) {
                    // Each feed model gets new repository and API service instances, so models
                    // built here never share them.
                    FeedViewModel(
                        application, FeedDataSource(
                            alertEventRepository = AlertEventRepositoryImpl(AlertEventApiServiceImpl()),
                            deviceLogsRepository = DeviceLogRepositoryImpl(DeviceLogApiServiceImpl()),
                            appPreferencesKt = AppPreferencesKtImpl(
                                application.applicationContext,
                                Gson()
                            )
                        )
                    )
                } else if (viewModelClass == BaseOnboardingViewModel::class.java) {
                    BaseOnboardingViewModel()
                } else if (viewModelClass == MfaSettingsViewModel::class.java) {
                    MfaSettingsViewModel(
                        authManager = AuthManager.getInstance()
                    )
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }

                // The cast is unchecked because of type erasure; it holds only while each branch
                // builds the same class it compared against.
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }

        }
    }
}
