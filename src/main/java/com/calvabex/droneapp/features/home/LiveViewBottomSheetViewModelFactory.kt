/*
 * Builds ViewModels for a fragment out of services held by the DroneMobileApplication. It reads
 * the fragment's arguments for a device key, a gallery item and, for the live view, the stream
 * source and camera channel. create first resolves the application and these shared inputs, then
 * matches one class in a single when block to choose a constructor. Each branch wires its
 * ViewModel from application repositories and managers, the AuthManager singleton or the selected
 * vehicle, and casts the result to T.
 */
package com.calvabex.droneapp.features.home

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

// Tells how a ViewModel should be created (used by Android when the ViewModel is requested)
class LiveViewBottomSheetViewModelFactory(
    private val fragment: Fragment,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Needs the fragment attached to an activity, since requireActivity throws
     * IllegalStateException otherwise. The application cast throws ClassCastException if the
     * application is not a DroneMobileApplication.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The application is a {@link DroneMobileApplication} object
        val app = fragment.requireActivity().application as DroneMobileApplication
        // Use the deviceKey from the arguments if given, otherwise the selected vehicle's one
        val deviceKey = fragment.arguments?.getString("deviceKey")
        // This is a lambda, so each call runs the lookup again. For example, with deviceKey "abc"
        // and no vehicle found for it, the lookup returns null and the call yields whatever
        // app.selectedVehicle is at the moment of the call, not at factory creation.
        val deviceKeyFunction = { app.getVehicleByDeviceKey(deviceKey) ?: app.selectedVehicle }
        // Read on every request, though only the GalleryDetailsViewModel branch uses it. It may be
        // null when the arguments hold no gallery item.
        val galleryItem = GalleryDetailsFragment.getGalleryItemFromArguments(fragment.arguments)

        // Branches on this fragment's ViewModel type, not on the requested class
        return when (LiveViewBottomSheetViewModel::class.java as Class<*>) {
            MfaLoginViewModel::class.java -> {
                MfaLoginViewModel(
                    AuthManager.getInstance(),
                    app
                ) as T
            }
            // Keyed by the selected vehicle's deviceKey, so a deviceKey argument has no effect on
            // this branch.
            PreferencesUnitsFragmentViewModel::class.java -> {
                val xcSettingsManager =
                    app.getXCSettingsManager(app.selectedVehicle.deviceKey)
                PreferencesUnitsFragmentViewModel(xcSettingsManager) as T
            }
            // galleryItem!! throws NullPointerException if the arguments carried no gallery item.
            // The ViewModel receives the lookup lambda rather than a resolved vehicle, so it can
            // resolve the vehicle again whenever it calls it.
            GalleryDetailsViewModel::class.java -> {
                GalleryDetailsViewModel(
                    app.baseContext,
                    deviceKeyFunction,
                    app.xcDeviceManager,
                    app.xcMediaManager,
                    galleryItem!!
                ) as T
            }
            // The settings manager is fetched once here with the raw deviceKey argument, which may
            // be null. The vehicle, by contrast, is resolved lazily through deviceKeyFunction with
            // its selected-vehicle fallback.
            DashcamWifiSettingsViewModel::class.java -> {
                val xcSettingsManager = app.getXCSettingsManager(deviceKey)
                DashcamWifiSettingsViewModel(deviceKeyFunction, xcSettingsManager) as T
            }
            // Same pairing as the Wi-Fi settings branch: the lazy vehicle lookup plus the manager
            // for the deviceKey argument, with the vehicle repository and device manager added.
            DashcamStorageViewModel::class.java -> {
                DashcamStorageViewModel(
                    deviceKeyFunction,
                    app.vehicleRepository,
                    app.getXCSettingsManager(deviceKey),
                    app.xcDeviceManager
                ) as T
            }
            DashcamPartitionSettingsFragmentViewModel::class.java -> {
                DashcamPartitionSettingsFragmentViewModel(
                    deviceKeyFunction,
                    app.xcDeviceManager,
                    app.getXCSettingsManager(deviceKey)
                ) as T
            }
            DashcamDataUsageViewModel::class.java -> {
                DashcamDataUsageViewModel(deviceKeyFunction) as T
            }
            // Uses the Boolean overload of getXCSettingsManager instead of a device key, the same
            // call the Wi-Fi stream case below makes.
            DashcamCameraPreviewViewModel::class.java -> {
                DashcamCameraPreviewViewModel(
                    deviceKeyFunction,
                    app.xcDeviceManager,
                    app.getXCSettingsManager(false)
                ) as T
            }
            // Needs only the lazy vehicle lookup and the shared device manager.
            DashcamUpdateFirmwareFragmentViewModel::class.java -> {
                DashcamUpdateFirmwareFragmentViewModel(
                    deviceKeyFunction,
                    app.xcDeviceManager
                ) as T
            }
            // Only this branch reads the stream source and camera channel, and it takes them from
            // the typed argument class.
            LiveViewBottomSheetViewModel::class.java -> {
                // arguments!! throws NullPointerException if the fragment was created without
                // arguments.
                val args = LiveViewBottomSheetFragmentArgs.fromBundle(fragment.arguments!!)
                val streamSource = args.streamSource
                val cameraChannel = args.cameraChannel
                // Example: streamSource WIFI selects getXCSettingsManager(false). Any other source
                // selects the manager for the deviceKey argument.
                val xcSettingsManager = if (streamSource == StreamSource.WIFI) {
                    app.getXCSettingsManager(false)
                } else {
                    app.getXCSettingsManager(deviceKey)
                }
                // The vehicle passed is the one named by the "deviceKey" argument if given,
                // otherwise the one selected at creation time.
                LiveViewBottomSheetViewModel(
                    app.xcDeviceManager,
                    xcSettingsManager,
                    deviceKeyFunction(),
                    streamSource,
                    cameraChannel
                ) as T
            }
            // Passes the application itself as the last dependency, alongside three repositories.
            OnboardingAddVehicleFragmentViewModel::class.java -> {
                OnboardingAddVehicleFragmentViewModel(
                    app.deviceRepository,
                    app.vehicleRepository,
                    app.userRepository,
                    app
                ) as T
            }
            // Each onboarding branch from here through SetupVehicleCompleteViewModel binds
            // app.selectedVehicle as it stands at creation and ignores the deviceKey argument.
            AlertSetupFragmentViewModel::class.java -> {
                AlertSetupFragmentViewModel(
                    app.alertRuleRepository,
                    app.selectedVehicle
                ) as T
            }
            PowerSavingModeFragmentViewModel::class.java -> {
                val xcSettingsManager = app.getXCSettingsManager(app.selectedVehicle.deviceKey)
                PowerSavingModeFragmentViewModel(
                    app.selectedVehicle,
                    xcSettingsManager
                ) as T
            }
            CollectDeviceInformationFragmentViewModel::class.java -> {
                CollectDeviceInformationFragmentViewModel(
                    app.getXCSettingsManager(app.selectedVehicle.deviceKey),
                    app.selectedVehicle
                ) as T
            }
            WifiSearchFragmentViewModel::class.java -> {
                WifiSearchFragmentViewModel(
                    app.xcDeviceManager,
                    app.getXCSettingsManager(app.selectedVehicle.deviceKey),
                    app.selectedVehicle
                ) as T
            }
            SetupVehicleCompleteViewModel::class.java -> {
                SetupVehicleCompleteViewModel(
                    app.vehicleRepository,
                    app.selectedVehicle
                ) as T
            }
            // WorkManager and a new MediaDownloadDataStore both come from the fragment's context.
            // The key lookup lambda returns the lookup result directly, with no fallback to the
            // selected vehicle.
            GalleryDownloadsViewModel::class.java -> {
                GalleryDownloadsViewModel(
                    app.xcMediaManager,
                    WorkManager.getInstance(fragment.requireContext()),
                    MediaDownloadDataStore(fragment.requireContext()),
                    app.xcDeviceManager,
                    { key: String? -> app.getVehicleByDeviceKey(key) }
                ) as T
            }
            // Builds a new AppPreferencesKtImpl with its own Gson on each creation. As in the
            // downloads branch, the vehicle lookup has no selected-vehicle fallback.
            FeedDetailsViewModel::class.java -> {
                FeedDetailsViewModel(
                    app.xcCommandRepository,
                    app.xcMediaManager,
                    AppPreferencesKtImpl(app, Gson()),
                    { key: String? -> app.getVehicleByDeviceKey(key) }
                ) as T
            }
            // The three account dialog ViewModels depend only on the AuthManager singleton.
            AccountPasswordConfirmationDialogFragmentViewModel::class.java -> {
                AccountPasswordConfirmationDialogFragmentViewModel(
                    AuthManager.getInstance()
                ) as T
            }
            AccountSMSCodeConfirmationDialogFragmentViewModel::class.java -> {
                AccountSMSCodeConfirmationDialogFragmentViewModel(
                    AuthManager.getInstance()
                ) as T
            }
            AccountVerifyNewNumberDialogFragmentViewModel::class.java -> {
                AccountVerifyNewNumberDialogFragmentViewModel(
                    AuthManager.getInstance()
                ) as T
            }
            else -> {
                // Reached when the subject class matches no branch. The message does not name the
                // class.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
