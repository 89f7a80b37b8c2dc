/*
 * Maps a requested view model class to a constructor call, pulling dependencies from the
 * application object and the hosting fragment's argument bundle. Every call to create first works
 * out the shared inputs: the application, the optional deviceKey argument, a deferred vehicle
 * lookup and a gallery item. A when over the class then builds the one matching view model. Some
 * branches resolve the vehicle from the fragment's deviceKey, while others always use the
 * application's selectedVehicle. A class with no branch ends in an IllegalArgumentException.
 */
package com.calvabex.droneapp.features.onboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager

import com.google.gson.Gson
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.core.XCSettingsManager
import com.calvabex.droneapp.features.activity.feed.FeedDetailsViewModel
import com.calvabex.droneapp.features.activity.xc.GalleryDetailsFragment
import com.calvabex.droneapp.features.activity.xc.GalleryDetailsViewModel
import com.calvabex.droneapp.features.activity.xc.downloadqueue.GalleryDownloadsViewModel
import com.calvabex.droneapp.features.activity.xc.downloadqueue.MediaDownloadDataStore
import com.calvabex.droneapp.features.home.LiveViewBottomSheetFragmentArgs
import com.calvabex.droneapp.features.home.LiveViewBottomSheetViewModel
import com.calvabex.droneapp.features.login.mfa.MfaLoginViewModel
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

