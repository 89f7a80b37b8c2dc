/*
 * Builds view models for a fragment by matching the requested class against a fixed list and
 * constructing it with dependencies taken from the DroneMobileApplication that owns the fragment's
 * activity. Each create call first reads shared inputs: the application, the "deviceKey" argument,
 * a selected-vehicle lambda and a gallery item from the fragment's arguments. It then runs one
 * when branch per class. Some branches look up settings by the argument key, some by the
 * application's selected vehicle and some by the Boolean overload. The fragment must be attached
 * when create runs, because the first step calls requireActivity.
 */
package com.calvabex.droneapp.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import com.google.gson.Gson
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.features.activity.feed.FeedDetailsViewModel
import com.calvabex.droneapp.features.activity.xc.GalleryDetailsFragment
import com.calvabex.droneapp.features.activity.xc.GalleryDetailsViewModel
import com.calvabex.droneapp.features.activity.xc.downloadqueue.GalleryDownloadsViewModel
import com.calvabex.droneapp.features.activity.xc.downloadqueue.MediaDownloadDataStore
import com.calvabex.droneapp.features.home.LiveViewBottomSheetFragmentArgs
import com.calvabex.droneapp.features.home.LiveViewBottomSheetViewModel
import com.calvabex.droneapp.features.login.mfa.MfaLoginViewModel
import com.calvabex.droneapp.features.onboarding.AlertSetupFragmentViewModel
import com.calvabex.droneapp.features.onboarding.CollectDeviceInformationFragmentViewModel
import com.calvabex.droneapp.features.onboarding.OnboardingAddVehicleFragmentViewModel
import com.calvabex.droneapp.features.onboarding.PowerSavingModeFragmentViewModel
import com.calvabex.droneapp.features.onboarding.SetupVehicleCompleteViewModel
import com.calvabex.droneapp.features.onboarding.WifiSearchFragmentViewModel
import com.calvabex.droneapp.models.xc.StreamSource
import com.calvabex.droneapp.settings.account.phonenumberupdate.AccountPasswordConfirmationDialogFragmentViewModel
import com.calvabex.droneapp.settings.account.phonenumberupdate.AccountSMSCodeConfirmationDialogFragmentViewModel
import com.calvabex.droneapp.settings.account.phonenumberupdate.AccountVerifyNewNumberDialogFragmentViewModel
import com.calvabex.droneapp.settings.preferences.PreferencesUnitsFragmentViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamCameraPreviewViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamDataUsageViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamPartitionSettingsFragmentViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamStorageViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamUpdateFirmwareFragmentViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamWifiSettingsViewModel

