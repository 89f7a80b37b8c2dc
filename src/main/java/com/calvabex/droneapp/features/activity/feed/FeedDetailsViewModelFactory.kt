/*
 * Builds the view model for a feed details fragment, with its dependencies taken from the host
 * activity's DroneMobileApplication and the fragment's arguments. create first gathers the values
 * that several branches share: the application, the optional "deviceKey" argument, a vehicle
 * provider for that key and an optional gallery item. It then picks one branch by comparing a
 * class object, wires that branch's constructor from application managers and repositories, and
 * casts the result to T. Whatever reaches the else branch throws IllegalArgumentException, so a
 * new view model type needs its own branch.
 */
package com.calvabex.droneapp.features.activity.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import com.google.gson.Gson
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.core.XCSettingsManager
import com.calvabex.droneapp.features.activity.xc.GalleryDetailsFragment
import com.calvabex.droneapp.features.activity.xc.GalleryDetailsViewModel
import com.calvabex.droneapp.features.activity.xc.downloadqueue.GalleryDownloadsViewModel
import com.calvabex.droneapp.features.activity.xc.downloadqueue.MediaDownloadDataStore
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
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

/**
 * Factory for creating [FeedDetailsViewModel] instances.
 *
 * @param fragment The [Fragment] that owns the [FeedDetailsViewModel].
 */