// Builds the requested view model from the application's managers, repositories and the fragment's arguments.
class CollectDeviceInformationViewModelFactory(private val fragment: Fragment) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The when result is cast to T unchecked; the cast holds only because each branch builds
     * exactly the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // requireActivity throws IllegalStateException if the fragment is not attached, so create
        // must run while it has an activity.
        val mobileApplication = fragment.requireActivity().application as DroneMobileApplication
        // This is null when the fragment has no arguments or no deviceKey entry, and it is passed
        // on as-is to getXCSettingsManager below.
        val deviceKey = fragment.arguments?.getString("deviceKey")
        // A lambda, so the lookup runs each time a view model invokes it, not here. A key that
        // finds no vehicle falls back to whichever vehicle is selected at that moment.
        val lazyVehicle = { mobileApplication.getVehicleByDeviceKey(deviceKey) ?: mobileApplication.selectedVehicle }
        // This is computed for every requested class, but only the GalleryDetailsViewModel branch
        // uses it.
        val galleryItem = GalleryDetailsFragment.getGalleryItemFromArguments(fragment.arguments)
        // Matching compares Class objects by equality, so a subclass of a listed view model
        // reaches the else branch.
        return when (modelClass) {
            MfaLoginViewModel::class.java -> {
                MfaLoginViewModel(AuthManager.getInstance(), mobileApplication)
            }
            PreferencesUnitsFragmentViewModel::class.java -> {
                // This uses the selected vehicle's key, not the deviceKey argument.
                PreferencesUnitsFragmentViewModel(mobileApplication.getXCSettingsManager(mobileApplication.selectedVehicle.deviceKey))
            }
            GalleryDetailsViewModel::class.java -> {
                // The !! throws NullPointerException when the arguments yield no gallery item.
                GalleryDetailsViewModel(mobileApplication.baseContext, lazyVehicle, mobileApplication.xcDeviceManager, mobileApplication.xcMediaManager, galleryItem!!)
            }
            DashcamWifiSettingsViewModel::class.java -> {
                DashcamWifiSettingsViewModel(lazyVehicle, mobileApplication.getXCSettingsManager(deviceKey))
            }
            DashcamStorageViewModel::class.java -> {
                DashcamStorageViewModel(lazyVehicle, mobileApplication.vehicleRepository, mobileApplication.getXCSettingsManager(deviceKey), mobileApplication.xcDeviceManager)
            }
            DashcamPartitionSettingsFragmentViewModel::class.java -> {
                DashcamPartitionSettingsFragmentViewModel(lazyVehicle, mobileApplication.xcDeviceManager, mobileApplication.getXCSettingsManager(deviceKey))
            }
            DashcamDataUsageViewModel::class.java -> {
                DashcamDataUsageViewModel(lazyVehicle)
            }
            DashcamCameraPreviewViewModel::class.java -> {
                // The Boolean overload of getXCSettingsManager is used here instead of the
                // deviceKey one, the same choice the live view makes for a WIFI stream.
                DashcamCameraPreviewViewModel(lazyVehicle, mobileApplication.xcDeviceManager, mobileApplication.getXCSettingsManager(false))
            }
            DashcamUpdateFirmwareFragmentViewModel::class.java -> {
                DashcamUpdateFirmwareFragmentViewModel(lazyVehicle, mobileApplication.xcDeviceManager)
            }
            LiveViewBottomSheetViewModel::class.java -> {
                val arguments = fragment.arguments
                // The !! throws NullPointerException if the bottom sheet was opened without
                // arguments.
                val args = LiveViewBottomSheetFragmentArgs.fromBundle(arguments!!)
                val streamSource = args.streamSource
                val cameraChannel = args.cameraChannel
                // Only a WIFI stream source takes the Boolean overload; every other source looks
                // the manager up by the deviceKey argument.
                val xcSettingsManager: XCSettingsManager =
                    if (streamSource == StreamSource.WIFI) mobileApplication.getXCSettingsManager(false) else mobileApplication.getXCSettingsManager(deviceKey)
                // The vehicle is passed as the current selectedVehicle value rather than through
                // lazyVehicle, so the deviceKey argument affects only the settings manager choice.
                LiveViewBottomSheetViewModel(
                    mobileApplication.xcDeviceManager,
                    xcSettingsManager,
                    mobileApplication.selectedVehicle,
                    streamSource,
                    cameraChannel
                )
            }
            OnboardingAddVehicleFragmentViewModel::class.java -> {
                OnboardingAddVehicleFragmentViewModel(mobileApplication.deviceRepository,  mobileApplication.vehicleRepository, mobileApplication.userRepository, mobileApplication)
            }
            AlertSetupFragmentViewModel::class.java -> {
                AlertSetupFragmentViewModel(mobileApplication.alertRuleRepository, mobileApplication.selectedVehicle)
            }
            PowerSavingModeFragmentViewModel::class.java -> {
                // Onboarding view models from here through SetupVehicleComplete take the selected
                // vehicle directly and ignore the deviceKey argument.
                val xcSettingsManager = mobileApplication.getXCSettingsManager(mobileApplication.selectedVehicle.deviceKey)
                PowerSavingModeFragmentViewModel(mobileApplication.selectedVehicle, xcSettingsManager)
            }
            CollectDeviceInformationFragmentViewModel::class.java -> {
                // This is the branch CollectDeviceInformationFragment reaches through its
                // viewModels delegate.
                CollectDeviceInformationFragmentViewModel(mobileApplication.getXCSettingsManager(mobileApplication.selectedVehicle.deviceKey), mobileApplication.selectedVehicle)
            }
            WifiSearchFragmentViewModel::class.java -> {
                WifiSearchFragmentViewModel(mobileApplication.xcDeviceManager, mobileApplication.getXCSettingsManager(mobileApplication.selectedVehicle.deviceKey), mobileApplication.selectedVehicle)
            }
            SetupVehicleCompleteViewModel::class.java -> {
                SetupVehicleCompleteViewModel(mobileApplication.vehicleRepository, mobileApplication.selectedVehicle)
            }
            GalleryDownloadsViewModel::class.java -> {
                // WorkManager and a new MediaDownloadDataStore are built from the fragment's
                // context. The trailing lambda looks up a vehicle by whatever key the view model
                // supplies, with no selectedVehicle fallback.
                GalleryDownloadsViewModel(
                    mobileApplication.xcMediaManager,
                    WorkManager.getInstance(fragment.requireContext()),
                    MediaDownloadDataStore(fragment.requireContext()),
                    mobileApplication.xcDeviceManager
                ) { deviceKey ->  mobileApplication.getVehicleByDeviceKey(deviceKey)}
            }
            FeedDetailsViewModel::class.java -> {
                // A new AppPreferencesKtImpl with its own Gson is built each time this branch
                // runs.
                FeedDetailsViewModel(
                    mobileApplication.xcCommandRepository,
                    mobileApplication.xcMediaManager,
                    AppPreferencesKtImpl(mobileApplication, Gson()),
                    { mobileApplication.getVehicleByDeviceKey(it) }
                )
            }
            // The three phone-number update dialogs need only the AuthManager from getInstance.
            AccountPasswordConfirmationDialogFragmentViewModel::class.java -> {
                AccountPasswordConfirmationDialogFragmentViewModel(AuthManager.getInstance())
            }
            AccountSMSCodeConfirmationDialogFragmentViewModel::class.java -> {
                AccountSMSCodeConfirmationDialogFragmentViewModel(AuthManager.getInstance())
            }
            AccountVerifyNewNumberDialogFragmentViewModel::class.java -> {
                AccountVerifyNewNumberDialogFragmentViewModel(AuthManager.getInstance())
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        } as T
    }
}