// Creates the app's view models, wiring in dependencies held by DroneMobileApplication
class DroneViewModelsFactory(private val fragment: Fragment) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * The suppression covers the closing cast to T. Each branch builds exactly the class it
     * matched, so the result always has the type of modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // requireActivity throws IllegalStateException if the fragment is not attached. The cast
        // throws ClassCastException if the application class is anything other than
        // DroneMobileApplication.
        val application = fragment.requireActivity().application as DroneMobileApplication
        // This is null when the fragment has no arguments or no "deviceKey" string. Branches below
        // pass it on unchanged to getXCSettingsManager.
        val deviceKey = fragment.arguments?.getString("deviceKey")
        // This is built on every call, even for branches that never use it, such as the account
        // and onboarding models.
        val selectedVehicleLambda = DroneViewModelSelectedVehicleLambda(application, deviceKey)
        // This is evaluated for every class requested. Only the GalleryDetailsViewModel branch
        // reads the result.
        val item = GalleryDetailsFragment.getGalleryItemFromArguments(fragment.arguments)
        // The when matches Class objects by equality, so a subclass of a listed view model does
        // not match its parent and ends up in the else branch.
        return when (modelClass) {
            MfaLoginViewModel::class.java -> {
                // Login and the three account dialog models all receive the AuthManager singleton
                // rather than a dependency from the application.
                MfaLoginViewModel(AuthManager.getInstance(), application)
            }
            PreferencesUnitsFragmentViewModel::class.java -> {
                PreferencesUnitsFragmentViewModel(
                    application.getXCSettingsManager(application.selectedVehicle.deviceKey)
                )
            }
            GalleryDetailsViewModel::class.java -> {
                // The item!! below throws NullPointerException when no gallery item could be read
                // from the fragment's arguments.
                GalleryDetailsViewModel(
                    context = application.baseContext,
                    selectedVehicleLambda,
                    xcDeviceManager = application.xcDeviceManager,
                    xcMediaManager = application.xcMediaManager,
                    item!!
                )
            }
            DashcamWifiSettingsViewModel::class.java -> {
                // The settings manager is keyed by the deviceKey argument, which may be null. The
                // storage and partition branches below do the same.
                DashcamWifiSettingsViewModel(
                    selectedVehicleLambda,
                    xcSettingsManager = application.getXCSettingsManager(deviceKey)
                )
            }
            DashcamStorageViewModel::class.java -> {
                DashcamStorageViewModel(
                    selectedVehicleLambda,
                    vehicleRepository = application.vehicleRepository,
                    xcSettingsManager = application.getXCSettingsManager(deviceKey),
                    xcDeviceManager = application.xcDeviceManager
                )
            }
            DashcamPartitionSettingsFragmentViewModel::class.java -> {
                DashcamPartitionSettingsFragmentViewModel(
                    selectedVehicleLambda,
                    xcDeviceManager = application.xcDeviceManager,
                    xcSettingsManager = application.getXCSettingsManager(deviceKey),
                )
            }
            DashcamDataUsageViewModel::class.java -> {
                DashcamDataUsageViewModel(selectedVehicleLambda)
            }
            DashcamCameraPreviewViewModel::class.java -> {
                DashcamCameraPreviewViewModel(
                    selectedVehicleLambda,
                    xcDeviceManager = application.xcDeviceManager,
                    xcSettingsManager = application.getXCSettingsManager(false)
                )
            }
            DashcamUpdateFirmwareFragmentViewModel::class.java -> {
                DashcamUpdateFirmwareFragmentViewModel(
                    selectedVehicleLambda,
                    xcDeviceManager = application.xcDeviceManager
                )
            }
            LiveViewBottomSheetViewModel::class.java -> {
                // The arguments!! throws NullPointerException if the fragment was given no
                // arguments. Stream source and camera channel both come from the navigation args.
                val args = LiveViewBottomSheetFragmentArgs.fromBundle(fragment.arguments!!)
                val streamSource = args.streamSource
                val cameraChannel = args.cameraChannel

                LiveViewBottomSheetViewModel(
                    xcDeviceManager = application.xcDeviceManager,
                    if (streamSource == StreamSource.WIFI)
                        application.getXCSettingsManager(false)
                    else
                        application.getXCSettingsManager(deviceKey),
                    application.selectedVehicle,
                    streamSource = streamSource,
                    initialCameraChannel = cameraChannel,
                )
            }
            OnboardingAddVehicleFragmentViewModel::class.java -> {
                // Unlike the other onboarding models, this one receives no selected vehicle. It
                // receives the application itself along with the device, vehicle and user
                // repositories.
                OnboardingAddVehicleFragmentViewModel(
                    deviceRepository = application.deviceRepository,
                    vehicleRepository = application.vehicleRepository,
                    userRepository = application.userRepository,
                    application
                )
            }
            AlertSetupFragmentViewModel::class.java -> {
                // The onboarding branches from here through SetupVehicleComplete read
                // application.selectedVehicle directly, without going through the lambda or the
                // deviceKey argument.
                AlertSetupFragmentViewModel(
                    alertRuleRepository = application.alertRuleRepository,
                    application.selectedVehicle
                )
            }
            PowerSavingModeFragmentViewModel::class.java -> {
                PowerSavingModeFragmentViewModel(
                    application.selectedVehicle,
                    application.getXCSettingsManager(application.selectedVehicle.deviceKey)
                )
            }
            CollectDeviceInformationFragmentViewModel::class.java -> {
                CollectDeviceInformationFragmentViewModel(
                    application.getXCSettingsManager(application.selectedVehicle.deviceKey),
                    application.selectedVehicle
                )
            }
            WifiSearchFragmentViewModel::class.java -> {
                WifiSearchFragmentViewModel(
                    application.xcDeviceManager,
                    application.getXCSettingsManager(application.selectedVehicle.deviceKey),
                    application.selectedVehicle
                )
            }
            SetupVehicleCompleteViewModel::class.java -> {
                SetupVehicleCompleteViewModel(
                    application.vehicleRepository,
                    application.selectedVehicle
                )
            }
            GalleryDownloadsViewModel::class.java -> {
                // A WorkManager instance and a new MediaDownloadDataStore are obtained from the
                // fragment's context, so requireContext also requires the fragment to be attached.
                GalleryDownloadsViewModel(
                    application.xcMediaManager,
                    WorkManager.getInstance(fragment.requireContext()),
                    MediaDownloadDataStore(fragment.requireContext()),
                    application.xcDeviceManager,
                    NullableVehicleByKeyLookup(application)
                )
            }
            FeedDetailsViewModel::class.java -> {
                FeedDetailsViewModel(
                    application.xcCommandRepository,
                    application.xcMediaManager,
                    AppPreferencesKtImpl(
                        application,
                        Gson()
                    ),
                    VehicleByKeyLookup(application)
                )
            }
            AccountPasswordConfirmationDialogFragmentViewModel::class.java -> {
                AccountPasswordConfirmationDialogFragmentViewModel(AuthManager.getInstance())
            }
            AccountSMSCodeConfirmationDialogFragmentViewModel::class.java -> {
                AccountSMSCodeConfirmationDialogFragmentViewModel(AuthManager.getInstance())
            }
            AccountVerifyNewNumberDialogFragmentViewModel::class.java -> {
                AccountVerifyNewNumberDialogFragmentViewModel(AuthManager.getInstance())
            }
            else -> {
                // This is reached for any class not listed above, including subclasses of the
                // listed view models.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        } as T
    }
}