class FeedDetailsViewModelFactory(private val fragment: Fragment) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The casts to T cannot be checked at runtime because of type erasure, so a mismatched branch
     * would fail later at the caller's use site, not inside this method.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // requireActivity throws IllegalStateException if the fragment is not attached, and the
        // cast throws ClassCastException if the application is a different class, so create must
        // run while the fragment is attached.
        val app = fragment.requireActivity().application as DroneMobileApplication
        // This is null when the fragment has no arguments or no "deviceKey" entry, and that null
        // is passed on unchanged to vehicleByDeviceKey and to every
        // getXCSettingsManager(deviceKey) call below.
        val deviceKey = fragment.arguments?.getString("deviceKey")
        // This is computed once before the branch is chosen, so the dashcam, gallery and firmware
        // branches all receive the same provider built from the same key.
        val vehicleProvider = vehicleByDeviceKey(app, deviceKey)

        // The gallery item may be null, and only the GalleryDetailsViewModel branch requires it,
        // through the non-null assertion there.
        val galleryItem = GalleryDetailsFragment.getGalleryItemFromArguments(fragment.arguments)

        // The view model type is fixed to FeedDetailsViewModel; modelClass is not consulted.
        val viewModelClass: Class<*> = FeedDetailsViewModel::class.java

        // Branches are tested top to bottom and the first match returns, so the order matters only
        // if two conditions could both hold for the same class.
        when {
            viewModelClass == MfaLoginViewModel::class.java -> {
                return MfaLoginViewModel(AuthManager.getInstance(), app) as T
            }
            viewModelClass == PreferencesUnitsFragmentViewModel::class.java -> {
                // This takes the key from the application's selected vehicle, not from the
                // fragment's "deviceKey" argument.
                val xcSettingsManager = app.getXCSettingsManager(app.selectedVehicle.deviceKey)
                return PreferencesUnitsFragmentViewModel(
                    xcSettingsManager,
                ) as T
            }
            viewModelClass == GalleryDetailsViewModel::class.java -> {
                // The gallery item assertion throws NullPointerException when the arguments do not
                // carry a gallery item.
                return GalleryDetailsViewModel(
                    app.baseContext,
                    vehicleProvider,
                    app.xcDeviceManager,
                    app.xcMediaManager,
                    galleryItem!!,
                ) as T
            }
            viewModelClass == DashcamWifiSettingsViewModel::class.java -> {
                val xcSettingsManager = app.getXCSettingsManager(deviceKey)
                return DashcamWifiSettingsViewModel(
                    vehicleProvider,
                    xcSettingsManager,
                ) as T
            }
            viewModelClass == DashcamStorageViewModel::class.java -> {
                val vehicleRepository = app.vehicleRepository
                val xcSettingsManager = app.getXCSettingsManager(deviceKey)
                val xcDeviceManager = app.xcDeviceManager
                return DashcamStorageViewModel(
                    vehicleProvider,
                    vehicleRepository,
                    xcSettingsManager,
                    xcDeviceManager,
                ) as T
            }
            viewModelClass == DashcamPartitionSettingsFragmentViewModel::class.java -> {
                val xcDeviceManager = app.xcDeviceManager
                val xcSettingsManager = app.getXCSettingsManager(deviceKey)
                return DashcamPartitionSettingsFragmentViewModel(
                    vehicleProvider,
                    xcDeviceManager,
                    xcSettingsManager,
                ) as T
            }
            viewModelClass == DashcamDataUsageViewModel::class.java -> {
                return DashcamDataUsageViewModel(
                    vehicleProvider,
                ) as T
            }
            viewModelClass == DashcamCameraPreviewViewModel::class.java -> {
                val xcDeviceManager = app.xcDeviceManager
                // This calls the Boolean overload with false instead of passing the device key,
                // unlike the other dashcam branches.
                val xcSettingsManager = app.getXCSettingsManager(false)
                return DashcamCameraPreviewViewModel(
                    vehicleProvider,
                    xcDeviceManager,
                    xcSettingsManager,
                ) as T
            }
            viewModelClass == DashcamUpdateFirmwareFragmentViewModel::class.java -> {
                return DashcamUpdateFirmwareFragmentViewModel(
                    vehicleProvider,
                    app.xcDeviceManager,
                ) as T
            }
            viewModelClass == LiveViewBottomSheetViewModel::class.java -> {
                // fragment.arguments!! throws NullPointerException when the fragment has no
                // arguments, before the stream source and camera channel are read from the bundle.
                val args = LiveViewBottomSheetFragmentArgs.fromBundle(fragment.arguments!!)
                val streamSource: StreamSource = args.streamSource
                val cameraChannel: CameraChannel = args.cameraChannel
                // For example, a WIFI stream source selects getXCSettingsManager(false), and any
                // other source selects the manager for the "deviceKey" argument. The result is
                // nullable, and the constructor call below asserts it with !!.
                val xcSettingsManager: XCSettingsManager? =
                    if (streamSource == StreamSource.WIFI) {
                        app.getXCSettingsManager(false)
                    } else {
                        app.getXCSettingsManager(deviceKey)
                    }
                // xcSettingsManager!! throws NullPointerException if the chosen overload returned
                // null.
                return LiveViewBottomSheetViewModel(
                    app.xcDeviceManager,
                    xcSettingsManager!!,
                    app.selectedVehicle,
                    streamSource,
                    cameraChannel,
                ) as T
            }
            viewModelClass == OnboardingAddVehicleFragmentViewModel::class.java -> {
                return OnboardingAddVehicleFragmentViewModel(
                    app.deviceRepository,
                    app.vehicleRepository,
                    app.userRepository,
                    app,
                ) as T
            }
            viewModelClass == AlertSetupFragmentViewModel::class.java -> {
                return AlertSetupFragmentViewModel(
                    app.alertRuleRepository, app.selectedVehicle,
                ) as T
            }
            viewModelClass == PowerSavingModeFragmentViewModel::class.java -> {
                // Both the selected vehicle and its settings manager are asserted non-null in the
                // constructor call, so this branch fails with NullPointerException when either is
                // missing.
                val xcSettingsManager = app.getXCSettingsManager(app.selectedVehicle.deviceKey)
                val vehicle = app.selectedVehicle

                return PowerSavingModeFragmentViewModel(
                    vehicle!!,
                    xcSettingsManager!!,
                ) as T
            }
            viewModelClass == CollectDeviceInformationFragmentViewModel::class.java -> {
                // Unlike the branch above, this one passes the settings manager and vehicle
                // without non-null assertions.
                val xcSettingsManager = app.getXCSettingsManager(app.selectedVehicle.deviceKey)
                val vehicle = app.selectedVehicle

                return CollectDeviceInformationFragmentViewModel(
                    xcSettingsManager,
                    vehicle,
                ) as T
            }
            viewModelClass == WifiSearchFragmentViewModel::class.java -> {
                // The application's xcDeviceManager is passed here in the constructor's command
                // client position.
                val commandClient = app.xcDeviceManager
                val xcSettingsManager = app.getXCSettingsManager(app.selectedVehicle.deviceKey)
                val vehicle = app.selectedVehicle

                return WifiSearchFragmentViewModel(
                    commandClient,
                    xcSettingsManager,
                    vehicle,
                ) as T
            }
            viewModelClass == SetupVehicleCompleteViewModel::class.java -> {
                return SetupVehicleCompleteViewModel(app.vehicleRepository, app.selectedVehicle) as T
            }
            viewModelClass == GalleryDownloadsViewModel::class.java -> {
                // requireContext throws IllegalStateException when the fragment is detached. A new
                // MediaDownloadDataStore is built on every create call, and this branch builds its
                // vehicle source with vehicleByKey(app), not with the deviceKey-based provider.
                return GalleryDownloadsViewModel(
                    app.xcMediaManager,
                    WorkManager.getInstance(fragment.requireContext()),
                    MediaDownloadDataStore(fragment.requireContext()),
                    app.xcDeviceManager,
                    vehicleByKey(app),
                ) as T
            }
            viewModelClass == FeedDetailsViewModel::class.java -> {
                // A new AppPreferencesKtImpl with its own Gson instance is built on every create
                // call, and the vehicle source comes from vehicleByKeyNonNull(app).
                return FeedDetailsViewModel(
                    app.xcCommandRepository,
                    app.xcMediaManager,
                    AppPreferencesKtImpl(app, Gson()),
                    vehicleByKeyNonNull(app),
                ) as T
            }
            viewModelClass == AccountPasswordConfirmationDialogFragmentViewModel::class.java -> {
                // The three account dialog view models below are each given only the object
                // returned by AuthManager.getInstance().
                return AccountPasswordConfirmationDialogFragmentViewModel(AuthManager.getInstance()) as T
            }
            viewModelClass == AccountSMSCodeConfirmationDialogFragmentViewModel::class.java -> {
                return AccountSMSCodeConfirmationDialogFragmentViewModel(AuthManager.getInstance()) as T
            }
            viewModelClass == AccountVerifyNewNumberDialogFragmentViewModel::class.java -> {
                return AccountVerifyNewNumberDialogFragmentViewModel(AuthManager.getInstance()) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
